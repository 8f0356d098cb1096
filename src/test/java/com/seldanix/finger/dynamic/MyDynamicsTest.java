/*
 * Covers the user's own dynamics screen and the detail's delete path. The list holds only the
 * user's dynamics, newest first, and liking from a row updates that row's counts. Deleting through
 * the more menu, the operate dialog and the confirmation finishes the detail and removes the
 * dynamic from the server and the list. The tests also check the empty-list prompt, the refusal to
 * delete another user's dynamic, and the older list and detail screens.
 */
package com.seldanix.finger.dynamic;

import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.DynamicDetailActivity;
import com.seldanix.finger.activity.dynamic.MyDynamicDetailActivity;
import com.seldanix.finger.activity.dynamic.UserDynamicDetailActivity;
import com.seldanix.finger.activity.mine.MyDynamicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** My dynamics — the list, opening one, deleting it through the operate dialog. */
@RunWith(AppRunner.class)
public class MyDynamicsTest {

    /**
     * Taps the first child of the right-hand toolbar group, then the delete entry of the dialog it
     * opens, then "删除" in the next dialog. getLatestDialog is read again at each step because each
     * tap opens a new dialog.
     */
    private static void more(UserDynamicDetailActivity detail) {
        ((ViewGroup) detail.findViewById(R.id.vg_right)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        Dyn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
    }

    @Test
    public void myDynamicsAreListedOpenedAndDeleted() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // Another user's dynamic, which must not appear in this list.
        Dyn.post(TestUsers.register(), "别人的动态");
        Dyn.post(me, "第一条");
        long second = Dyn.post(me, "第二条");
        String name = me.record().getString("nickname");

        Bundle avatar = new Bundle();
        avatar.putString(MyDynamicDetailActivity.EXTRAS_AVATAR, me.record().getString("headPronImg"));
        MyDynamicDetailActivity mine = Dyn.open(MyDynamicDetailActivity.class, avatar);
        RecyclerView list = mine.mViewBinding.recyclerView;
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        // Rows read nickname, time, text, then two counts. This list shows "刚刚" where the square
        // shows "刚刚更新".
        assertTrue(Dyn.shown(list), Dyn.shown(list).startsWith(name + "|刚刚|第二条|0|0|\n" + name + "|刚刚|第一条|"));

        Dyn.row(list, 0).findViewById(R.id.tv_like).performClick();
        // The like tap raises the row's first count from 0 to 1 in place.
        assertTrue(waitFor(() -> Dyn.shown(list).startsWith(name + "|刚刚|第二条|1|0|")));

        Dyn.row(list, 0).performClick();
        UserDynamicDetailActivity detail = Dyn.follow(mine, UserDynamicDetailActivity.class);
        assertTrue(waitFor(() -> "第二条".equals(detail.mViewBinding.tvContent.getText().toString())));
        more(detail);
        // A successful delete finishes the detail screen.
        assertTrue(waitFor(detail::isFinishing));
        assertNull(Dyn.trend(second));
        // Back on the list, the deleted row is gone and only the first post is left.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertTrue(Dyn.shown(list).startsWith(name + "|刚刚|第一条|"));
    }

    @Test
    public void noDynamicsYetAsksForOne() throws Exception {
        TestUsers.register().logIn();
        Bundle extras = new Bundle();
        extras.putString(MyDynamicDetailActivity.EXTRAS_AVATAR, "");
        MyDynamicDetailActivity mine = Dyn.open(MyDynamicDetailActivity.class, extras);
        // With no dynamics posted, the list's load ends in the empty prompt.
        assertTrue(waitFor(() -> "暂无动态，快去发布吧".equals(mine.mViewBinding.stateView.getMessage())));
    }

    @Test
    public void onlyTheAuthorMayDelete() throws Exception {
        TestUsers.register().logIn();
        long theirs = Dyn.post(TestUsers.register(), "不能删的动态");
        // myself is true although another user posted it, so the menu offers delete and the
        // refusal must come from the delete step itself.
        UserDynamicDetailActivity detail = Dyn.open(UserDynamicDetailActivity.class, Dyn.detail(theirs, true));
        assertTrue(waitFor(() -> "不能删的动态".equals(detail.mViewBinding.tvContent.getText().toString())));
        more(detail);
        assertTrue(Dyn.toast("只能删除自己的动态"));
        // The refused dynamic stays stored.
        assertNotNull(Dyn.trend(theirs));
    }

    @Test
    public void theOlderListAndDetailScreensShowAndComment() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        Dyn.post(me, "旧页面的动态");
        Bundle extras = new Bundle();
        extras.putInt(MyDynamicActivity.EXTRAS_TYPE, 1);
        MyDynamicActivity older = Dyn.open(MyDynamicActivity.class, extras);
        RecyclerView list = older.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        Dyn.row(list, 0).performClick();
        DynamicDetailActivity detail = Dyn.follow(older, DynamicDetailActivity.class);
        assertTrue(waitFor(() -> Dyn.find(detail.getWindow().getDecorView(), "旧页面的动态") != null));
        ((EditText) detail.findViewById(R.id.et_msg)).setText("补充一句");
        detail.findViewById(R.id.tv_send).performClick();
        // The old detail screen's comment label shows the new count as "评论1", with no space.
        assertTrue(waitFor(() -> Dyn.find(detail.getWindow().getDecorView(), "评论1") != null));
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        String row = me.record().getString("nickname") + "|补充一句|";
        assertTrue(waitFor(() -> Dyn.shown(comments).contains(row)));
    }
}
