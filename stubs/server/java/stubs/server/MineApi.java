// Stand-in for the backend's "mine" calls: profile changes, shipping addresses, identities added
// and shown, follows and fans, visitors, invitees and super fans, income, shops, notices, feedback,
// and the province/city/district lists.
package stubs.server;

import static stubs.server.ApiServer.where;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.ApiServer.Fail;
import stubs.server.ApiServer.Req;

/**
 * Records kept here (identities as MainApi describes them):
 * <ul>
 * <li>On the account: sex, birthday (ms), fee_state, userExplain, province/city/area (names),
 * bannerImg (a JSON array as text), "inviter" (the inviting account's id, set when an invited
 * user signs up); nickname and headPronImg go to the identity in use.</li>
 * <li>Table "addresses": userMainId, userAddressId, name, phone, pname/pcode, cname/ccode,
 * dname/dcode, address, orDefault (2 = default, 1 = not).</li>
 * <li>Table "follows": userInfoId (who follows), followId (whom), addTime.</li>
 * <li>Table "userCalls": userInfoId (the visitor), visitedId, addTime: who looked at whom.</li>
 * <li>Table "purseDetail": userMainId, userPurseDetailId, detailType, detailStyle, free, addTime (s).</li>
 * <li>Tables "merchants" (title, logo, categoryTitle, orderNum, addTime) and "mchJoins" (MiscApi's
 * applications under review): a shop whose "inviter" is an account's id is one of its shops.</li>
 * <li>Table "userMsg" (seed): userMsgId, userMainId (0 = to everyone), title, msg, affix, addTime.</li>
 * <li>Tables "provinces" (code, name, province), "cities" (code, pcode, name, city) and "areas"
 * (code, ccode, name, area) (seed).</li>
 * </ul>
 */
final class MineApi {
    private MineApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        profile(server, store);
        addresses(server, store);
        identities(server, store);
        follows(server, store);
        invites(server, store);
        server.on("user/queryUserMsgDetail", r -> {
            long main = r.user().getLongValue("id");
            long id = number(r.need("userMsgId"));
            for (JSONObject m : store.table("userMsg")) {
                long to = m.getLongValue("userMainId");
                if (m.getLongValue("userMsgId") == id && (to == 0 || to == main)) return m;
            }
            throw new Fail(418, "消息不存在");
        });
        server.on("other/addOpinion", r -> {
            JSONObject user = r.user();
            String msg = r.need("msg").trim();
            if (msg.isEmpty()) throw new Fail(418, "请输入内容");
            if (msg.length() > 100) throw new Fail(418, "只能输入100个文字");
            JSONObject row = new JSONObject(true);
            row.put("userInfoId", MainApi.currentId(user));
            row.put("msg", msg);
            row.put("addTime", System.currentTimeMillis());
            store.table("opinions").add(row);
            return null;
        });
        server.on("other/queryCprovince", r -> where(store.table("provinces"), p -> named(p, "province", r.get("province"))));
        server.on("other/queryCcitie", r -> {
            String pcode = r.need("pcode");
            return where(store.table("cities"), c -> pcode.equals(c.getString("pcode")) && named(c, "city", r.get("city")));
        });
        server.on("other/queryCarea", r -> {
            String ccode = r.need("ccode");
            return where(store.table("areas"), a -> ccode.equals(a.getString("ccode")) && named(a, "area", r.get("area")));
        });
    }

    /** Changes of the caller's profile; each shows again in userInfo/getUserInfo. */
    private static void profile(ApiServer server, Store store) {
        server.on("userInfo/reviseHeadImg", r -> {
            current(store, r.user()).put("headPronImg", r.need("headPronImg"));
            return null;
        });
        server.on("userInfo/reviseNickname", r -> {
            String nickname = r.need("nickname").trim();
            if (nickname.isEmpty()) throw new Fail(418, "请输入昵称");
            current(store, r.user()).put("nickname", nickname);
            return null;
        });
        server.on("userInfo/reviseUserExplain", r -> {
            String explain = r.get("userExplain") == null ? "" : r.get("userExplain").trim();
            if (explain.length() > 20) throw new Fail(418, "只能输入20个文字");
            r.user().put("userExplain", explain);
            return null;
        });
        server.on("userInfo/reviseSex", r -> {
            int sex = (int) number(r.need("sex"));
            if (sex != 1 && sex != 2) throw new Fail(418, "请选择性别");
            r.user().put("sex", sex);
            return null;
        });
        server.on("userInfo/reviseUserBirthday", r -> {
            long ms = number(r.need("birthday")) * 1000;
            if (ms > System.currentTimeMillis()) throw new Fail(418, "生日不能晚于今天");
            r.user().put("birthday", ms);
            return null;
        });
        server.on("userInfo/reviseUserFeeState", r -> {
            int state = (int) number(r.need("feeState"));
            if (state < 0 || state > 4) throw new Fail(418, "情感状态不存在");
            r.user().put("fee_state", state);
            return null;
        });
        server.on("userInfo/reviseDistrict", r -> {
            JSONObject user = r.user();
            JSONObject p = region(store, "provinces", r.need("province"), null, null);
            JSONObject c = region(store, "cities", r.need("city"), "pcode", p.getString("code"));
            JSONObject a = region(store, "areas", r.need("area"), "ccode", c.getString("code"));
            user.put("province", p.getString("name"));
            user.put("city", c.getString("name"));
            user.put("area", a.getString("name"));
            return null;
        });
        server.on("userInfo/reviseUserBannerImg", r -> {
            JSONArray images;
            try {
                images = JSON.parseArray(r.need("bannerImg"));
            } catch (RuntimeException e) {
                throw new Fail(418, "图片格式错误");
            }
            if (images.size() > 6) throw new Fail(418, "最多上传6张图片");
            r.user().put("bannerImg", images.toJSONString());
            return null;
        });
    }

    private static void addresses(ApiServer server, Store store) {
        server.on("user/queryUserAddress", r -> {
            long main = r.user().getLongValue("id");
            List<JSONObject> list = where(store.table("addresses"), a -> a.getLongValue("userMainId") == main);
            list.sort(Comparator.comparingInt(a -> -a.getIntValue("orDefault")));
            if ("1".equals(r.get("work"))) return list.isEmpty() ? null : list.get(0); // the one to send to
            return list;
        });
        server.on("user/addUserAddress", r -> {
            JSONObject user = r.user();
            JSONObject address = new JSONObject(true);
            address.put("userMainId", user.getLongValue("id"));
            address.put("userAddressId", store.newId());
            fillAddress(store, address, r);
            store.table("addresses").add(address);
            return address.getLongValue("userAddressId");
        });
        server.on("user/reviseUserAddress", r -> {
            JSONObject address = address(store, r);
            fillAddress(store, address, r);
            return null;
        });
        server.on("user/deleteUserAddress", r -> {
            JSONObject address = address(store, r);
            store.table("addresses").remove(address);
            return null;
        });
    }

    private static JSONObject address(Store store, Req r) throws Fail {
        long main = r.user().getLongValue("id");
        long id = number(r.need("userAddressId"));
        for (JSONObject a : store.table("addresses")) {
            if (a.getLongValue("userAddressId") == id && a.getLongValue("userMainId") == main) return a;
        }
        throw new Fail(418, "地址不存在");
    }

    /** Checks and copies the fields of an address; a new default makes the others plain. */
    private static void fillAddress(Store store, JSONObject address, Req r) throws Fail {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(418, "请输入正确的收货人联系电话");
        JSONObject p = region(store, "provinces", r.need("pcode"), null, null);
        JSONObject c = region(store, "cities", r.need("ccode"), "pcode", p.getString("code"));
        JSONObject d = region(store, "areas", r.need("dcode"), "ccode", c.getString("code"));
        address.put("name", r.need("name"));
        address.put("phone", phone);
        address.put("pname", p.getString("name"));
        address.put("pcode", p.getIntValue("code"));
        address.put("cname", c.getString("name"));
        address.put("ccode", c.getIntValue("code"));
        address.put("dname", d.getString("name"));
        address.put("dcode", d.getIntValue("code"));
        address.put("address", r.need("address"));
        int orDefault = "2".equals(r.get("orDefault")) ? 2 : 1;
        if (orDefault == 2) {
            for (JSONObject a : store.table("addresses")) {
                if (a.getLongValue("userMainId") == address.getLongValue("userMainId")) a.put("orDefault", 1);
            }
        }
        address.put("orDefault", orDefault);
    }

    /** Adding a second identity and showing or hiding one (getUserStatust, changeStatus: MainApi). */
    private static void identities(ApiServer server, Store store) {
        server.on("addStatust", r -> {
            JSONObject user = r.user();
            String head = r.need("headPronImg");
            String nickname = r.need("nickname");
            String password = r.need("password");
            if (!password.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,15}")) {
                throw new Fail(418, "请设置字母与数字组合的密码");
            }
            if (MainApi.identities(store, user).size() >= 2) throw new Fail(418, "第三身份暂未开放，敬请期待");
            JSONObject row = new JSONObject(true);
            long id = store.newId();
            row.put("userMainId", user.getLongValue("id"));
            row.put("userInfoId", id);
            row.put("nailNo", String.valueOf(10000000 + id));
            row.put("nickname", nickname);
            row.put("headPronImg", head);
            row.put("password", password);
            row.put("messsagePicState", 1);
            row.put("addTime", System.currentTimeMillis());
            store.table("identities").add(row);
            return row.getString("nailNo");
        });
        server.on("reviseMesssagePicState", r -> {
            JSONObject user = r.user();
            long id = number(r.need("userInfoId"));
            int state = (int) number(r.need("messsagePicState"));
            if (state != 1 && state != 2) throw new Fail(418, "参数错误");
            JSONObject identity = null;
            for (JSONObject row : store.table("identities")) {
                if (row.getLongValue("userInfoId") == id && row.getLongValue("userMainId") == user.getLongValue("id")) {
                    identity = row;
                }
            }
            if (identity == null) throw new Fail(418, "身份不存在");
            if (!user.getString("password").equals(r.need("password"))) throw new Fail(418, "密码错误");
            identity.put("messsagePicState", state);
            return null;
        });
    }

    /** Following (work 1: whom the caller follows) and fans (work 2: who follows the caller). */
    private static void follows(ApiServer server, Store store) {
        server.on("userInfo/insertUserFollow", r -> {
            long me = MainApi.currentId(r.user());
            long other = number(r.need("userInfoId"));
            if (other == me) throw new Fail(418, "不能关注自己");
            if (MainApi.identityById(store, other) == null) throw new Fail(418, "用户不存在");
            if (follows(store, me, other)) throw new Fail(418, "已关注");
            JSONObject row = new JSONObject(true);
            row.put("userInfoId", me);
            row.put("followId", other);
            row.put("addTime", System.currentTimeMillis());
            store.table("follows").add(0, row);
            return null;
        });
        server.on("userInfo/deleteUserFollow", r -> {
            long me = MainApi.currentId(r.user());
            long other = number(r.need("userInfoId"));
            if (!store.table("follows").removeIf(f -> f.getLongValue("userInfoId") == me
                    && f.getLongValue("followId") == other)) {
                throw new Fail(418, "未关注该用户");
            }
            return null;
        });
        server.on("userInfo/queryUserFollow", r -> {
            long me = MainApi.currentId(r.user());
            boolean fans = "2".equals(r.need("work"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject f : store.table("follows")) {
                long other = fans ? f.getLongValue("userInfoId") : f.getLongValue("followId");
                if ((fans ? f.getLongValue("followId") : f.getLongValue("userInfoId")) != me) continue;
                JSONObject person = person(store, other);
                if (person == null) continue;
                person.put("userExplain", record(store, other).getString("userExplain"));
                person.put("follow", fans ? follows(store, me, other) : follows(store, other, me));
                list.add(person);
            }
            return ApiServer.page(list, r);
        });
        server.on("user/insertUserCall", r -> {
            long me = MainApi.currentId(r.user());
            long visited = number(r.need("userInfoId"));
            if (MainApi.identityById(store, visited) == null) throw new Fail(418, "用户不存在");
            if (visited == me) return null;
            store.table("userCalls").removeIf(c -> c.getLongValue("userInfoId") == me && c.getLongValue("visitedId") == visited);
            JSONObject row = new JSONObject(true);
            row.put("userInfoId", me);
            row.put("visitedId", visited);
            row.put("addTime", System.currentTimeMillis());
            store.table("userCalls").add(0, row);
            return null;
        });
        server.on("user/queryUserCall", r -> {
            long me = MainApi.currentId(r.user());
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : store.table("userCalls")) {
                if (c.getLongValue("visitedId") != me) continue;
                JSONObject person = person(store, c.getLongValue("userInfoId"));
                if (person == null) continue;
                person.put("addTime", c.getLongValue("addTime"));
                list.add(person);
            }
            return ApiServer.page(list, r);
        });
        server.on("user/emptyUserCall", r -> {
            long me = MainApi.currentId(r.user());
            store.table("userCalls").removeIf(c -> c.getLongValue("visitedId") == me);
            return null;
        });
    }

    /** Invitees (accounts whose "inviter" is the caller), their own invitees, income and shops. */
    private static void invites(ApiServer server, Store store) {
        server.on("user/queryClientRelation", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject invitee : invitees(store, r.user().getLongValue("id"))) {
                JSONObject info = new JSONObject(true);
                info.put("nickname", invitee.getString("nickname"));
                JSONObject main = new JSONObject(true);
                main.put("phone", invitee.getString("phone"));
                main.put("userInfo", info);
                JSONObject row = new JSONObject(true);
                row.put("addTime", invitee.getLongValue("addTime") / 1000);
                row.put("userMain", main);
                list.add(row);
            }
            return ApiServer.page(list, r);
        });
        server.on("user/queryClientRelationByUser", r -> ApiServer.page(fans(store, r.user().getLongValue("id")), r));
        server.on("user/queryClientRelationByUserMainId", r -> {
            long me = r.user().getLongValue("id");
            long of = number(r.need("userMainId"));
            JSONObject up = account(store, of);
            while (up != null && up.getLongValue("inviter") != me) up = account(store, up.getLongValue("inviter"));
            if (up == null) throw new Fail(418, "无权查看该用户的客户");
            return ApiServer.page(fans(store, of), r);
        });
        server.on("user/userFreePop", r -> {
            long main = r.user().getLongValue("id");
            double income = 0, balance = 0;
            long updated = 0;
            for (JSONObject d : purse(store, main)) {
                double free = d.getDoubleValue("free");
                if (free > 0) income += free;
                balance += free;
                updated = Math.max(updated, d.getLongValue("addTime"));
            }
            JSONObject purse = new JSONObject(true);
            purse.put("altFree", Math.round(income * 100) / 100.0);
            purse.put("canFree", Math.round(balance * 100) / 100.0);
            purse.put("updateTime", updated);
            JSONObject fee = new JSONObject(true);
            fee.put("count", invitees(store, main).size());
            fee.put("purse", purse);
            return fee;
        });
        server.on("user/queryUserPurseDetail", r -> ApiServer.page(purse(store, r.user().getLongValue("id")), r));
        server.on("user/queryClientRelationByMch", r -> {
            String main = r.user().getString("id");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : where(store.table("merchants"), m -> main.equals(m.getString("inviter")))) {
                JSONObject shop = new JSONObject(true);
                shop.put("title", m.getString("title"));
                shop.put("logo", server.absolute(m.getString("logo")));
                shop.put("cateTitle", m.getString("categoryTitle"));
                shop.put("orderNum", m.getIntValue("orderNum"));
                shop.put("addTime", m.getLongValue("addTime"));
                list.add(shop);
            }
            for (JSONObject j : where(store.table("mchJoins"), j -> main.equals(j.getString("inviter")))) {
                JSONObject shop = new JSONObject(true);
                shop.put("title", j.getString("shopName"));
                for (JSONObject c : store.table("mchCategories")) {
                    if (c.getString("id").equals(j.getString("cpid"))) shop.put("cateTitle", c.getString("title"));
                }
                shop.put("orderNum", 0);
                shop.put("addTime", j.getLongValue("addTime"));
                list.add(shop);
            }
            list.sort(Comparator.comparingLong(m -> -m.getLongValue("addTime")));
            return ApiServer.page(list, r);
        });
    }

    private static List<JSONObject> invitees(Store store, long main) {
        List<JSONObject> list = where(store.users(), u -> u.getLongValue("inviter") == main && main != 0);
        list.sort(Comparator.comparingLong(u -> -u.getLongValue("addTime")));
        return list;
    }

    /** An account's invitees as super fans: subPkId leads to their own invitees, count how many. */
    private static List<JSONObject> fans(Store store, long main) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject invitee : invitees(store, main)) {
            JSONObject fan = new JSONObject(true);
            fan.put("userInfoId", invitee.getLongValue("id"));
            fan.put("subPkId", invitee.getLongValue("id"));
            fan.put("nickname", invitee.getString("nickname"));
            fan.put("headPronImg", invitee.getString("headPronImg"));
            fan.put("recentTime", invitee.getLongValue("addTime"));
            fan.put("count", invitees(store, invitee.getLongValue("id")).size());
            list.add(fan);
        }
        return list;
    }

    private static List<JSONObject> purse(Store store, long main) {
        List<JSONObject> list = where(store.table("purseDetail"), d -> d.getLongValue("userMainId") == main);
        list.sort(Comparator.comparingLong(d -> -d.getLongValue("addTime")));
        return list;
    }

    private static JSONObject account(Store store, long id) {
        for (JSONObject u : store.users()) {
            if (u.getLongValue("id") == id) return u;
        }
        return null;
    }

    /** The record that holds an identity's name and head: the account itself or its identity row. */
    private static JSONObject record(Store store, long infoId) {
        JSONObject account = account(store, infoId);
        if (account != null) return account;
        for (JSONObject row : store.table("identities")) {
            if (row.getLongValue("userInfoId") == infoId) return row;
        }
        return new JSONObject();
    }

    private static JSONObject current(Store store, JSONObject user) {
        return record(store, MainApi.currentId(user));
    }

    /** An identity as the follow and visitor lists show it. */
    private static JSONObject person(Store store, long infoId) {
        JSONObject identity = MainApi.identityById(store, infoId);
        if (identity == null) return null;
        identity.remove("messsagePicState");
        return identity;
    }

    private static boolean follows(Store store, long who, long whom) {
        for (JSONObject f : store.table("follows")) {
            if (f.getLongValue("userInfoId") == who && f.getLongValue("followId") == whom) return true;
        }
        return false;
    }

    /** A province, city or district by code, which must lie in the given parent. */
    private static JSONObject region(Store store, String table, String code, String parentField, String parent)
            throws Fail {
        for (JSONObject row : store.table(table)) {
            if (row.getString("code").equals(code) && (parentField == null || row.getString(parentField).equals(parent))) {
                return row;
            }
        }
        throw new Fail(418, "请选择正确的地区");
    }

    /** A region name the call may send to pick one region by (the lookup by location); unsent matches all. */
    private static boolean named(JSONObject row, String field, String name) {
        return name == null || name.isEmpty() || name.equals(row.getString(field));
    }

    private static long number(String s) throws Fail {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            throw new Fail(418, "参数错误");
        }
    }
}
