package com.seldanix.finger.merchant;

import com.seldanix.finger.Ui;

import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.TestUsers;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** What the merchant tests share beyond Ui: users, server tables, popups, pager pages, lists that fill. */
final class Merch extends Ui {
    private Merch() {
    }

    /** A new user, logged in on this device. */
    static TestUsers user() throws Exception {
        return TestUsers.register().logIn();
    }

    /** The rows of a server table. */
    static List<JSONObject> table(String name) throws Exception {
        return AppRunner.store().table(name);
    }

    /** Adds a row to a server table, as another client of the server would. */
    static void insert(String name, String json) throws Exception {
        AppRunner.store().table(name).add(JSON.parseObject(json));
    }

    static Bundle extras(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) bundle.putString(pairs[i], pairs[i + 1]);
        return bundle;
    }

    /** The popup the screen showed last. */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", window);
        return window.getContentView();
    }

    /** The page of a view pager, made as the pager makes it. */
    static Fragment page(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        waitFor(() -> true);
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /** Waits until the list holds count rows and gives the texts its rows show. */
    static String rows(RecyclerView list, int count) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        assertEquals(shown(list), count, list.getAdapter().getItemCount());
        return shown(list);
    }

    /** Asserts that the list shows exactly count rows, beginning with these texts. */
    static void shows(RecyclerView list, int count, String begin) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && shown(list).startsWith(begin));
        String shown = rows(list, count);
        assertTrue(shown, shown.startsWith(begin));
    }

    /**
     * The texts of the first rows of a list that holds at least count rows (the server is shared
     * with other tests, which may add merchants of their own: they have no place, so come last).
     */
    static String first(RecyclerView list, int count) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        String shown = shown(list);
        assertTrue(shown, list.getAdapter().getItemCount() >= count);
        return shown;
    }

}
