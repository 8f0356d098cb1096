// Stands in for the IM SDK's TeamMember: one account in a team, its role and its nickname there.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.io.Serializable;

/**
 * A class with a constructor, setters and a copy method, where the SDK has a read-only interface.
 */
public class TeamMember implements Serializable {
    private final String tid;
    private final String account;
    private final long joinTime;
    private TeamMemberType type;
    private String teamNick;

    public TeamMember(String tid, String account, TeamMemberType type, long joinTime) {
        this.tid = tid;
        this.account = account;
        this.type = type;
        this.joinTime = joinTime;
    }

    public TeamMember copy() {
        TeamMember m = new TeamMember(tid, account, type, joinTime);
        m.teamNick = teamNick;
        return m;
    }

    public String getTid() {
        return tid;
    }

    public String getAccount() {
        return account;
    }

    public TeamMemberType getType() {
        return type;
    }

    public void setType(TeamMemberType type) {
        this.type = type;
    }

    public String getTeamNick() {
        return teamNick;
    }

    public void setTeamNick(String teamNick) {
        this.teamNick = teamNick;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
