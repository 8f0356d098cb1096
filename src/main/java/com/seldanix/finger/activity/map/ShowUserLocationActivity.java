/*
 * Shows a given point from the "latitude", "longitude" and "address" extras as a marker, with the
 * camera centred on it at zoom 14. The address text is shown, and "isShowNavigation" (default
 * true) sets the title and whether the navigation button is visible. A Baidu location client
 * started in init asks for a fix every 1000 ms, and MyLocationListener moves the location layer to
 * each fix. The layer first shows the given point, and the first device fix replaces it. Tapping
 * the navigation button opens a NavigationDialog for the given point.
 */
package com.seldanix.finger.activity.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.ZjLatLng;
import com.seldanix.finger.dialog.NavigationDialog;

/**
 * 该Activity主要用于显示用户的地理位置
 */
public class ShowUserLocationActivity extends BaseActivity {

    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    private boolean isFirstLoc = true; // 是否首次定位
    private MyLocationData myLocationData;

    private LocationClient mLocClient;
    private MyLocationListener mListener = new MyLocationListener();
    private double mLatitude = 0;
    private double mLongitude = 0;
    private TextView mLocationTextView;
    private ImageView mNavImageView;
    private String mAddress;
    private boolean isShowNavigation;

    private NavigationDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_location;
    }

    @Override
    protected void init() {
        // A missing extra counts as true, so callers must pass false to hide navigation.
        isShowNavigation = getIntent().getBooleanExtra("isShowNavigation", true);
        initTitleBar(isShowNavigation ? "好友位置" : "位置信息", true);
        // 地图初始化
        mMapView = (MapView) findView(R.id.bmapView);
        mLocationTextView = findView(com.seldanix.commonlib.R.id.tv_location);
        mNavImageView = findView(R.id.iv_navigation);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mLatitude = getIntent().getDoubleExtra("latitude", 0);
        mLongitude = getIntent().getDoubleExtra("longitude", 0);
        mAddress = getIntent().getStringExtra("address");
        mLocationTextView.setText(mAddress);

        // 开启定位图层
        initLocation();
        // 显示好友位置
        initFirendLocation();
        mNavImageView.setVisibility(isShowNavigation ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setListeners() {
        mNavImageView.setOnClickListener(view -> {
            // If a dialog is already showing, the tap is ignored, so taps never stack dialogs.
            if (mDialog != null && mDialog.isShowing()) {
                return;
            }
            ZjLatLng latLng = new ZjLatLng(mLatitude, mLongitude, mAddress);
            mDialog = new NavigationDialog(this, latLng);
            mDialog.show();
        });
    }

    /**
     * 显示好友定位位置
     */
    private void initFirendLocation() {
        // Missing coordinate extras default to 0, which places the marker at (0, 0).
        LatLng ll = new LatLng(mLatitude, mLongitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka);
        OverlayOptions option = new MarkerOptions()
                .position(ll)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);

        // The location layer starts at the given point with no accuracy, until MyLocationListener
        // gets the first device fix.
        myLocationData = new MyLocationData.Builder()
                .latitude(mLatitude)
                .longitude(mLongitude).build();
        mBaiduMap.setMyLocationData(myLocationData);
        MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(14).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }


    public void initLocation() {
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(mListener); // 注册监听函数

        LocationClientOption mOption = new LocationClientOption();
        mOption.setOpenGps(true);
        mOption.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 1000 asks for a fix every 1000 ms, until onDestroy stops the client.
        mOption.setScanSpan(1000);
        mLocClient.setLocOption(mOption);
        mLocClient.start();
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Each fix replaces the layer data, and the fix radius becomes the drawn accuracy.
            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(myLocationData);
            if (isFirstLoc) {
                isFirstLoc = false;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped and the layer disabled before the map view is destroyed.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
    }

}
