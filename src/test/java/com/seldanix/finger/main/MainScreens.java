package com.seldanix.finger.main;

import com.seldanix.finger.Ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.seldanix.commonlib.widget.bottomTab.BottomTabIndicator;
import com.seldanix.finger.R;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.utils.IMUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.ApiServer;

/** What the main-screen tests share: a logged-in user's main screen, taps, started screens. */
final class MainScreens extends Ui {
    private MainScreens() {
    }

    /** A new user logged in as the log-in screen leaves them: token saved, IM logged in. */
    static TestUsers user() throws Exception {
        return TestUsers.register().logIn();
    }

    /** Logs the user in to IM, then runs the IM call given (if any), as the app's IMUtils does. */
    static void im(TestUsers user, BiConsumer<IMUtils, IMUtils.IYxOperateListener> call) throws Exception {
        user.im();
        if (call == null) return;
        AtomicInteger done = new AtomicInteger();
        call.accept(new IMUtils(null), new IMUtils.IYxOperateListener() {
            @Override
            public void onOperateSuccess() {
                done.incrementAndGet();
            }

            @Override
            public void onOperateFailed(String error) {
                throw new IllegalStateException(error);
            }
        });
        AppRunner.waitFor(() -> done.get() == 1);
    }

    /** Adds a second identity to the user's account on the server (hidden, as new ones start); its 指尖号. */
    static String secondIdentity(TestUsers user, String nickname) throws Exception {
        return user.call("addStatust", "headPronImg=" + ApiServer.get().url() + "files/head.png&nickname=" + nickname
                + "&password=" + user.password).getString("data");
    }

    /** The server's record of an added identity. */
    static JSONObject identity(String nailNo) throws Exception {
        for (JSONObject row : AppRunner.store().table("identities")) {
            if (nailNo.equals(row.getString("nailNo"))) return row;
        }
        return null;
    }

    /** The main screen as the app's start opens it. */
    static ActivityController<MainActivity> main() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps the bottom tab and gives the view of the page it shows. */
    static View tab(MainActivity main, int position) {
        main.<BottomTabIndicator>findViewById(R.id.tabIndicator).getTabView(position).performClick();
        ViewPager pager = main.findViewById(R.id.viewPager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** The name of the screen the activity started last, or null (and forgets it). */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /** Waits until the activity starts a screen and gives its intent. */
    static Intent waitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        AppRunner.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
