/*
 * Creates an advanced team from a list of chosen accounts and then opens its chat.
 * createAdvancedTeam shows a progress dialog, puts a generated name into the team fields and calls
 * the team service. buildTeamName makes that name from the current user plus the invitees. The
 * async callback closes the dialog and reports the outcome.
 */
package com.seldanix.finger.nim.team;

import android.content.Context;
import android.text.TextUtils;

import com.seldanix.finger.nim.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 创建群聊
 */
public class TeamCreateHelper {

    /**
     * How many member names make up a new team's name.
     */
    private static final int TEAM_NAME_MEMBERS = 3;

    /**
     * Creates an advanced team owned by the user and invites the chosen accounts; each invitee
     * joins once it accepts the invite in its system messages. The new team's chat opens on
     * success.
     */
    public static void createAdvancedTeam(final Context context, List<String> memberAccounts) {
        DialogMaker.showProgressDialog(context, "正在创建群聊...");
        // Only the name field is set, so the map is sized for that single entry.
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>(1);
        fields.put(TeamFieldEnum.Name, buildTeamName(memberAccounts));
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", memberAccounts)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        // All three callback paths dismiss the dialog first, so it closes on
                        // success, on an error code and on an exception alike.
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(context, "创建群聊成功");
                        // The chat is opened with the id of the team the server just created, read
                        // from the result.
                        SessionHelper.startTeamSession(context, result.getTeam().getId());
                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(context, "创建群聊失败，错误码：" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(context, "创建群聊失败");
                    }
                });
    }

    /**
     * The names of the creator and the first invitees, joined by "、".
     */
    private static String buildTeamName(List<String> memberAccounts) {
        // A LinkedHashSet drops duplicates but keeps insertion order, so the creator stays first
        // even when also listed among the invitees; creator a with members [b, a, c, d] gives a,
        // b, c, d.
        Set<String> accounts = new LinkedHashSet<>();
        accounts.add(NimUIKit.getAccount());
        if (memberAccounts != null) {
            accounts.addAll(memberAccounts);
        }
        List<String> names = new ArrayList<>();
        for (String account : accounts) {
            // Null or empty accounts, including a missing own account, are skipped, and once three
            // names are collected the rest are passed over; from a, b, c, d the name uses a, b and
            // c.
            if (TextUtils.isEmpty(account) || names.size() >= TEAM_NAME_MEMBERS) {
                continue;
            }
            UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
            // A user with no cached info or a blank nickname is shown by account instead, so every
            // part of the name has text.
            names.add(info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account);
        }
        // The collected names are joined by 、; with no usable accounts the result is the empty
        // string.
        return TextUtils.join("、", names);
    }
}
