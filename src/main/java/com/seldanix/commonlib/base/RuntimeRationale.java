/*
 * Shows a rationale dialog for a pending runtime permission request. The dialog lists readable
 * permission names and lets the user resume or cancel that request.
 */
package com.seldanix.commonlib.base;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.seldanix.commonlib.R;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * 动态授权一个提示弹窗
 *
 */
public final class RuntimeRationale implements Rationale<List<String>> {
    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        // The readable names are joined one per line and filled into the rationale message format
        // string.
        String message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", permissionNames));
        // The dialog cannot be dismissed by back or by an outside touch, so it only closes through
        // a button: resume calls executor.execute and cancel calls executor.cancel.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.resume, (dialog, which) -> executor.execute())

                .setNegativeButton(R.string.cancel, (dialog, which) -> executor.cancel()).show();
    }
}
