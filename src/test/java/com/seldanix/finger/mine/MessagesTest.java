/*
 * Tests the message screens: the list of likes and comments on one's own post, its read state,
 * opening and clearing it, and the notice detail screen. The first test posts as one user, then
 * likes and comments as another through server calls. It checks both the shown list and the
 * trendsMsgs table. unread scans that table for any unread message to a given receiver.
 */
package com.seldanix.finger.mine;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.mine.Mine.open;
import static com.seldanix.finger.mine.Mine.shown;
import static com.seldanix.finger.mine.Mine.tap;
import static com.seldanix.finger.mine.Mine.text;
import static com.seldanix.finger.mine.Mine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.dynamic.UserDynamicDetailActivity;
import com.seldanix.finger.activity.mine.UserMsgActivity;
import com.seldanix.finger.activity.mine.UserMsgDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.URLEncoder;

/** Messages — the list of likes and comments, opening one, read state, clearing; notices. */
@RunWith(AppRunner.class)
public class MessagesTest {

    /**
     * getBooleanValue yields false for a missing read field, so such a message counts as unread.
     */
    private static boolean unread(long receiver) throws Exception {
        for (JSONObject m : store().table("trendsMsgs")) {
            if (m.getLongValue("receiverId") == receiver && !m.getBooleanValue("read")) return true;
        }
        return false;
    }

    @Test
    public void likesAndCommentsAreListedReadOpenedAndCleared() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        long id = me.record().getLongValue("id");
        me.call("trends/addTrends", "msg=" + URLEncoder.encode("今天天气很好", "UTF-8"));
        // The post's id is read from the first stored trend whose author is this user.
        long trend = store().table("trends").stream().filter(t -> t.getLongValue("userInfoId") == id)
                .findFirst().get().getLongValue("trendsId");
        TestUsers b = TestUsers.register();
        b.call("trends/trendsGood", "trendsId=" + trend);
        b.call("trends/addTrendsComment", "trendsId=" + trend + "&msg=" + URLEncoder.encode("真不错", "UTF-8"));
        // The table's text is the failure message, so a failure shows what was stored.
        assertTrue(store().table("trendsMsgs").toString(), unread(id));

        UserMsgActivity messages = open(UserMsgActivity.class, null);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        String name = b.record().getString("nickname");
        String rows = shown(list);
        assertTrue(rows, rows.startsWith(name + "|真不错|") && rows.contains("今天天气很好"));
        // Opening the list should mark the messages read, so the test polls until none are unread.
        // An exception during the scan counts as not yet.
        assertTrue(waitFor(() -> {
            try {
                return !unread(id);
            } catch (Exception e) {
                return false;
            }
        }));

        // The comment is row 0, so row 1 is the like. Tapping it opens the post detail with the
        // trend id under extras.id.
        Mine.row(list, 1).performClick();
        Intent opened = Mine.started(messages, UserDynamicDetailActivity.class);
        assertEquals(trend, opened.getLongExtra("extras.id", 0));

        tap(messages, "清空");
        assertTrue(toast("操作成功"));
        StateView state = messages.findViewById(R.id.state_view);
        // Clearing shows the empty state and deletes every message to me from the store.
        assertEquals("暂无数据", state.getMessage());
        assertTrue(store().table("trendsMsgs").stream().noneMatch(m -> m.getLongValue("receiverId") == id));
    }

    @Test
    public void aNoticeOpensAndAnUnknownOneIsRefused() throws Exception {
        TestUsers.register().logIn();
        Bundle bundle = new Bundle();
        // Notice id 2 loads a title that the test polls for. Id 99 finds nothing, so the state
        // view shows a not-found message.
        bundle.putString("id", "2");
        UserMsgDetailActivity notice = open(UserMsgDetailActivity.class, bundle);
        assertTrue(waitFor(() -> "隐私设置上线".equals(text(notice, R.id.tv_msg_title))));

        bundle.putString("id", "99");
        UserMsgDetailActivity unknown = open(UserMsgDetailActivity.class, bundle);
        StateView state = unknown.findViewById(R.id.state_view);
        assertTrue(waitFor(() -> "消息不存在".equals(state.getMessage())));
    }
}
