/*
 * Binds one SystemMessage into a row and sends its agree, reject, long-press and avatar taps to
 * the listener held by SystemMessageAdapter. refresh first takes that listener, then
 * refreshDirectly stores the message, fills the texts and picks the action area. Messages that
 * only inform get no action area. Answerable ones show agree/reject while their status is init,
 * and a result text once it has another status. User and team names come from lookups and fall
 * back to the raw account or team id.
 */
package com.seldanix.finger.nim.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.seldanix.finger.R;
import com.seldanix.finger.nim.session.adapter.SystemMessageAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 一条系统通知：发送者头像、名字、时间、内容。待处理的好友申请、群邀请、入群申请显示同意/拒绝按钮，
 * 处理过的显示处理结果
 */
public class SystemMessageViewHolder extends TViewHolder {

    /**
     * Set only in refreshDirectly; null until the first bind.
     */
    private SystemMessage message;
    private HeadImageView headImageView;
    private TextView fromAccountText;
    private TextView timeText;
    private TextView contentText;
    private View operatorLayout;
    private Button agreeButton;
    private Button rejectButton;
    private TextView operatorResultText;
    /**
     * Set in refresh; calling refreshDirectly alone keeps whatever listener was there.
     */
    private SystemMessageListener listener;

    public interface SystemMessageListener {
        void onAgree(SystemMessage message);

        void onReject(SystemMessage message);

        void onLongPressed(SystemMessage message);

        void onAvatarClick(SystemMessage message);
    }

    @Override
    protected int getResId() {
        return R.layout.item_system_message;
    }

    @Override
    protected void inflate() {
        headImageView = findView(R.id.from_account_head_image);
        fromAccountText = findView(R.id.from_account_text);
        timeText = findView(R.id.notification_time);
        contentText = findView(R.id.content_text);
        operatorLayout = findView(R.id.operator_layout);
        agreeButton = findView(R.id.agree);
        rejectButton = findView(R.id.reject);
        operatorResultText = findView(R.id.operator_result);
        // The listeners act on the message this row shows at the moment of the tap.
        agreeButton.setOnClickListener(v -> listener.onAgree(message));
        rejectButton.setOnClickListener(v -> listener.onReject(message));
        view.setOnLongClickListener(v -> {
            listener.onLongPressed(message);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        headImageView.setOnClickListener(v -> listener.onAvatarClick(message));
    }

    @Override
    protected void refresh(Object item) {
        // The holder must sit in a SystemMessageAdapter; any other adapter makes this cast throw
        // ClassCastException.
        listener = ((SystemMessageAdapter) getAdapter()).getListener();
        refreshDirectly((SystemMessage) item);
    }

    /**
     * Shows the message in this row at once, as the screen does after an answer changes its
     * status.
     */
    public void refreshDirectly(final SystemMessage message) {
        this.message = message;
        headImageView.loadBuddyAvatar(message.getFromAccount());
        fromAccountText.setText(getUserName(message.getFromAccount()));
        timeText.setText(TimeUtil.getTimeShowString(message.getTime(), false));
        contentText.setText(getVerifyNotificationText(message));
        // Example: an AddFriend message whose event is RECV_AGREE_ADD_FRIEND is not answerable, so
        // both the buttons and the result text are hidden.
        if (!isVerifyMessageNeedDeal(message)) {
            operatorLayout.setVisibility(View.GONE);
            operatorResultText.setVisibility(View.GONE);
        } else if (message.getStatus() == SystemMessageStatus.init) {
            operatorLayout.setVisibility(View.VISIBLE);
            operatorResultText.setVisibility(View.GONE);
        } else {
            operatorLayout.setVisibility(View.GONE);
            operatorResultText.setVisibility(View.VISIBLE);
            // A status without a label yields an empty result text that is still made visible.
            operatorResultText.setText(getVerifyNotificationDealResult(message));
        }
    }

    /**
     * Team invites, join applications and friend requests that wait for verification can be
     * answered; the other messages only inform.
     */
    private static boolean isVerifyMessageNeedDeal(SystemMessage message) {
        // A friend message is answerable only as a verify request; a missing or foreign attachment
        // counts as not answerable.
        if (message.getType() == SystemMessageType.AddFriend) {
            Object attach = message.getAttachObject();
            return attach instanceof AddFriendNotify
                    && ((AddFriendNotify) attach).getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST;
        }
        // Team invites and join applications are answerable whatever their attachment.
        return message.getType() == SystemMessageType.TeamInvite || message.getType() == SystemMessageType.ApplyJoinTeam;
    }

    private static String getVerifyNotificationDealResult(SystemMessage message) {
        switch (message.getStatus()) {
            case passed:
                return "已同意";
            case declined:
                return "已拒绝";
            case ignored:
                return "已忽略";
            case expired:
                return "已过期";
            default:
                return "";
        }
    }

    private static String getVerifyNotificationText(SystemMessage message) {
        // The content is appended to join applications, and it is the whole text for unmatched
        // friend events and for other types.
        String postscript = message.getContent();
        switch (message.getType()) {
            case TeamInvite:
                return "邀请你加入群 " + getTeamName(message.getTargetId());
            case DeclineTeamInvite:
                return "拒绝了群 " + getTeamName(message.getTargetId()) + " 的邀请";
            case ApplyJoinTeam:
                return "申请加入群 " + getTeamName(message.getTargetId())
                        + (TextUtils.isEmpty(postscript) ? "" : "：" + postscript);
            case RejectTeamApply:
                return "拒绝了你加入群 " + getTeamName(message.getTargetId()) + " 的申请";
            case AddFriend:
                Object attach = message.getAttachObject();
                // A missing or foreign attachment leaves event null, so no branch below matches
                // and the content or the default line is shown.
                AddFriendNotify.Event event = attach instanceof AddFriendNotify ? ((AddFriendNotify) attach).getEvent() : null;
                if (event == AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT) {
                    return "已添加你为好友";
                } else if (event == AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND) {
                    return "通过了你的好友请求";
                } else if (event == AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND) {
                    return "拒绝了你的好友请求";
                }
                // Example: a verify request with empty content reads 请求添加你为好友; with content, the
                // content alone is shown.
                return TextUtils.isEmpty(postscript) ? "请求添加你为好友" : postscript;
            default:
                // A null or empty content becomes an empty string here.
                return TextUtils.isEmpty(postscript) ? "" : postscript;
        }
    }

    private static String getUserName(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        // A missing user or an empty name falls back to the account id.
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }

    private static String getTeamName(String teamId) {
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        // A team that is not found or has an empty name shows its id instead.
        return team != null && !TextUtils.isEmpty(team.getName()) ? team.getName() : teamId;
    }
}
