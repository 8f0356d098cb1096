// Stand-in for the backend's friend and team calls: a user's card by number, friend requests and
// friendships, remark names, the blacklist, clearing one's visit, SVIP packages and their orders,
// team complaints and favourites of chat messages.
package stubs.server;

import static stubs.server.ApiServer.number;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stubs.server.ApiServer.Fail;

/**
 * Records kept here (identities and the table "friends" as MainApi describes them; a friendship is
 * two "friends" rows, one per side):
 * <ul>
 * <li>Table "friendRequests": fromId, toId (identities), msg, addTime, passed.</li>
 * <li>Table "blacklist": a "friends" row the owner (userInfoId) moved there; it goes back on removal.</li>
 * <li>Table "memberOrders" (OrderApi pays them): orderNo, userId (the account), memberGoodsId, goodsName,
 * totalAmount, status (1 unpaid), userAddressId (VIP goods sent to an address of the account),
 * addTime; made for "svipGoods" and VipApi's "vipGoods" alike.</li>
 * <li>Table "crowdComplaints": userInfoId, crowdkey (the team), typeIds, msg, img, addTime.</li>
 * <li>Table "collects": id, userInfoId, type (1 image, 2 audio, 3 text), resources, addTime.</li>
 * <li>Seed tables "svipGoods" (memberGoodsId, goodsName, goodsMoney, goodsNum) and
 * "crowdComplainTypes" (id, name, type).</li>
 * </ul>
 */
final class ChatApi {
    private ChatApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("userInfo/getUsetInfoByNailNo", r -> {
            long me = MainApi.currentId(r.user());
            return card(store, me, find(store, r.need("value").trim()));
        });
        server.on("userInfo/addFriendByNailNo", r -> {
            long me = MainApi.currentId(r.user());
            long other = find(store, r.need("nailNo"));
            if (other == me) throw new Fail(418, "不能添加自己为好友");
            if (row(store, "friends", me, other) != null) throw new Fail(418, "对方已是您的好友");
            store.table("friendRequests").removeIf(q -> q.getLongValue("fromId") == me && q.getLongValue("toId") == other);
            JSONObject request = new JSONObject(true);
            request.put("fromId", me);
            request.put("toId", other);
            request.put("msg", r.get("msg"));
            request.put("addTime", System.currentTimeMillis());
            request.put("passed", false);
            store.table("friendRequests").add(request);
            return null;
        });
        server.on("userInfo/passUserFriend", r -> {
            long me = MainApi.currentId(r.user());
            long other = find(store, r.need("userInfoId"));
            JSONObject request = null;
            for (JSONObject q : store.table("friendRequests")) {
                if (q.getLongValue("fromId") == other && q.getLongValue("toId") == me && !q.getBooleanValue("passed")) request = q;
            }
            if (request == null) {
                if (row(store, "friends", me, other) != null) return null;
                throw new Fail(418, "没有该好友申请");
            }
            request.put("passed", true);
            befriend(store, me, other);
            befriend(store, other, me);
            return null;
        });
        server.on("userInfo/removeFriend", r -> {
            long me = MainApi.currentId(r.user());
            long other = find(store, r.need("nailNo"));
            if (row(store, "friends", me, other) == null && row(store, "blacklist", me, other) == null) {
                throw new Fail(418, "对方不是您的好友");
            }
            for (String table : new String[]{"friends", "blacklist"}) {
                store.table(table).removeIf(f -> f.getLongValue("userInfoId") == me && f.getLongValue("friendId") == other
                        || f.getLongValue("userInfoId") == other && f.getLongValue("friendId") == me);
            }
            return null;
        });
        server.on("userInfo/reviseUserFriendByNicknameNote", r -> {
            long me = MainApi.currentId(r.user());
            long other = find(store, r.need("userInfoId"));
            JSONObject friend = row(store, "friends", me, other);
            if (friend == null) throw new Fail(418, "对方不是您的好友");
            String note = r.get("nicknameNote") == null ? "" : r.get("nicknameNote").trim();
            if (note.length() > 16) throw new Fail(418, "备注太长");
            friend.put("nicknameNote", note);
            return null;
        });
        server.on("userInfo/blacklistFriend", r -> {
            long me = MainApi.currentId(r.user());
            move(store, "friends", "blacklist", me, find(store, r.need("nailNo")), "对方不是您的好友");
            return null;
        });
        server.on("userInfo/removeBlacklistFriend", r -> {
            long me = MainApi.currentId(r.user());
            move(store, "blacklist", "friends", me, find(store, r.need("nailNo")), "对方不在黑名单中");
            return null;
        });
        server.on("userInfo/queryBlackList", r -> {
            long me = MainApi.currentId(r.user());
            JSONArray list = new JSONArray();
            for (JSONObject b : store.table("blacklist")) {
                if (b.getLongValue("userInfoId") != me) continue;
                JSONObject person = MainApi.identityById(store, b.getLongValue("friendId"));
                if (person == null) continue;
                person.remove("messsagePicState");
                person.put("nicknameNote", b.getString("nicknameNote") == null ? "" : b.getString("nicknameNote"));
                list.add(person);
            }
            return list;
        });
        server.on("userInfo/removeUserCall", r -> {
            JSONObject user = r.user();
            long me = MainApi.currentId(user);
            long visited = find(store, r.need("userInfoId"));
            if (user.getLongValue("vipExpireTime") <= System.currentTimeMillis()) {
                throw new Fail(424, "开通SVIP即可清除访问脚印");
            }
            store.table("userCalls").removeIf(c -> c.getLongValue("userInfoId") == me && c.getLongValue("visitedId") == visited);
            return null;
        });
        server.on("user/queryMemberGoodsSvip", r -> ApiServer.page(store.table("svipGoods"), r));
        server.on("user/addOrdersMemberGoods", r -> {
            JSONObject user = r.user();
            long goodsId = number(r.need("memberGoodsId"));
            String addressId = r.get("userAddressId");
            if (addressId != null && store.table("addresses").stream().noneMatch(a -> addressId.equals(a.getString("userAddressId"))
                    && a.getLongValue("userMainId") == user.getLongValue("id"))) throw new Fail(418, "请选择收货地址");
            List<JSONObject> all = new ArrayList<>(store.table("svipGoods"));
            all.addAll(store.table("vipGoods"));
            for (JSONObject goods : all) {
                if (goods.getLongValue("memberGoodsId") != goodsId) continue;
                JSONObject order = new JSONObject(true);
                order.put("orderNo", "SV" + store.newId() + System.currentTimeMillis() % 100000);
                order.put("userId", user.getLongValue("id"));
                order.put("memberGoodsId", goodsId);
                order.put("goodsName", goods.getString("goodsName"));
                order.put("totalAmount", goods.getDoubleValue("goodsMoney"));
                order.put("status", 1);
                order.put("userAddressId", addressId);
                order.put("addTime", System.currentTimeMillis());
                store.table("memberOrders").add(0, order);
                return order.getString("orderNo");
            }
            throw new Fail(418, "套餐不存在");
        });
        server.on("userInfo/queryCrowdComplainType", r -> {
            r.user();
            return store.table("crowdComplainTypes");
        });
        server.on("userInfo/insertUserCrowdComplain", r -> {
            long me = MainApi.currentId(r.user());
            String team = r.need("crowdkey");
            String msg = r.need("msg").trim();
            if (msg.isEmpty()) throw new Fail(418, "请输入投诉的理由");
            if (msg.length() > 300) throw new Fail(418, "最多输入300字");
            JSONArray images;
            try {
                images = JSONArray.parseArray(r.need("img"));
            } catch (RuntimeException e) {
                throw new Fail(418, "图片格式错误");
            }
            if (images == null || images.isEmpty()) throw new Fail(418, "请上传图片证据");
            List<Long> types = new ArrayList<>();
            for (String id : r.need("typeId").split(",")) {
                long type = number(id.trim());
                boolean known = false;
                for (JSONObject t : store.table("crowdComplainTypes")) known |= t.getLongValue("id") == type;
                if (!known) throw new Fail(418, "投诉理由不存在");
                types.add(type);
            }
            JSONObject complaint = new JSONObject(true);
            complaint.put("userInfoId", me);
            complaint.put("crowdkey", team);
            complaint.put("typeIds", types);
            complaint.put("msg", msg);
            complaint.put("img", images);
            complaint.put("addTime", System.currentTimeMillis());
            store.table("crowdComplaints").add(complaint);
            return null;
        });
        server.on("userInfo/insertUserCollect", r -> {
            long me = MainApi.currentId(r.user());
            int type = (int) number(r.need("type"));
            if (type < 1 || type > 4) throw new Fail(418, "不支持收藏该类型");
            JSONObject collect = new JSONObject(true);
            collect.put("id", store.newId());
            collect.put("userInfoId", me);
            collect.put("type", type);
            if (type == 4) {
                // a shop, by its merchant id (pkId); the answer is the collect's id
                JSONObject shop = MerchantApi.collect(store, me, 4, r.need("pkId"));
                if (shop != null) return shop.getLongValue("id");
                collect.put("pkId", r.get("pkId"));
            } else {
                collect.put("resources", r.need("resources"));
            }
            collect.put("addTime", System.currentTimeMillis());
            store.table("collects").add(0, collect);
            return type == 4 ? collect.getLongValue("id") : null;
        });
    }

    /** The identity that a number names: its 指尖号, its userInfoId, or its account's phone. */
    private static long find(Store store, String value) throws Fail {
        for (JSONObject user : store.users()) {
            if (value.equals(user.getString("nailNo")) || value.equals(user.getString("phone"))) return user.getLongValue("id");
        }
        for (JSONObject row : store.table("identities")) {
            if (value.equals(row.getString("nailNo"))) return row.getLongValue("userInfoId");
        }
        try {
            long id = Long.parseLong(value);
            if (MainApi.identityById(store, id) != null) return id;
        } catch (NumberFormatException e) {
            // not an id either
        }
        throw new Fail(418, "该用户不存在");
    }

    /** Another user's card as the caller sees it: profile, follow, and friendship with its remark. */
    private static JSONObject card(Store store, long me, long other) {
        JSONObject card = MainApi.identityById(store, other);
        card.remove("messsagePicState");
        JSONObject account = null;
        for (JSONObject user : store.users()) {
            if (user.getLongValue("id") == other) account = user;
        }
        for (JSONObject row : store.table("identities")) {
            if (account == null && row.getLongValue("userInfoId") == other) {
                for (JSONObject user : store.users()) {
                    if (user.getLongValue("id") == row.getLongValue("userMainId")) account = user;
                }
            }
        }
        if (account != null) {
            for (String field : new String[]{"userMainId", "addTime", "sex", "birthday", "userExplain", "province",
                    "city", "area", "memberName", "vipExpireTime"}) {
                if (account.containsKey(field)) card.put(field, account.get(field));
            }
            card.put("feeState", account.getIntValue("fee_state"));
            String banner = account.getString("bannerImg");
            card.put("bannerImg", banner == null ? "[]" : banner);
        }
        JSONObject friend = row(store, "friends", me, other);
        JSONObject black = row(store, "blacklist", me, other);
        card.put("friend", friend != null || black != null);
        card.put("friendState", friend != null ? 2 : black != null ? 5 : 0);
        JSONObject mine = friend != null ? friend : black;
        card.put("nicknameNote", mine == null || mine.getString("nicknameNote") == null ? "" : mine.getString("nicknameNote"));
        boolean follow = false;
        for (JSONObject f : store.table("follows")) {
            follow |= f.getLongValue("userInfoId") == me && f.getLongValue("followId") == other;
        }
        card.put("follow", follow);
        return card;
    }

    private static JSONObject row(Store store, String table, long owner, long friend) {
        for (JSONObject f : store.table(table)) {
            if (f.getLongValue("userInfoId") == owner && f.getLongValue("friendId") == friend) return f;
        }
        return null;
    }

    private static void befriend(Store store, long owner, long friend) {
        if (row(store, "friends", owner, friend) != null || row(store, "blacklist", owner, friend) != null) return;
        JSONObject row = new JSONObject(true);
        row.put("userInfoId", owner);
        row.put("friendId", friend);
        row.put("nicknameNote", "");
        store.table("friends").add(row);
    }

    /** Moves the owner's row of that friend from one table to the other. */
    private static void move(Store store, String from, String to, long owner, long friend, String missing) throws Fail {
        for (Iterator<JSONObject> it = store.table(from).iterator(); it.hasNext(); ) {
            JSONObject row = it.next();
            if (row.getLongValue("userInfoId") == owner && row.getLongValue("friendId") == friend) {
                it.remove();
                store.table(to).add(row);
                return;
            }
        }
        throw new Fail(418, missing);
    }
}
