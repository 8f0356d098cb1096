// Stand-in for the market's order service (the URLs on Constants.MARKET_ORDER_URL, served under
// "sm/"): the user's market orders by status, an order's detail, confirm receipt, cancel, delete.
// Paying one is OrderApi's "user/paySmOrder".
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer.Fail;
import stubs.server.ApiServer.Req;

/**
 * Table "smOrders": orderNo, pOrderNo, userId, name, picUrl, count, totalPrice, expressPrice,
 * scoreGold, status (201 unpaid, 301 cancelled, 203 to ship, 204 shipped, 200 done), inTime (ms),
 * express {name}, reName, rePhone, reProvince, reCity, reCounty, reAddress, deleted. The market's
 * web pages place the orders; {@link #addOrder} makes one the same way.
 */
public final class MarketApi {
    private MarketApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("sm/order/querySmOrderSkuList", r -> {
            int status = r.getInt("status", 0);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : mine(store, r)) {
                if (o.getIntValue("status") == status) list.add(row(server, o));
            }
            JSONObject page = ApiServer.page(list, r);
            page.put("records", page.remove("list"));
            return page;
        });
        server.on("sm/order/querySmOrderDetail", r -> {
            JSONObject o = order(store, r);
            JSONObject d = row(server, o);
            for (String f : new String[]{"scoreGold", "expressPrice", "inTime", "express", "reName", "rePhone",
                    "reProvince", "reCity", "reCounty", "reAddress"}) {
                d.put(f, o.get(f));
            }
            JSONArray data = new JSONArray();
            data.add(d);
            return data;
        });
        server.on("sm/order/receiveSmOrderSku", r -> {
            JSONObject o = order(store, r);
            if (o.getIntValue("status") != 204) throw new Fail(418, "该订单不能确认收货");
            o.put("status", 200);
            return null;
        });
        server.on("sm/order/cancelSmOrderSku", r -> {
            JSONObject o = order(store, r);
            if (o.getIntValue("status") != 201) throw new Fail(418, "该订单不能取消");
            o.put("status", 301);
            return null;
        });
        server.on("sm/order/deleteSmOrderSku", r -> {
            JSONObject o = order(store, r);
            if (o.getIntValue("status") != 200 && o.getIntValue("status") != 301) throw new Fail(418, "该订单不能删除");
            o.put("deleted", true);
            return null;
        });
    }

    /**
     * A new unpaid market order of the user for {@code count} of a goods at {@code price}, sent to
     * the user's default shipping address (table "addresses").
     */
    public static JSONObject addOrder(Store store, JSONObject user, String name, String picUrl, int count, double price) {
        long id = store.newId();
        JSONObject o = new JSONObject(true);
        o.put("orderNo", "S" + id);
        o.put("pOrderNo", "SP" + id);
        o.put("userId", user.getLongValue("id"));
        o.put("name", name);
        o.put("picUrl", picUrl);
        o.put("count", count);
        o.put("totalPrice", BigDecimal.valueOf(price * count).setScale(2, RoundingMode.HALF_UP).doubleValue());
        o.put("expressPrice", 0);
        o.put("scoreGold", 0);
        o.put("status", 201);
        o.put("inTime", System.currentTimeMillis());
        JSONObject express = new JSONObject();
        express.put("name", "顺丰快递");
        o.put("express", express);
        for (JSONObject a : store.table("addresses")) {
            if (a.getLongValue("userMainId") == user.getLongValue("id")
                    && (a.getIntValue("orDefault") == 2 || !o.containsKey("reName"))) {
                o.put("reName", a.getString("name"));
                o.put("rePhone", a.getString("phone"));
                o.put("reProvince", a.getString("pname"));
                o.put("reCity", a.getString("cname"));
                o.put("reCounty", a.getString("dname"));
                o.put("reAddress", a.getString("address"));
            }
        }
        store.table("smOrders").add(o);
        return o;
    }

    private static List<JSONObject> mine(Store store, Req r) throws Fail {
        long me = r.user().getLongValue("id");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : store.table("smOrders")) {
            if (o.getLongValue("userId") == me && !o.getBooleanValue("deleted")) list.add(0, o);
        }
        return list;
    }

    private static JSONObject order(Store store, Req r) throws Fail {
        String no = r.need("orderNo");
        for (JSONObject o : mine(store, r)) {
            if (no.equals(o.getString("orderNo"))) return o;
        }
        throw new Fail(418, "订单不存在");
    }

    private static JSONObject row(ApiServer server, JSONObject o) {
        JSONObject row = new JSONObject(true);
        for (String f : new String[]{"orderNo", "pOrderNo", "name", "count", "totalPrice", "status"}) row.put(f, o.get(f));
        row.put("picUrl", server.absolute(o.getString("picUrl")));
        row.put("statusMsg", statusMsg(o.getIntValue("status")));
        row.put("totalMsg", "共" + o.getIntValue("count") + "件商品 合计：¥"
                + BigDecimal.valueOf(o.getDoubleValue("totalPrice")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        return row;
    }

    private static String statusMsg(int status) {
        switch (status) {
            case 201:
                return "待付款";
            case 301:
                return "已取消";
            case 203:
                return "待发货";
            case 204:
                return "待收货";
            case 200:
                return "已完成";
            default:
                return "";
        }
    }
}
