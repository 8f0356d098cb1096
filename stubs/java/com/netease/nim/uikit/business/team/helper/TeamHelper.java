// Stands in for the IM UI kit's TeamHelper: names of the team settings and of members, and the contact selector's options for a team.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TeamHelper {
    // Each list is in the order of its enum's values, so a value is also its menu position.
    private static final List<String> VERIFY = Arrays.asList("允许任何人加入", "需要身份验证", "不允许任何人申请加入");
    private static final List<String> INVITE = Arrays.asList("管理员", "所有人");
    private static final List<String> UPDATE = Arrays.asList("管理员", "所有人");
    private static final List<String> BE_INVITED = Arrays.asList("需要验证", "不需要验证");

    public static String getVerifyString(VerifyTypeEnum type) {
        return VERIFY.get(type.getValue());
    }

    public static String getInviteModeString(TeamInviteModeEnum type) {
        return INVITE.get(type.getValue());
    }

    public static String getInfoUpdateModeString(TeamUpdateModeEnum type) {
        return UPDATE.get(type.getValue());
    }

    public static String getBeInvitedModeString(TeamBeInviteModeEnum type) {
        return BE_INVITED.get(type.getValue());
    }

    public static List<String> createAuthenMenuStrings() {
        return new ArrayList<>(VERIFY);
    }

    public static List<String> createInviteMenuStrings() {
        return new ArrayList<>(INVITE);
    }

    public static List<String> createTeamInfoUpdateMenuStrings() {
        return new ArrayList<>(UPDATE);
    }

    public static List<String> createTeamInviteeAuthenMenuStrings() {
        return new ArrayList<>(BE_INVITED);
    }

    /** Null for a text that names no value. */
    public static VerifyTypeEnum getVerifyTypeEnum(String text) {
        int i = VERIFY.indexOf(text);
        return i < 0 ? null : VerifyTypeEnum.values()[i];
    }

    public static TeamInviteModeEnum getInviteModeEnum(String text) {
        int i = INVITE.indexOf(text);
        return i < 0 ? null : TeamInviteModeEnum.values()[i];
    }

    public static TeamUpdateModeEnum getUpdateModeEnum(String text) {
        int i = UPDATE.indexOf(text);
        return i < 0 ? null : TeamUpdateModeEnum.values()[i];
    }

    public static TeamBeInviteModeEnum getBeInvitedModeEnum(String text) {
        int i = BE_INVITED.indexOf(text);
        return i < 0 ? null : TeamBeInviteModeEnum.values()[i];
    }

    /** The member's nickname in the team, else the friend name of the account. */
    public static String getTeamMemberDisplayName(String teamId, String account) {
        TeamMember member = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, account);
        if (member != null && member.getTeamNick() != null && !member.getTeamNick().isEmpty()) {
            return member.getTeamNick();
        }
        return ContactDataProvider.friendName(account);
    }

    /** Friends to choose for a team of this capacity; the accounts already in it are not offered. */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.itemFilter = memberAccounts;
        option.maxSelectNum = teamCapacity - (memberAccounts == null ? 1 : memberAccounts.size());
        return option;
    }
}
