// Stands in for the Baidu location SDK's LocationClient: a device reporting the position LocationSetting gives.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * start() and requestLocation() deliver a fix to every registered listener on the main looper;
 * with a scan span of 1000 ms or more a fix follows every span until stop().
 */
public class LocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private final Runnable mReport = this::report;
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option != null ? option : new LocationClientOption();
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mReport);
        }
    }

    /** @return 0 when a fix is on its way, 1 when the client is not started */
    public int requestLocation() {
        if (!mStarted) {
            return 1;
        }
        mHandler.post(mReport);
        return 0;
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** The stand-in holds no foreground notification, so there is nothing to remove. */
    public void disableLocInForeground(boolean removeNotification) {
    }

    private void report() {
        if (!mStarted) {
            return;
        }
        mHandler.removeCallbacks(mReport);
        BDLocation location = LocationSetting.read().toLocation();
        for (BDLocationListener listener : mListeners) {
            listener.onReceiveLocation(location);
        }
        if (mStarted && mOption.getScanSpan() >= 1000) {
            mHandler.postDelayed(mReport, mOption.getScanSpan());
        }
    }
}
