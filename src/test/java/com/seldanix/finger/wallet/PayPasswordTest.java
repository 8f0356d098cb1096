/*
 * Tests the pay management screen reached from the asset package menu. Without a card the change
 * is refused; with a card the password is changed after the old one is checked; a forgotten
 * password is reset through identity, card and SMS checks. Each flow types wrong input first and
 * checks the refusal before typing the right input, and ends by reading payPwd from the user's
 * stored record.
 */
package com.seldanix.finger.wallet;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.wallet.W.card;
import static com.seldanix.finger.wallet.W.dialog;
import static com.seldanix.finger.wallet.W.follow;
import static com.seldanix.finger.wallet.W.open;
import static com.seldanix.finger.wallet.W.tap;
import static com.seldanix.finger.wallet.W.text;
import static com.seldanix.finger.wallet.W.toast;
import static com.seldanix.finger.wallet.W.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.seldanix.commonlib.widget.ItemInfoView;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.asset.AlertPasswordOfSetActivity;
import com.seldanix.finger.activity.asset.AlertPayPassordActivity;
import com.seldanix.finger.activity.asset.AssetPackageActivity;
import com.seldanix.finger.activity.asset.BankInfoActivity;
import com.seldanix.finger.activity.asset.PayManagmentActivity;
import com.seldanix.finger.activity.asset.PayPasswordActivity;
import com.seldanix.finger.activity.asset.SureAlertPasswordActivity;
import com.seldanix.finger.activity.asset.SurePayPasswordActivity;
import com.seldanix.finger.activity.asset.VerificationCodeActivity;
import com.seldanix.finger.activity.asset.VerifyIdentidyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The pay password — changed with the old one, reset after an SMS code; mistakes refused. */
@RunWith(AppRunner.class)
public class PayPasswordTest {

    /** The asset package's menu (the title bar's right icon) opens pay management. */
    private static PayManagmentActivity payManagement() {
        AssetPackageActivity asset = open(AssetPackageActivity.class, null);
        // Waits until the balance is filled in, so the screen has loaded before its menu is
        // clicked.
        assertTrue(waitFor(() -> !text(asset, R.id.tv_balance).isEmpty()));
        ((ViewGroup) asset.findViewById(R.id.vg_right)).getChildAt(0).performClick();
        return follow(asset, PayManagmentActivity.class);
    }

    @Test
    public void withoutACardThePasswordCannotBeChanged() throws Exception {
        W.user();
        PayManagmentActivity manage = payManagement();
        String rows = W.shown(manage.getWindow().getDecorView());
        // Without a card, identity shows as unverified; the asserted text covers the three
        // management entries in order.
        assertTrue(rows, rows.contains("身份认证|未认证|›|修改支付密码||›|忘记支付密码||›|"));
        manage.findViewById(R.id.view_alert_pay).performClick();
        assertTrue(toast("请先添加银行卡"));
        // The refusal must not start any screen.
        assertNull(shadowOf(manage).getNextStartedActivity());
    }

    @Test
    public void thePasswordIsChangedWithTheOldOne() throws Exception {
        TestUsers me = W.user();
        // The 246810 given here is the password that the old-password check below accepts.
        card(me, "6222020200112233445", "246810");
        PayManagmentActivity manage = payManagement();
        // With the card added, identity shows as verified.
        assertEquals("已认证", ((ItemInfoView) manage.findViewById(R.id.view_identity)).getContent());
        manage.findViewById(R.id.view_alert_pay).performClick();
        AlertPayPassordActivity check = follow(manage, AlertPayPassordActivity.class);

        type(check, R.id.psw_view, "111111");
        check.findViewById(R.id.btn_next).performClick();
        // A wrong old password opens a dialog rather than a toast, and the test waits for it
        // because it need not appear at once.
        assertTrue(waitFor(() -> W.shows(dialog(), "支付密码错误，请重试")));
        tap(dialog(), "重试");
        assertEquals("", text(check, R.id.psw_view));
        type(check, R.id.psw_view, "246810");
        check.findViewById(R.id.btn_next).performClick();
        // The next screen starts only after the old password is accepted, so the test waits for a
        // started intent before following it.
        assertTrue(waitFor(() -> shadowOf(check).peekNextStartedActivity() != null));
        AlertPasswordOfSetActivity set = follow(check, AlertPasswordOfSetActivity.class);
        type(set, R.id.psw_view, "975310");
        set.findViewById(R.id.btn_next).performClick();
        SureAlertPasswordActivity sure = follow(set, SureAlertPasswordActivity.class);
        // 975311 differs from 975310 in its last digit, which gives the mismatch toast.
        type(sure, R.id.psw_view, "975311");
        sure.findViewById(R.id.btn_next).performClick();
        assertTrue(toast("两次输入密码不一致"));
        type(sure, R.id.psw_view, "975310");
        sure.findViewById(R.id.btn_next).performClick();
        assertTrue(toast("操作成功"));
        // Success finishes every screen of the change flow, leaving pay management.
        assertTrue(sure.isFinishing() && set.isFinishing() && check.isFinishing());
        assertEquals("975310", me.record().getString("payPwd"));
    }

    @Test
    public void aForgottenPasswordIsResetAfterAnSmsCode() throws Exception {
        TestUsers me = W.user();
        card(me, "6222020200112233445", "246810");
        PayManagmentActivity manage = payManagement();
        manage.findViewById(R.id.view_forget_pay).performClick();
        VerifyIdentidyActivity identity = follow(manage, VerifyIdentidyActivity.class);
        identity.findViewById(R.id.btn_next).performClick();
        assertTrue(toast("请填写姓名"));
        type(identity, R.id.et_name, "张三");
        // This ID number is rejected; the one typed next differs only in its last character, X,
        // and is accepted.
        type(identity, R.id.et_idcard, "110105194912310021");
        identity.findViewById(R.id.btn_next).performClick();
        assertTrue(toast("请填写正确的身份证号"));
        type(identity, R.id.et_idcard, "11010519491231002X");
        identity.findViewById(R.id.btn_next).performClick();
        BankInfoActivity bank = follow(identity, BankInfoActivity.class);

        // The card number matches the one added by card above, and the mobile number is the
        // account's own.
        type(bank, R.id.et_bank_code, "6222020200112233445");
        type(bank, R.id.et_mobile, me.phone);
        bank.findViewById(R.id.btn_next_step).performClick();
        assertTrue(toast("请同意协议"));
        ((CheckBox) bank.findViewById(R.id.cb_agree)).setChecked(true);
        bank.findViewById(R.id.btn_next_step).performClick();
        VerificationCodeActivity verify = follow(bank, VerificationCodeActivity.class);
        verify.findViewById(R.id.tv_code).performClick();
        assertTrue(toast("验证码发送成功！"));
        // The code that the store recorded for this phone is typed, so the check passes the first
        // time.
        type(verify, R.id.et_code, store().smsCode(me.phone));
        verify.findViewById(R.id.btn_next).performClick();
        // The verification screen finishes before the new-password screen is followed.
        assertTrue(waitFor(verify::isFinishing));
        PayPasswordActivity set = follow(verify, PayPasswordActivity.class);
        type(set, R.id.psw_view, "864200");
        set.findViewById(R.id.btn_next).performClick();
        SurePayPasswordActivity sure = follow(set, SurePayPasswordActivity.class);
        type(sure, R.id.psw_view, "864200");
        sure.findViewById(R.id.btn_next).performClick();
        assertTrue(toast("操作成功"));
        // The reset finishes the identity, bank and new-password screens.
        assertTrue(identity.isFinishing() && bank.isFinishing() && set.isFinishing());
        assertEquals("864200", me.record().getString("payPwd"));
        // Resetting the password adds no card, so the user still has only the one added by card.
        assertEquals(1, me.rows("userBanks").size());
    }
}
