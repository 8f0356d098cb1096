/*
 * Covers the identity settings list and the add-identity screen. The toggle helper taps one child
 * of a row's toggle group and answers the password dialog that follows. The test uses it before
 * and after adding a second identity and checks the add screen's validation toasts in order. It
 * then reads the stored identities table to confirm the new row and how its messsagePicState flag
 * changes.
 */
package com.seldanix.finger.mine;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.mine.Mine.follow;
import static com.seldanix.finger.mine.Mine.open;
import static com.seldanix.finger.mine.Mine.tap;
import static com.seldanix.finger.mine.Mine.toast;
import static com.seldanix.finger.mine.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.mine.AddIdentityActivity;
import com.seldanix.finger.activity.mine.IdentitySettingActivtiy;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Identities — the list, adding a second one, showing it with the log-in password. */
@RunWith(AppRunner.class)
public class IdentityTest {

    private static RecyclerView list(IdentitySettingActivtiy screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** Taps "显示" or "隐藏" of the row's toggle, then answers the password dialog. */
    private static void toggle(RecyclerView list, int row, int position, String password) {
        // The dialog must be open before its password field can be filled and confirmed.
        ViewGroup toggle = Mine.row(list, row).findViewById(R.id.toggle);
        toggle.getChildAt(position).performClick();
        Dialog dialog = Mine.dialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void aSecondIdentityIsAddedAndShown() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        IdentitySettingActivtiy identities = open(IdentitySettingActivtiy.class, null);
        // The list holds three rows even before a second identity exists, and the first row shows
        // the main nickname.
        assertTrue(waitFor(() -> list(identities).getAdapter().getItemCount() == 3));
        assertTrue(Mine.shown(list(identities)), Mine.shown(list(identities)).startsWith(me.record().getString("nickname")));
        // Showing row 1 with the right password is refused while no second identity exists.
        toggle(list(identities), 1, 0, me.password);
        assertTrue(toast("您没有开通第二个身份"));

        identities.findViewById(R.id.btn_add).performClick();
        AddIdentityActivity add = follow(identities, AddIdentityActivity.class);
        tap(add, "完成");
        assertTrue(toast("请上传头像"));
        add.findViewById(R.id.iv_head).performClick();
        // The head picker's result is fed back by hand with an imageUrl extra, so no real upload
        // runs.
        Intent toHead = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(toHead, Activity.RESULT_OK, new Intent()
                .putExtra("imageUrl", "http://127.0.0.1/files/second.png").putExtra("mImagePath", ""));
        type(add, R.id.et_name, "夜行者");
        type(add, R.id.et_password, "abc12");
        tap(add, "完成");
        // Password rules are checked in order: at least six characters, then a mix of letters and
        // digits. So abc12 and abcdef each fail with a different toast, and abc123 passes.
        assertTrue(toast("密码长度不能小于6位"));
        type(add, R.id.et_password, "abcdef");
        tap(add, "完成");
        assertTrue(toast("请设置字母与数字组合的密码"));
        type(add, R.id.et_password, "abc123");
        tap(add, "完成");
        assertTrue(toast("操作成功！"));
        assertTrue(add.isFinishing());

        // The new identity is taken as the last row of the identities table, and it must point at
        // my main account.
        JSONObject second = store().table("identities").get(store().table("identities").size() - 1);
        assertEquals("夜行者", second.getString("nickname"));
        assertEquals(me.record().getLongValue("id"), second.getLongValue("userMainId"));

        IdentitySettingActivtiy again = open(IdentitySettingActivtiy.class, null);
        assertTrue(waitFor(() -> list(again).getAdapter().getItemCount() == 3));
        // A newly added identity stays hidden in the list until it is shown.
        assertTrue(Mine.shown(list(again)), !Mine.shown(list(again)).contains("夜行者"));
        // A wrong password leaves messsagePicState at 1. The right one sets it to 2, as read from
        // the row fetched earlier, and the nickname then appears.
        toggle(list(again), 1, 0, "wrong1");
        assertTrue(toast("暂未开通第二身份"));
        assertEquals(1, second.getIntValue("messsagePicState"));
        toggle(list(again), 1, 0, me.password);
        assertTrue(toast("操作成功！"));
        assertEquals(2, second.getIntValue("messsagePicState"));
        assertTrue(Mine.shown(list(again)), Mine.shown(list(again)).contains("夜行者"));

        // Once two identities exist, pressing add again reports that a third is not yet open.
        again.findViewById(R.id.btn_add).performClick();
        assertTrue(toast("第三身份暂未开放，敬请期待"));
    }
}
