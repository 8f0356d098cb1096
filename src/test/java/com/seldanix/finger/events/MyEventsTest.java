/*
 * Checks the two pages of the "my events" screen. Page 0 lists the events the user released, and
 * page 1 lists the events the user joined, newest first. A joined event is walked through states
 * 5, 2 and 3 on the server until it has ended, and is then deleted from its detail screen, which
 * shrinks the joined list. A second test shows the server refusing to remove an event or a sign-up
 * before the event has ended.
 */
package com.seldanix.finger.events;

import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.events.EventsDetailActivity;
import com.seldanix.finger.activity.events.MyEventsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** My events — what I released and what I joined; deleting an ended one I joined. */
@RunWith(com.seldanix.finger.AppRunner.class)
public class MyEventsTest {

    @Test
    public void myPublishedAndJoinedEventsAreListedApartAndAnEndedOneCanBeDeleted() throws Exception {
        TestUsers me = Ev.me();
        TestUsers organiser = TestUsers.register();
        long first = Ev.release(organiser, "江边骑行", Ev.LAT, Ev.LNG, 5);
        long second = Ev.release(organiser, "密室逃脱", Ev.LAT, Ev.LNG, 5);
        // Joining happens through the server, in release order: first, then second.
        me.call("activity/insertUserActivityEnlist", "activityId=" + first);
        me.call("activity/insertUserActivityEnlist", "activityId=" + second);
        // The user's own event must show only on the published page, not among joined ones.
        Ev.release(me, "我组织的烧烤", Ev.LAT, Ev.LNG, 5);

        MyEventsActivity screen = Ev.open(MyEventsActivity.class, null);
        RecyclerView published = Ev.page(screen, R.id.viewPager, 0);
        assertTrue(waitFor(() -> published.getAdapter().getItemCount() == 1));
        assertTrue(Ev.shown(published), Ev.shown(published).startsWith("我组织的烧烤|报名中|"));
        RecyclerView joined = Ev.page(screen, R.id.viewPager, 1);
        assertTrue(waitFor(() -> joined.getAdapter().getItemCount() == 2));
        String[] rows = Ev.shown(joined).split("\n");
        // The joined page puts the later release, "密室逃脱", first.
        assertTrue(rows[0], rows[0].startsWith("密室逃脱|报名中|"));
        // The count 1/5 is this user's own sign-up to the first event.
        assertTrue(rows[1], rows[1].startsWith("江边骑行|报名中|") && rows[1].contains("参与人数：1/5"));

        // Stop, start, end: the same order the detail screen's right button follows, leaving the
        // event ended (state 3) so it may be deleted.
        for (int state : new int[]{5, 2, 3}) {
            organiser.call("activity/updateUserActivityByState", "activityId=" + first + "&state=" + state);
        }
        Ev.row(joined, 1).performClick();
        Intent opened = Ev.started(screen, EventsDetailActivity.class);
        assertEquals(String.valueOf(first), opened.getStringExtra(EventsDetailActivity.EXTRAS_ID));
        // The started intent is only recorded, so the detail screen is built directly from the
        // same id.
        EventsDetailActivity detail = Ev.detail(first);
        assertTrue(waitFor(() -> "活动已结束".equals(Ev.text(detail, R.id.tvLeft))));
        detail.findViewById(R.id.tvRight).performClick();
        Ev.tapDialog("确定");
        assertTrue(waitFor(detail::isFinishing));
        // The joined list, still held from the pager, drops to the one event left.
        assertTrue(waitFor(() -> joined.getAdapter().getItemCount() == 1));
        assertTrue(Ev.shown(joined).startsWith("密室逃脱|"));
    }

    @Test
    public void anEventStillUnderWayCannotBeDeleted() throws Exception {
        TestUsers me = Ev.me();
        long mine = Ev.release(me, "还在报名的活动", Ev.LAT, Ev.LNG, 5);
        TestUsers guest = TestUsers.register();
        guest.call("activity/insertUserActivityEnlist", "activityId=" + mine);
        // The organiser tries to delete the event and the guest tries to delete the sign-up. Each
        // call must throw with the server's "not ended" message.
        for (String call : new String[]{"activity/removeUserActivity", "activity/removeUserActivityEnlist"}) {
            try {
                (call.endsWith("Enlist") ? guest : me).call(call, "activityId=" + mine);
                fail(call + " was let through");
            } catch (IllegalStateException refused) {
                assertTrue(refused.getMessage(), refused.getMessage().contains("活动未结束，不能删除"));
            }
        }
        // After both refusals the event is still stored unchanged.
        assertEquals("还在报名的活动", Ev.event(mine).getString("name"));
    }
}
