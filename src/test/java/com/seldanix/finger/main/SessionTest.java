/*
 * Drives the main screen to its user-centre tab, ends the user's session through the server API,
 * and checks what happens next. Resuming the screen must show the re-login dialog, and its button
 * must send the user to the password log-in screen while the local token and chat account are
 * cleared. Order matters: the tab must first have loaded the nickname with a valid session, so the
 * dialog awaited later can only come from the logout.
 */
package com.seldanix.finger.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.seldanix.commonlib.config.BaseConfig;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.utils.ZjUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A session the server no longer knows leads back to the log-in screen. */
@RunWith(AppRunner.class)
public class SessionTest {

    @Test
    public void anExpiredSessionAsksToLogInAgain() throws Exception {
        TestUsers user = MainScreens.user();
        ActivityController<MainActivity> controller = MainScreens.main();
        MainActivity main = controller.get();
        View centre = MainScreens.tab(main, 4);
        // A non-empty nickname shows the first user-info request has completed while the session
        // was still valid.
        AppRunner.waitFor(() -> centre.<TextView>findViewById(R.id.tv_nick).length() > 0);
        // No dialog may be up yet, so the dialog awaited below is tied to the logout.
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Nothing on the device changes here; the pause and resume below make the screen run its
        // resume-time work, which is where the ended session has to surface.
        user.call("loginOut", "");
        controller.pause().resume();
        String prompt = "您的账号在其它设备登录或登录异常，请重新登录";
        // Both checks sit in one condition because the latest dialog can be null until the
        // resume-time work finishes.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && MainScreens.visible(ShadowDialog.getLatestDialog().getWindow().getDecorView(), prompt) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        MainScreens.visible(dialog.getWindow().getDecorView(), "重新登录").performClick();

        // After the click, the password log-in screen must start with an empty mobile extra and
        // the main screen must finish. The token must be empty, the first-open flag false and no
        // chat account set.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.seldanix.finger.activity.main.LoginPwdActivity", next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("extrasMobile"));
        assertTrue(main.isFinishing());
        assertEquals("", ZjUtils.getToken());
        assertEquals(false, SharedPreUtils.getSPValue(main, "isFirstOpen", true));
        assertEquals(null, NimUIKit.getAccount());
    }
}
