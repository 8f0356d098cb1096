// Stand-in for the backend's dynamic (trends) calls: release, square, friends' and a user's
// dynamics, likes, comments and replies, the dynamic messages they leave, people nearby.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubs.server.ApiServer.Fail;
import stubs.server.ApiServer.Req;

/**
 * Records kept here (identities, friends and locations as MainApi describes them):
 * <ul>
 * <li>Table "trends": trendsId, userInfoId (the author identity), msg, address (the JSON text the
 * app sends), updateTime (s), mediaList (trendsMediaId, mediaPath, type 1 image / 2 video).</li>
 * <li>Table "trendsGoods": trendsId, userInfoId (who likes it).</li>
 * <li>Table "trendsComments": trendsCommentId, trendsId, userInfoId, msg, addTime (s), sons (the
 * replies: trendsSonCommentId, sendUserInfoId, recUserInfoId, msg, addTime).</li>
 * <li>Table "trendsMsgs": trendsMsgId, receiverId, sendUserInfoId, type (1 like, 2 comment,
 * 3 reply), msg, trendsId, addTime (ms), read.</li>
 * </ul>
 */
final class DynamicApi {
    private static final double EARTH_RADIUS_KM = 6378.137;

    private DynamicApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("trends/addTrends", r -> {
            JSONObject user = r.user();
            String msg = r.need("msg");
            long now = System.currentTimeMillis();
            JSONObject trend = new JSONObject(true);
            long id = store.newId();
            trend.put("trendsId", id);
            trend.put("userInfoId", uid(user));
            trend.put("msg", msg);
            trend.put("address", r.get("address") == null ? "" : r.get("address"));
            trend.put("updateTime", now / 1000);
            JSONArray media = new JSONArray();
            if (r.get("media") != null && !r.get("media").isEmpty()) {
                JSONArray paths = JSON.parseArray(r.get("media"));
                for (int i = 0; i < paths.size(); i++) {
                    JSONObject m = new JSONObject(true);
                    String path = paths.getString(i);
                    m.put("trendsMediaId", store.newId());
                    m.put("mediaPath", path);
                    m.put("type", isVideo(path) ? 2 : 1);
                    m.put("addTime", now / 1000);
                    media.add(m);
                }
            }
            trend.put("mediaList", media);
            store.table("trends").add(0, trend);
            return id;
        });
        // work 1: my dynamics, work 2: those of userInfoId, no work: the square (everyone's)
        server.on("trends/list", r -> {
            JSONObject user = r.user();
            String work = r.get("work");
            long owner = "1".equals(work) ? uid(user) : "2".equals(work) ? r.getInt("userInfoId", -1) : 0;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : store.table("trends")) {
                if (work == null || t.getLongValue("userInfoId") == owner) list.add(item(store, t, user));
            }
            return ApiServer.page(list, r);
        });
        server.on("trends/selectFriendList", r -> {
            JSONObject user = r.user();
            List<Long> friends = friendIds(store, uid(user));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : store.table("trends")) {
                if (friends.contains(t.getLongValue("userInfoId"))) list.add(item(store, t, user));
            }
            return ApiServer.page(list, r);
        });
        server.on("trends/queryTrendsById", r -> {
            JSONObject user = r.user();
            JSONObject detail = item(store, trend(store, r), user);
            detail.put("good", detail.getIntValue("good") == 1);
            return detail;
        });
        server.on("trends/removeTrends", r -> {
            JSONObject user = r.user();
            JSONObject t = trend(store, r);
            if (t.getLongValue("userInfoId") != uid(user)) throw new Fail(418, "只能删除自己的动态");
            long id = t.getLongValue("trendsId");
            store.table("trends").remove(t);
            store.table("trendsGoods").removeIf(g -> g.getLongValue("trendsId") == id);
            store.table("trendsComments").removeIf(c -> c.getLongValue("trendsId") == id);
            store.table("trendsMsgs").removeIf(m -> m.getLongValue("trendsId") == id);
            return null;
        });
        // likes the dynamic, or takes the caller's like back
        server.on("trends/trendsGood", r -> {
            JSONObject user = r.user();
            JSONObject t = trend(store, r);
            long id = t.getLongValue("trendsId");
            JSONObject mine = null;
            for (JSONObject g : store.table("trendsGoods")) {
                if (g.getLongValue("trendsId") == id && g.getLongValue("userInfoId") == uid(user)) mine = g;
            }
            if (mine != null) {
                store.table("trendsGoods").remove(mine);
                store.table("trendsMsgs").removeIf(m -> m.getIntValue("type") == 1 && m.getLongValue("trendsId") == id
                        && m.getLongValue("sendUserInfoId") == uid(user));
                return 0;
            }
            JSONObject good = new JSONObject(true);
            good.put("trendsId", id);
            good.put("userInfoId", uid(user));
            store.table("trendsGoods").add(0, good);
            message(store, t.getLongValue("userInfoId"), user, 1, "赞了你的动态", t, null);
            return 1;
        });
        server.on("trends/queryTrendsGoodsUserInfo", r -> {
            r.user();
            long id = trend(store, r).getLongValue("trendsId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : store.table("trendsGoods")) {
                if (g.getLongValue("trendsId") != id) continue;
                JSONObject u = userById(store, g.getLongValue("userInfoId"));
                JSONObject liker = new JSONObject(true);
                liker.put("nailNo", u.getString("nailNo"));
                liker.put("nickname", u.getString("nickname"));
                liker.put("headPronImg", u.getString("headPronImg"));
                liker.put("userExplain", MainApi.account(store, g.getLongValue("userInfoId")).getString("userExplain"));
                list.add(liker);
            }
            return ApiServer.page(list, r);
        });
        server.on("trends/addTrendsComment", r -> {
            JSONObject user = r.user();
            JSONObject t = trend(store, r);
            JSONObject comment = new JSONObject(true);
            comment.put("trendsCommentId", store.newId());
            comment.put("trendsId", t.getLongValue("trendsId"));
            comment.put("userInfoId", uid(user));
            comment.put("msg", r.need("msg"));
            comment.put("addTime", System.currentTimeMillis() / 1000);
            comment.put("state", 1);
            comment.put("sons", new JSONArray());
            store.table("trendsComments").add(0, comment);
            message(store, t.getLongValue("userInfoId"), user, 2, comment.getString("msg"), t, comment);
            return comment.getLongValue("trendsCommentId");
        });
        // a reply to a comment, addressed to userInfoId (the comment's author or one who replied)
        server.on("trends/addTrendsSonComment", r -> {
            JSONObject user = r.user();
            long commentId = Long.parseLong(r.need("trendsCommentId"));
            JSONObject comment = null;
            for (JSONObject c : store.table("trendsComments")) {
                if (c.getLongValue("trendsCommentId") == commentId) comment = c;
            }
            if (comment == null) throw new Fail(418, "评论不存在");
            JSONObject receiver = userById(store, Long.parseLong(r.need("userInfoId")));
            if (receiver == null) throw new Fail(418, "用户不存在");
            JSONObject son = new JSONObject(true);
            son.put("trendsSonCommentId", store.newId());
            son.put("trendsCommentId", commentId);
            son.put("sendUserInfoId", uid(user));
            son.put("recUserInfoId", receiver.getLongValue("userInfoId"));
            son.put("msg", r.need("msg"));
            son.put("addTime", System.currentTimeMillis() / 1000);
            son.put("state", 1);
            comment.getJSONArray("sons").add(son);
            JSONObject t = null;
            for (JSONObject each : store.table("trends")) {
                if (each.getLongValue("trendsId") == comment.getLongValue("trendsId")) t = each;
            }
            message(store, receiver.getLongValue("userInfoId"), user, 3, son.getString("msg"), t, comment);
            return son.getLongValue("trendsSonCommentId");
        });
        server.on("trends/queryTrendsComment", r -> {
            r.user();
            long id = trend(store, r).getLongValue("trendsId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : store.table("trendsComments")) {
                if (c.getLongValue("trendsId") == id) list.add(comment(store, c));
            }
            return ApiServer.page(list, r);
        });
        // the caller's dynamic messages (likes, comments, replies), newest first
        server.on("trends/queryTrendsMsg", r -> {
            JSONObject user = r.user();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : store.table("trendsMsgs")) {
                if (m.getLongValue("receiverId") == uid(user)) list.add(message(store, m));
            }
            return ApiServer.page(list, r);
        });
        server.on("trends/updateTrendsMsgRead", r -> {
            JSONObject user = r.user();
            for (JSONObject m : store.table("trendsMsgs")) {
                if (m.getLongValue("receiverId") == uid(user)) m.put("read", true);
            }
            return null;
        });
        server.on("trends/emptyTrendsMsg", r -> {
            JSONObject user = r.user();
            store.table("trendsMsgs").removeIf(m -> m.getLongValue("receiverId") == uid(user));
            return null;
        });
        // the other users who have a location, nearest first, distance in km
        server.on("userInfo/queryNearbyUser", r -> {
            JSONObject user = r.user();
            double lng = Double.parseDouble(r.need("longitude"));
            double lat = Double.parseDouble(r.need("latitude"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : store.users()) {
                if (u.getLongValue("id") == user.getLongValue("id") || !u.containsKey("longitude")) continue;
                JSONObject identity = userById(store, uid(u));
                JSONObject near = new JSONObject(true);
                near.put("nailNo", identity.getString("nailNo"));
                near.put("nickname", identity.getString("nickname"));
                near.put("headPronImg", identity.getString("headPronImg"));
                near.put("userExplain", u.getString("userExplain"));
                near.put("sex", u.getIntValue("sex"));
                near.put("birthday", u.getLongValue("birthday"));
                near.put("feeState", u.getIntValue("fee_state"));
                double km = km(lat, lng, u.getDoubleValue("latitude"), u.getDoubleValue("longitude"));
                near.put("distance", Double.parseDouble(String.format(Locale.US, "%.1f", km)));
                list.add(near);
            }
            list.sort(Comparator.comparingDouble(n -> n.getDoubleValue("distance")));
            return ApiServer.page(list, r);
        });
    }

    /** Dynamics belong to identities (MainApi): the caller acts as the identity in use. */
    private static long uid(JSONObject account) {
        return MainApi.currentId(account);
    }

    /** An identity's name, head and number (MainApi.identityById). */
    private static JSONObject userById(Store store, long id) {
        return MainApi.identityById(store, id);
    }

    /** The identities in the "friends" rows the identity owns (MainApi). */
    private static List<Long> friendIds(Store store, long id) {
        List<Long> ids = new ArrayList<>();
        for (JSONObject f : store.table("friends")) {
            if (f.getLongValue("userInfoId") == id) ids.add(f.getLongValue("friendId"));
        }
        return ids;
    }

    private static JSONObject trend(Store store, Req r) throws Fail {
        long id;
        try {
            id = Long.parseLong(r.need("trendsId"));
        } catch (NumberFormatException e) {
            throw new Fail(418, "动态不存在");
        }
        for (JSONObject t : store.table("trends")) {
            if (t.getLongValue("trendsId") == id) return t;
        }
        throw new Fail(418, "动态不存在");
    }

    /** A dynamic as the lists and the detail read it, counted for the viewer. */
    private static JSONObject item(Store store, JSONObject t, JSONObject viewer) {
        long id = t.getLongValue("trendsId");
        JSONObject author = userById(store, t.getLongValue("userInfoId"));
        JSONObject item = new JSONObject(true);
        item.put("trendsId", id);
        item.put("userInfoId", t.getLongValue("userInfoId"));
        item.put("nailNo", author.getString("nailNo"));
        item.put("nickname", author.getString("nickname"));
        item.put("headPronImg", author.getString("headPronImg"));
        item.put("msg", t.getString("msg"));
        item.put("address", t.getString("address"));
        item.put("updateTime", t.getLongValue("updateTime"));
        item.put("mediaList", t.getJSONArray("mediaList"));
        int goods = 0;
        int good = 0;
        for (JSONObject g : store.table("trendsGoods")) {
            if (g.getLongValue("trendsId") != id) continue;
            goods++;
            if (g.getLongValue("userInfoId") == uid(viewer)) good = 1;
        }
        int comments = 0;
        for (JSONObject c : store.table("trendsComments")) {
            if (c.getLongValue("trendsId") == id) comments++;
        }
        item.put("goodNum", goods);
        item.put("good", good);
        item.put("commentNum", comments);
        return item;
    }

    private static JSONObject comment(Store store, JSONObject c) {
        JSONObject author = userById(store, c.getLongValue("userInfoId"));
        JSONObject out = new JSONObject(true);
        out.put("trendsCommentId", c.getLongValue("trendsCommentId"));
        out.put("trendsId", c.getLongValue("trendsId"));
        out.put("userInfoId", c.getLongValue("userInfoId"));
        out.put("nailNo", author.getString("nailNo"));
        out.put("nickname", author.getString("nickname"));
        out.put("headPronImg", author.getString("headPronImg"));
        out.put("msg", c.getString("msg"));
        out.put("addTime", c.getLongValue("addTime"));
        out.put("state", c.getIntValue("state"));
        JSONArray sons = new JSONArray();
        for (Object o : c.getJSONArray("sons")) {
            JSONObject s = (JSONObject) o;
            JSONObject sender = userById(store, s.getLongValue("sendUserInfoId"));
            JSONObject receiver = userById(store, s.getLongValue("recUserInfoId"));
            JSONObject son = new JSONObject(true);
            son.putAll(s);
            son.put("nailNo", sender.getString("nailNo"));
            son.put("sendNickname", sender.getString("nickname"));
            son.put("sendHeadPronImg", sender.getString("headPronImg"));
            son.put("recNickname", receiver.getString("nickname"));
            son.put("recHeadPronImg", receiver.getString("headPronImg"));
            sons.add(son);
        }
        out.put("sonCommentList", sons);
        return out;
    }

    /** Leaves the receiver a message of type 1 (like), 2 (comment) or 3 (reply); none to oneself. */
    private static void message(Store store, long receiver, JSONObject sender, int type, String msg,
                                JSONObject trend, JSONObject comment) {
        if (receiver == uid(sender) || trend == null) return;
        JSONObject m = new JSONObject(true);
        m.put("trendsMsgId", store.newId());
        m.put("receiverId", receiver);
        m.put("sendUserInfoId", uid(sender));
        m.put("type", type);
        m.put("msg", msg);
        m.put("trendsId", trend.getLongValue("trendsId"));
        m.put("trendsCommentId", comment == null ? 0 : comment.getLongValue("trendsCommentId"));
        m.put("addTime", System.currentTimeMillis());
        m.put("read", false);
        store.table("trendsMsgs").add(0, m);
    }

    private static JSONObject message(Store store, JSONObject m) {
        JSONObject sender = userById(store, m.getLongValue("sendUserInfoId"));
        JSONObject out = new JSONObject(true);
        out.put("trendsMsgId", m.getLongValue("trendsMsgId"));
        out.put("pkId", m.getLongValue("trendsMsgId"));
        out.put("type", m.getIntValue("type"));
        out.put("msg", m.getString("msg"));
        out.put("addTime", m.getLongValue("addTime"));
        out.put("read", m.getBooleanValue("read"));
        out.put("sendUserInfoId", m.getLongValue("sendUserInfoId"));
        out.put("nailNo", sender.getString("nailNo"));
        out.put("nickname", sender.getString("nickname"));
        out.put("headPronImg", sender.getString("headPronImg"));
        JSONObject t = null;
        for (JSONObject each : store.table("trends")) {
            if (each.getLongValue("trendsId") == m.getLongValue("trendsId")) t = each;
        }
        JSONObject trends = new JSONObject(true);
        if (t != null) {
            JSONObject author = userById(store, t.getLongValue("userInfoId"));
            trends.put("trendsId", t.getLongValue("trendsId"));
            trends.put("userInfoId", t.getLongValue("userInfoId"));
            trends.put("nickname", author.getString("nickname"));
            trends.put("headPronImg", author.getString("headPronImg"));
            trends.put("msg", t.getString("msg"));
            trends.put("address", t.getString("address"));
            trends.put("updateTime", t.getLongValue("updateTime"));
            JSONArray media = t.getJSONArray("mediaList");
            if (!media.isEmpty()) trends.put("media", media.getJSONObject(0));
        }
        out.put("trends", trends);
        return out;
    }

    private static boolean isVideo(String path) {
        String p = path.toLowerCase(Locale.US);
        return p.endsWith(".mp4") || p.endsWith(".3gp") || p.endsWith(".mov") || p.endsWith(".avi");
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double sinLat = Math.sin(Math.toRadians(lat2 - lat1) / 2);
        double sinLng = Math.sin(Math.toRadians(lng2 - lng1) / 2);
        double h = sinLat * sinLat
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * sinLng * sinLng;
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
