/*
 * Asks the server whether a newer Android build exists and reacts to the answer. checkUpdate reads
 * the local version code, requests version info, and compares it with the server's version_number.
 * A higher server number opens VersionInfoDialog, which also swallows the back key when the update
 * is forced. isShowLoading marks a user-started check: only then are the progress dialog and the
 * up-to-date and failure toasts shown, so a background check stays silent unless an update exists.
 */
package com.seldanix.finger.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.CProgressDialogUtils;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.VersionInfoBean;
import com.seldanix.finger.dialog.VersionInfoDialog;

public class VersionUpdateUtils {

    public static void checkUpdate(Activity context, boolean isShowLoading) {
        // Read before the request so the comparison uses the installed build's code.
        final int currentVersion = SystemUtils.getVersionCode(context);
        if (isShowLoading) {
            CProgressDialogUtils.showProgressDialog(context, "正在检测...");
        }
        RetrofitManager.getInstance().createService(ApiService.class).getVersionInfo("Android").compose(RxHelper.observabelToMain()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(JSONObject json) {
                if (isShowLoading) {
                    CProgressDialogUtils.cancelProgressDialog(context);
                }
                // A null bean falls to the else branch below and is handled like an up-to-date
                // result.
                VersionInfoBean bean = ZjUtils.getDataBean(json, VersionInfoBean.class);
                if (bean != null) {
                    // Equal or higher local code means no update: local 12 against server 12 shows
                    // no dialog, while local 11 against 12 opens it.
                    if (currentVersion >= bean.getVersion_number()) {
                        if (isShowLoading) {
                            ToastUtils.toastMessage(Toast.LENGTH_SHORT, "已是最新版本");
                        }
                    } else {
                        final VersionInfoDialog dialog = new VersionInfoDialog(context, bean);
                        dialog.show();
                        // Only the value 1 forces the update; any other value leaves the back key
                        // able to dismiss the dialog.
                        if (1 == bean.getIs_force()) {
                            //强制更新,屏蔽物理返回键
                            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    if (dialog != null && dialog.isShowing()) {
                                        // Returning true consumes the back press, so it cannot
                                        // close the dialog while it is showing.
                                        return true;
                                    }
                                }
                                return false;
                            });
                        }
                    }
                } else {
                    if (isShowLoading) {
                        ToastUtils.toastMessage(Toast.LENGTH_SHORT, "已是最新版本");
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isShowLoading) {
                    CProgressDialogUtils.cancelProgressDialog(context);
                    ToastUtils.toastMessage(Toast.LENGTH_SHORT, "检测更新失败,请检查网络后重试");
                }
            }
        });
    }


}
