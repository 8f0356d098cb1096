package com.seldanix.finger.dynamic;

import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.activity.dynamic.UserDynamicDetailActivity;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.fragment.comm.UserAllDynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 5: another user's dynamics, from their head in the square to their page's dynamics list. */
@RunWith(AppRunner.class)
public class UserDynamicsTest {

    @Test
    public void aUsersPageListsOnlyTheirDynamics() throws Exception {
        TestUsers.register().logIn();
        TestUsers author = TestUsers.register();
        Dyn.post(TestUsers.register(), "第三人的动态");
        long older = Dyn.post(author, "他的第一条");
        Dyn.post(author, "他的第二条");
        String name = author.record().getString("nickname");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView square = Dyn.tab(main, 0).getView().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> Dyn.shown(square).startsWith(name + "|刚刚更新|他的第二条|")));
        Dyn.row(square, 0).findViewById(R.id.iv_head).performClick();
        UserHomePageActivity page = Dyn.follow(main, UserHomePageActivity.class);
        assertTrue(waitFor(() -> page.mViewBinding.stateView.getState() == 4));
        page.toBottom();
        AppRunner.waitFor(() -> true);

        RecyclerView list = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserAllDynamicFragment) list = f.getView().findViewById(R.id.recyclerView);
        }
        RecyclerView theirs = list;
        assertTrue(waitFor(() -> theirs.getAdapter().getItemCount() == 2));
        String rows = Dyn.shown(theirs);
        assertTrue(rows, rows.startsWith(name + "|刚刚更新|他的第二条|0|0|\n" + name + "|刚刚更新|他的第一条|"));

        Dyn.row(theirs, 1).performClick();
        Intent detail = Dyn.started(page, UserDynamicDetailActivity.class);
        assertEquals(older, detail.getLongExtra("extras.id", 0));
    }
}
