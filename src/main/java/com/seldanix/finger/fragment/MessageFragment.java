/*
 * Shows the recent-conversation list from the NIM UI kit, adding behaviour through a callback set
 * in onCreate. Unread-count changes are logged and passed on to ReminderManager, which is shared
 * across the app. Tapping an entry opens a team or one-to-one chat; a super team only shows a
 * toast. A swipe either deletes the contact with its chat history or flips its pinned tag and
 * saves it, and each path then refreshes the list.
 */
package com.seldanix.finger.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.reminder.ReminderManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class MessageFragment extends RecentContactsFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                Log.e("RecentContactsFragment", "unreadCount:" + unreadCount);
                // Passes the count to the app-wide reminder manager, so other screens can update
                // their unread badges.
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                //打开聊天窗口
                if (recent.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                    ToastHelper.showToast(getActivity(), "超大群开发者按需实现");
                } else if (recent.getSessionType() == SessionTypeEnum.Team) {
                    // For team sessions the contact id is the team id. Session types other than
                    // the three checked do nothing.
                    NimUIKit.startTeamSession(getActivity(), recent.getContactId());
                } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                }
            }

            @Override
            public void onDeleteRecentMsg(SwipeMenuLayout swipeMenuLayout, RecentContact recent, int position) {
                //删除最近联系人和聊天记录
                NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                // Both the recent-contact entry and the full chat history for that contact and
                // session type are removed.
                NIMClient.getService(MsgService.class).clearChattingHistory(recent.getContactId(), recent.getSessionType());
                adapter.remove(position);
                swipeMenuLayout.quickClose();
                // The row leaves the adapter right away, while the full refresh is posted to run
                // later rather than inline.
                postRunnable(() -> refreshMessages(true));
            }

            @Override
            public void onTopRecentMsg(SwipeMenuLayout swipeMenuLayout, RecentContact recent, int position) {
                //置顶和取消置顶
                if (CommonUtil.isTagSet(recent, 1L)) {
                    // Tag bit 1 marks a pinned entry, so each swipe flips it: set means removed,
                    // unset means added.
                    CommonUtil.removeTag(recent, 1L);
                } else {
                    CommonUtil.addTag(recent, 1L);
                }
                // The changed tag is saved through the message service before the swipe menu
                // closes and the list refreshes.
                NIMClient.getService(MsgService.class).updateRecent(recent);
                swipeMenuLayout.quickClose();
                refreshMessages(false);
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Returns null for both digests, so the callback supplies no text of its own.
                return null;
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                return null;
            }
        });
    }
}
