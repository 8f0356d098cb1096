// Stand-in for the backend's order and payment calls: the user's coupon orders (list by status,
// detail, items with their use codes, cancel, delete) and the pay calls of every order kind, which
// only hand out WeChat/Alipay pay requests: an order is paid when the payment service says so,
// and no payment service answers here, so every order stays unpaid.
package stubs.server;

import static stubs.server.ApiServer.money;
import static stubs.server.ApiServer.number;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubs.server.ApiServer.Fail;
import stubs.server.ApiServer.Req;

/**
 * Records kept here:
 * <ul>
 * <li>Table "couponOrders": orderNo, userId (the account's id), title, img, mchId, couponType
 * (1 coupon, 2 package), status (1 unpaid, 2 to use, 4 used, 6 expired, 7 cancelled, 9 evaluated),
 * totalAmount, activityNum, endDate (s), created (ms), tel, deleted, items: [{id, mchId, title,
 * mchTitle, address, price, status (1 unused, 2 verified, 4 evaluated), wroteCode, and the coupon's
 * images, startDate, endDate, startWorkDate, endWorkDate, useInfo, subscribe, rule, tips, msg}].
 * {@link #addCouponOrder} makes one (the coupon purchase call uses it).</li>
 * <li>Orders of other kinds that the pay calls look up by orderNo, each with userId, status and
 * totalAmount (or totalPrice for the market): "mchPayOrders" (paid at a store, unpaid = 1),
 * "memberOrders" (VIP goods, unpaid = 1), "smOrders" (market, unpaid = 201, see MarketApi),
 * "phoneBills" (mobile recharge, made here, unpaid = 1).</li>
 * <li>Table "payments": payNo, orderNo, kind, userId, amount, payType (1 WeChat, 2 Alipay), paid
 * (false until a payment service confirms; none does here), created (ms).</li>
 * </ul>
 */
public final class OrderApi {
    static final String WX_APP_ID = "YOUR_WX_APP_ID";
    static final String WX_PARTNER_ID = "1900000109";
    static final String ALI_APP_ID = "2016000000000000";

    private OrderApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("user/queryTcouponOrderList", r -> {
            long me = r.user().getLongValue("id");
            int status = r.getInt("status", -1);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : mine(store, me)) {
                if (status == -1 || o.getIntValue("status") == status) list.add(row(server, o));
            }
            return ApiServer.page(list, r);
        });
        server.on("user/queryTcouponOrderDetailed", r -> {
            JSONObject o = order(store, r);
            JSONObject order = new JSONObject(true);
            order.put("orderNo", o.getString("orderNo"));
            order.put("totalAmount", o.getDoubleValue("totalAmount"));
            order.put("created", o.getLongValue("created"));
            order.put("tel", o.getString("tel"));
            JSONArray detail = new JSONArray();
            for (Object item : o.getJSONArray("items")) detail.add(item((JSONObject) item, false));
            JSONObject data = new JSONObject(true);
            data.put("order", order);
            data.put("detail", detail);
            return data;
        });
        server.on("user/querySonTcouponOrderDetailed", r -> {
            long me = r.user().getLongValue("id");
            long id = number(r.need("id"));
            for (JSONObject o : mine(store, me)) {
                for (Object item : o.getJSONArray("items")) {
                    JSONObject it = (JSONObject) item;
                    if (it.getLongValue("id") == id) return item(it, true);
                }
            }
            throw new Fail(418, "券不存在");
        });
        server.on("user/cancelOrder", r -> {
            JSONObject o = order(store, r);
            if (o.getIntValue("status") != 1) throw new Fail(418, "该订单不能取消");
            o.put("status", 7);
            return null;
        });
        server.on("user/removeOrder", r -> {
            JSONObject o = order(store, r);
            int status = o.getIntValue("status");
            if (status != 4 && status != 6 && status != 7 && status != 9) throw new Fail(418, "该订单不能删除");
            o.put("deleted", true);
            return null;
        });
        server.on("user/payOrder", r -> {
            JSONObject o = order(store, r);
            if (o.getIntValue("status") != 1) throw new Fail(418, "该订单不是待付款订单");
            return prepay(store, r, "coupon", o, o.getDoubleValue("totalAmount"), o.getString("title"));
        });
        server.on("mch/payOrder", r -> {
            JSONObject o = unpaid(store, r, "mchPayOrders", r.need("payNo"), 1);
            return prepay(store, r, "store", o, o.getDoubleValue("totalAmount"), "当面付");
        });
        server.on("user/payOrdersMemberGoods", r -> {
            JSONObject o = unpaid(store, r, "memberOrders", r.need("orderNo"), 1);
            return prepay(store, r, "vip", o, o.getDoubleValue("totalAmount"), "会员商品");
        });
        server.on("user/paySmOrder", r -> {
            JSONObject o = unpaid(store, r, "smOrders", r.need("orderNo"), 201);
            return prepay(store, r, "market", o, o.getDoubleValue("totalPrice"), o.getString("name"));
        });
        server.on("other/phoneBill", r -> {
            JSONObject user = r.user();
            String phone = r.get("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(418, "请输入正确的手机号码");
            double money;
            try {
                money = Double.parseDouble(r.need("money"));
            } catch (NumberFormatException e) {
                throw new Fail(418, "充值金额不正确");
            }
            if (money <= 0) throw new Fail(418, "充值金额不正确");
            payType(r);
            JSONObject bill = new JSONObject(true);
            bill.put("orderNo", "P" + store.newId());
            bill.put("userId", user.getLongValue("id"));
            bill.put("phone", phone);
            bill.put("totalAmount", money);
            bill.put("status", 1);
            bill.put("created", System.currentTimeMillis());
            store.table("phoneBills").add(bill);
            return prepay(store, r, "phone", bill, money, "话费充值 " + phone);
        });
    }

    /**
     * A new unpaid coupon order of the user: {@code count} items of the coupon (its id, title,
     * cover, maIds and detail fields, as the "coupons" table holds them), each with its use code.
     */
    public static JSONObject addCouponOrder(Store store, JSONObject user, JSONObject coupon, int couponType,
                                            int count, double totalAmount) {
        JSONObject mch = null;
        String mchId = String.valueOf(coupon.getOrDefault("maIds", coupon.getOrDefault("mchId", ""))).split(",")[0];
        for (JSONObject m : store.table("merchants")) {
            if (m.getString("id").equals(mchId)) mch = m;
        }
        long endDate = seconds(coupon.getLongValue("endDate"));
        JSONObject o = new JSONObject(true);
        o.put("orderNo", "T" + store.newId());
        o.put("userId", user.getLongValue("id"));
        o.put("title", coupon.getString("title"));
        o.put("img", coupon.getString("cover"));
        o.put("mchId", mchId);
        o.put("couponType", couponType);
        o.put("status", 1);
        o.put("totalAmount", totalAmount);
        o.put("activityNum", count);
        o.put("endDate", endDate);
        o.put("created", System.currentTimeMillis());
        o.put("tel", user.getString("phone"));
        JSONArray items = new JSONArray();
        for (int i = 0; i < count; i++) {
            JSONObject it = new JSONObject(true);
            it.put("id", store.newId());
            it.put("mchId", mchId);
            it.put("title", coupon.getString("title"));
            it.put("mchTitle", mch == null ? "" : mch.getString("title"));
            it.put("address", mch == null ? "" : String.valueOf(mch.getOrDefault("address", mch.getString("dname"))));
            it.put("price", money(totalAmount / count));
            it.put("status", 1);
            it.put("wroteCode", String.format("%012d", (long) (Math.random() * 1e12)));
            for (String f : new String[]{"images", "startWorkDate", "endWorkDate", "useInfo", "subscribe", "rule", "tips", "msg"}) {
                it.put(f, coupon.getString(f) == null ? "" : coupon.getString(f));
            }
            if ("".equals(it.getString("images"))) it.put("images", "[]");
            it.put("startDate", seconds(coupon.getLongValue("startDate") == 0 ? coupon.getLongValue("created") : coupon.getLongValue("startDate")));
            it.put("endDate", endDate);
            items.add(it);
        }
        o.put("items", items);
        store.table("couponOrders").add(o);
        return o;
    }

    /** The user's orders, newest first, with those whose use time ran out marked expired. */
    private static List<JSONObject> mine(Store store, long me) {
        List<JSONObject> list = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (JSONObject o : store.table("couponOrders")) {
            if (o.getLongValue("userId") != me || o.getBooleanValue("deleted")) continue;
            int status = o.getIntValue("status");
            if ((status == 1 || status == 2) && o.getLongValue("endDate") < now) o.put("status", 6);
            list.add(0, o);
        }
        return list;
    }

    private static JSONObject order(Store store, Req r) throws Fail {
        String no = r.need("orderNo");
        for (JSONObject o : mine(store, r.user().getLongValue("id"))) {
            if (no.equals(o.getString("orderNo"))) return o;
        }
        throw new Fail(418, "订单不存在");
    }

    private static JSONObject row(ApiServer server, JSONObject o) {
        JSONObject row = new JSONObject(true);
        for (String f : new String[]{"orderNo", "title", "mchId", "status", "couponType", "totalAmount", "activityNum", "endDate"}) {
            row.put(f, o.get(f));
        }
        row.put("img", server.absolute(o.getString("img")));
        return row;
    }

    private static JSONObject item(JSONObject it, boolean full) {
        JSONObject out = new JSONObject(true);
        for (Map.Entry<String, Object> e : it.entrySet()) {
            if (full || !e.getKey().matches("images|startWorkDate|endWorkDate|useInfo|subscribe|rule|tips|msg|startDate|endDate")) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    /** An order of another kind, the caller's and still unpaid; refused otherwise. */
    private static JSONObject unpaid(Store store, Req r, String table, String orderNo, int unpaid) throws Fail {
        long me = r.user().getLongValue("id");
        for (JSONObject o : store.table(table)) {
            if (orderNo.equals(o.getString("orderNo")) && o.getLongValue("userId") == me && !o.getBooleanValue("deleted")) {
                if (o.getIntValue("status") != unpaid) throw new Fail(418, "该订单不是待付款订单");
                return o;
            }
        }
        throw new Fail(418, "订单不存在");
    }

    private static String payType(Req r) throws Fail {
        String type = r.get("payType") != null ? r.get("payType") : r.get("type");
        if (!"1".equals(type) && !"2".equals(type)) throw new Fail(418, "请选择支付方式");
        return type;
    }

    /**
     * Records a pay request and answers what the app hands to the payment service: WeChat's
     * request fields (signed) or Alipay's order string. The order is not paid by this.
     */
    static Object prepay(Store store, Req r, String kind, JSONObject order, double amount, String subject) throws Fail {
        String type = payType(r);
        String payNo = "PAY" + store.newId();
        JSONObject pay = new JSONObject(true);
        pay.put("payNo", payNo);
        pay.put("orderNo", order.getString("orderNo"));
        pay.put("kind", kind);
        pay.put("userId", r.user().getLongValue("id"));
        pay.put("amount", money(amount));
        pay.put("payType", Integer.parseInt(type));
        pay.put("paid", false);
        pay.put("created", System.currentTimeMillis());
        store.table("payments").add(pay);
        if ("1".equals(type)) {
            Map<String, String> wx = new TreeMap<>();
            wx.put("appid", WX_APP_ID);
            wx.put("partnerid", WX_PARTNER_ID);
            wx.put("prepayid", "wx" + payNo);
            wx.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("package", "Sign=WXPay");
            StringBuilder s = new StringBuilder();
            for (Map.Entry<String, String> e : wx.entrySet()) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
            JSONObject data = new JSONObject(true);
            data.putAll(wx);
            data.put("sign", md5(s.append("key=").append(payNo).toString()));
            return data;
        }
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", payNo);
        biz.put("total_amount", BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        biz.put("subject", subject);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        return "app_id=" + ALI_APP_ID + "&biz_content=" + biz.toJSONString()
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
    }

    private static long seconds(long t) {
        return t > 100000000000L ? t / 1000 : t;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
