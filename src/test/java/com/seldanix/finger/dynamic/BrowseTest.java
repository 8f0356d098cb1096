/*
 * Drives the dynamics tab's three pages in Robolectric against the test server. Each test
 * registers and logs in a user, then seeds other users and their posts through server calls. It
 * then shows the page and waits on its RecyclerView until the rows match the seeded data.
 * Dyn.shown reads each row as its texts joined by '|'. The waiting through waitFor is needed
 * because every page loads asynchronously after it is shown. The nearby test feeds the location
 * fix through system properties and clears them in a finally block.
 */
package com.seldanix.finger.dynamic;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.dynamic.UserDynamicDetailActivity;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.fragment.dynamic.DynamicFragment;
import com.seldanix.finger.fragment.dynamic.FriendDynamicFragment;
import com.seldanix.finger.fragment.dynamic.PeopleNearbyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The dynamics tab's pages — the square, friends' dynamics, people nearby; refresh, paging. */
@RunWith(AppRunner.class)
public class BrowseTest {

    @Test
    public void theDynamicsTabHoldsTheSquareFriendsAndNearby() throws Exception {
        TestUsers.register().logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = main.findViewById(R.id.viewRelease);
        Class<?>[] expected = {DynamicFragment.class, FriendDynamicFragment.class, PeopleNearbyFragment.class};
        for (int i = 0; i < expected.length; i++) {
            // instantiateItem returns the page object the adapter holds at each position, so
            // comparing classes checks the pages' order, not only their presence.
            assertEquals(expected[i], pages.getAdapter().instantiateItem(pages, i).getClass());
        }
    }

    @Test
    public void theSquareShowsEveryonesDynamicsPageByPage() throws Exception {
        TestUsers.register().logIn();
        TestUsers other = TestUsers.register();
        // Sixteen posts are one more than the first page holds, so a second page exists for the
        // scroll below to load.
        for (int i = 1; i <= 16; i++) Dyn.post(other, "广场动态" + i);
        String name = other.record().getString("nickname");
        int total = store().table("trends").size();

        DynamicFragment square = Dyn.host(new DynamicFragment());
        RecyclerView list = square.getView().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 15));
        // Newest first: post 16 heads the list, then 15. The shown text is the assertion message,
        // so a failure prints the rows.
        assertTrue(Dyn.shown(list), Dyn.shown(list).startsWith(name + "|刚刚更新|广场动态16|0|0|\n" + name + "|刚刚更新|广场动态15|"));

        Dyn.scrollToEnd(list);
        // The square lists every user's dynamics, so the expected count after one more page of 15
        // is the table's full size capped at two pages, min(total, 30).
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == Math.min(total, 30)));

        long newest = Dyn.post(other, "刚发的动态");
        ((SmartRefreshLayout) square.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh reloads from the first page, so the post made after the first load now sits
        // on top.
        assertTrue(waitFor(() -> Dyn.shown(list).startsWith(name + "|刚刚更新|刚发的动态|")));
        // Refreshing replaces the list rather than appending to it, so the count falls back to one
        // page of 15.
        assertEquals(15, list.getAdapter().getItemCount());

        Dyn.row(list, 0).performClick();
        Intent detail = Dyn.started(square.getActivity(), UserDynamicDetailActivity.class);
        // The row opens the detail screen with the dynamic's trendsId under "extras.id", here the
        // id returned for the newest post.
        assertEquals(newest, detail.getLongExtra("extras.id", 0));
    }

    @Test
    public void friendsDynamicsShowOnlyFriends() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        TestUsers friend = TestUsers.register();
        TestUsers stranger = TestUsers.register();
        // Friendship takes two calls: a request by the friend's nailNo, then the friend accepting
        // it with the requester's id.
        me.call("userInfo/addFriendByNailNo", "nailNo=" + friend.record().getString("nailNo"));
        friend.call("userInfo/passUserFriend", "userInfoId=" + Dyn.id(me));
        Dyn.post(friend, "好友的动态");
        Dyn.post(stranger, "陌生人的动态");

        RecyclerView list = Dyn.host(new FriendDynamicFragment()).getView().findViewById(R.id.recyclerView);
        // Exactly one row: the stranger's post must not be fetched at all.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        String rows = Dyn.shown(list);
        assertTrue(rows, rows.startsWith(friend.record().getString("nickname") + "|刚刚更新|好友的动态|"));
        assertFalse(rows.contains("陌生人的动态"));
    }

    @Test
    public void peopleNearbyAreListedNearestFirst() throws Exception {
        // The app's location fix comes from these properties, set before login and hosting so the
        // first load already uses them.
        System.setProperty("finger.location.lat", "30.5000");
        System.setProperty("finger.location.lng", "114.3000");
        try {
            TestUsers me = TestUsers.register().logIn();
            TestUsers near = TestUsers.register();
            TestUsers far = TestUsers.register();
            // far updates first and near second, so the order checked below follows distance, not
            // update order.
            far.call("userInfo/updateUserInfoItude", "longitude=114.3&latitude=30.53");
            near.call("userInfo/updateUserInfoItude", "longitude=114.3&latitude=30.51");

            PeopleNearbyFragment nearby = Dyn.host(new PeopleNearbyFragment());
            RecyclerView list = nearby.getView().findViewById(R.id.recyclerView);
            // Both users share the fix's longitude. 0.01 degrees of latitude is about 1.11 km,
            // shown as 1.1km, and 0.03 degrees is about 3.34 km, shown as 3.3km.
            String first = near.record().getString("nickname") + "|1.1km|";
            String second = far.record().getString("nickname") + "|3.3km|";
            assertTrue(waitFor(() -> Dyn.shown(list).startsWith(first)));
            assertTrue(Dyn.shown(list), Dyn.shown(list).split("\n")[1].startsWith(second));
            assertEquals("the fix went to the server first", 30.5, me.record().getDoubleValue("latitude"), 1e-6);

            // the server refuses the fix once the session has ended, and the error is shown
            me.call("loginOut", "");
            StateView state = nearby.getView().findViewById(R.id.stateView);
            ((SmartRefreshLayout) nearby.getView().findViewById(R.id.refreshLayout)).autoRefresh();
            // Once the session has ended, the refresh's request fails and the page's state view
            // switches to its error state.
            assertTrue(waitFor(() -> state.getState() == StateView.STATE_ERROR));

            // With this locType set, the next refresh shows the location-failure message in the
            // state view.
            System.setProperty("finger.location.locType", "167");
            ((SmartRefreshLayout) nearby.getView().findViewById(R.id.refreshLayout)).autoRefresh();
            assertTrue(waitFor(() -> "定位失败，请重试".equals(state.getMessage())));
        } finally {
            // Cleared in finally so a failing assertion does not leave the fix set for tests that
            // run later in the same JVM.
            System.clearProperty("finger.location.lat");
            System.clearProperty("finger.location.lng");
            System.clearProperty("finger.location.locType");
        }
    }
}
