// Stand-in for the backend's merchant and discount calls: categories, a merchant's detail, group
// coupons and packages, buying them, paying at a store, shop favourites, and the market server's
// shop goods, cart and store evaluations (served under "sm/").
package stubs.server;

import static stubs.server.ApiServer.money;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubs.server.ApiServer.Fail;

/**
 * Records kept here (besides MainApi's "merchants", "coupons" and "banners"):
 * <ul>
 * <li>"mchCategories": id, pId (0 for a top category), title, icon. A merchant names its category
 * by cpid (top) and cid (sub).</li>
 * <li>"mchDetails": the detail fields of a merchant (mchId, address, tel_a.., work hours, service
 * flags, advertImg, backImg ...).</li>
 * <li>"groupCoupons": a merchant's group coupons (id, mchId, title, cover, images, price, conNum,
 * startDate, endDate, use rules, detailList).</li>
 * <li>"sonActivities": the parts of a package ("coupons" row activityId): id, mchId, title, conNum
 * and use rules.</li>
 * <li>"mchGoodsCategories" (id, mchId, pid, name) and "mchGoods" (id, mchId, categoryId, name, ...):
 * a shop's online goods; "mchCarts": userId, mchId, id, skuId, name, price, count, stock ...,
 * filled by the shop's web pages.</li>
 * <li>"mchComments": type (1004 a shop), fromId, userInfoId, nickname, headPronImg, anonymous,
 * score (1-5), content, inTime, tbCommentPictureList, orderNo, couponId.</li>
 * <li>"mchPayOrders" (OrderApi pays them): orderNo, userId, mchId, title, totalAmount, status
 * (1 unpaid), created. Coupon purchases go to OrderApi's "couponOrders".</li>
 * <li>"collects" (ChatApi's): a shop favourite is type 4 with pkId, the merchant's id.</li>
 * </ul>
 */
final class MerchantApi {
    private MerchantApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("mch/queryTmchCategory", r -> {
            String parent = r.get("pId") == null ? "0" : r.get("pId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : store.table("mchCategories")) {
                if (!parent.equals(c.getString("pId"))) continue;
                JSONObject cate = MainApi.copy(c);
                cate.put("icon", server.absolute(c.getString("icon")));
                int count = 0;
                for (JSONObject m : store.table("merchants")) {
                    if (c.getString("id").equals(m.getString("0".equals(parent) ? "cpid" : "cid"))) count++;
                }
                cate.put("count", count);
                list.add(cate);
            }
            return list;
        });
        server.on("mch/queryTmchById", r -> detail(server, merchant(store, r.need("mchId"))));
        server.on("coupon/queryTmchGroupCouponById", r -> {
            JSONObject coupon = MainApi.copy(row(store, "groupCoupons", r.need("couponId"), "套餐不存在"));
            coupon.put("cover", server.absolute(coupon.getString("cover")));
            coupon.put("images", images(server, coupon.getJSONArray("images")));
            return coupon;
        });
        server.on("coupon/queryMchGroupCouponByTude", r -> {
            double lat = decimal(r.need("latitude")), lng = decimal(r.need("longitude"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : store.table("groupCoupons")) {
                if (expired(c)) continue;
                JSONObject m = merchant(store, c.getString("mchId"));
                JSONObject row = new JSONObject(true);
                for (String f : new String[]{"id", "title", "price", "startDate", "endDate"}) row.put(f, c.get(f));
                row.put("cover", server.absolute(c.getString("cover")));
                row.put("mchId", m.get("id"));
                row.put("mchTitle", m.getString("title"));
                row.put("distance", Math.round(metres(lat, lng, m) / 10) / 100.0);
                list.add(row);
            }
            list.sort(Comparator.comparingDouble(c -> c.getDoubleValue("distance")));
            return ApiServer.page(list, r);
        });
        server.on("activity/querySonActivity", r -> {
            JSONObject coupon = row(store, "coupons", r.need("activityId"), "套餐不存在");
            JSONArray list = new JSONArray();
            for (JSONObject son : store.table("sonActivities")) {
                if (!coupon.getString("id").equals(son.getString("activityId"))) continue;
                JSONObject m = merchant(store, son.getString("mchId"));
                JSONObject item = new JSONObject(true);
                item.put("id", son.get("id"));
                item.put("title", son.getString("title"));
                item.put("conNum", son.getIntValue("conNum"));
                item.put("mchTitle", m.getString("title"));
                item.put("address", address(store, m));
                list.add(item);
            }
            JSONObject data = new JSONObject(true);
            data.put("endDate", coupon.getLongValue("endDate"));
            data.put("list", list);
            return data;
        });
        server.on("activity/querySonActivityDetailed", r -> {
            JSONObject son = MainApi.copy(row(store, "sonActivities", r.need("activityId"), "套餐不存在"));
            JSONObject coupon = row(store, "coupons", son.getString("activityId"), "套餐不存在");
            son.put("images", images(server, son.getJSONArray("images")));
            son.put("startDate", coupon.getLongValue("created"));
            son.put("endDate", coupon.getLongValue("endDate"));
            return son;
        });
        server.on("user/createTcouponOrder", r -> {
            JSONObject user = r.user();
            String type = r.need("couponType");
            JSONObject coupon;
            double price;
            if ("1".equals(type)) {
                coupon = MainApi.copy(row(store, "groupCoupons", r.need("couponId"), "套餐不存在"));
                coupon.put("images", images(server, coupon.getJSONArray("images")));
                price = coupon.getDoubleValue("price");
            } else if ("2".equals(type)) {
                coupon = MainApi.copy(row(store, "coupons", r.need("couponId"), "套餐不存在"));
                price = coupon.getDoubleValue("totalPrice");
            } else {
                throw new Fail(418, "套餐类型错误");
            }
            if (expired(coupon)) throw new Fail(418, "该套餐已过期");
            double amount = decimal(r.need("totalAmount"));
            long count = Math.round(amount / price);
            if (count < 1 || Math.abs(count * price - amount) > 0.005) throw new Fail(418, "订单金额有误");
            return OrderApi.addCouponOrder(store, user, coupon, Integer.parseInt(type), (int) count, amount)
                    .getString("orderNo");
        });
        server.on("mch/createTuserCheckOrder", r -> {
            JSONObject user = r.user();
            JSONObject m = merchant(store, r.need("mchId"));
            double amount = decimal(r.need("totalAmount"));
            if (amount <= 0) throw new Fail(418, "输入金额必须大于0");
            JSONObject order = new JSONObject(true);
            order.put("orderNo", "M" + store.newId());
            order.put("userId", user.getLongValue("id"));
            order.put("mchId", m.get("id"));
            order.put("title", m.getString("title"));
            order.put("totalAmount", money(amount));
            order.put("status", 1);
            order.put("created", System.currentTimeMillis());
            store.table("mchPayOrders").add(order);
            return order.getString("orderNo");
        });
        server.on("userInfo/queryExistUserCollect", r -> {
            JSONObject collect = collect(store, MainApi.currentId(r.user()), (int) decimal(r.need("type")), r.need("pkId"));
            return collect == null ? null : collect.getLongValue("id");
        });
        server.on("userInfo/removeUserCollect", r -> {
            long me = MainApi.currentId(r.user());
            long id = (long) decimal(r.need("id"));
            int type = (int) decimal(r.need("type"));
            boolean removed = store.table("collects").removeIf(c -> c.getLongValue("userInfoId") == me
                    && (type == -1 ? c.getLongValue("id") == id : c.getIntValue("type") == type));
            if (!removed && type == -1) throw new Fail(418, "收藏不存在");
            return null;
        });
        market(server, store);
        evaluations(server);
    }

    /** The caller's favourite of that kind and key (a shop: type 4, pkId its id), or null. */
    static JSONObject collect(Store store, long me, int type, String pkId) {
        for (JSONObject c : store.table("collects")) {
            if (c.getLongValue("userInfoId") == me && c.getIntValue("type") == type && pkId.equals(c.getString("pkId"))) {
                return c;
            }
        }
        return null;
    }

    /** The market server's shop calls: goods by category and the caller's cart at the shop. */
    private static void market(ApiServer server, Store store) {
        server.on("sm/product/category/selectList", r -> {
            String mch = r.need("mchId");
            String pid = r.get("pid") == null ? "0" : r.get("pid");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : store.table("mchGoodsCategories")) {
                if (mch.equals(c.getString("mchId")) && pid.equals(c.getString("pid"))) list.add(c);
            }
            return records(ApiServer.page(list, r));
        });
        server.on("sm/product/queryProductList", r -> {
            String mch = r.need("mchId");
            String category = r.get("categoryId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : store.table("mchGoods")) {
                if (mch.equals(g.getString("mchId")) && (category == null || category.isEmpty()
                        || category.equals(g.getString("categoryId")))) {
                    JSONObject goods = MainApi.copy(g);
                    goods.put("picUrl", server.absolute(g.getString("picUrl")));
                    list.add(goods);
                }
            }
            return records(ApiServer.page(list, r));
        });
        server.on("sm/user/cart/queryCart", r -> {
            long me = r.user().getLongValue("id");
            String mch = r.need("mchId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : store.table("mchCarts")) {
                if (c.getLongValue("userId") == me && mch.equals(c.getString("mchId"))) list.add(c);
            }
            return list;
        });
        server.on("sm/user/cart/remove.json", r -> {
            long me = r.user().getLongValue("id");
            List<String> ids = new ArrayList<>();
            for (String id : r.need("id").split(",")) ids.add(id.trim());
            if (!store.table("mchCarts").removeIf(c -> c.getLongValue("userId") == me && ids.contains(c.getString("id")))) {
                throw new Fail(418, "购物车中没有该商品");
            }
            return null;
        });
        server.on("sm/user/cart/updateCartCount", r -> {
            long me = r.user().getLongValue("id");
            String id = r.need("id");
            int count = (int) decimal(r.need("count"));
            for (JSONObject c : store.table("mchCarts")) {
                if (c.getLongValue("userId") == me && id.equals(c.getString("id"))) {
                    if (count < 1) throw new Fail(418, "购买数量至少为1");
                    if (count > c.getIntValue("stock")) throw new Fail(418, "购买数量已超过库存");
                    c.put("count", count);
                    return null;
                }
            }
            throw new Fail(418, "购物车中没有该商品");
        });
    }

    /** Evaluations of shops: counts by grade, a page of them, and a new one. */
    private static void evaluations(ApiServer server) {
        Store store = server.store;
        server.on("sm/comment/listCountFromId", r -> {
            JSONObject of = r.json().getJSONObject("tbComment");
            if (of == null) throw new Fail(400, "缺少参数 tbComment");
            int all = 0, good = 0, mid = 0, bad = 0;
            for (JSONObject c : of(store, of)) {
                int score = c.getIntValue("score");
                all++;
                if (score >= 4) good++;
                else if (score == 3) mid++;
                else bad++;
            }
            JSONObject data = new JSONObject(true);
            data.put("all", all);
            data.put("good", good);
            data.put("secon", mid);
            data.put("inferior", bad);
            return data;
        });
        server.on("sm/comment/list", r -> {
            JSONObject of = r.json().getJSONObject("tbComment");
            if (of == null) throw new Fail(400, "缺少参数 tbComment");
            int grade = of.getIntValue("score");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : of(store, of)) {
                int score = c.getIntValue("score");
                if (grade == 0 || (grade >= 4 ? score >= 4 : grade == 3 ? score == 3 : score <= 2)) {
                    JSONObject row = MainApi.copy(c);
                    row.put("headPronImg", server.absolute(c.getString("headPronImg")));
                    list.add(0, row);
                }
            }
            return records(ApiServer.page(list, r));
        });
        server.on("sm/comment/add", r -> {
            JSONObject user = r.user();
            JSONObject in = r.json().getJSONObject("tbComment");
            if (in == null) throw new Fail(400, "缺少参数 tbComment");
            int score = in.getIntValue("score");
            String content = in.getString("content") == null ? "" : in.getString("content").trim();
            if (score < 1 || score > 5) throw new Fail(418, "请选择评价等级");
            if (content.length() < 6) throw new Fail(418, "评价内容至少输入6个字符");
            merchant(store, in.getString("fromId"));
            String orderNo = in.getString("orderNo");
            if (orderNo != null && !orderNo.isEmpty()) evaluated(store, user, orderNo, in.getLongValue("couponId"));
            long me = MainApi.currentId(user);
            JSONObject who = MainApi.identityById(store, me);
            JSONObject c = new JSONObject(true);
            c.put("id", store.newId());
            c.put("type", in.getIntValue("type"));
            c.put("fromId", in.getString("fromId"));
            c.put("userInfoId", me);
            c.put("nickname", who == null ? "" : who.getString("nickname"));
            c.put("headPronImg", who == null ? null : who.getString("headPronImg"));
            c.put("anonymous", in.getIntValue("anonymous"));
            c.put("score", score);
            c.put("content", content);
            c.put("inTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            c.put("orderNo", orderNo);
            c.put("couponId", in.getLongValue("couponId"));
            JSONArray pictures = new JSONArray();
            JSONArray sent = in.getJSONArray("tbCommentPictureList");
            for (int i = 0; sent != null && i < sent.size(); i++) {
                String path = sent.getJSONObject(i).getString("imgPath");
                if (path == null || path.isEmpty()) continue;
                JSONObject picture = new JSONObject(true);
                picture.put("imgPath", path);
                pictures.add(picture);
            }
            c.put("tbCommentPictureList", pictures);
            store.table("mchComments").add(c);
            return null;
        });
    }

    /** The evaluations of one shop (tbComment's type and fromId). */
    private static List<JSONObject> of(Store store, JSONObject of) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.table("mchComments")) {
            if (c.getIntValue("type") == of.getIntValue("type") && c.getString("fromId").equals(of.getString("fromId"))) {
                list.add(c);
            }
        }
        return list;
    }

    /** An evaluated coupon order: it must be the caller's and used; it (or the one item) is then evaluated. */
    private static void evaluated(Store store, JSONObject user, String orderNo, long itemId) throws Fail {
        for (JSONObject o : store.table("couponOrders")) {
            if (!orderNo.equals(o.getString("orderNo")) || o.getLongValue("userId") != user.getLongValue("id")) continue;
            if (o.getIntValue("status") != 4 && o.getIntValue("status") != 2) throw new Fail(418, "该订单暂不能评价");
            boolean all = true;
            for (Object item : o.getJSONArray("items")) {
                JSONObject it = (JSONObject) item;
                if (itemId == 0 || it.getLongValue("id") == itemId) {
                    if (it.getIntValue("status") != 2) throw new Fail(418, "该券尚未使用");
                    it.put("status", 4);
                }
                all &= it.getIntValue("status") == 4;
            }
            if (all) o.put("status", 9);
            return;
        }
        throw new Fail(418, "订单不存在");
    }

    /** A merchant with its detail fields, group coupons as couponList and absolute image URLs. */
    private static JSONObject detail(ApiServer server, JSONObject m) {
        Store store = server.store;
        JSONObject data = new JSONObject(true);
        data.putAll(m);
        for (JSONObject d : store.table("mchDetails")) {
            if (m.getString("id").equals(d.getString("mchId"))) {
                data.putAll(d);
                data.remove("mchId");
            }
        }
        data.put("logo", server.absolute(m.getString("logo")));
        data.put("cover", server.absolute(data.getString("cover")));
        for (String list : new String[]{"advertImg", "backImg"}) {
            JSONArray images = new JSONArray();
            JSONArray from = data.getJSONArray(list);
            for (int i = 0; from != null && i < from.size(); i++) {
                JSONObject img = new JSONObject(true);
                img.put("img", server.absolute(from.getString(i)));
                images.add(img);
            }
            data.put(list, images);
        }
        JSONArray coupons = new JSONArray();
        for (JSONObject c : store.table("groupCoupons")) {
            if (!m.getString("id").equals(c.getString("mchId")) || expired(c)) continue;
            JSONObject coupon = new JSONObject(true);
            for (String f : new String[]{"id", "title", "price", "conNum"}) coupon.put(f, c.get(f));
            coupon.put("cover", server.absolute(c.getString("cover")));
            coupons.add(coupon);
        }
        data.put("couponList", coupons);
        return data;
    }

    /** A coupon past its end date is no longer offered or sold. */
    private static boolean expired(JSONObject coupon) {
        return coupon.getLongValue("endDate") < System.currentTimeMillis();
    }

    private static String address(Store store, JSONObject m) {
        for (JSONObject d : store.table("mchDetails")) {
            if (m.getString("id").equals(d.getString("mchId"))) return d.getString("address");
        }
        return m.getString("dname");
    }

    private static JSONObject merchant(Store store, String id) throws Fail {
        return row(store, "merchants", id, "商家不存在");
    }

    private static JSONObject row(Store store, String table, String id, String missing) throws Fail {
        for (JSONObject row : store.table(table)) {
            if (row.getString("id").equals(id)) return row;
        }
        throw new Fail(418, missing);
    }

    /** A page as the market server answers it: {"total", "records"}. */
    private static JSONObject records(JSONObject page) {
        JSONObject data = new JSONObject(true);
        data.put("total", page.get("total"));
        data.put("records", page.get("list"));
        return data;
    }

    /** Image paths as the JSON array text the app's beans parse. */
    private static String images(ApiServer server, JSONArray paths) {
        JSONArray out = new JSONArray();
        for (int i = 0; paths != null && i < paths.size(); i++) out.add(server.absolute(paths.getString(i)));
        return JSON.toJSONString(out);
    }

    private static double decimal(String s) throws Fail {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(418, "参数错误");
        }
    }

    private static double metres(double lat, double lng, JSONObject m) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(m.getDoubleValue("latitude"));
        double dp = p2 - p1, dl = Math.toRadians(m.getDoubleValue("longitude") - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
