/*
 * Drives the password log-in and SMS-code log-in screens against the stub server. Tests register a
 * fresh phone, type into fields, click, and check the started screen, the saved token and nailNo,
 * and the toasts. passwordLogin and assertLoggedIn are shared with the password and register
 * tests, and next, borrowed from StartTest, waits for a started screen.
 */
package com.seldanix.finger.account;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.account.Accounts.toast;
import static com.seldanix.finger.account.Accounts.type;
import static com.seldanix.finger.account.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.main.FindPwdActivity;
import com.seldanix.finger.activity.main.LoginActivity;
import com.seldanix.finger.activity.main.LoginPwdActivity;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.activity.main.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Log in with phone and password, and with phone and SMS code. */
@RunWith(AppRunner.class)
public class LoginTest {

    /**
     * Every test here begins from Accounts.freshClicks, so whatever state it resets is the same at
     * the start of each test.
     */
    @Before
    public void freshClicks() throws Exception {
        Accounts.freshClicks();
    }

    /**
     * The phone is prefilled through the extrasMobile extra; passing "" leaves the field empty,
     * which the empty-field test needs.
     */
    static LoginPwdActivity passwordLogin(String mobile) {
        Intent intent = new Intent().putExtra("extrasMobile", mobile);
        return Robolectric.buildActivity(LoginPwdActivity.class, intent).setup().get();
    }

    /** The screen reached the main screen with the server's token of this phone saved. */
    static void assertLoggedIn(Activity screen, String phone) throws Exception {
        // next waits for the started screen, so a log-in that answers asynchronously still passes.
        // The token is then looked up on the stub server to prove it belongs to this phone, not
        // merely that some token was saved.
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
        String token = (String) SharedPreUtils.getSPValue(screen, "sp_user_token", "");
        assertEquals(phone, Accounts.userByToken(token).getString("phone"));
        // sp_zjh must hold the nailNo that the server stores for this phone.
        assertEquals(Accounts.user(phone).getString("nailNo"), SharedPreUtils.getSPValue(screen, "sp_zjh", ""));
        assertTrue(toast("登录成功！"));
    }

    @Test
    public void aRegisteredUserLogsInWithPassword() throws Exception {
        String phone = Accounts.newPhone();
        Accounts.register(phone, "abc123");
        // Starting with an empty phone makes the test type it, covering the path where no phone is
        // handed over.
        LoginPwdActivity screen = passwordLogin("");
        type(screen, R.id.et_mobile, phone);
        type(screen, R.id.et_password, "abc123");
        screen.findViewById(R.id.button_login).performClick();
        assertLoggedIn(screen, phone);
    }

    @Test
    public void aWrongPasswordOrUnknownPhoneShowsTheServersMessage() throws Exception {
        String phone = Accounts.newPhone();
        Accounts.register(phone, "abc123");
        LoginPwdActivity screen = passwordLogin(phone);
        type(screen, R.id.et_password, "abc124");
        screen.findViewById(R.id.button_login).performClick();
        assertTrue(toast("密码错误"));

        // Advancing two seconds of main-looper time lets the first attempt's toast pass before the
        // second attempt, so its toast check does not see stale state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A freshly made number was never registered, so the server answers with the unregistered
        // message.
        type(screen, R.id.et_mobile, Accounts.newPhone());
        screen.findViewById(R.id.button_login).performClick();
        assertTrue(toast("该账号未注册"));
        // Neither failed attempt may start a screen or leave a token behind.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", SharedPreUtils.getSPValue(screen, "sp_user_token", ""));
    }

    @Test
    public void anEmptyFieldIsRefusedAndTheLinksOpenTheirScreens() {
        LoginPwdActivity screen = passwordLogin("");
        screen.findViewById(R.id.button_login).performClick();
        // The phone is checked before the password, so with both fields empty only the phone
        // message shows.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Any non-empty phone passes this local check, which leaves the password as the missing
        // field.
        type(screen, R.id.et_mobile, "13900001111");
        screen.findViewById(R.id.button_login).performClick();
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The link to the code log-in is located by its visible text through Accounts.find.
        Accounts.find(screen.getWindow().getDecorView(), "验证码登录").performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.tv_forget).performClick();
        assertEquals(FindPwdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserLogsInWithTheCodeTheServerSent() throws Exception {
        String phone = Accounts.newPhone();
        Accounts.register(phone, "abc123");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.et_mobile, phone);
        TextView codeButton = screen.findViewById(R.id.tv_code);
        codeButton.performClick();
        assertTrue(toast("验证码发送成功！"));
        // After a successful send, the button is disabled and shows a countdown that ends in the
        // checked suffix.
        assertFalse(codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().endsWith("秒后再次获取"));

        // The code is read from the stub store. Typing it alone logs in; the test never clicks a
        // log-in button.
        type(screen, R.id.et_code, store().smsCode(phone));
        assertLoggedIn(screen, phone);

        // Sixty-one seconds of looper time run the countdown out, after which the button is
        // enabled again with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());
    }

    @Test
    public void aWrongCodeOrPhoneIsRefused() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView codeButton = screen.findViewById(R.id.tv_code);
        codeButton.performClick();
        // With no phone the send is refused locally, and the seven-digit "1390000" is refused as
        // malformed.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_mobile, "1390000");
        codeButton.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        String phone = Accounts.newPhone();
        Accounts.register(phone, "abc123");
        type(screen, R.id.et_mobile, phone);
        codeButton.performClick();
        assertTrue(toast("验证码发送成功！"));
        String code = store().smsCode(phone);
        // Picks a six-digit code that is sure to differ from the one sent: 000000, or 111111 when
        // 000000 is the real code.
        type(screen, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertTrue(toast("验证码错误"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
