/*
 * Drives one event's detail screen through its states, for both a guest and the organiser, against
 * the server's stored records. Device users are switched with logIn, and the screen is reopened
 * after each switch so it reloads for the current user. The stored values follow these steps. The
 * enlistment's arrive goes 1 after enlisting, 2 after asking to sign in, and 3 once the organiser
 * confirms. The event's state goes 5 when sign-ups stop, 2 when it starts, 3 when it ends, and 4
 * when it is cancelled.
 */
package com.seldanix.finger.events;

import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.events.EventsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** An event's detail — enlist and cancel, sign in, the organiser's stop, start, end, cancel, delete. */
@RunWith(AppRunner.class)
public class EventDetailTest {

    /**
     * Non-breaking spaces become plain spaces, so that expected texts such as "参与人数   0/2" can be
     * written with ordinary spaces.
     */
    private static String text(EventsDetailActivity screen, int id) {
        return Ev.text(screen, id).replace('\u00a0', ' ');
    }

    /**
     * Waits until the view is both visible and shows exactly this text, since the buttons change
     * only after the server answers.
     */
    private static boolean shows(EventsDetailActivity screen, int id, String text) {
        return waitFor(() -> screen.findViewById(id).getVisibility() == View.VISIBLE && text.equals(text(screen, id)));
    }

    /** Taps the view, then "确定" in the confirmation it asks. */
    private static void confirm(EventsDetailActivity screen, int id) {
        screen.findViewById(id).performClick();
        Ev.tapDialog("确定");
    }

    /**
     * Reads the state from the server's stored event, not from the screen.
     */
    private static int state(long id) throws Exception {
        return Ev.event(id).getIntValue("state");
    }

    @Test
    public void aUserEnlistsAfterTheDisclaimerAndCancelsAgain() throws Exception {
        TestUsers organiser = TestUsers.register();
        // The event takes 2 people, so the count reads 0/2 before and 1/2 after the sign-up.
        long id = Ev.release(organiser, "城市定向赛", Ev.LAT, Ev.LNG, 2);
        TestUsers me = Ev.me();
        EventsDetailActivity screen = Ev.detail(id);
        assertEquals("城市定向赛", text(screen, R.id.tvTitle));
        assertEquals(organiser.record().getString("nickname"), text(screen, R.id.tvNick));
        assertEquals("参与人数   0/2", text(screen, R.id.tvNum));
        assertEquals("费用   AA制", text(screen, R.id.tvCost));
        assertEquals(View.GONE, screen.findViewById(R.id.bottomLayout).getVisibility());
        assertTrue(shows(screen, R.id.tvEnter, "报名"));

        screen.findViewById(R.id.tvEnter).performClick();
        // Enlisting first shows a disclaimer, and only "同意" goes on with the sign-up.
        Ev.tapDialog("同意");
        assertTrue(Ev.toast("报名成功"));
        assertTrue(shows(screen, R.id.tvEnter, "已报名"));
        // A fresh sign-up is stored with arrive 1.
        assertEquals(1, Ev.enlist(id, me).getIntValue("arrive"));
        assertTrue(waitFor(() -> "参与人数   1/2".equals(text(screen, R.id.tvNum))));
        RecyclerView signs = screen.findViewById(R.id.rvSign);
        assertTrue(Ev.shown(signs), Ev.shown(signs).startsWith(me.record().getString("nickname") + "|"));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvCancelEnter).getVisibility());
        screen.findViewById(R.id.tvCancelEnter).performClick();
        assertTrue(Ev.toast("取消成功"));
        // Cancelling the sign-up closes the detail screen and removes the enlistment record.
        assertTrue(screen.isFinishing());
        assertNull(Ev.enlist(id, me));
    }

    @Test
    public void theOrganiserStopsStartsAndEndsTheEventAndConfirmsASignIn() throws Exception {
        TestUsers organiser = Ev.me();
        long id = Ev.release(organiser, "湖边野餐", Ev.LAT, Ev.LNG, 5);
        TestUsers guest = TestUsers.register();
        // The guest enlists through the server while the organiser stays logged in on the device.
        guest.call("activity/insertUserActivityEnlist", "activityId=" + id);

        EventsDetailActivity mine = Ev.detail(id);
        assertTrue(shows(mine, R.id.tvLeft, "取消活动"));
        assertTrue(shows(mine, R.id.tvRight, "停止报名"));
        confirm(mine, R.id.tvRight);
        assertTrue(Ev.toast("操作成功"));
        // Stopping sign-ups sets state 5 and turns the right button into "开始活动".
        assertEquals(5, state(id));
        assertTrue(shows(mine, R.id.tvRight, "开始活动"));

        guest.logIn();
        EventsDetailActivity theirs = Ev.detail(id);
        assertTrue(shows(theirs, R.id.tvEnter, "申请签到"));
        confirm(theirs, R.id.tvEnter);
        assertTrue(shows(theirs, R.id.tvEnter, "签到中"));
        // Asking to sign in moves arrive from 1 to 2.
        assertEquals(2, Ev.enlist(id, guest).getIntValue("arrive"));

        organiser.logIn();
        mine = Ev.detail(id);
        RecyclerView signs = mine.findViewById(R.id.rvSign);
        View row = Ev.row(signs, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_sign).getVisibility());
        row.findViewById(R.id.tv_sign).performClick();
        Ev.tapDialog("确定");
        assertTrue(waitFor(() -> Ev.row(signs, 0).findViewById(R.id.ivSignSuccess).getVisibility() == View.VISIBLE));
        // The organiser's confirmation moves arrive from 2 to 3.
        assertEquals(3, Ev.enlist(id, guest).getIntValue("arrive"));

        confirm(mine, R.id.tvRight);
        assertTrue(shows(mine, R.id.tvRight, "结束活动"));
        assertEquals(2, state(id));
        confirm(mine, R.id.tvRight);
        assertTrue(shows(mine, R.id.tvLeft, "活动已结束"));
        // Each tap on the right button moves the event on: 5 to 2 on start, then 2 to 3 on end,
        // after which it offers deletion.
        assertEquals(3, state(id));
        assertTrue(shows(mine, R.id.tvRight, "删除活动"));
        confirm(mine, R.id.tvRight);
        assertTrue(waitFor(mine::isFinishing));
        // Deleting closes the screen and removes the event record itself.
        assertNull(Ev.event(id));
    }

    @Test
    public void theOrganiserCancelsAnEventStillEnlisting() throws Exception {
        TestUsers organiser = Ev.me();
        long id = Ev.release(organiser, "读书沙龙", Ev.LAT, Ev.LNG, 5);
        EventsDetailActivity mine = Ev.detail(id);
        // The left button cancels an event that is still taking sign-ups, which sets state 4.
        confirm(mine, R.id.tvLeft);
        assertTrue(shows(mine, R.id.tvLeft, "已取消"));
        assertTrue(shows(mine, R.id.tvRight, "删除活动"));
        assertEquals(4, state(id));

        TestUsers late = TestUsers.register().logIn();
        EventsDetailActivity theirs = Ev.detail(id);
        assertEquals(View.GONE, theirs.findViewById(R.id.tvEnter).getVisibility());
        assertTrue(shows(theirs, R.id.tvLeft, "已取消"));
        // The server also reports that the late user is not enlisted.
        assertFalse(late.call("activity/queryUserActivityDetailed", "id=" + id)
                .getJSONObject("data").getBooleanValue("isEn"));
    }

    @Test
    public void aFullEventOrAStoppedOneTakesNoMoreSignUps() throws Exception {
        TestUsers organiser = TestUsers.register();
        // A one-person event already taken by another user is full before the viewer tries to
        // enlist.
        long full = Ev.release(organiser, "双人皮划艇", Ev.LAT, Ev.LNG, 1);
        TestUsers.register().call("activity/insertUserActivityEnlist", "activityId=" + full);
        TestUsers me = Ev.me();
        EventsDetailActivity screen = Ev.detail(full);
        screen.findViewById(R.id.tvEnter).performClick();
        Ev.tapDialog("同意");
        assertTrue(Ev.toast("报名人数已满"));
        assertNull(Ev.enlist(full, me));
        assertTrue(shows(screen, R.id.tvEnter, "报名"));

        long stopped = Ev.release(organiser, "停止报名的活动", Ev.LAT, Ev.LNG, 5);
        // The state is set to 5 through the server, so the screen first loads with sign-ups
        // already stopped.
        organiser.call("activity/updateUserActivityByState", "activityId=" + stopped + "&state=5");
        EventsDetailActivity late = Ev.detail(stopped);
        assertTrue(shows(late, R.id.tvEnter, "报名已停止"));
        // No one at all is enlisted in the stopped event.
        assertEquals(0, AppRunner.store().table("activityEnlists").stream()
                .filter(e -> e.getLongValue("activityId") == stopped).count());
    }
}
