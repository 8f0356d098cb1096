/*
 * Lets the user pick a location on a Baidu map, or shows a given one, and reports the chosen
 * point. With no nonzero "latitude" extra, openGPSSetting checks GPS, then initLocation and
 * beginLocation request one fix. After the fix, each map-status finish while isFirstLocation is
 * set, and each touch release, reverse-geocode the map centre into the address list. The title-bar
 * button returns selectGpsBean, always the first entry of the latest list, through setResult and
 * the static callback. With coordinates, the location layer is placed there and the camera
 * animated to them. isFirstLocation is shared by the location listener, moveToCenter, the
 * map-status listener and the geocode listener: it makes the next geocode result get an extra
 * first entry for the exact centre.
 */
package com.seldanix.finger.activity.map;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.flyco.dialog.widget.NormalDialog;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.utils.NotificationUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.MapAddressAdapter;
import com.seldanix.finger.bean.LocationGpsBean;
import com.netease.nim.uikit.api.model.location.LocationProvider;

import java.util.ArrayList;
import java.util.List;

public class LocationInfoActivity extends BaseActivity {

    private static final String TAG = "LocationInfoActivity";

    /**
     * Static, so it is shared by every instance: the callback passed to the most recent start call
     * is the one notified.
     */
    private static LocationProvider.Callback mCallback;
    private static final int GPS_REQUEST_CODE = 1;
    private NotificationUtils mNotificationUtils;
    private MapView mBaiduMapView;
    private com.baidu.mapapi.map.BaiduMap mbaiduMap;
    private MapAddressAdapter mAdapter;
    // 获取定位实例
    public LocationClient mLocationClient = null;
    private String mCity;

    // 半径
    public float radius = 320;
    /**
     * Set by a location fix or moveToCenter, and cleared by the next successful reverse geocode
     * once it has prepended the centre entry.
     */
    private boolean isFirstLocation = false;
    private GeoCoder mSearch;
    private Notification notification;
    private double mCurrLatitude, mCurrLongitude;
    private LatLng mapCenterLatLng;
    private RecyclerView mRecyclerView;
    private LocationGpsBean selectGpsBean;
    /**
     * Stores the callback before launching and passes only "type", so the activity opens in
     * picking mode because its "latitude" defaults to 0.
     */
    public static void start(Context activity, boolean type, LocationProvider.Callback callback) {
        mCallback = callback;
        activity.startActivity(new Intent(activity, LocationInfoActivity.class)
                .putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_info_layout;
    }

    @Override
    protected void init() {
        initTitleBar("位置信息", true);
        mBaiduMapView = findView(R.id.map);
        mRecyclerView = findView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MapAddressAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mbaiduMap = mBaiduMapView.getMap();

        // A latitude of exactly 0, including a missing extra, selects picking mode, so a point on
        // the equator would also be treated as "no coordinates".
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        boolean type = getIntent().getBooleanExtra("type", false);
        if (latitude == 0) {
            openGPSSetting();
            // "type" only changes the button text; both texts run the same handler.
            addRightTextView(type ? "确定" : "发送", v -> {

                // Stays null until a reverse geocode returns a non-empty POI list, so pressing
                // early only shows a toast.
                if (selectGpsBean == null) {
                    ToastUtils.toastMessage(0, "定位失败，请重试");
                    return;
                }
                // The launching intent is reused as the result, so its own extras, such as "type",
                // are returned along with the chosen point.
                Intent intent = getIntent();
                intent.putExtra("latitude", selectGpsBean.pt.latitude);
                intent.putExtra("longitude", selectGpsBean.pt.longitude);
                intent.putExtra("address", selectGpsBean.getAddress());

                setResult(Activity.RESULT_OK, intent);
                if (mCallback != null) {
                    // The callback takes longitude before latitude, the reverse of the intent
                    // extras above.
                    mCallback.onSuccess(selectGpsBean.pt.longitude, selectGpsBean.pt.latitude, selectGpsBean.getAddress());
                }
                finish();

            });
        } else {
            double longitude = getIntent().getDoubleExtra("longitude", 0);
            LatLng latLng = new LatLng(latitude, longitude);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.yh_usercenter_map_indicator);
            MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, bitmap);
            mbaiduMap.setMyLocationEnabled(true);
            mbaiduMap.setMyLocationConfiguration(config);
            refreshBaiduMap(latitude, longitude, radius);
            // In display mode no location client is created; the camera is only animated to the
            // given point.
            searchFirstForCenter(latLng);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Prepares the location layer at zoom 15, registers the fix listener and starts the client.
     * openGPSSetting calls beginLocation right after this, and that method applies the client
     * options.
     */
    private void initLocation() {
        // 显示定位图层
        mbaiduMap.setMyLocationEnabled(true);
        // 设置定位图层的配置
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.yh_usercenter_map_indicator);
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, bitmap);
        mbaiduMap.setMyLocationConfiguration(config);
        // 设置地图放大级别
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15);
        mbaiduMap.setMapStatus(mapStatusUpdate);

        mLocationClient = new LocationClient(this);
        // 注册监听函数
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The flag is set before the null check, so even a null fix makes the next
                // successful geocode prepend a centre entry.
                isFirstLocation = true;
                if (location == null) {
                    return;
                }
                // Clears the old POIs so the list stays empty until the new geocode result
                // arrives.
                if (mAdapter != null) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                mCity = location.getCity();
                mCurrLatitude = location.getLatitude();
                mCurrLongitude = location.getLongitude();
                refreshBaiduMap(mCurrLatitude, mCurrLongitude, radius);
                // The address lookup uses the map's current target, not the raw fix coordinates.
                mapCenterLatLng = mbaiduMap.getMapStatus().target;
                getAddressData(mapCenterLatLng);
            }
        });
        // The isStarted check keeps the client from being started twice.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }

        //适配android8 通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0以上
            mNotificationUtils = new NotificationUtils(this);
            Notification.Builder builder = mNotificationUtils.getAndroidChannelNotification("适配android 8限制后台定位功能", "正在后台定位");
            notification = builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(this);
            // Tapping the notification reopens this activity; request code and flags are both 0.
            Intent nfIntent = new Intent(this, LocationInfoActivity.class);
            builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0))
                    .setContentTitle("适配android 8限制后台定位功能")
                    .setSmallIcon(R.drawable.location_gps)
                    .setContentText("正在后台定位")
                    .setWhen(System.currentTimeMillis());
            notification = builder.build();
        }

    }

    /**
     * The parameters shadow the fields of the same names, so this only updates the map layer and
     * never changes mCurrLatitude or mCurrLongitude.
     */
    private void refreshBaiduMap(double mCurrLatitude, double mCurrLongitude, float radius) {
        MyLocationData data = new MyLocationData.Builder()
                .latitude(mCurrLatitude)
                .longitude(mCurrLongitude)
                .accuracy(radius)
                .build();
        mbaiduMap.setMyLocationData(data);
    }

    /**
     * 移动到用户当前的位置
     *
     * @param view
     */
    public void moveToCenter(View view) {
        // Setting the flag makes the status-change finish after this animation reverse-geocode the
        // new centre and prepend its entry. Before any fix, the target is (0, 0).
        isFirstLocation = true;
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(mCurrLatitude, mCurrLongitude));
        mbaiduMap.animateMapStatus(u);
    }


    @Override
    public void onResume() {
        mBaiduMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mBaiduMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The location client is stopped before the map view is destroyed. mBaiduMapView is nulled
        // after onDestroy.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.disableLocInForeground(true);
        }
        mBaiduMapView.onDestroy();
        mBaiduMapView = null;
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }


    private void beginLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Options: high-accuracy mode, a scan span of 0 for a one-off fix rather than periodic
        // updates, addresses included, and bd09ll coordinates, the type the Baidu map uses.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);

        // Hides the map view's second child only when it is an ImageView or ZoomControls; other
        // layouts are left untouched.
        View child = mBaiduMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mBaiduMapView.showScaleControl(true);

    }

    @Override
    protected void setListeners() {

        mbaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reson) {
                Log.i(TAG, "onMapStatusChangeStart,触发的类型 == " + reson);


            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Camera moves trigger a geocode only while the flag is set; a plain drag is
                // handled by the touch listener below.
                if (isFirstLocation) {
                    mapCenterLatLng = mapStatus.target;
                    getAddressData(mapCenterLatLng);
                }
            }
        });

        mbaiduMap.setOnMapTouchListener(motionEvent -> {
            switch (motionEvent.getAction()) {
                // On finger release the current target is geocoded at once, without setting
                // isFirstLocation, so no centre entry is prepended.
                case MotionEvent.ACTION_UP:
                    mapCenterLatLng = mbaiduMap.getMapStatus().target;
                    getAddressData(mapCenterLatLng);
                    break;
                default:
                    break;
            }
        });
    }

    private void getAddressData(LatLng mapCenterLatLng) {
        coordinateToAddress(mapCenterLatLng);
    }

    /**
     * Each call installs a new listener on the shared GeoCoder, replacing the previous one, then
     * sends a reverse-geocode request for the given point.
     */
    private void coordinateToAddress(LatLng mapCenterLatLng) {
        // One GeoCoder is reused for every request, and onDestroy destroys it.
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
        }
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

            // 获取地理编码结果Result
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (null == result || result.error != SearchResult.ERRORNO.NO_ERROR) {

                }
            }

            // 获取反向地理编码结果Result
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Failed or empty results are ignored, so the list and selectGpsBean keep their
                // previous values.
                if (null == result || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }

                List<PoiInfo> list = result.getPoiList();
                // A null POI list becomes an empty one, so the centre entry can still be added and
                // selected.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Example: after a fix, a result with POIs [a, b] becomes [centre, a, b] and the
                // flag clears, so a later drag result shows only the POIs.
                if (isFirstLocation) {
                    isFirstLocation = false;
                    PoiInfo info = new PoiInfo();
                    info.address = result.getAddress();
                    info.location = result.getLocation();
                    list.add(0, info);
                }
                setBaseAdater(list);
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
        ReverseGeoCodeOption rOption = new ReverseGeoCodeOption().location(mapCenterLatLng);
        mSearch.reverseGeoCode(rOption);

    }

    /**
     * Converts each PoiInfo into a LocationGpsBean and selects the first. An empty list changes
     * nothing, so the earlier selection remains.
     */
    private void setBaseAdater(List<PoiInfo> list) {
        List<LocationGpsBean> list2 = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (PoiInfo item : list) {
                LocationGpsBean bean = new LocationGpsBean();
                bean.blackName = item.name;
                // A blank address falls back to the name: an address of "  " trims to empty, so
                // item.name is used.
                bean.address = TextUtils.isEmpty(item.address) || TextUtils.isEmpty(item.address.trim()) ? item.name : item.address;
                bean.uId = item.uid;
                bean.pt = item.location;
                list2.add(bean);
            }
            mAdapter.setNewData(list);
            mAdapter.setSelectItem(0);
            selectGpsBean = list2.get(0);
        }
    }

    private void searchFirstForCenter(LatLng latLng) {
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
        mbaiduMap.animateMapStatus(u);
    }

    /**
     * With GPS on, location starts right away. Otherwise a dialog that cannot be closed by
     * touching outside or by the back key offers to finish or to open location settings.
     */
    private void openGPSSetting() {
        if (Utils.checkGpsIsOpen(this)) {
            initLocation();
            beginLocation();
        } else {
            NormalDialog dialog2 = new NormalDialog(this);
            dialog2.title("提示");
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.titleLineColor(Color.parseColor("#00000000"));//设置线的颜色
            dialog2.content("请求打开GSP")
                    .contentTextColor(Color.parseColor("#000000"))
                    .cornerRadius(8)
                    .btnText("取消", "去打开")
                    .btnNum(2)
                    .btnTextColor(Color.parseColor("#666666"), Color.parseColor("#333333"))
                    .setOnKeyListener((dialog, keyCode, event) -> {
                        // Returning true for the back key consumes it, so the dialog stays open.
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    })
            ;

            dialog2.setOnBtnClickL(this::finishActivity,
                    () -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_REQUEST_CODE)
            );
            dialog2.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The GPS check runs again whatever resultCode is, so coming back with GPS still off shows
        // the dialog again.
        switch (requestCode) {
            case GPS_REQUEST_CODE:
                openGPSSetting();
                break;
            default:
                break;
        }

    }
}
