/*
 * Walks the whole add-card flow from the asset package: card number and photo, bank details, SMS
 * verification and a first pay password. Each step is first submitted incomplete or wrong so its
 * refusal toast can be checked, and is then corrected. Every screen is reached only through the
 * one before it. At the end the store is read to confirm the saved card and password, and a
 * reopened asset package must list the card.
 */
package com.seldanix.finger.wallet;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.wallet.W.dialog;
import static com.seldanix.finger.wallet.W.follow;
import static com.seldanix.finger.wallet.W.open;
import static com.seldanix.finger.wallet.W.pick;
import static com.seldanix.finger.wallet.W.row;
import static com.seldanix.finger.wallet.W.shown;
import static com.seldanix.finger.wallet.W.text;
import static com.seldanix.finger.wallet.W.toast;
import static com.seldanix.finger.wallet.W.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.asset.AddBankActivity;
import com.seldanix.finger.activity.asset.AssetPackageActivity;
import com.seldanix.finger.activity.asset.InputBankInfoActivity;
import com.seldanix.finger.activity.asset.PayPasswordActivity;
import com.seldanix.finger.activity.asset.SurePayPasswordActivity;
import com.seldanix.finger.activity.asset.VerificationCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** A bank card added with its photo, bank, type, holder, SMS code and a new pay password. */
@RunWith(AppRunner.class)
public class BankTest {

    @Test
    public void aCardIsAddedAndShownInTheAssetPackage() throws Exception {
        TestUsers me = W.user();
        AssetPackageActivity asset = open(AssetPackageActivity.class, null);
        // Waiting for the 0.00 balance makes sure the asset data has loaded before the bank layout
        // is clicked.
        assertTrue(waitFor(() -> "0.00".equals(text(asset, R.id.tv_balance))));
        assertEquals(View.VISIBLE, asset.findViewById(R.id.iv_add).getVisibility());
        asset.findViewById(R.id.layout_bank).performClick();
        AddBankActivity add = follow(asset, AddBankActivity.class);

        add.findViewById(R.id.btn_next).performClick();
        assertTrue(toast("请输入银行卡号"));
        // Eight digits are refused as a card number, while the sixteen-digit number below passes
        // this check and is then stopped by the missing photo.
        type(add, R.id.et_bank_no, "62220202");
        add.findViewById(R.id.btn_next).performClick();
        assertTrue(toast("请输入正确的银行卡"));
        type(add, R.id.et_bank_no, "6225880112345678");
        add.findViewById(R.id.btn_next).performClick();
        assertTrue(toast("请上传银行卡照片"));
        add.findViewById(R.id.layout_upload).performClick();
        // The photo must be uploaded before the next button leads on to the bank info screen.
        pick(add);
        assertTrue(toast("上传成功"));
        add.findViewById(R.id.btn_next).performClick();
        InputBankInfoActivity info = follow(add, InputBankInfoActivity.class);

        info.findViewById(R.id.btn_next_step).performClick();
        assertTrue(toast("请选择银行"));
        info.findViewById(R.id.tv_bank_code).performClick();
        assertTrue(waitFor(() -> dialog().findViewById(R.id.recyclerView) != null));
        RecyclerView banks = dialog().findViewById(R.id.recyclerView);
        assertTrue(shown(banks), shown(banks).startsWith("中国工商银行|中国农业银行|"));
        // Row 5 of the bank list is the bank asserted next; a change in the dialog's order would
        // change which row is needed.
        row(banks, 5).performClick();
        assertEquals("招商银行", text(info, R.id.tv_bank_code));
        info.findViewById(R.id.tv_bank_type).performClick();
        assertTrue(waitFor(() -> dialog().findViewById(R.id.recyclerView) != null));
        row(dialog().findViewById(R.id.recyclerView), 1).performClick();
        assertEquals("信用卡", text(info, R.id.tv_bank_type));
        type(info, R.id.et_user_name, "张三");
        // This ID number differs from the accepted one only in its last character: the one ending
        // in 1 is rejected and the one ending in X is accepted.
        type(info, R.id.et_credentials, "110105194912310021");
        type(info, R.id.et_mobile, me.phone);
        info.findViewById(R.id.btn_next_step).performClick();
        assertTrue(toast("请填写正确的身份证号"));
        type(info, R.id.et_credentials, "11010519491231002X");
        info.findViewById(R.id.btn_next_step).performClick();
        assertTrue(toast("请同意协议"));
        ((CheckBox) info.findViewById(R.id.cb_agree)).setChecked(true);
        info.findViewById(R.id.btn_next_step).performClick();
        VerificationCodeActivity verify = follow(info, VerificationCodeActivity.class);

        verify.findViewById(R.id.tv_code).performClick();
        assertTrue(toast("验证码发送成功！"));
        // Picks a code that is sure to differ from the stored one: if the stored code is 000000 it
        // types 111111, otherwise it types 000000, so the wrong-code toast always follows.
        type(verify, R.id.et_code, "000000".equals(store().smsCode(me.phone)) ? "111111" : "000000");
        verify.findViewById(R.id.btn_next).performClick();
        assertTrue(toast("验证码错误"));
        type(verify, R.id.et_code, store().smsCode(me.phone));
        verify.findViewById(R.id.btn_next).performClick();
        // The verification screen finishes only after the code is accepted, so the test waits for
        // that before following it to the pay password screen.
        assertTrue(waitFor(verify::isFinishing));
        PayPasswordActivity set = follow(verify, PayPasswordActivity.class);
        type(set, R.id.psw_view, "135790");
        set.findViewById(R.id.btn_next).performClick();
        SurePayPasswordActivity sure = follow(set, SurePayPasswordActivity.class);
        // This entry differs from 135790 in its last digit, so the mismatch toast must appear.
        type(sure, R.id.psw_view, "135791");
        sure.findViewById(R.id.btn_next).performClick();
        assertTrue(toast("两次输入密码不一致"));
        type(sure, R.id.psw_view, "135790");
        sure.findViewById(R.id.btn_next).performClick();
        assertTrue(toast("操作成功"));
        assertTrue(sure.isFinishing());

        List<JSONObject> cards = me.rows("userBanks");
        assertEquals(1, cards.size());
        assertEquals("招商银行", cards.get(0).getString("bankName"));
        assertEquals("信用卡", cards.get(0).getString("bankTypeName"));
        // The stored bankphoto is a path under /files/, which shows that the photo was uploaded.
        assertTrue(cards.get(0).getString("bankphoto").contains("/files/"));
        assertEquals("135790", me.record().getString("payPwd"));

        AssetPackageActivity again = open(AssetPackageActivity.class, null);
        RecyclerView shownCards = again.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> shownCards.getAdapter().getItemCount() == 1));
        assertEquals("招商银行|6225880112345678|", shown(shownCards));
        // Once a card exists the add icon is hidden, the reverse of the first check on this
        // screen.
        assertEquals(View.GONE, again.findViewById(R.id.iv_add).getVisibility());
    }
}
