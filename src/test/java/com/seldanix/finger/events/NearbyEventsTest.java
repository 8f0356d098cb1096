/*
 * Lists the events near the user on the main screen's fourth pager page. The device's place is set
 * through system properties before each test and cleared after it. Events released at known
 * latitude offsets from that place show which ones are listed and in what order. A place with no
 * events must show the empty state.
 */
package com.seldanix.finger.events;

import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.events.EventsDetailActivity;
import com.seldanix.finger.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The events around the user, from the dynamics tab's "附近活动" page. */
@RunWith(AppRunner.class)
public class NearbyEventsTest {
    /**
     * A place of its own, away from Ev.LAT and Ev.LNG where the other event tests release their
     * events.
     */
    private static final double LAT = 23.1300, LNG = 113.2600;

    /**
     * Setting the properties before every test and clearing them after keeps one test's place from
     * reaching another.
     */
    @Before
    public void place() {
        System.setProperty("finger.location.lat", String.valueOf(LAT));
        System.setProperty("finger.location.lng", String.valueOf(LNG));
    }

    @After
    public void back() {
        System.clearProperty("finger.location.lat");
        System.clearProperty("finger.location.lng");
    }

    /** The dynamics tab's "附近活动" page of the main screen. */
    private static Fragment eventsPage(MainActivity main) {
        // Page 3 of this pager is the "附近活动" page. instantiateItem returns the fragment the pager
        // holds for that position.
        ViewPager pager = main.findViewById(R.id.viewRelease);
        pager.setCurrentItem(3);
        waitFor(() -> true);
        return (Fragment) pager.getAdapter().instantiateItem(pager, 3);
    }

    @Test
    public void eventsAroundTheUserShowNearestFirstAndOpenTheirDetail() throws Exception {
        TestUsers organiser = TestUsers.register();
        // Offsets in latitude: 0.001° is about 111 m, 0.05° about 5.5 km, and 5° about 555 km.
        long far = Ev.release(organiser, "珠江夜跑", LAT + 0.05, LNG, 10);
        Ev.release(organiser, "花城广场快闪", LAT + 0.001, LNG, 8);
        Ev.release(organiser, "远方的骑行", LAT + 5, LNG, 10);
        Ev.me();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment events = eventsPage(main);
        RecyclerView list = events.getView().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        String[] rows = Ev.shown(list).split("\n");
        assertTrue(rows[0], rows[0].startsWith("花城广场快闪|报名中|"));
        // Every row ends with the address, count and cost. Ev.release gives each event the address
        // "人民广场".
        assertTrue(rows[0], rows[0].endsWith("|人民广场|参与人数：0/8|AA制|"));
        assertTrue(rows[1], rows[1].startsWith("珠江夜跑|报名中|"));
        assertFalse(Ev.shown(list).contains("远方的骑行"));

        Ev.row(list, 1).performClick();
        Intent detail = Ev.started(main, EventsDetailActivity.class);
        assertEquals(String.valueOf(far), detail.getStringExtra(EventsDetailActivity.EXTRAS_ID));
    }

    @Test
    public void aPlaceWithoutEventsSaysSo() throws Exception {
        // This place overrides the one set in place(), and back() still clears it afterwards.
        System.setProperty("finger.location.lat", "45.7500");
        System.setProperty("finger.location.lng", "126.6300");
        Ev.me();
        Fragment events = eventsPage(Robolectric.buildActivity(MainActivity.class).setup().get());
        StateView state = events.getView().findViewById(R.id.stateView);
        // The empty state shows "暂无数据" and the list has no items.
        assertTrue(waitFor(() -> state.getState() == StateView.STATE_EMPTY && "暂无数据".equals(state.getMessage())));
        assertEquals(0, ((RecyclerView) events.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
