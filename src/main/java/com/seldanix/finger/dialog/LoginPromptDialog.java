/*
 * Static helper that shows a one-button prompt telling the user to log in again. The dialog cannot
 * be closed by an outside tap or the back key. Its only button clears stored data, closes every
 * activity in the stack, logs out of IM and opens the password login screen.
 */
package com.seldanix.finger.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.flyco.dialog.widget.NormalDialog;
import com.seldanix.commonlib.utils.ActivityStackManager;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.finger.activity.main.LoginPwdActivity;
import com.seldanix.finger.utils.IMUtils;

/**
 * 登录提示
 */
public class LoginPromptDialog {

    public static void loginPromptDialog(Activity activity, String msg) {
        NormalDialog dialog = new NormalDialog(activity);
        dialog.isTitleShow(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.titleLineColor(Color.parseColor("#00000000"));
        dialog.content(msg);
        dialog.contentTextColor(Color.parseColor("#000000"));
        dialog.cornerRadius(8f);
        dialog.btnText("重新登录");
        dialog.btnNum(1);
        dialog.btnTextColor(Color.parseColor("#333333"),
                Color.parseColor("#333333"));

        // Returning true for the back key consumes it, so back never closes the prompt; other keys
        // pass through.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        dialog.setOnBtnClickL(() -> {
            dialog.dismiss();
            SharedPreUtils.clearAll(activity);//清除本次存储的数据
            ActivityStackManager.getInstance().killAllActivity();//杀死所有的Activity
            new IMUtils(activity).exitLogin();//IM退出
            // Written after clearAll so this flag survives the wipe of stored data.
            SharedPreUtils.setSPValue(activity, "isFirstOpen", false);
            Bundle bundle = new Bundle();
            // The login screen gets an empty mobile number.
            bundle.putString("extrasMobile", "");
            activity.startActivity(new Intent(activity, LoginPwdActivity.class)
                    .putExtras(bundle));
        });
        dialog.show();
    }
}
