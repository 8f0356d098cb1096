package com.seldanix.commonlib.widget.videoRecord.listener;

import android.graphics.Bitmap;

/**
 * Results of a JCameraView.
 */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    /**
     * @param url        path of the recorded video file
     * @param firstFrame the video's first frame
     */
    void recordSuccess(String url, Bitmap firstFrame);
}
