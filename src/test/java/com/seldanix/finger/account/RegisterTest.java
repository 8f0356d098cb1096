/*
 * Drives registration. fillIn opens the register screen, requests an SMS code, reads it back from
 * the stub store and types it with the password. The success test agrees to the terms, checks the
 * server's new user record, sets a nickname through the info screen's name-input result, and logs
 * in from the prefilled password screen. The refusal test walks the local checks in order, then
 * the server's wrong-code and already-registered answers.
 */
package com.seldanix.finger.account;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.account.LoginTest.assertLoggedIn;
import static com.seldanix.finger.account.Accounts.toast;
import static com.seldanix.finger.account.Accounts.type;
import static com.seldanix.finger.account.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.NameInputActivtiy;
import com.seldanix.finger.activity.main.LoginPwdActivity;
import com.seldanix.finger.activity.main.RegisterActivity;
import com.seldanix.finger.activity.main.RegisterInfoActivtiy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Register with an SMS code and a password (also the pay password), set a nickname, log in. */
@RunWith(AppRunner.class)
public class RegisterTest {

    @Before
    public void freshClicks() throws Exception {
        Accounts.freshClicks();
    }

    /**
     * Leaves the agreement box unchecked and does not submit, so each caller decides those steps.
     */
    private static RegisterActivity fillIn(String phone, String password) throws Exception {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.et_mobile, phone);
        screen.findViewById(R.id.tv_code).performClick();
        assertTrue(toast("验证码发送成功！"));
        // The send toast is awaited first, so the code read from the store is the one just sent.
        type(screen, R.id.et_code, store().smsCode(phone));
        type(screen, R.id.et_password, password);
        return screen;
    }

    @Test
    public void aNewUserRegistersNamesThemselfAndLogsIn() throws Exception {
        String phone = Accounts.newPhone();
        RegisterActivity screen = fillIn(phone, "abc123");
        ((CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(true);
        screen.findViewById(R.id.btn_register).performClick();

        Intent infoIntent = next(screen);
        assertEquals(RegisterInfoActivtiy.class.getName(), infoIntent.getComponent().getClassName());
        JSONObject user = Accounts.user(phone);
        // The info screen receives the new user's nailNo as an extra, and the server record keeps
        // the registration password under userInfoPassword.
        assertEquals(user.getString("nailNo"), infoIntent.getStringExtra("nailNo"));
        assertEquals("abc123", user.getString("userInfoPassword"));

        RegisterInfoActivtiy info = Robolectric.buildActivity(RegisterInfoActivtiy.class, infoIntent).setup().get();
        info.findViewById(R.id.tv_name).performClick();
        Intent nameInput = shadowOf(info).getNextStartedActivity();
        assertEquals(NameInputActivtiy.class.getName(), nameInput.getComponent().getClassName());
        // Instead of running the name-input screen, the test hands the info screen an OK result
        // carrying the name extra, and the name field must show it.
        shadowOf(info).receiveResult(nameInput, Activity.RESULT_OK, new Intent().putExtra("name", "小明"));
        assertEquals("小明", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        // The next-step button is found by its visible text.
        Accounts.find(info.getWindow().getDecorView(), "下一步").performClick();

        Intent loginIntent = next(info);
        assertEquals(LoginPwdActivity.class.getName(), loginIntent.getComponent().getClassName());
        // By the time the log-in screen starts, the nickname is already saved on the server.
        assertEquals("小明", Accounts.user(phone).getString("nickname"));
        LoginPwdActivity login = Robolectric.buildActivity(LoginPwdActivity.class, loginIntent).setup().get();
        // The log-in screen arrives with the registered phone already filled in.
        assertEquals(phone, ((TextView) login.findViewById(R.id.et_mobile)).getText().toString());
        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.button_login).performClick();
        assertLoggedIn(login, phone);
    }

    @Test
    public void theScreenAndTheServerRefuseBadInput() throws Exception {
        String phone = Accounts.newPhone();
        RegisterActivity screen = fillIn(phone, "abc");
        screen.findViewById(R.id.btn_register).performClick();
        // "abc" has 3 characters, under the 6 the screen demands; length is checked before the
        // agreement.
        assertEquals("密码长度不能小于6位", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_password, "abc123");
        screen.findViewById(R.id.btn_register).performClick();
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(true);
        // The code is cleared only after the box is checked, which shows the empty-code check
        // comes after the agreement check.
        type(screen, R.id.et_code, "");
        screen.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        String code = store().smsCode(phone);
        type(screen, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.btn_register).performClick();
        assertTrue(toast("验证码错误"));
        // A refused code must not create a user record.
        assertNull(Accounts.user(phone));

        String taken = Accounts.newPhone();
        Accounts.register(taken, "xyz789");
        // fillIn can request a code for an already-registered phone, so the refusal only comes at
        // submit.
        RegisterActivity again = fillIn(taken, "abc123");
        ((CheckBox) again.findViewById(R.id.cb_protocol)).setChecked(true);
        again.findViewById(R.id.btn_register).performClick();
        assertTrue(toast("该手机号已注册"));
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
