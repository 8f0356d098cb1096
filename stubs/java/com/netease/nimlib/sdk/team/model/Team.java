// Stands in for the IM SDK's Team: a snapshot of a team's profile and settings.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;

import java.io.Serializable;

/**
 * A mutable class with public fields and a copy method, where the SDK offers a Team interface with
 * getters only.
 */
public class Team implements Serializable {
    public String id;
    public String name;
    public String icon;
    public String introduce;
    public String announcement;
    public String extension;
    public String creator;
    public TeamTypeEnum type;
    public long createTime;
    public int memberCount;
    public boolean myTeam;
    public VerifyTypeEnum verifyType = VerifyTypeEnum.Apply;
    public TeamInviteModeEnum teamInviteMode = TeamInviteModeEnum.Manager;
    public TeamUpdateModeEnum teamUpdateMode = TeamUpdateModeEnum.Manager;
    public TeamBeInviteModeEnum teamBeInviteMode = TeamBeInviteModeEnum.NeedAuth;

    public Team copy() {
        Team t = new Team();
        t.id = id;
        t.name = name;
        t.icon = icon;
        t.introduce = introduce;
        t.announcement = announcement;
        t.extension = extension;
        t.creator = creator;
        t.type = type;
        t.createTime = createTime;
        t.memberCount = memberCount;
        t.myTeam = myTeam;
        t.verifyType = verifyType;
        t.teamInviteMode = teamInviteMode;
        t.teamUpdateMode = teamUpdateMode;
        t.teamBeInviteMode = teamBeInviteMode;
        return t;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getExtension() {
        return extension;
    }

    public String getCreator() {
        return creator;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /** Whether the logged-in account is in the team. */
    public boolean isMyTeam() {
        return myTeam;
    }

    public VerifyTypeEnum getVerifyType() {
        return verifyType;
    }

    public TeamInviteModeEnum getTeamInviteMode() {
        return teamInviteMode;
    }

    public TeamUpdateModeEnum getTeamUpdateMode() {
        return teamUpdateMode;
    }

    public TeamBeInviteModeEnum getTeamBeInviteMode() {
        return teamBeInviteMode;
    }
}
