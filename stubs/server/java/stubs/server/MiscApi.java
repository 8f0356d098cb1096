// Stand-in for the backend's favourites list, store sign-up (category papers, the join
// application), business cooperation and regional agent calls.
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.ApiServer.Fail;

/**
 * Records kept here:
 * <ul>
 * <li>"collects" (ChatApi's): listed by type; a shop (4) carries its merchant as "mch", goods (5,
 * saved by the market's web pages: pkId the goods id, productType) carry it as "product".</li>
 * <li>"categoryPapers" (seed): id, categoryId, name: the papers a sub-category asks of a new store.</li>
 * <li>"mchJoins": a store's join application as sent (shopName, username, tel, cpid, cid, region
 * codes and names, address, latitude, longitude, permit, idCardJust, idCardBack, paper, inviter),
 * with id, state (0 under review) and addTime.</li>
 * <li>"cooperations": userInfoId, name, phone, title, money, msg, addTime.</li>
 * <li>"agents": userMainId, type (1 province, 2 city, 3 district), name, phone, pcode/pname,
 * ccode/cname, dcode/dname, fatherCode, addTime. A region with an agent is taken (state 1).</li>
 * </ul>
 */
final class MiscApi {
    private MiscApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("userInfo/queryUserCollect", r -> {
            long me = MainApi.currentId(r.user());
            int type = r.getInt("type", 0);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : store.table("collects")) {
                if (c.getLongValue("userInfoId") != me || c.getIntValue("type") != type) continue;
                JSONObject row = MainApi.copy(c);
                if (type == 4) {
                    JSONObject m = find(store, "merchants", "id", c.getString("pkId"));
                    if (m == null) continue;
                    JSONObject mch = MainApi.copy(m);
                    mch.put("logo", server.absolute(m.getString("logo")));
                    row.put("mch", mch);
                } else if (type == 5) {
                    JSONObject g = find(store, "mchGoods", "id", c.getString("pkId"));
                    if (g == null) continue;
                    JSONObject product = new JSONObject(true);
                    product.put("id", g.getLongValue("id"));
                    product.put("name", g.getString("name"));
                    product.put("picUrl", server.absolute(g.getString("picUrl")));
                    product.put("minPrice", g.getDoubleValue("minPrice"));
                    int count = 0;
                    for (JSONObject o : store.table("collects")) {
                        if (o.getIntValue("type") == 5 && c.getString("pkId").equals(o.getString("pkId"))) count++;
                    }
                    product.put("count", count);
                    row.put("product", product);
                }
                list.add(row);
            }
            return ApiServer.page(list, r);
        });
        server.on("mch/queryCategoryPaper", r -> {
            List<String> ids = Arrays.asList(r.need("categoryId").split(","));
            List<JSONObject> list = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (JSONObject p : store.table("categoryPapers")) {
                if (!ids.contains(p.getString("categoryId")) || names.contains(p.getString("name"))) continue;
                names.add(p.getString("name"));
                JSONObject paper = new JSONObject(true);
                paper.put("categoryPaperId", p.getLongValue("id"));
                paper.put("name", p.getString("name"));
                list.add(paper);
            }
            return list;
        });
        server.on("mch/addTmchJoin", r -> {
            JSONObject join = new JSONObject(true);
            for (String k : new String[]{"shopName", "username", "tel", "cpid", "cid", "pcode", "ccode", "dcode", "address"}) {
                join.put(k, r.need(k).trim());
            }
            for (String cid : join.getString("cid").split(",")) {
                JSONObject cate = find(store, "mchCategories", "id", cid);
                if (cate == null || !join.getString("cpid").equals(cate.getString("pId"))) {
                    throw new Fail(418, "经营品类不存在");
                }
            }
            JSONObject area = find(store, "areas", "code", join.getString("dcode"));
            if (area == null || !join.getString("ccode").equals(area.getString("ccode"))) throw new Fail(418, "所在区域不存在");
            if (r.get("permit") == null && r.get("idCardJust") == null && r.get("idCardBack") == null) {
                throw new Fail(418, "请上传资质证明");
            }
            for (JSONObject j : store.table("mchJoins")) {
                if (j.getString("tel").equals(join.getString("tel")) && j.getIntValue("state") == 0) {
                    throw new Fail(418, "该手机号已有店铺在审核中");
                }
            }
            for (String k : new String[]{"shopAk", "pname", "cname", "dname", "longitude", "latitude", "permit", "idCardJust",
                    "idCardBack", "paper", "inviter"}) {
                if (r.get(k) != null) join.put(k, r.get(k));
            }
            join.put("id", store.newId());
            join.put("state", 0);
            join.put("addTime", System.currentTimeMillis());
            store.table("mchJoins").add(join);
            return null;
        });
        server.on("other/insertCooperation", r -> {
            JSONObject coop = new JSONObject(true);
            coop.put("userInfoId", MainApi.currentId(r.user()));
            for (String k : new String[]{"name", "phone", "title", "money"}) coop.put(k, r.need(k));
            coop.put("msg", r.get("msg"));
            coop.put("addTime", System.currentTimeMillis());
            store.table("cooperations").add(coop);
            return null;
        });
        agents(server, store);
    }

    /** The regions of each level, each with state 1 once it has an agent, and the applications. */
    private static void agents(ApiServer server, Store store) {
        server.on("agent/queryAgentProvince", r -> {
            r.user();
            return regions(store, "provinces", null, null, "province", 1);
        });
        server.on("agent/queryAgentCitie", r -> {
            r.user();
            return regions(store, "cities", "pcode", r.need("pcode"), "city", 2);
        });
        server.on("agent/queryAgentCarea", r -> {
            r.user();
            return regions(store, "areas", "ccode", r.need("ccode"), "area", 3);
        });
        server.on("agent/addAgent", r -> {
            JSONObject user = r.user();
            int type = r.getInt("type", 0);
            if (type < 1 || type > 3) throw new Fail(418, "代理类型错误");
            JSONObject agent = new JSONObject(true);
            agent.put("userMainId", user.getLongValue("id"));
            agent.put("type", type);
            agent.put("name", r.need("name").trim());
            agent.put("phone", r.need("phone").trim());
            JSONObject p = find(store, "provinces", "code", r.need("pcode"));
            if (p == null) throw new Fail(418, "省份不存在");
            agent.put("pcode", p.getString("code"));
            agent.put("pname", p.getString("province"));
            String code = p.getString("code");
            if (type > 1) {
                JSONObject c = find(store, "cities", "code", r.need("ccode"));
                if (c == null || !code.equals(c.getString("pcode"))) throw new Fail(418, "城市不存在");
                agent.put("ccode", code = c.getString("code"));
                agent.put("cname", c.getString("city"));
            }
            if (type > 2) {
                JSONObject d = find(store, "areas", "code", r.need("dcode"));
                if (d == null || !code.equals(d.getString("ccode"))) throw new Fail(418, "区县不存在");
                agent.put("dcode", code = d.getString("code"));
                agent.put("dname", d.getString("area"));
            }
            if (taken(store, type, code)) throw new Fail(418, "该区域已有代理");
            agent.put("fatherCode", r.get("fatherCode"));
            agent.put("addTime", System.currentTimeMillis());
            store.table("agents").add(agent);
            return null;
        });
    }

    private static List<JSONObject> regions(Store store, String table, String parentKey, String parent, String nameKey,
                                            int type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : store.table(table)) {
            if (parentKey != null && !parent.equals(row.getString(parentKey))) continue;
            JSONObject region = new JSONObject(true);
            region.put("code", row.getLongValue("code"));
            region.put(nameKey, row.getString(nameKey));
            region.put("state", taken(store, type, row.getString("code")) ? 1 : 0);
            list.add(region);
        }
        return list;
    }

    private static boolean taken(Store store, int type, String code) {
        String key = type == 1 ? "pcode" : type == 2 ? "ccode" : "dcode";
        for (JSONObject a : store.table("agents")) {
            if (a.getIntValue("type") == type && code.equals(a.getString(key))) return true;
        }
        return false;
    }

    private static JSONObject find(Store store, String table, String key, String value) {
        return ApiServer.find(store.table(table), row -> value != null && value.equals(row.getString(key)));
    }
}
