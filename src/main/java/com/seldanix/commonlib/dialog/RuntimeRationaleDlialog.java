/*
 * Explains to the user why runtime permissions are needed before the permission library asks
 * again. It turns the permission ids into readable names and joins them one per line into the
 * rationale message. It then shows a non-cancelable alert, so the request continues or stops only
 * when the user picks a button.
 */
package com.seldanix.commonlib.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.seldanix.commonlib.R;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * Description：运行时权限没有的提示
 */
public class RuntimeRationaleDlialog implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", permissionNames));

        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton(R.string.sure_label, (dialog, which) -> executor.execute())
                .setNegativeButton(R.string.cancel, (dialog, which) -> executor.cancel())
                .show();
    }
}
