/*
 * Shared helpers: a multipart file upload over the app's OkHttp client, the saved login token,
 * checks on device state (location providers, foreground process), null-tolerant emptiness tests,
 * money formatting with BigDecimal, compound drawables on TextViews, a screenshot of the activity
 * window, and fragment replacement. uploadFile takes its token from getLoginToken and reports
 * through ImageUploadCallback. The three TextView setters share getDrawable and notEmpty builds on
 * isEmpty; the other helpers stand alone.
 */
package com.seldanix.commonlib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.BaseApplication;
import com.seldanix.commonlib.config.BaseConfig;
import com.seldanix.commonlib.http.RetrofitManager;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLConnection;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Description：常用工具
 */
public class Utils {

    /**
     * 文件上传结果。两个回调都在网络线程上，改界面前要切回主线程。
     */
    public interface ImageUploadCallback {
        /**
         * @param url 服务器返回的文件地址（响应的 data）
         */
        void onSuccess(String url);

        void onFailure();
    }

    /**
     * 上传文件：multipart POST 到 url，文件在 "file" 部分，type 作为 "type" 字段，带登录 token。
     * 响应须是 success 为 true、status 为 200 的信封，其 data 交给 onSuccess；其他情况（文件不存在、
     * 网络错误、业务失败）调用 onFailure。
     */
    public static void uploadFile(String url, String filePath, int type, ImageUploadCallback callback) {
        // A null or empty path, or one that names a directory or nothing at all, fails before any
        // request is made, and callback.onFailure then runs synchronously on the calling thread,
        // not on a network thread.
        File file = StringUtils.isEmpty(filePath) ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            ZLoger.e("uploadFile: no file " + filePath);
            callback.onFailure();
            return;
        }
        // The MIME type is guessed from the file name's extension alone, for example image/jpeg
        // for a.jpg; an unknown extension falls back to application/octet-stream.
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", String.valueOf(type))
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse(mime == null ? "application/octet-stream" : mime), file))
                .build();
        Request.Builder request = new Request.Builder().url(url).post(body);
        // The token goes out unchanged as the authorization header, with no scheme prefix; with no
        // one logged in the header is left out.
        String token = getLoginToken();
        if (!StringUtils.isEmpty(token)) {
            request.header("authorization", token);
        }
        // enqueue returns at once and runs the call on OkHttp's dispatcher threads, so uploadFile
        // returns before the upload finishes and both callbacks below run there.
        RetrofitManager.getInstance().getClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ZLoger.e("uploadFile " + e.getMessage());
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                String data = null;
                try {
                    // string() reads the whole body into memory and may throw IOException; that
                    // and fastjson's parse errors, which are RuntimeExceptions, are caught below.
                    String text = response.body() == null ? null : response.body().string();
                    ZLoger.i("uploadFile --->" + text);
                    // Only a 2xx HTTP status with a non-empty body is parsed; otherwise json stays
                    // null and the upload counts as failed.
                    JSONObject json = response.isSuccessful() && !StringUtils.isEmpty(text) ? JSON.parseObject(text) : null;
                    // getBooleanValue and getIntValue give false and 0 for missing keys, so an
                    // envelope that lacks either field is a failure.
                    if (json != null && json.getBooleanValue("success") && json.getIntValue("status") == 200) {
                        data = json.getString("data");
                    }
                } catch (IOException | RuntimeException e) {
                    ZLoger.e("uploadFile " + e.getMessage());
                } finally {
                    // The response is closed in every case to free the connection, and the
                    // callback is only called after this, so a slow callback doesn't hold the
                    // connection.
                    response.close();
                }
                // data is non-null only when the envelope check passed and the data key is
                // present; a data key that holds JSON null also ends in onFailure.
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * 登录后保存的 token，未登录时为 ""
     */
    public static String getLoginToken() {
        Context context = BaseApplication.getApplication();
        if (context == null) {
            return "";
        }
        // A null result is turned into "", so callers only need StringUtils.isEmpty to tell
        // whether someone is logged in.
        Object token = SharedPreUtils.getSPValue(context, BaseConfig.SP_USER_TOKEN, "");
        return token == null ? "" : token.toString();
    }

    /**
     * 定位服务是否打开（GPS 或网络定位任一即可）
     */
    public static boolean checkGpsIsOpen(Context context) {
        // getSystemService may return null, which is reported as location being off.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 应用是否在前台（进程处于前台重要级别）
     */
    public static boolean isRunningForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing manager and a null process list both count as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        // This app's main process is matched by name and the first entry with that name decides;
        // only IMPORTANCE_FOREGROUND counts, so lower levels such as IMPORTANCE_VISIBLE give
        // false.
        String processName = context.getApplicationInfo().processName;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(processName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * null counts as empty here and in the Map overload, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean notEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * 金额保留 scale 位小数（四舍五入）的文本，如 changeF2Y(9.9, 2) 为 "9.90"
     */
    public static String changeF2Y(double amount, int scale) {
        // BigDecimal.valueOf works from the double's shortest decimal text, so 2.675 at scale 2
        // rounds half-up to 2.68, where new BigDecimal(2.675) would give 2.67; toPlainString keeps
        // exponent notation out of the result.
        return BigDecimal.valueOf(amount).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 去掉金额末尾无用的 0，如 "12.50" 为 "12.5"，"12.00" 为 "12"；不是数字时原样返回
     */
    public static String formatAmount(String amount) {
        if (StringUtils.isEmpty(amount)) {
            return amount;
        }
        try {
            // stripTrailingZeros turns "100" into 1E+2, and toPlainString prints it back as "100".
            return new BigDecimal(amount).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * Each of these setters replaces all four compound drawables, so setting one side clears any
     * drawable already on the other sides.
     */
    public static void setTextLeftDrawable(TextView textView, int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(getDrawable(textView, drawableRes), null, null, null);
    }

    public static void setTextTopDrawable(TextView textView, int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(textView, drawableRes), null, null);
    }

    public static void setTextRightDrawable(TextView textView, int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(textView, drawableRes), null);
    }

    private static Drawable getDrawable(TextView textView, int drawableRes) {
        // Resource id 0 gives null, which removes the drawable instead of loading a resource.
        return drawableRes == 0 ? null : ContextCompat.getDrawable(textView.getContext(), drawableRes);
    }

    /**
     * 截取当前界面：不含状态栏和其下 titleBarDp 高的标题栏
     */
    public static Bitmap shotActivityBitmap(Activity activity, int titleBarDp) {
        View view = activity.getWindow().getDecorView();
        // Before the first layout the decor view measures 0 by 0; the 1-pixel minimum keeps
        // createBitmap from throwing.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(full));
        // The crop starts below the status bar plus titleBarDp in pixels, capped at height - 1 so
        // the result keeps at least one row.
        int top = Math.min(height - 1, StatusBarUtils.getHeight(activity) + SizeUtils.dp2px(activity, titleBarDp));
        // createBitmap may return the source itself when the region covers all of it, as when top
        // is 0, so full is recycled only when a separate bitmap came back.
        Bitmap bitmap = Bitmap.createBitmap(full, 0, top, width, height - top);
        if (bitmap != full) {
            full.recycle();
        }
        return bitmap;
    }

    /**
     * 在 containerId 中显示 fragment，替换原来的
     */
    public static void showFragment(Fragment fragment, int containerId, FragmentManager manager) {
        // commitAllowingStateLoss lets this run after the activity has saved its state, at the
        // cost that the change can be lost if the activity is later restored.
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
