package com.seldanix.finger.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.seldanix.commonlib.widget.arcmenu.SectorMenuButton;
import com.seldanix.commonlib.widget.bottomTab.BottomTabIndicator;
import com.seldanix.finger.R;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.utils.IMUtils;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.ApiServer;

/** What the main-screen tests share: a logged-in user's main screen, taps, started screens. */
final class MainScreens {
    private MainScreens() {
    }

    /** A new user logged in as the log-in screen leaves them: token saved, IM logged in. */
    static TestUsers user() throws Exception {
        TestUsers user = TestUsers.register().logIn();
        im(user, null);
        return user;
    }

    /** Logs the user in to IM, then runs the IM call given (if any), as the app's IMUtils does. */
    static void im(TestUsers user, BiConsumer<IMUtils, IMUtils.IYxOperateListener> call) throws Exception {
        AtomicInteger done = new AtomicInteger();
        IMUtils.IYxOperateListener listener = new IMUtils.IYxOperateListener() {
            @Override
            public void onOperateSuccess() {
                done.incrementAndGet();
            }

            @Override
            public void onOperateFailed(String error) {
                throw new IllegalStateException(error);
            }
        };
        IMUtils im = new IMUtils(null);
        im.loginYx(user.record().getString("nailNo"), listener);
        AppRunner.waitFor(() -> done.get() == 1);
        if (call != null) {
            call.accept(im, listener);
            AppRunner.waitFor(() -> done.get() == 2);
        }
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

    /** Opens the arc menu with its main button, then taps its button number index. */
    static void tapArc(SectorMenuButton menu, int index) throws Exception {
        tap(menu, point(menu, "mainCenter"));
        AppRunner.waitFor(() -> true);
        tap(menu, point(menu, "subCenter", index));
        AppRunner.waitFor(() -> true);
    }

    private static PointF point(SectorMenuButton menu, String name, Object... index) throws Exception {
        Method m = index.length == 0 ? SectorMenuButton.class.getDeclaredMethod(name)
                : SectorMenuButton.class.getDeclaredMethod(name, int.class, float.class);
        m.setAccessible(true);
        return (PointF) (index.length == 0 ? m.invoke(menu) : m.invoke(menu, index[0], 1f));
    }

    private static void tap(View view, PointF p) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }

    /** The shown text view under root with exactly this text, or null. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
