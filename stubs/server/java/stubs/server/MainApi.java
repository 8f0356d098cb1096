// Stand-in for the backend's main-screen calls: user info, identities, contacts, unread counts,
// location, permissions, app version, banners, coupons and merchants.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import stubs.server.ApiServer.Fail;

/**
 * Records these calls share with other areas:
 * <ul>
 * <li>An account (AccountApi's user) is its own first identity (userInfoId = id). More identities
 * are rows of table "identities": userMainId (the account's id), userInfoId, nailNo, nickname,
 * headPronImg, messsagePicState (2 = shown). The account's "currentInfoId" names the one in use.</li>
 * <li>Table "friends": userInfoId (owner identity), friendId (the friend's identity), nicknameNote.</li>
 * <li>Table "trendsMsgs": receiverId (identity), read (boolean).</li>
 * <li>An account is a member while "memberName" is set, SVIP while "vipExpireTime" is ahead.</li>
 * </ul>
 */
final class MainApi {
    private static final String BOUNDS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private MainApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("userInfo/getUserInfo", r -> userInfo(store, r.user()));
        server.on("getUserStatust", r -> identities(store, r.user()));
        server.on("changeStatus", r -> {
            JSONObject user = r.user();
            long id = Long.parseLong(r.need("userInfoId"));
            for (JSONObject identity : identities(store, user)) {
                if (identity.getLongValue("userInfoId") == id) {
                    user.put("currentInfoId", id);
                    return null;
                }
            }
            throw new Fail(418, "身份不存在");
        });
        server.on("userInfo/queryUserFriend", r -> contacts(store, currentId(r.user())));
        server.on("trends/queryUnreadTrendsMsgCount", r -> unread(store, currentId(r.user())));
        server.on("userInfo/updateUserInfoItude", r -> {
            JSONObject user = r.user();
            user.put("longitude", Double.parseDouble(r.need("longitude")));
            user.put("latitude", Double.parseDouble(r.need("latitude")));
            user.put("itudeTime", System.currentTimeMillis());
            return null;
        });
        server.on("user/queryVipVisit", r -> r.user().getLongValue("vipExpireTime") > System.currentTimeMillis() ? 1 : 0);
        server.on("user/queryMemberVisit", r -> {
            JSONObject user = r.user();
            r.need("work");
            String member = user.getString("memberName");
            return member == null || member.isEmpty() ? 0 : 1;
        });
        server.on("other/queryAppVersion", r -> {
            String platform = r.need("platform");
            JSONObject latest = null;
            for (JSONObject v : store.table("appVersion")) {
                if (platform.equalsIgnoreCase(v.getString("platform"))
                        && (latest == null || v.getIntValue("version_number") > latest.getIntValue("version_number"))) {
                    latest = v;
                }
            }
            if (latest == null) return null;
            JSONObject answer = copy(latest);
            answer.put("url", server.absolute(latest.getString("url")));
            return answer;
        });
        server.on("other/queryTbanner", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : store.table("banners")) {
                if (matches(b, "status", r.get("status")) && matches(b, "dcode", region(store, "areas", r.get("dcode")))
                        && matches(b, "tMchCategoryId", r.get("tMchCategoryId"))) {
                    JSONObject banner = copy(b);
                    banner.put("image", server.absolute(b.getString("image")));
                    rows.add(banner);
                }
            }
            if (r.get("status") != null) return rows;
            JSONObject all = new JSONObject();
            all.put("system", rows);
            return all;
        });
        server.on("activity/selectList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : store.table("coupons")) {
                if (matches(c, "pcode", region(store, "provinces", r.get("pcode")))
                        && matches(c, "ccode", region(store, "cities", r.get("ccode")))
                        && matches(c, "dcode", region(store, "areas", r.get("dcode")))) {
                    JSONObject coupon = copy(c);
                    coupon.put("cover", server.absolute(c.getString("cover")));
                    rows.add(coupon);
                }
            }
            return ApiServer.page(rows, r);
        });
        server.on("mch/selectList", r -> {
            Double lat = number(r.get("latitude")), lng = number(r.get("longitude"));
            Double within = number(r.get("distance"));
            String title = r.get("title");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : store.table("merchants")) {
                if ((title != null && !m.getString("title").contains(title))
                        || !(inCategory(m, "cid", r.get("cid")) || inCategory(m, "cpid", r.get("cid")))
                        || !inCategory(m, "cpid", r.get("cpid"))) {
                    continue;
                }
                JSONObject merchant = copy(m);
                merchant.put("logo", server.absolute(m.getString("logo")));
                if (!merchant.containsKey("category")) merchant.put("category", new JSONArray());
                if (lat != null && lng != null) {
                    double metres = metres(lat, lng, m.getDoubleValue("latitude"), m.getDoubleValue("longitude"));
                    if (within != null && metres > within) continue;
                    merchant.put("distance", Math.round(metres / 10) / 100.0);
                }
                rows.add(merchant);
            }
            rows.sort(Comparator.comparingDouble(m -> m.getDoubleValue("distance")));
            return ApiServer.page(rows, r);
        });
    }

    static long currentId(JSONObject user) {
        return user.containsKey("currentInfoId") ? user.getLongValue("currentInfoId") : user.getLongValue("id");
    }

    /** The account's identities, the account itself first; state 1 marks the one in use. */
    static List<JSONObject> identities(Store store, JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        list.add(identity(user, user.getLongValue("id"), 2));
        for (JSONObject row : store.table("identities")) {
            if (row.getLongValue("userMainId") == user.getLongValue("id")) {
                list.add(identity(row, row.getLongValue("userInfoId"), row.getIntValue("messsagePicState")));
            }
        }
        long current = currentId(user);
        for (JSONObject identity : list) {
            identity.put("state", identity.getLongValue("userInfoId") == current ? 1 : 0);
        }
        return list;
    }

    /** An identity by its userInfoId, from any account; null when none has it. */
    static JSONObject identityById(Store store, long id) {
        for (JSONObject user : store.users()) {
            if (user.getLongValue("id") == id) return identity(user, id, 2);
        }
        for (JSONObject row : store.table("identities")) {
            if (row.getLongValue("userInfoId") == id) {
                return identity(row, id, row.getIntValue("messsagePicState"));
            }
        }
        return null;
    }

    private static JSONObject identity(JSONObject from, long id, int shown) {
        JSONObject identity = new JSONObject(true);
        identity.put("userInfoId", id);
        identity.put("nailNo", from.getString("nailNo"));
        identity.put("nickname", from.getString("nickname"));
        identity.put("headPronImg", from.getString("headPronImg"));
        identity.put("messsagePicState", shown);
        return identity;
    }

    /** The account's profile as the identity in use shows it. */
    private static JSONObject userInfo(Store store, JSONObject user) {
        JSONObject info = copy(user);
        info.remove("password");
        info.remove("userInfoPassword");
        long current = currentId(user);
        if (current != user.getLongValue("id")) {
            JSONObject identity = identityById(store, current);
            info.put("nailNo", identity.getString("nailNo"));
            info.put("nickname", identity.getString("nickname"));
            info.put("headPronImg", identity.getString("headPronImg"));
        }
        info.put("userInfoId", current);
        info.put("msgCount", unread(store, current));
        return info;
    }

    private static int unread(Store store, long identity) {
        int count = 0;
        for (JSONObject msg : store.table("trendsMsgs")) {
            if (msg.getLongValue("receiverId") == identity && !msg.getBooleanValue("read")) count++;
        }
        return count;
    }

    /** The identity's friends grouped by the first letter of the shown name, "#" last. */
    private static JSONArray contacts(Store store, long owner) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : store.table("friends")) {
            if (row.getLongValue("userInfoId") != owner) continue;
            JSONObject friend = identityById(store, row.getLongValue("friendId"));
            if (friend == null) continue;
            friend.remove("messsagePicState");
            String note = row.getString("nicknameNote");
            friend.put("nicknameNote", note == null ? "" : note);
            friend.put("nicknameLett", letter(note == null || note.isEmpty() ? friend.getString("nickname") : note));
            list.add(friend);
        }
        Collator collator = Collator.getInstance(Locale.CHINA);
        list.sort(Comparator.<JSONObject, Boolean>comparing(c -> "#".equals(c.getString("nicknameLett")))
                .thenComparing(c -> c.getString("nicknameLett"))
                .thenComparing(c -> shown(c), collator));
        return new JSONArray(new ArrayList<>(list));
    }

    private static String shown(JSONObject contact) {
        String note = contact.getString("nicknameNote");
        return note.isEmpty() ? String.valueOf(contact.getString("nickname")) : note;
    }

    /** The pinyin initial of a name's first character (A-Z), "#" for anything else. */
    static String letter(String name) {
        if (name == null || name.isEmpty()) return "#";
        char c = name.charAt(0);
        if (c < 128) {
            c = Character.toUpperCase(c);
            return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
        }
        if (!Character.isIdeographic(c)) return "#";
        Collator collator = Collator.getInstance(Locale.CHINA);
        String letter = "#";
        for (int i = 0; i < BOUNDS.length() && collator.compare(String.valueOf(c), BOUNDS.substring(i, i + 1)) >= 0; i++) {
            letter = LETTERS.substring(i, i + 1);
        }
        return letter;
    }

    /** A filter the request may send: when sent, a row that has the field must equal it. */
    private static boolean matches(JSONObject row, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || !row.containsKey(field) || wanted.equals(row.getString(field));
    }

    /** A region filter sent as a code (e.g. 430000) stands for the region's name, which rows hold. */
    private static String region(Store store, String table, String wanted) {
        for (JSONObject row : store.table(table)) {
            if (row.getString("code").equals(wanted)) return row.getString("name");
        }
        return wanted;
    }

    /** A merchant is in the category the call names (id 0, the app's "全部" entry, names none). */
    private static boolean inCategory(JSONObject m, String field, String id) {
        return id == null || id.isEmpty() || "0".equals(id) || id.equals(m.getString(field));
    }

    /** A copy to answer with (fastjson's JSONObject(Map) would share the stored record). */
    static JSONObject copy(JSONObject row) {
        return new JSONObject(new LinkedHashMap<>(row));
    }

    /** The account an identity belongs to. */
    static JSONObject account(Store store, long id) {
        long main = id;
        for (JSONObject row : store.table("identities")) {
            if (row.getLongValue("userInfoId") == id) main = row.getLongValue("userMainId");
        }
        for (JSONObject u : store.users()) {
            if (u.getLongValue("id") == main) return u;
        }
        return new JSONObject();
    }

    static Double number(String s) {
        try {
            return s == null || s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
