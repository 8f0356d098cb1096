/*
 * Tests the blacklist. blacklist opens a friend's more-info page with that friend's card, switches
 * the blacklist option and confirms the dialog. The first test checks the IM's blacklist and the
 * server's friend list, then removes rows one by one until the empty state shows. The second
 * checks that the server refuses to blacklist someone who is not a friend.
 */
package com.seldanix.finger.chat;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.chat.Chat.dialog;
import static com.seldanix.finger.chat.Chat.name;
import static com.seldanix.finger.chat.Chat.no;
import static com.seldanix.finger.chat.Chat.open;
import static com.seldanix.finger.chat.Chat.row;
import static com.seldanix.finger.chat.Chat.shown;
import static com.seldanix.finger.chat.Chat.tap;
import static com.seldanix.finger.chat.Chat.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.MoreInfoActivity;
import com.seldanix.finger.activity.mine.BlackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A friend moved to the blacklist, the list of them, and taking one off it. */
@RunWith(AppRunner.class)
public class BlackListTest {

    private static void blacklist(TestUsers me, TestUsers friend) throws Exception {
        Bundle extras = new Bundle();
        // The card is fetched as the viewer would see it, so the page works on the data the app
        // would hand it.
        extras.putSerializable(MoreInfoActivity.EXTRAS_USER_INFO, Chat.card(me, friend));
        MoreInfoActivity more = open(MoreInfoActivity.class, extras);
        Chat.click(more.findViewById(R.id.sb_black));
        // Confirming in the dialog is the step that blacklists; the page then finishes.
        tap(dialog(), "确认");
        assertTrue(toast("加入黑名单成功"));
        assertTrue(more.isFinishing());
    }

    @Test
    public void friendsMovedToTheBlacklistAreListedAndTakenOff() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        TestUsers b = TestUsers.register();
        TestUsers c = TestUsers.register();
        Chat.friends(me, b);
        Chat.friends(me, c);
        // Chat.friends leaves the IM logged in as the last accepter, c, so it is switched back to
        // me before blacklisting.
        Chat.im(me);
        blacklist(me, b);
        blacklist(me, c);
        assertTrue(NIMClient.getService(FriendService.class).isInBlackList(no(b)));
        // Blacklisted friends drop out of the server's friend list; with both moved, the list is
        // empty.
        assertEquals(0, me.call("userInfo/queryUserFriend", "").getJSONArray("data").size());

        BlackListActivity list = open(BlackListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The adapter counts three items: the two blacklisted users plus the last item, whose text
        // is the hint shown last.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 3));
        // shown joins every visible text with "|", and each row gives its name followed by its
        // remove button.
        assertEquals(name(b) + "|移除|" + name(c) + "|移除|左滑可移出黑名单|", shown(rows));

        // Removing row 0 takes b off: the IM no longer blocks b, and b is back as the only friend
        // on the server.
        Chat.click(row(rows, 0).findViewById(R.id.deleteView));
        assertTrue(toast("移除成功！"));
        assertEquals(name(c) + "|移除|左滑可移出黑名单|", shown(rows));
        assertFalse(NIMClient.getService(FriendService.class).isInBlackList(no(b)));
        assertEquals(no(b), me.call("userInfo/queryUserFriend", "").getJSONArray("data").getJSONObject(0).getString("nailNo"));

        Chat.click(row(rows, 0).findViewById(R.id.deleteView));
        assertTrue(toast("移除成功！"));
        StateView state = list.findViewById(R.id.state_view);
        // Removing the last user leaves no rows, and the state view moves to state 3 with the
        // no-data message.
        assertEquals(3, state.getState());
        assertEquals("暂无数据", state.getMessage());
    }

    @Test
    public void onlyAFriendGoesOnTheBlacklist() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        TestUsers stranger = TestUsers.register();
        BlackListActivity list = open(BlackListActivity.class, null);
        StateView state = list.findViewById(R.id.state_view);
        assertTrue(waitFor(() -> state.getState() == 3 && "暂无数据".equals(state.getMessage())));
        try {
            // A refusal is expected to come back as an IllegalStateException carrying the server's
            // message. If the call returns normally, the test fails.
            me.call("userInfo/blacklistFriend", "nailNo=" + no(stranger));
            throw new AssertionError("blacklisted a stranger");
        } catch (IllegalStateException refused) {
            assertTrue(refused.getMessage().contains("对方不是您的好友"));
        }
    }
}
