/*
 * System helpers for the soft keyboard through InputMethodManager, screen width, the app label,
 * version lookup, install checks and starting the installer for an apk. getVersionName and
 * getVersionCode share getPackageInfo, which turns a failed lookup into null and so into "" or 0.
 * installApk uses the application-wide context, so it needs no caller context and adds NEW_TASK to
 * start the installer.
 */
package com.seldanix.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.seldanix.commonlib.BaseApplication;

import java.io.File;

/**
 * Description：系统相关：软键盘、屏幕、应用信息、安装
 */
public class SystemUtils {

    /**
     * Authority of the app's FileProvider: the package name plus this suffix.
     */
    public static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * 隐藏软键盘（当前有焦点的视图，没有时用窗口）
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view supplies the window token, so the keyboard is still
        // hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 让 view 取得焦点并弹出软键盘
     */
    public static void showSoftInput(View view) {
        // requestFocus is ignored by a view that cannot take focus in touch mode, and the keyboard
        // only opens for the focused view, so focusability is set first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 为当前有焦点的视图弹出软键盘，flags 同 InputMethodManager.showSoftInput
     */
    public static void showSoftInput(Activity activity, int flags) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (view != null) {
            imm.showSoftInput(view, flags);
        } else {
            // With no focused view it toggles the keyboard, which hides it again if it is already
            // showing.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static int getScreenWidth() {
        // Reads system display metrics, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static String getAppName(Context context) {
        // loadLabel falls back to the package name when the app has no label.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 版本名，取不到时为 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号，取不到时为 0
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Reads the int versionCode field, deprecated from Android 9 in favour of
        // getLongVersionCode, so the warning is suppressed.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // The returned info is discarded; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开系统安装界面安装下载好的 apk。Android 7 起通过应用的 FileProvider
     * （authority 为包名 + ".fileprovider"）交出文件。
     */
    public static void installApk(File file) {
        Context context = BaseApplication.getApplication();
        if (context == null || file == null || !file.exists()) {
            // A null context, null file or missing file shows a toast instead of starting the
            // installer.
            ToastUtils.toastMessage(0, "安装包不存在");
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the application context has no task, and the read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
