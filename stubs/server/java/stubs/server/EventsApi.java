// Stand-in for the backend's event calls: release, nearby, detail, enlist and cancel, sign-in,
// the organiser's state changes and deletes, my published and joined events, complaints.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import stubs.server.ApiServer.Fail;
import stubs.server.ApiServer.Req;

/**
 * Events belong to identities (MainApi): the caller acts as the identity in use.
 * <ul>
 * <li>Table "activities": id, userInfoId (organiser), name, msg, pic, img (JSON array text), type
 * (1-4), address, longitude, latitude, sexCheck (1 men and women apart, 2 one total), overallNum,
 * sumMan, sumWoman, beginTime, endTime (seconds), state (1 enlisting, 2 under way, 3 ended,
 * 4 cancelled, 5 enlisting stopped), addTime.</li>
 * <li>Table "activityEnlists": activityId, userInfoId, arrive (1 enlisted, 2 sign-in asked,
 * 3 signed in), inTime (seconds), hidden (deleted from the participant's list).</li>
 * <li>Table "activityComplaints": activityId, userInfoId, type, msg, img, addTime.</li>
 * </ul>
 */
final class EventsApi {
    /** How far "nearby" reaches, in km. */
    private static final double NEARBY_KM = 50;

    private EventsApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("activity/insertUserActivity", r -> {
            long me = MainApi.currentId(r.user());
            String name = r.need("name").trim();
            if (name.isEmpty() || name.length() > 12) throw new Fail(418, "活动标题长度为1-12字");
            int type = r.getInt("type", 0);
            if (type < 1 || type > 4) throw new Fail(418, "请选择付款类型");
            long begin = Long.parseLong(r.need("beginTime"));
            long end = Long.parseLong(r.need("endTime"));
            if (end < begin) throw new Fail(418, "结束时间不能早于开始时间");
            int sexCheck = r.getInt("sexCheck", 2);
            int overall = r.getInt("overallNum", 0);
            if (overall <= 0) throw new Fail(418, "请填写活动人数");
            JSONObject a = new JSONObject(true);
            a.put("id", store.newId());
            a.put("userInfoId", me);
            a.put("name", name);
            a.put("msg", r.need("msg"));
            a.put("pic", r.need("pic"));
            a.put("img", r.need("img"));
            a.put("type", type);
            a.put("address", r.need("address"));
            a.put("longitude", Double.parseDouble(r.need("longitude")));
            a.put("latitude", Double.parseDouble(r.need("latitude")));
            a.put("sexCheck", sexCheck);
            a.put("overallNum", overall);
            if (sexCheck == 1) {
                a.put("sumMan", r.get("sumMan"));
                a.put("sumWoman", r.get("sumWoman"));
            }
            a.put("beginTime", begin);
            a.put("endTime", end);
            a.put("state", 1);
            a.put("addTime", System.currentTimeMillis());
            store.table("activities").add(a);
            return a.getLongValue("id");
        });
        // the events within NEARBY_KM of the place sent, nearest first; none near an unknown place
        server.on("activity/queryUserActivityByTude", r -> {
            r.user();
            Double lat = MainApi.number(r.get("latitude"));
            Double lng = MainApi.number(r.get("longitude"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject a : lat == null || lng == null ? new ArrayList<JSONObject>() : store.table("activities")) {
                double km = DynamicApi.km(lat, lng, a.getDoubleValue("latitude"), a.getDoubleValue("longitude"));
                if (km <= NEARBY_KM) {
                    JSONObject item = item(store, a);
                    item.put("distance", km);
                    found.add(item);
                }
            }
            found.sort(Comparator.comparingDouble((JSONObject i) -> i.getDoubleValue("distance"))
                    .thenComparing(i -> -i.getLongValue("id")));
            return ApiServer.page(found, r);
        });
        server.on("activity/queryUserActivityMyPublishList", r -> {
            long me = MainApi.currentId(r.user());
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject a : store.table("activities")) {
                if (a.getLongValue("userInfoId") == me) mine.add(0, item(store, a));
            }
            return ApiServer.page(mine, r);
        });
        server.on("activity/queryUserActivityMyJoinList", r -> {
            long me = MainApi.currentId(r.user());
            List<JSONObject> joined = new ArrayList<>();
            for (JSONObject e : store.table("activityEnlists")) {
                if (e.getLongValue("userInfoId") != me || e.getBooleanValue("hidden")) continue;
                JSONObject a = find(store, e.getLongValue("activityId"));
                if (a != null) joined.add(0, item(store, a));
            }
            return ApiServer.page(joined, r);
        });
        server.on("activity/queryUserActivityDetailed", r -> {
            long me = MainApi.currentId(r.user());
            JSONObject a = activity(store, r, "id");
            JSONObject out = new JSONObject(true);
            out.put("publish", a.getLongValue("userInfoId") == me);
            JSONObject mine = enlist(store, a, me);
            out.put("isEn", mine != null);
            JSONObject detail = new JSONObject(true);
            detail.putAll(a);
            detail.putAll(person(store, a.getLongValue("userInfoId")));
            detail.put("id", a.getLongValue("id"));
            detail.put("thisArrive", mine == null ? 0 : mine.getIntValue("arrive"));
            JSONArray enlisted = new JSONArray();
            for (JSONObject e : enlists(store, a)) {
                JSONObject row = person(store, e.getLongValue("userInfoId"));
                row.put("arrive", e.getIntValue("arrive"));
                row.put("inTime", e.getLongValue("inTime"));
                enlisted.add(row);
            }
            detail.put("enlist", enlisted);
            detail.putAll(counts(store, a));
            out.put("activity", detail);
            return out;
        });
        server.on("activity/insertUserActivityEnlist", r -> {
            JSONObject user = r.user();
            long me = MainApi.currentId(user);
            JSONObject a = activity(store, r, "activityId");
            if (a.getLongValue("userInfoId") == me) throw new Fail(418, "不能报名自己发起的活动");
            if (a.getIntValue("state") != 1) throw new Fail(418, "该活动已停止报名");
            if (enlist(store, a, me) != null) throw new Fail(418, "您已报名该活动");
            JSONObject counts = counts(store, a);
            if (a.getIntValue("sexCheck") == 1) {
                int sex = MainApi.account(store, me).getIntValue("sex");
                if (sex != 1 && sex != 2) throw new Fail(418, "该活动限制男女人数，请先设置性别");
                String quota = a.getString(sex == 1 ? "sumMan" : "sumWoman");
                int taken = counts.getIntValue(sex == 1 ? "enManCount" : "enWoManCount");
                if (quota == null || quota.isEmpty() || taken >= Integer.parseInt(quota)) {
                    throw new Fail(418, "报名人数已满");
                }
            } else if (counts.getIntValue("enOverallNum") >= a.getIntValue("overallNum")) {
                throw new Fail(418, "报名人数已满");
            }
            JSONObject e = new JSONObject(true);
            e.put("activityId", a.getLongValue("id"));
            e.put("userInfoId", me);
            e.put("arrive", 1);
            e.put("inTime", System.currentTimeMillis() / 1000);
            store.table("activityEnlists").add(e);
            return null;
        });
        server.on("activity/deleteUserActivityEnlist", r -> {
            long me = MainApi.currentId(r.user());
            JSONObject a = activity(store, r, "activityId");
            JSONObject e = enlist(store, a, me);
            if (e == null) throw new Fail(418, "您未报名该活动");
            if (a.getIntValue("state") != 1) throw new Fail(418, "报名已停止，不能取消");
            store.table("activityEnlists").remove(e);
            return null;
        });
        server.on("activity/activityArrive", r -> {
            long me = MainApi.currentId(r.user());
            JSONObject a = activity(store, r, "activityId");
            int arrive = r.getInt("arrive", 0);
            // asking to sign in is for oneself (the app sends the organiser's id along then)
            long who = arrive == 2 ? me : Long.parseLong(r.need("userInfoId"));
            JSONObject e = enlist(store, a, who);
            if (e == null) throw new Fail(418, "该用户未报名");
            if (arrive == 2) {
                int state = a.getIntValue("state");
                if (state != 5 && state != 2) throw new Fail(418, "当前不能签到");
                if (e.getIntValue("arrive") != 1) throw new Fail(418, "已申请签到");
            } else if (arrive == 3) {
                if (a.getLongValue("userInfoId") != me) throw new Fail(403, "只有发起人可以确认签到");
                if (e.getIntValue("arrive") != 2) throw new Fail(418, "该用户未申请签到");
            } else {
                throw new Fail(400, "签到状态错误");
            }
            e.put("arrive", arrive);
            return null;
        });
        // the organiser's moves: enlisting -> stopped or cancelled, stopped -> under way or
        // cancelled, under way -> ended
        server.on("activity/updateUserActivityByState", r -> {
            JSONObject a = own(store, r);
            int from = a.getIntValue("state");
            int to = r.getInt("state", 0);
            boolean allowed = from == 1 && (to == 4 || to == 5) || from == 5 && (to == 2 || to == 4)
                    || from == 2 && to == 3;
            if (!allowed) throw new Fail(418, "当前状态不能进行该操作");
            a.put("state", to);
            return null;
        });
        server.on("activity/removeUserActivity", r -> {
            JSONObject a = own(store, r);
            if (!over(a)) throw new Fail(418, "活动未结束，不能删除");
            store.table("activityEnlists").removeIf(e -> e.getLongValue("activityId") == a.getLongValue("id"));
            store.table("activities").remove(a);
            return null;
        });
        server.on("activity/removeUserActivityEnlist", r -> {
            long me = MainApi.currentId(r.user());
            JSONObject a = activity(store, r, "activityId");
            JSONObject e = enlist(store, a, me);
            if (e == null || e.getBooleanValue("hidden")) throw new Fail(418, "您未参与该活动");
            if (!over(a)) throw new Fail(418, "活动未结束，不能删除");
            e.put("hidden", true);
            return null;
        });
        server.on("activity/insertUserActivityComplain", r -> {
            long me = MainApi.currentId(r.user());
            JSONObject a = activity(store, r, "activityId");
            String msg = r.need("msg").trim();
            if (msg.isEmpty()) throw new Fail(418, "请输入投诉的理由");
            JSONArray img = r.json().getJSONArray("img");
            if (img == null || img.isEmpty()) throw new Fail(418, "请上传图片证据");
            JSONObject c = new JSONObject(true);
            c.put("id", store.newId());
            c.put("activityId", a.getLongValue("id"));
            c.put("userInfoId", me);
            c.put("type", r.getInt("type", 0));
            c.put("msg", msg);
            c.put("img", img);
            c.put("addTime", System.currentTimeMillis());
            store.table("activityComplaints").add(c);
            return null;
        });
    }

    private static JSONObject find(Store store, long id) {
        return ApiServer.find(store.table("activities"), a -> a.getLongValue("id") == id);
    }

    /** The event the request names by this field. */
    private static JSONObject activity(Store store, Req r, String field) throws Fail {
        JSONObject a = find(store, Long.parseLong(r.need(field)));
        if (a == null) throw new Fail(418, "活动不存在");
        return a;
    }

    /** The event the request names, which the caller must have released. */
    private static JSONObject own(Store store, Req r) throws Fail {
        long me = MainApi.currentId(r.user());
        JSONObject a = activity(store, r, "activityId");
        if (a.getLongValue("userInfoId") != me) throw new Fail(403, "只有发起人可以操作");
        return a;
    }

    private static boolean over(JSONObject a) {
        return a.getIntValue("state") == 3 || a.getIntValue("state") == 4;
    }

    private static List<JSONObject> enlists(Store store, JSONObject a) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : store.table("activityEnlists")) {
            if (e.getLongValue("activityId") == a.getLongValue("id")) list.add(e);
        }
        return list;
    }

    private static JSONObject enlist(Store store, JSONObject a, long who) {
        for (JSONObject e : enlists(store, a)) {
            if (e.getLongValue("userInfoId") == who) return e;
        }
        return null;
    }

    /** Sign-ups by sex and in all. */
    private static JSONObject counts(Store store, JSONObject a) {
        int men = 0, women = 0, all = 0;
        for (JSONObject e : enlists(store, a)) {
            int sex = MainApi.account(store, e.getLongValue("userInfoId")).getIntValue("sex");
            if (sex == 1) men++;
            if (sex == 2) women++;
            all++;
        }
        JSONObject counts = new JSONObject(true);
        counts.put("enManCount", men);
        counts.put("enWoManCount", women);
        counts.put("enOverallNum", all);
        return counts;
    }

    /** An event as the lists show it. */
    private static JSONObject item(Store store, JSONObject a) {
        JSONObject item = new JSONObject(true);
        for (String f : new String[]{"id", "pic", "name", "address", "beginTime", "endTime", "type", "state",
                "sexCheck", "sumMan", "sumWoman", "overallNum"}) {
            item.put(f, a.get(f));
        }
        item.putAll(counts(store, a));
        return item;
    }

    /** An identity's name, head and number, with its account's sex, age and signature. */
    private static JSONObject person(Store store, long id) {
        JSONObject identity = MainApi.identityById(store, id);
        JSONObject p = new JSONObject(true);
        p.put("userInfoId", id);
        p.put("nailNo", identity == null ? null : identity.getString("nailNo"));
        p.put("nickname", identity == null ? null : identity.getString("nickname"));
        p.put("headPronImg", identity == null ? null : identity.getString("headPronImg"));
        JSONObject account = MainApi.account(store, id);
        p.put("userExplain", account.getString("userExplain"));
        p.put("sex", account.getIntValue("sex"));
        p.put("age", age(account.getLongValue("birthday")));
        return p;
    }

    private static int age(long birthday) {
        if (birthday <= 0) return 0;
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) age--;
        return Math.max(age, 0);
    }
}
