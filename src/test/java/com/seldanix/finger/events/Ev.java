package com.seldanix.finger.events;

import com.seldanix.finger.Ui;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.events.EventsDetailActivity;

import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

/** What the event tests share beyond Ui: events released through the server, visible texts, dialogs, lists. */
final class Ev extends Ui {
    /** Where the events tests place the device (and their events), away from other tests' places. */
    static final double LAT = 31.2300, LNG = 121.4700;

    private Ev() {
    }

    /** A new user, logged in on this device. */
    static TestUsers me() throws Exception {
        freshClicks();
        return TestUsers.register().logIn();
    }

    /** The user releases an event for this many people (no gender split) at the place; its id. */
    static long release(TestUsers user, String name, double lat, double lng, int people) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String img = ApiServerUrl() + "files/" + name + ".png";
        return user.call("activity/insertUserActivity", "name=" + enc(name) + "&msg=" + enc(name + "，欢迎参加")
                + "&pic=" + enc(img) + "&img=" + enc("[\"" + img + "\"]") + "&type=2&address=" + enc("人民广场")
                + "&longitude=" + lng + "&latitude=" + lat + "&sexCheck=2&overallNum=" + people
                + "&beginTime=" + (now + 3600) + "&endTime=" + (now + 7200)).getLongValue("data");
    }

    private static String ApiServerUrl() throws Exception {
        return stubs.server.ApiServer.get().url();
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    static JSONObject event(long id) throws Exception {
        return store().table("activities").stream().filter(a -> a.getLongValue("id") == id).findFirst().orElse(null);
    }

    /** The user's sign-up to the event on the server, or null. */
    static JSONObject enlist(long id, TestUsers user) throws Exception {
        long who = user.record().getLongValue("id");
        return store().table("activityEnlists").stream()
                .filter(e -> e.getLongValue("activityId") == id && e.getLongValue("userInfoId") == who)
                .findFirst().orElse(null);
    }

    /** The event's detail screen, once loaded. */
    static EventsDetailActivity detail(long id) {
        Bundle extras = new Bundle();
        extras.putString(EventsDetailActivity.EXTRAS_ID, String.valueOf(id));
        EventsDetailActivity screen = open(EventsDetailActivity.class, extras);
        waitFor(() -> text(screen, com.seldanix.finger.R.id.tvTitle).length() > 0);
        return screen;
    }

    /** Taps the visible text view under root that shows this text. */
    public static void tap(View root, String text) {
        TextView view = visible(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }

    /** Taps the text in the dialog shown last (a confirmation's "确定", a list's item). */
    static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        layoutLists(dialog.getWindow().getDecorView());
        TextView view = visible(dialog.getWindow().getDecorView(), text);
        assertNotNull("the dialog shows no " + text, view);
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        (row.getParent() instanceof RecyclerView ? row : view).performClick();
    }

    /** The list on a page of a view pager, made as the pager makes it. */
    static RecyclerView page(Activity screen, int pagerId, int position) {
        android.support.v4.view.ViewPager pager = screen.findViewById(pagerId);
        pager.setCurrentItem(position, false);
        waitFor(() -> true);
        android.support.v4.app.Fragment page =
                (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, position);
        return page.getView().findViewById(com.seldanix.finger.R.id.recyclerView);
    }

    /** Lays out the lists under root, so that their rows exist (a dialog's window is not laid out). */
    private static void layoutLists(View root) {
        if (root instanceof RecyclerView) {
            shown((RecyclerView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) layoutLists(((ViewGroup) root).getChildAt(i));
        }
    }

    /** The texts the list's rows show, each row's visible text views joined by '|', rows by '\n'. */
    public static String shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts(list.getChildAt(i), out);
            out.append('\n');
        }
        return out.toString();
    }

}
