// Stand-in for the backend's VIP calls: the account's member card, the VIP goods and their
// details, the account's VIP orders (made by user/addOrdersMemberGoods, see ChatApi), its gold
// and its VIP fund.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer.Fail;

/**
 * Records read here:
 * <ul>
 * <li>On the account (as MainApi says): memberName and memberIcon while a member, placeIcon,
 * vipExpireTime (ms; SVIP while ahead).</li>
 * <li>Table "memberOrders" (ChatApi): orderNo, userId, goodsName, totalAmount, status (1 unpaid).</li>
 * <li>Table "gold" (WalletApi): the account's gold.</li>
 * <li>Table "vipFunds": userMainId, fundId, name, canFree, usedFree, altFree, updateTime; an
 * account without one has an empty fund.</li>
 * <li>Seed "vipGoods": memberGoodsId, name, goodsName, goodsPic, goodsMoney, goodsDetailed
 * (pictures); seed "vipSettings": vipIcon, fundName, goldName, goldExplain.</li>
 * </ul>
 */
final class VipApi {
    private VipApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("user/queryUserMemberInfo", r -> {
            JSONObject user = r.user();
            JSONObject me = MainApi.identityById(store, MainApi.currentId(user));
            JSONObject info = new JSONObject(true);
            info.put("nickname", me.getString("nickname"));
            info.put("headPronImg", server.absolute(me.getString("headPronImg")));
            info.put("memberName", text(user, "memberName"));
            info.put("memberIcon", server.absolute(text(user, "memberIcon")));
            info.put("placeIcon", server.absolute(text(user, "placeIcon")));
            long expire = user.getLongValue("vipExpireTime");
            info.put("vipExpireTime", expire);
            info.put("vipIcon", expire > System.currentTimeMillis() ? server.absolute(setting(store, "vipIcon")) : "");
            return info;
        });
        server.on("user/queryMemberGoods", r -> {
            r.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : store.table("vipGoods")) {
                JSONObject row = new JSONObject(true);
                row.put("memberGoodsId", g.getLongValue("memberGoodsId"));
                row.put("goodsName", g.getString("goodsName"));
                row.put("goodsPic", server.absolute(g.getString("goodsPic")));
                row.put("goodsMoney", g.getDoubleValue("goodsMoney"));
                rows.add(row);
            }
            return ApiServer.page(rows, r);
        });
        server.on("user/queryMemberGoodsByMemberGoodsId", r -> {
            r.user();
            String id = r.need("memberGoodsId");
            for (JSONObject g : store.table("vipGoods")) {
                if (!id.equals(g.getString("memberGoodsId"))) continue;
                JSONObject detail = MainApi.copy(g);
                detail.put("goodsPic", server.absolute(g.getString("goodsPic")));
                JSONArray pictures = new JSONArray();
                for (Object p : g.getJSONArray("goodsDetailed")) pictures.add(server.absolute((String) p));
                detail.put("goodsDetailed", pictures);
                return detail;
            }
            throw new Fail(418, "商品不存在");
        });
        server.on("user/queryMemberOrders", r -> {
            long me = r.user().getLongValue("id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : store.table("memberOrders")) {
                if (o.getLongValue("userId") != me) continue;
                JSONObject row = new JSONObject(true);
                row.put("orderNo", o.getString("orderNo"));
                row.put("title", o.getString("goodsName"));
                row.put("sumMoney", o.getDoubleValue("totalAmount"));
                row.put("state", o.getIntValue("status"));
                rows.add(row);
            }
            return ApiServer.page(rows, r);
        });
        server.on("user/queryUserDetailByGold", r -> {
            long me = r.user().getLongValue("id");
            JSONObject gold = new JSONObject(true);
            gold.put("userMainId", me);
            gold.put("detailKey", "gold");
            gold.put("name", setting(store, "goldName"));
            gold.put("detailValue", BigDecimal.valueOf(WalletApi.gold(store, me)).stripTrailingZeros().toPlainString());
            gold.put("expand", setting(store, "goldExplain"));
            gold.put("state", 1);
            return gold;
        });
        server.on("other/qeuryFund", r -> {
            long me = r.user().getLongValue("id");
            for (JSONObject f : store.table("vipFunds")) {
                if (f.getLongValue("userMainId") == me) return f;
            }
            JSONObject fund = new JSONObject(true);
            fund.put("userMainId", me);
            fund.put("name", setting(store, "fundName"));
            fund.put("canFree", 0);
            fund.put("usedFree", 0);
            fund.put("altFree", 0);
            return fund;
        });
    }

    private static String text(JSONObject from, String key) {
        String value = from.getString(key);
        return value == null ? "" : value;
    }

    private static String setting(Store store, String key) {
        List<JSONObject> settings = store.table("vipSettings");
        return settings.isEmpty() ? "" : text(settings.get(0), key);
    }
}
