// Stands in for the IM UI kit's AnnouncementHelper: a team's announcements kept as a JSON array in the team's announcement field.
package com.netease.nim.uikit.business.team.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.model.Announcement;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AnnouncementHelper {
    /** Newest first, at most limit of them. */
    public static List<Announcement> getAnnouncements(String teamId, String announce, int limit) {
        List<Announcement> list = new ArrayList<>();
        JSONArray array = parse(announce);
        for (int i = array.size() - 1; i >= 0 && list.size() < limit; i--) {
            JSONObject o = array.getJSONObject(i);
            list.add(new Announcement(o.getString("id"), teamId, o.getString("creator"), o.getString("title"),
                    o.getLongValue("time"), o.getString("content")));
        }
        return list;
    }

    /** The announcement field with a new announcement by the kit's account added. */
    public static String makeAnnounceJson(String announce, String title, String content) {
        JSONArray array = parse(announce);
        JSONObject o = new JSONObject();
        o.put("id", UUID.randomUUID().toString());
        o.put("creator", NimUIKit.getAccount());
        o.put("title", title);
        o.put("content", content);
        o.put("time", System.currentTimeMillis() / 1000);
        array.add(o);
        return array.toJSONString();
    }

    private static JSONArray parse(String announce) {
        if (announce == null || announce.isEmpty()) {
            return new JSONArray();
        }
        try {
            return JSON.parseArray(announce);
        } catch (RuntimeException e) {
            return new JSONArray();
        }
    }
}
