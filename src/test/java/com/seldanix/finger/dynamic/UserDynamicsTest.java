/*
 * Walks through another user's dynamics as seen by a logged-in viewer. The viewer finds the
 * author's newest dynamic at the top of the square feed, taps the author's head to open their home
 * page, and scrolls to its all-dynamics list. The test then checks that the list holds only the
 * author's two dynamics, newest first, that a like raises the first counter, and that tapping a
 * row starts the detail screen for that dynamic's id.
 */
package com.seldanix.finger.dynamic;

import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.activity.dynamic.UserDynamicDetailActivity;
import com.seldanix.finger.fragment.comm.UserAllDynamicFragment;
import com.seldanix.finger.fragment.dynamic.DynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Another user's dynamics, from their head in the square to their page's list; like, open. */
@RunWith(AppRunner.class)
public class UserDynamicsTest {

    @Test
    public void aUsersPageListsOnlyTheirDynamics() throws Exception {
        // Only the viewer is logged in on the device; the author and the third poster post their
        // dynamics through the server.
        TestUsers.register().logIn();
        TestUsers author = TestUsers.register();
        // The third person's dynamic is posted first, so that the author's list must leave it out.
        Dyn.post(TestUsers.register(), "第三人的动态");
        long older = Dyn.post(author, "他的第一条");
        Dyn.post(author, "他的第二条");
        String name = author.record().getString("nickname");

        DynamicFragment square = Dyn.host(new DynamicFragment());
        RecyclerView feed = square.getView().findViewById(R.id.recyclerView);
        // The square's top row is the author's second dynamic, the latest one posted.
        assertTrue(waitFor(() -> Dyn.shown(feed).startsWith(name + "|刚刚更新|他的第二条|")));
        Dyn.row(feed, 0).findViewById(R.id.iv_head).performClick();
        UserHomePageActivity page = Dyn.follow(square.getActivity(), UserHomePageActivity.class);
        assertTrue(waitFor(() -> Dyn.shown(page.getWindow().getDecorView()).contains(name + "|")));
        page.toBottom();
        waitFor(() -> true);
        UserAllDynamicFragment all = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserAllDynamicFragment) all = (UserAllDynamicFragment) f;
        }
        assertNotNull(all);

        RecyclerView list = all.getView().findViewById(R.id.recyclerView);
        // A count of exactly 2 shows that the third person's dynamic is not in the author's list.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        String rows = Dyn.shown(list);
        // Each row reads name|time|text|counter|counter|, with both counters at 0 before any
        // action.
        assertTrue(rows, rows.startsWith(name + "|刚刚更新|他的第二条|0|0|\n" + name + "|刚刚更新|他的第一条|0|0|"));

        Dyn.row(list, 1).findViewById(R.id.tv_like).performClick();
        assertTrue(Dyn.toast("操作成功"));
        assertTrue(Dyn.shown(list).contains("|他的第一条|1|0|"));

        Dyn.row(list, 1).performClick();
        Intent detail = Dyn.started(page, UserDynamicDetailActivity.class);
        // The detail screen is started with the older dynamic's id under "extras.id", not the id
        // of the row above it.
        assertEquals(older, detail.getLongExtra("extras.id", 0));
    }
}
