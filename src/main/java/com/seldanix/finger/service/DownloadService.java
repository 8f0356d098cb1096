/*
 * Downloads an update file for a client that binds to this service. The binder hands back the
 * service instance, and its downApk checks the url, picks a target file in the app's download
 * directory and schedules the transfer on the RxJava io scheduler. download fetches the body
 * through the shared Retrofit API, streams it into a temporary file and renames that file into
 * place. It then posts completion or failure to the main-thread handler.
 */
package com.seldanix.finger.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.seldanix.commonlib.http.ProgressResonseBody;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.finger.api.ApiService;

import java.io.File;
import java.io.IOException;

import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import retrofit2.Response;

/**
 * 版本更新下载服务（bindService 使用）：downApk 在 io 线程下载文件到应用的下载目录，
 * 进度、完成、失败都回调在主线程。
 */
public class DownloadService extends Service {

    private static final String DEFAULT_NAME = "update.apk";

    private final DownloadBinder mBinder = new DownloadBinder();
    /**
     * Bound to the main looper, so onComplete and onFail reach the caller on the UI thread even
     * though the download itself runs on an io thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    public interface DownloadCallback {
        void onPrepare();

        /**
         * @param progress 0-100
         */
        void onProgress(int progress);

        void onComplete(File file);

        void onFail(String errorInfo);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * 下载 url 指向的文件，保存为下载目录下同名文件（url 无文件名时为 update.apk）
     */
    public void downApk(String url, DownloadCallback callback) {
        // onPrepare runs on the calling thread before any check, so a blank url produces onPrepare
        // followed by onFail.
        callback.onPrepare();
        if (url == null || url.trim().isEmpty()) {
            callback.onFail("下载地址为空");
            return;
        }
        File file = new File(getDownloadDir(), getFileName(url));
        Schedulers.io().scheduleDirect(() -> download(url, file, callback));
    }

    private void download(String url, File file, DownloadCallback callback) {
        // Bytes go to name.tmp first, so a half-written download never sits under the final name;
        // any exception below deletes this file.
        File tmp = new File(file.getPath() + ".tmp");
        try {
            // execute() blocks until the response arrives, which is why this method only runs from
            // the io scheduler.
            Response<ResponseBody> response = RetrofitManager.getInstance()
                    .createService(ApiService.class)
                    .downloadStream(url)
                    .execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // A reply outside 200–299, such as 404, is reported as 下载失败(404).
                postFail(callback, "下载失败(" + response.code() + ")");
                return;
            }
            // 进度按已读字节占总长的百分比回调，总长未知时不回调进度
            ProgressResonseBody progressBody = new ProgressResonseBody(url, (id, bytesRead, totalBytes) -> {
                if (totalBytes > 0) {
                    // For example, 512 of 2048 bytes read gives 25.
                    callback.onProgress((int) (bytesRead * 100 / totalBytes));
                }
            }, body);
            try (BufferedSink sink = Okio.buffer(Okio.sink(tmp))) {
                sink.writeAll(progressBody.source());
            } finally {
                progressBody.close();
            }
            // An existing file with the same name is deleted first. If that delete fails, the
            // rename is not tried. Either failure becomes an IOException and is handled by the
            // catch below.
            if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
                throw new IOException("无法保存文件 " + file);
            }
            mHandler.post(() -> callback.onComplete(file));
        } catch (Exception e) {
            tmp.delete();
            postFail(callback, e.getMessage());
        }
    }

    private void postFail(DownloadCallback callback, String errorInfo) {
        mHandler.post(() -> callback.onFail(errorInfo));
    }

    private File getDownloadDir() {
        // The app-specific external directory is null when external storage is not available; in
        // that case files/Download in internal storage is used.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static String getFileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? DEFAULT_NAME : name;
    }
}
