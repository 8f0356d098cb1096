/*
 * Covers resetting a forgotten password on the find-password screen and changing it on the
 * change-password screen. Both tests check the local validation messages, then the server's
 * refusals, and finally that only the new password logs in. logIn opens a fresh password screen
 * and waits for either the wrong-password toast or a started screen, so it can return false
 * instead of failing.
 */
package com.seldanix.finger.account;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.account.LoginTest.passwordLogin;
import static com.seldanix.finger.account.Accounts.toast;
import static com.seldanix.finger.account.Accounts.type;
import static com.seldanix.finger.account.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.main.FindPwdActivity;
import com.seldanix.finger.activity.main.LoginPwdActivity;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.activity.mine.ChangePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Reset a forgotten password with an SMS code; change it while logged in. */
@RunWith(AppRunner.class)
public class PasswordTest {

    @Before
    public void freshClicks() throws Exception {
        Accounts.freshClicks();
    }

    /** Logs in on the password screen: true when it reaches the main screen, false on "密码错误". */
    private static boolean logIn(String phone, String password) throws Exception {
        // Two seconds of looper time and a toast reset keep a toast from an earlier attempt from
        // being read as this attempt's answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowToast.reset();
        LoginPwdActivity login = passwordLogin(phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.button_login).performClick();
        // A one-element array lets the lambda record the intent it polls, since a lambda may only
        // use effectively final locals.
        Intent[] next = new Intent[1];
        // Because || short-circuits, the intent is only taken while the toast does not match. If
        // the toast wins, next[0] stays null and false is returned.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())
                || (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        if (next[0] == null) return false;
        // A started screen other than main fails the test rather than counting as a log-in.
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return true;
    }

    @Test
    public void aForgottenPasswordIsResetWithACode() throws Exception {
        String phone = Accounts.newPhone();
        Accounts.register(phone, "old123");
        FindPwdActivity screen = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        type(screen, R.id.et_mobile, phone);
        screen.findViewById(R.id.submitButton).performClick();
        // Submitting with only a phone is refused locally for the missing SMS code.
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tv_code).performClick();
        assertTrue(toast("验证码发送成功！"));
        String code = store().smsCode(phone);
        // The wrong code is 000000, or 111111 when 000000 is the real code, so it never matches.
        type(screen, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(screen, R.id.et_password, "new456");
        type(screen, R.id.et_sure_pwd, "new457");
        screen.findViewById(R.id.submitButton).performClick();
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // A mismatch clears the confirm field, so it has to be typed again.
        assertEquals("", ((TextView) screen.findViewById(R.id.et_sure_pwd)).getText().toString());
        type(screen, R.id.et_sure_pwd, "new456");
        screen.findViewById(R.id.submitButton).performClick();
        // Only once the passwords match does the wrong code get as far as the server's refusal.
        assertTrue(toast("验证码错误"));

        type(screen, R.id.et_code, code);
        screen.findViewById(R.id.submitButton).performClick();
        assertTrue(toast("设置成功"));
        // A successful reset finishes the screen.
        assertTrue(screen.isFinishing());

        // The old password must now fail and the new one succeed.
        assertFalse(logIn(phone, "old123"));
        assertTrue(logIn(phone, "new456"));
    }

    @Test
    public void aLoggedInUserChangesThePassword() throws Exception {
        String phone = Accounts.newPhone();
        Accounts.register(phone, "old123");
        assertTrue(logIn(phone, "old123"));

        Intent intent = new Intent().putExtra(ChangePasswordActivity.EXTRAS_MOBILE, phone);
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        TextView done = Accounts.find(screen.getWindow().getDecorView(), "完成");
        type(screen, R.id.et_oldPwd, "old124");
        type(screen, R.id.et_newPwd, "new4567890x");
        done.performClick();
        // "new4567890x" has 11 characters, one over the limit the message names.
        assertEquals("请设置10位以内的密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_newPwd, "new456");
        type(screen, R.id.et_surePwd, "new457");
        done.performClick();
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_surePwd, "new456");
        done.performClick();
        // The wrong old password is only caught by the server, after the length and match checks
        // pass.
        assertTrue(toast("原密码错误"));

        type(screen, R.id.et_oldPwd, "old123");
        done.performClick();
        // A successful change opens the password log-in and clears the saved token. Reading
        // isFirstOpen with a default of true proves it is stored as false, not just absent.
        assertEquals(LoginPwdActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals("", SharedPreUtils.getSPValue(screen, "sp_user_token", ""));
        assertEquals(false, SharedPreUtils.getSPValue(screen, "isFirstOpen", true));

        assertFalse(logIn(phone, "old123"));
        assertTrue(logIn(phone, "new456"));
    }
}
