/*
 * Shows one merchant on a Baidu map next to the user's live position, and offers a navigation
 * dialog toward the merchant. The merchant's coordinates, name and address come from intent extras
 * read in init. init sets up the map, starts location updates and drops a marker at the merchant.
 * The location layer first shows the merchant point, then each device fix replaces it, and only
 * the first fix moves the camera. onDestroy stops the location client before destroying the map.
 */
package com.seldanix.finger.activity.merchant;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.utils.StatusBarUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.ZjLatLng;
import com.seldanix.finger.dialog.NavigationDialog;

/**
 * 商家地图
 */
public class MerchantMapActivity extends BaseActivity {
    /**
     * Keys a caller must set; the coordinates are read with getDouble, which yields 0.0 for an
     * absent key, so a missing pair puts the marker at 0,0.
     */
    public static final String EXTRAS_LAT = "extras.lat";
    public static final String EXTRAS_LON = "extras.lon";
    public static final String EXTRAS_NAME = "extras.name";
    public static final String EXTRAS_ADDRESS = "extras.address";

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    private MyLocationData myLocationData;

    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private double mStoreLat = 0.0;
    private double mStoreLon = 0.0;


    private MyLocationListener mListener = new MyLocationListener();
    /**
     * Cleared by the first fix so the camera animates only once; later fixes, arriving about every
     * second, only move the location dot.
     */
    private boolean isFirstLoc = true;
    private TextView mNameTextView, mAddressTextView;
    private Button mNaviButton;
    private NavigationDialog mDialog;

    @Override
    protected void init() {
        ImmersionBar.with(this).titleBar(R.id.map_toolbar).keyboardEnable(true).init();
        StatusBarUtils.setStatusBarLightMode(this);
        mTitleBarView.setVisibility(View.GONE);

        mMapView = (MapView) findView(R.id.map_view);
        mNameTextView = (TextView) findView(R.id.tv_merchant_name);
        mAddressTextView = (TextView) findView(R.id.tv_merchant_address);
        mNaviButton = (Button) findView(R.id.btn_look);

        mStoreLat = getIntent().getExtras().getDouble(EXTRAS_LAT);
        mStoreLon = getIntent().getExtras().getDouble(EXTRAS_LON);

        mNameTextView.setText(getIntent().getExtras().getString(EXTRAS_NAME));
        mAddressTextView.setText(getIntent().getExtras().getString(EXTRAS_ADDRESS));

        mMapView.showZoomControls(false);

        // mBaiduMap must be set before both calls below; initLocation enables the location layer,
        // then initMerchantLocation seeds it with the merchant point, which stays until the first
        // device fix.
        mBaiduMap = mMapView.getMap();


        initLocation();
        initMerchantLocation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_map;
    }

    @Override
    protected void setListeners() {

        // Taps are ignored while a dialog from an earlier tap is still showing, so repeated taps
        // do not stack dialogs.
        mNaviButton.setOnClickListener(view -> {
            ZjLatLng latLng = new ZjLatLng(mStoreLat, mStoreLon, getIntent().getExtras().getString(EXTRAS_ADDRESS));
            if (mDialog != null && mDialog.isShowing()) {
                return;
            }
            mDialog = new NavigationDialog(MerchantMapActivity.this, latLng);
            mDialog.show();
        });
    }


    private void initMerchantLocation() {
        LatLng point = new LatLng(mStoreLat, mStoreLon);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_sell_location);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);

        // Puts the location dot on the merchant until onReceiveLocation overwrites it with the
        // device position.
        myLocationData = new MyLocationData.Builder()
                .latitude(mStoreLat).longitude(mStoreLon).build();
        mBaiduMap.setMyLocationData(myLocationData);
    }

    public void initLocation() {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(mListener);
        LocationClientOption option = new LocationClientOption();

        // 打开gps
        option.setOpenGps(true);

        // 设置坐标类型
        option.setCoorType("bd09ll");
        // Repeats the request every 1000 ms, so onReceiveLocation keeps running until stop() in
        // onDestroy.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        // 开始定位
        mLocClient.start();
    }

    // 定位相关
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Skips a null fix, and any fix arriving before the map view has been looked up.
            if (location == null || mMapView == null)
                return;
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            // Unlike the merchant seed, this data also carries the fix radius as its accuracy.
            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(myLocationData);

            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Centers on the device, not the merchant, at zoom level 12.
                builder.target(ll).zoom(12.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                        .build()));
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
        // Location callbacks are stopped before the map view is destroyed, so the listener stops
        // feeding data to the map.
        mLocClient.stop();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
    }
}
