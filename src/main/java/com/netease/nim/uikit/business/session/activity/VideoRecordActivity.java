/*
 * Full-screen, portrait camera screen that takes a photo or records a video through JCameraView
 * and returns the outcome to the caller via setResult. start passes the save path and a feature
 * mode; the mode picks the tip shown. A photo returns its saved bitmap path under
 * EXTRA_DATA_FILE_NAME. A video returns its URL under EXTRA_VIDEO_PATH and a saved first-frame
 * image path under EXTRA_DATA_FILE_NAME. A camera error returns result code 103 with no data, and
 * the left button finishes without setting a result.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.videoRecord.JCameraView;
import com.seldanix.commonlib.widget.videoRecord.listener.ErrorListener;
import com.seldanix.commonlib.widget.videoRecord.listener.JCameraListener;
import com.seldanix.commonlib.widget.videoRecord.util.FileUtil;
import com.netease.nim.uikit.R;

public class VideoRecordActivity extends AppCompatActivity {
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";
    /**
     * Used twice: as input it carries the video save path, and as output it carries the saved
     * image path.
     */
    public static final String EXTRA_DATA_FILE_NAME = "EXTRA_DATA_FILE_NAME";

    private JCameraView mCameraView;
    private String mFilePath;

    /**
     * Uses startActivityForResult so the caller's onActivityResult receives the photo or video
     * result under requestCode.
     */
    public static void start(Activity context, String filePath, int state, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, VideoRecordActivity.class);
        intent.putExtra(EXTRA_DATA_FILE_NAME, filePath);
        intent.putExtra("state", state);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_video_record);
        mCameraView = findViewById(R.id.camera_view);
        // getExtras() must not be null, so callers should launch through start.
        mFilePath = getIntent().getExtras().getString(EXTRA_DATA_FILE_NAME);
        mCameraView.setSaveVideoPath(mFilePath);

        // A missing "state" extra falls back to the same value the tip check below treats as
        // record-only.
        int state = getIntent().getIntExtra("state", 258);
        mCameraView.setFeatures(state);
        // 258: record-only mode
        if (state == 258) {
            mCameraView.setTip("长按录制视频");
        } else {
            mCameraView.setTip("轻触拍照，长按录制");
        }
        mCameraView.setMediaQuality(1600000);
        mCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Intent intent = new Intent();
                // The caller sees result code 103 and gets no paths.
                setResult(103, intent);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                // Only shows a toast; the screen stays open.
                ToastUtils.toastMessage(0, "暂无录音权限");
            }
        });
        //JCameraView监听
        mCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String path = FileUtil.saveBitmap("zjh", bitmap);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_DATA_FILE_NAME, path);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                String path = FileUtil.saveBitmap("zjh", firstFrame);
                Log.i("CJT", "url = " + url + ", Bitmap = " + path);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_VIDEO_PATH, url);
                intent.putExtra(EXTRA_DATA_FILE_NAME, path);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mCameraView.setLeftClickListener(() -> {
            // No setResult call, so the caller gets Android's default RESULT_CANCELED.
            finish();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On API 19 and later this uses sticky immersive mode to hide the status and navigation
        // bars; older versions only hide the status bar. Doing it in onStart reapplies it each
        // time the screen comes back.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera start and stop follow the activity lifecycle through onResume and onPause.
        mCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCameraView.onPause();
    }
}
