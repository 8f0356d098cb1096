package com.seldanix.finger.dynamic;

import com.seldanix.finger.Ui;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;

import org.robolectric.Robolectric;

import java.net.URLEncoder;

/** What the dynamic tests share beyond Ui: posting as another user, hosted pages, lists as a phone shows them. */
final class Dyn extends Ui {
    private Dyn() {
    }

    /** The user posts a text dynamic through the server; its trendsId. */
    static long post(TestUsers user, String msg) throws Exception {
        return user.call("trends/addTrends", "msg=" + URLEncoder.encode(msg, "UTF-8")).getLongValue("data");
    }

    /** The user's id as dynamics know it (an account is its own first identity). */
    static long id(TestUsers user) throws Exception {
        return user.record().getLongValue("id");
    }

    static JSONObject trend(long trendsId) throws Exception {
        return store().table("trends").stream().filter(t -> t.getLongValue("trendsId") == trendsId)
                .findFirst().orElse(null);
    }

    static Bundle detail(long trendsId, boolean myself) {
        Bundle bundle = new Bundle();
        bundle.putLong("extras.id", trendsId);
        bundle.putBoolean("extras.myself", myself);
        return bundle;
    }

    /** Shows the fragment (a page of the dynamics tab, of a user's page) in a screen of its own. */
    static <T extends Fragment> T host(T fragment) {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The texts the list's first rows show, each row's visible texts joined by '|', rows by '\n'. */
    public static String shown(RecyclerView list) {
        list.scrollToPosition(0);
        layout(list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts(list.getChildAt(i), out);
            out.append('\n');
        }
        return out.toString();
    }

    public static View row(RecyclerView list, int position) {
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Scrolls the list to its end, as a user does to load the next page. */
    static void scrollToEnd(RecyclerView list) {
        layout(list);
        list.scrollBy(0, 1000000);
        waitFor(() -> true);
    }

    protected static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

}
