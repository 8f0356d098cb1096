// Stands in for the Baidu map SDK's BaiduMap: the map's state (camera, my-location layer, overlays) without rendering.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera moves take effect at once; the status-change listener hears of them on the main looper,
 * as after a finished animation. In FOLLOWING mode each my-location update moves the camera there.
 */
public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    /** The reason the SDK gives for a camera move made by the app's own code. */
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OverlayOptions> mOverlays = new ArrayList<>();
    private MapStatus mStatus;
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private MyLocationConfiguration mMyLocationConfiguration;
    private OnMapStatusChangeListener mStatusListener;
    private OnMapTouchListener mTouchListener;

    BaiduMap() {
        LocationSetting setting = LocationSetting.read();
        mStatus = new MapStatus.Builder().target(new LatLng(setting.latitude, setting.longitude)).zoom(12).build();
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        moveTo(update.applyTo(mStatus));
    }

    public void animateMapStatus(MapStatusUpdate update) {
        moveTo(update.applyTo(mStatus));
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mTouchListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
        if (mMyLocationEnabled && data != null && mMyLocationConfiguration != null
                && mMyLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            moveTo(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)).applyTo(mStatus));
        }
    }

    /**
     * The SDK's addOverlay returns the Overlay it adds. This one returns nothing and only keeps
     * the options in the list.
     */
    public void addOverlay(OverlayOptions options) {
        mOverlays.add(options);
    }

    /** Layer order only matters to a renderer. */
    public void switchLayerOrder(MapLayer first, MapLayer second) {
    }

    void onTouch(MotionEvent event) {
        if (mTouchListener != null) {
            mTouchListener.onTouch(event);
        }
    }

    void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mStatusListener = null;
        mTouchListener = null;
        mOverlays.clear();
    }

    private void moveTo(MapStatus status) {
        mStatus = status;
        mHandler.post(() -> {
            OnMapStatusChangeListener listener = mStatusListener;
            if (listener != null) {
                listener.onMapStatusChangeStart(status);
                listener.onMapStatusChangeStart(status, REASON_DEVELOPER_ANIMATION);
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
            }
        });
    }
}
