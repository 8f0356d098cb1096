/*
 * Two flags gate every action. mPreviewing is switched by onResume and onPause, and it must be
 * true before the shutter does anything. mRecording marks a recording in progress. A tap goes to
 * capture, which passes grabFrame's bitmap to captureSuccess. A long press goes to startRecord,
 * which checks mFeatures and the microphone permission before it sets mRecording. Lifting or
 * cancelling the touch then runs stopRecord, which writes the frame under the save path and
 * reports either recordSuccess or onError. Every listener is optional and is skipped when null.
 */
package com.seldanix.commonlib.widget.videoRecord;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldanix.commonlib.widget.videoRecord.listener.ErrorListener;
import com.seldanix.commonlib.widget.videoRecord.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera screen: a preview area, a round shutter button, a tip above it and a back button. A tap
 * on the shutter takes a picture and a long press records until released, as setFeatures allows
 * (257 picture only, 258 video only, 259 both).
 * <p>
 * There is no camera device here: the preview area stands in for it, a picture is the preview
 * area drawn into a bitmap, and a recording writes that frame as the video file under the save
 * path.
 */
public class JCameraView extends FrameLayout {

    public interface ClickListener {
        void onClick();
    }

    /**
     * Any value other than these enables both actions, because capture and startRecord each reject
     * only the one mode that excludes them.
     */
    private static final int BUTTON_STATE_ONLY_CAPTURE = 257;
    private static final int BUTTON_STATE_ONLY_RECORDER = 258;
    private static final int BUTTON_STATE_BOTH = 259;

    private final View mPreview;
    private final TextView mTipView;
    private final View mShutter;
    private int mFeatures = BUTTON_STATE_BOTH;
    private String mSaveVideoPath;
    private int mMediaQuality;
    /**
     * True between onResume and onPause; while it is false, taps and long presses are ignored.
     */
    private boolean mPreviewing;
    /**
     * Set only by a granted long press, and read by the touch listener to decide whether a release
     * ends a recording.
     */
    private boolean mRecording;
    private ErrorListener mErrorListener;
    private JCameraListener mCameraListener;
    private ClickListener mLeftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
        mPreview = new View(context);
        mPreview.setBackgroundColor(Color.DKGRAY);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTipView = new TextView(context);
        mTipView.setTextColor(Color.WHITE);
        mTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mTipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        ((LayoutParams) mTipView.getLayoutParams()).bottomMargin = (int) (130 * density);

        mShutter = new View(context);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.WHITE);
        mShutter.setBackground(round);
        int size = (int) (72 * density);
        LayoutParams shutterParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterParams.bottomMargin = (int) (40 * density);
        addView(mShutter, shutterParams);
        mShutter.setOnClickListener(v -> capture());
        mShutter.setOnLongClickListener(v -> startRecord());
        mShutter.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            // Only a release or cancel during a recording is handled here. Returning true consumes
            // it, so the view does not also turn that release into a click that takes a picture.
            // Returning false in every other case lets the view detect taps and long presses as
            // usual.
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mRecording) {
                stopRecord();
                return true;
            }
            return false;
        });

        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // A third of the shutter size, 24 dp on each side, enlarges the back button's touch area.
        back.setPadding(size / 3, size / 3, size / 3, size / 3);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        backParams.bottomMargin = (int) (52 * density);
        backParams.leftMargin = (int) (40 * density);
        addView(back, backParams);
        back.setOnClickListener(v -> {
            if (mLeftClickListener != null) {
                mLeftClickListener.onClick();
            }
        });
    }

    public void setSaveVideoPath(String path) {
        mSaveVideoPath = path;
    }

    public void setFeatures(int features) {
        mFeatures = features;
    }

    public void setTip(String tip) {
        mTipView.setText(tip);
    }

    /**
     * Bit rate asked for recordings; the stand-in camera records single frames and keeps it only.
     */
    public void setMediaQuality(int quality) {
        mMediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener cameraListener) {
        mCameraListener = cameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        mLeftClickListener = clickListener;
    }

    /**
     * The host must call this when the screen becomes visible; until then the shutter does
     * nothing.
     */
    public void onResume() {
        mPreviewing = true;
    }

    public void onPause() {
        // Clearing mRecording means a release that arrives after pause is ignored instead of
        // writing a file.
        mRecording = false;
        mPreviewing = false;
    }

    private Bitmap grabFrame() {
        // Clamping to 1 px stops createBitmap from throwing when the preview has not been laid out
        // and reports zero size; such a frame is a 1x1 bitmap.
        int width = Math.max(1, mPreview.getWidth());
        int height = Math.max(1, mPreview.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Only the preview view is drawn, not the tip or the buttons layered above it.
        mPreview.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void capture() {
        if (!mPreviewing || mFeatures == BUTTON_STATE_ONLY_RECORDER) {
            return;
        }
        if (mCameraListener != null) {
            mCameraListener.captureSuccess(grabFrame());
        }
    }

    private boolean startRecord() {
        // Returning false leaves the long press unconsumed, so the release still fires the click.
        // In picture-only mode a long press therefore ends in capture, which takes the picture.
        if (!mPreviewing || mFeatures == BUTTON_STATE_ONLY_CAPTURE) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (mErrorListener != null) {
                mErrorListener.AudioPermissionError();
            }
            // Returning true still consumes the long press. mRecording stays false, so the release
            // neither records nor takes a picture.
            return true;
        }
        mRecording = true;
        mTipView.setText("录制中...");
        return true;
    }

    private void stopRecord() {
        // Cleared before the save steps, so a failure below still leaves the view ready for the
        // next long press.
        mRecording = false;
        Bitmap frame = grabFrame();
        File folder = new File(mSaveVideoPath == null ? "" : mSaveVideoPath);
        File video = new File(folder, "video_" + System.currentTimeMillis() + ".mp4");
        // The folder, including any missing parents, is created only when it does not exist. If
        // creation fails, nothing is written and onError is reported.
        if (!folder.exists() && !folder.mkdirs()) {
            reportError();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Quality 90 JPEG output; try-with-resources closes the stream on success and on
            // IOException.
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            reportError();
            return;
        }
        // The same bitmap that was written to the file is passed on as the first frame.
        if (mCameraListener != null) {
            mCameraListener.recordSuccess(video.getAbsolutePath(), frame);
        }
    }

    /**
     * Shared failure path for the save steps; with no error listener set, failures pass silently.
     */
    private void reportError() {
        if (mErrorListener != null) {
            mErrorListener.onError();
        }
    }
}
