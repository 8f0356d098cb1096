package com.seldanix.commonlib.utils;

import android.app.Activity;

import com.seldanix.commonlib.dialog.LoadingDialog;

import java.util.WeakHashMap;

/**
 * Description：按 Activity 显示和关闭加载框，每个 Activity 一个
 */
public class CProgressDialogUtils {

    private static final WeakHashMap<Activity, LoadingDialog> sDialogs = new WeakHashMap<>();

    /**
     * 显示加载框；已在显示时只更新文字。Activity 已结束时不显示。
     */
    public static void showProgressDialog(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LoadingDialog dialog = sDialogs.get(activity);
        if (dialog == null) {
            dialog = new LoadingDialog(activity);
            sDialogs.put(activity, dialog);
        }
        dialog.setLoadText(msg);
        dialog.showDialog(msg);
    }

    public static void cancelProgressDialog(Activity activity) {
        LoadingDialog dialog = sDialogs.remove(activity);
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }
}
