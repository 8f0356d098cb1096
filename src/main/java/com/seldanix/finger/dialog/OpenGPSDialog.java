/*
 * Shows a two-button prompt asking the user to turn on location.
 */
package com.seldanix.finger.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.KeyEvent;

import com.flyco.dialog.widget.NormalDialog;

public class OpenGPSDialog {
    public static void showGPSDialog(Activity activity, int requestCode){
        NormalDialog dialog = new NormalDialog(activity);
        dialog.title("提示");
        dialog.setCanceledOnTouchOutside(false);
        // A fully transparent color hides the line under the title.
        dialog.titleLineColor(Color.parseColor("#00000000"));
        dialog.content("请求打开GSP");
        dialog.contentTextColor(Color.parseColor("#000000"));
        dialog.cornerRadius(8);
        dialog.btnText("关闭","去打开");
        dialog.btnNum(2);
        dialog.btnTextColor(Color.parseColor("#666666"),Color.parseColor("#333333"));
        // Back is swallowed and outside touches are off, so the prompt closes only through a
        // button.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        // The first button just closes; the second opens location settings with
        // startActivityForResult, so the activity's onActivityResult sees requestCode when the
        // user returns.
        dialog.setOnBtnClickL( () -> dialog.dismiss(), () -> {
            dialog.dismiss();
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    requestCode);
        });
        dialog.show();
    }
}
