package com.seldanix.commonlib.widget.videoRecord.listener;

/**
 * Failures of a JCameraView.
 */
public interface ErrorListener {
    /**
     * The camera or the recording failed; nothing was captured.
     */
    void onError();

    /**
     * Recording needs the microphone permission, which is missing.
     */
    void AudioPermissionError();
}
