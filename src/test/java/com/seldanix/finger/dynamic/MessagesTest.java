/*
 * Checks the dynamic-messages screen. Likes and comments that others leave on the user's dynamics
 * are listed, and a row opens that dynamic's detail. Clearing empties both the screen and the
 * stored messages. With nothing listed, clearing sends no request.
 */
package com.seldanix.finger.dynamic;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.dynamic.DynamicMsgActivity;
import com.seldanix.finger.activity.dynamic.UserDynamicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

/** Dynamic messages — likes and comments on my dynamics, opening one, clearing them. */
@RunWith(AppRunner.class)
public class MessagesTest {

    @Test
    public void likesAndCommentsOnMyDynamicsAreListedOpenedAndCleared() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        long trend = Dyn.post(me, "我的新动态");
        TestUsers fan = TestUsers.register();
        fan.call("trends/trendsGood", "trendsId=" + trend);
        fan.call("trends/addTrendsComment", "trendsId=" + trend + "&msg=" + URLEncoder.encode("拍得真好", "UTF-8"));
        // The user's own comment on the own dynamic creates no message, which is why exactly two
        // rows are expected.
        me.call("trends/addTrendsComment", "trendsId=" + trend + "&msg=" + URLEncoder.encode("自己评论", "UTF-8"));

        DynamicMsgActivity messages = Dyn.open(DynamicMsgActivity.class, null);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        String name = fan.record().getString("nickname");
        // Each row's only visible text is the sender's nickname.
        assertEquals(name + "|\n" + name + "|\n", Dyn.shown(list));

        Dyn.row(list, 0).performClick();
        Intent opened = Dyn.started(messages, UserDynamicDetailActivity.class);
        // The message row carries the dynamic's trendsId to the detail screen under "extras.id".
        assertEquals(trend, opened.getLongExtra("extras.id", 0));

        Dyn.tap(messages.getWindow().getDecorView(), "清空");
        assertTrue(Dyn.toast("操作成功"));
        StateView state = messages.findViewById(R.id.state_view);
        assertTrue(waitFor(() -> "暂无数据".equals(state.getMessage())));
        long id = Dyn.id(me);
        // The clear also reaches the server: no stored message addressed to this user remains.
        assertTrue(store().table("trendsMsgs").stream().noneMatch(m -> m.getLongValue("receiverId") == id));
    }

    @Test
    public void withNoMessagesThereIsNothingToClear() throws Exception {
        TestUsers.register().logIn();
        DynamicMsgActivity messages = Dyn.open(DynamicMsgActivity.class, null);
        StateView state = messages.findViewById(R.id.state_view);
        assertTrue(waitFor(() -> "暂无数据".equals(state.getMessage())));
        Dyn.tap(messages.getWindow().getDecorView(), "清空");
        // Lets the tap's effects run before checking that no loading dialog appeared.
        AppRunner.waitFor(() -> true);
        assertNull("no request, no loading dialog", ShadowDialog.getLatestDialog());
        assertEquals(3, state.getState());
    }
}
