// Stands in for the IM UI kit's Announcement: one announcement of a team.
package com.netease.nim.uikit.business.team.model;

import java.io.Serializable;

/**
 * Immutable serializable holder of one announcement's id, team, creator, title, time and content.
 */
public class Announcement implements Serializable {
    private final String id;
    private final String teamId;
    private final String creator;
    private final String title;
    private final long time;
    private final String content;

    public Announcement(String id, String teamId, String creator, String title, long time, String content) {
        this.id = id;
        this.teamId = teamId;
        this.creator = creator;
        this.title = title;
        this.time = time;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getCreator() {
        return creator;
    }

    public String getTitle() {
        return title;
    }

    /** Seconds. */
    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
