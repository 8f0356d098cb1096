/*
 * Checks lists built from what other users did: fans, follows, visitors and super fans. Each test
 * logs in one new user and registers others, who act through direct server calls or through edits
 * to their stored records. The test then opens the matching activity and compares the shown rows,
 * or the store's tables, with what those actions should produce. The id, name and list helpers
 * read a user's stored record and a screen's recyclerView.
 */
package com.seldanix.finger.mine;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.mine.Mine.open;
import static com.seldanix.finger.mine.Mine.shown;
import static com.seldanix.finger.mine.Mine.tap;
import static com.seldanix.finger.mine.Mine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.mine.LookMeActivity;
import com.seldanix.finger.activity.mine.MyAttentionActivity;
import com.seldanix.finger.activity.mine.MyFansActivity;
import com.seldanix.finger.activity.mine.SuperFansActivity;
import com.seldanix.finger.activity.mine.SuperFansOfChildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Fans and follows, visitors, super fans — lists the server makes from what others did. */
@RunWith(AppRunner.class)
public class FansTest {

    /**
     * Reads the id from the user's stored record; the server calls below pass it as userInfoId.
     */
    private static long id(TestUsers user) throws Exception {
        return user.record().getLongValue("id");
    }

    private static String name(TestUsers user) throws Exception {
        return user.record().getString("nickname");
    }

    private static RecyclerView list(android.app.Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    @Test
    public void fansAreFollowedBackAndUnfollowed() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        TestUsers b = TestUsers.register();
        TestUsers c = TestUsers.register();
        b.call("userInfo/insertUserFollow", "userInfoId=" + id(me));
        c.call("userInfo/insertUserFollow", "userInfoId=" + id(me));

        MyFansActivity fans = open(MyFansActivity.class, null);
        assertTrue(waitFor(() -> list(fans).getAdapter().getItemCount() == 2));
        // The later follower, c, is expected first. Each row ends with the follow button's label.
        assertEquals(name(c) + "||+   关注|" + name(b) + "||+   关注|", shown(list(fans)));
        // Following b back turns b's row into a mutual follow, and the test checks this by polling
        // the end of the shown text.
        Mine.row(list(fans), 1).findViewById(R.id.tv_attention).performClick();
        assertTrue(toast("关注对方成\n并已订阅对方动态"));
        String bName = name(b);
        assertTrue(waitFor(() -> shown(list(fans)).endsWith(bName + "||相互关注|")));

        MyAttentionActivity follows = open(MyAttentionActivity.class, null);
        assertTrue(waitFor(() -> list(follows).getAdapter().getItemCount() == 1));
        assertEquals(name(b) + "||相互关注|", shown(list(follows)));
        Mine.row(list(follows), 0).findViewById(R.id.tv_attention).performClick();
        // Unfollowing needs a confirm tap in the dialog before the success toast appears.
        tap(Mine.dialog(), "确定");
        assertTrue(toast("取消成功"));
        StateView state = follows.findViewById(R.id.state_view);
        // With the only follow gone, the state view shows the empty-follows message, and the store
        // must keep no follow row pointing at me.
        assertTrue(waitFor(() -> "添加关注，发现更多精彩内容！".equals(state.getMessage())));
        long mine = id(me);
        assertTrue(store().table("follows").stream().noneMatch(f -> f.getLongValue("userInfoId") == mine));
    }

    @Test
    public void visitorsAreListedAndCleared() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        TestUsers b = TestUsers.register();
        TestUsers c = TestUsers.register();
        b.call("user/insertUserCall", "userInfoId=" + id(me));
        c.call("user/insertUserCall", "userInfoId=" + id(me));
        // b visits twice, yet the list has two rows, one per visitor, with b's row first.
        b.call("user/insertUserCall", "userInfoId=" + id(me));

        LookMeActivity lookMe = open(LookMeActivity.class, null);
        assertTrue(waitFor(() -> list(lookMe).getAdapter().getItemCount() == 2));
        assertTrue(shown(list(lookMe)), shown(list(lookMe)).startsWith(name(b)));
        tap(lookMe, "清空");
        assertTrue(toast("清空成功"));
        StateView state = lookMe.findViewById(R.id.state_view);
        // Clearing leaves the state view in state 3 with the no-data message and removes every
        // visit record for me.
        assertTrue(waitFor(() -> state.getState() == 3 && "暂无数据".equals(state.getMessage())));
        long mine = id(me);
        assertTrue(store().table("userCalls").stream().noneMatch(v -> v.getLongValue("visitedId") == mine));
    }

    @Test
    public void superFansOpenTheirOwnInvitees() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        TestUsers b = TestUsers.register();
        TestUsers c = TestUsers.register();
        TestUsers d = TestUsers.register();
        b.record().put("inviter", id(me));
        c.record().put("inviter", id(me));
        d.record().put("inviter", id(b));

        SuperFansActivity superFans = open(SuperFansActivity.class, null);
        assertTrue(waitFor(() -> list(superFans).getAdapter().getItemCount() == 2));
        String rows = shown(list(superFans));
        assertTrue(rows, rows.contains(name(b)) && rows.contains(name(c)));
        // The order of b and c is not fixed, so b's row index is worked out from where the two
        // names fall in the shown text.
        int bRow = rows.indexOf(name(b)) < rows.indexOf(name(c)) ? 0 : 1;
        Mine.row(list(superFans), 1 - bRow).performClick();
        // Tapping c, who invited no one, starts no activity. Tapping b opens b's own invitee list.
        assertNull(shadowOf(superFans).getNextStartedActivity());
        Mine.row(list(superFans), bRow).performClick();

        SuperFansOfChildActivity child = Mine.follow(superFans, SuperFansOfChildActivity.class);
        assertTrue(waitFor(() -> list(child).getAdapter().getItemCount() == 1));
        assertTrue(shown(list(child)).contains(name(d)));

        // Asking for the invitees of an unrelated new user is refused with a no-permission message
        // in the state view.
        Bundle notMine = new Bundle();
        notMine.putString(SuperFansOfChildActivity.EXTRAS_MAIN_ID, String.valueOf(id(TestUsers.register())));
        SuperFansOfChildActivity refused = open(SuperFansOfChildActivity.class, notMine);
        StateView state = refused.findViewById(R.id.state_view);
        assertTrue(waitFor(() -> "无权查看该用户的客户".equals(state.getMessage())));
    }
}
