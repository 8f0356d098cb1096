/*
 * Routes a scanned QR string to the matching screen. handlerResult trims the text and calls
 * parseJson only for text that starts with {. It then checks, in a fixed order, the team prefix on
 * the text, the JSON flag values, an http or https url, and finally shows the text in a toast.
 * joinTeam either opens a team the user already belongs to or applies to join it and reacts to the
 * async reply.
 */
package com.seldanix.finger.utils;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nim.uikit.api.NimUIKit;
import com.seldanix.commonlib.config.BaseConfig;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.activity.platform.AddStoreActivity;
import com.seldanix.finger.activity.webview.WebViewActivity;
import com.seldanix.finger.nim.session.SessionHelper;

/**
 * 扫码结果处理。应用自己生成的二维码内容是 JSON：
 * flag "friend"（我的二维码：userId、nailNo）打开该用户主页；
 * flag "shop"（店铺推荐：userId、nailNo、nickName、mobile）打开店铺入驻，推荐人信息带入管理人一栏；
 * 群二维码（BaseConfig.PREFIX_TEAM 加群号）：已在群中直接进群聊，否则申请入群，加入后进群聊；
 * 网址（如邀请链接）在网页中打开；其它内容提示原文。
 */
public class ScanCodeUtils {

    public static void handlerResult(Activity activity, String result) {
        if (activity == null) {
            return;
        }
        // A null activity or an empty result stops here, so the later steps can rely on both.
        if (StringUtils.isEmpty(result)) {
            ToastUtils.toastMessage(0, "未识别到二维码内容");
            return;
        }
        String content = result.trim();
        JSONObject json = parseJson(content);
        // flag is null for non-JSON text, and the equals calls below are made on the constants, so
        // a null flag matches neither flag branch.
        String flag = json == null ? null : json.getString("flag");
        // This check comes first and runs on the trimmed text; whatever follows the prefix is the
        // team id, so the prefix followed by 12345 gives 12345.
        if (content.startsWith(BaseConfig.PREFIX_TEAM)) {
            joinTeam(activity, content.substring(BaseConfig.PREFIX_TEAM.length()));
        } else if (BaseConfig.PREFIX_FRIEND.equals(flag)) {
            Intent intent = new Intent(activity, UserHomePageActivity.class);
            // A key missing from the JSON gives a null extra; the target page receives only what
            // the code actually holds.
            intent.putExtra(UserHomePageActivity.EXTRAS_NIALNO, json.getString("nailNo"));
            intent.putExtra(UserHomePageActivity.EXTRAS_FROM, UserHomePageActivity.FROM_ELSE);
            activity.startActivity(intent);
        } else if (BaseConfig.PREFIX_SHOP.equals(flag)) {
            Intent intent = new Intent(activity, AddStoreActivity.class);
            intent.putExtra(AddStoreActivity.EXTRAS_NAILNO, json.getString("nailNo"));
            intent.putExtra(AddStoreActivity.EXTRAS_NAME, json.getString("nickName"));
            intent.putExtra(AddStoreActivity.EXTRAS_MOBILE, json.getString("mobile"));
            intent.putExtra(AddStoreActivity.EXTRAS_USERID, json.getString("userId"));
            activity.startActivity(intent);
        } else if (content.startsWith("http://") || content.startsWith("https://")) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra(WebViewActivity.EXTRAS_TITLE, "");
            intent.putExtra(WebViewActivity.EXTRAS_URL, content);
            activity.startActivity(intent);
        } else {
            ToastUtils.toastMessage(0, "扫描结果：" + content);
        }
    }

    private static void joinTeam(Activity activity, String teamId) {
        TeamService service = NIMClient.getService(TeamService.class);
        // A non-null member record in the local team data means the user is already in the team,
        // so no join request is sent.
        if (service.queryTeamMemberBlock(teamId, NimUIKit.getAccount()) != null) {
            SessionHelper.startTeamSession(activity, teamId);
            return;
        }
        service.applyJoinTeam(teamId, "").setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                ToastUtils.toastMessage(0, "已加入群聊");
                SessionHelper.startTeamSession(activity, teamId);
            }

            @Override
            public void onFailed(int code) {
                // This code arrives through onFailed but means the application was sent and is
                // waiting for approval, so it is shown as pending and not as an error.
                if (code == ResponseCode.RES_TEAM_APPLY_SUCCESS) {
                    ToastUtils.toastMessage(0, "已申请加入群聊，请等待群主审核");
                } else if (code == ResponseCode.RES_TEAM_ENOTEXIST) {
                    ToastUtils.toastMessage(0, "该群不存在");
                } else {
                    ToastUtils.toastMessage(0, "加入群聊失败，错误码：" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.toastMessage(0, "加入群聊失败");
            }
        });
    }

    private static JSONObject parseJson(String content) {
        // Only text starting with { goes to the parser, so plain text and urls skip it; malformed
        // JSON also returns null and falls through to the url or toast branch.
        if (!content.startsWith("{")) {
            return null;
        }
        try {
            return JSON.parseObject(content);
        } catch (Exception e) {
            return null;
        }
    }
}
