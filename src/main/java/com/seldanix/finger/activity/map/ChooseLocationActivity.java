/*
 * Lets the user pick an address on a map and hands it back to the caller, both as result extras
 * and through a static callback. Once location permission is granted, a single location fix
 * centres the map and starts a reverse geocode. Every finished pan or zoom reverse-geocodes the
 * new centre, which fills the nearby list and the province, city and district fields. A keyword
 * search runs a nearby POI search around the last centre and loads further pages as the search
 * list scrolls to its end. Each fresh result list preselects its first item, and the title button
 * returns whichever PoiInfo is selected.
 */
package com.seldanix.finger.activity.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapLayer;
import com.baidu.mapapi.map.MapStatus;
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
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.MapAddressAdapter;
import com.seldanix.finger.databinding.ActivityChooseLocationBinding;
import com.seldanix.finger.utils.BdLocationHelper;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.List;

/**
 * 选择地理位置
 */
public class ChooseLocationActivity extends BaseDatabingActivity<ActivityChooseLocationBinding> implements OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    /**
     * Read with getBoolean, so a missing extra counts as false; true labels the confirm button
     * "确定", false labels it "发送".
     */
    public static final String EXTRAS_TYPE = "extras.type";
    /**
     * Defaults to true when absent; start() never puts it, so the search bar shows unless another
     * intent sets it to false.
     */
    public static final String EXTRAS_SHOW_SEARCH = "extras.showSearch";
    private MapView mMapView;
    /**
     * Centre used by keyword searches; overwritten by each accepted location fix and each finished
     * map movement, and 0,0 until either happens.
     */
    private double mCurrentLat = 0.000000;
    private double mCurrentLon = 0.000000;
    private BaiduMap mBaiduMap;
    /**
     * Cleared on the first accepted fix, so only that fix recentres the map.
     */
    private boolean isFirstLoc = true;
    private LocationClient mLocClient;
    private MyLocationListener mListener = new MyLocationListener();
    /**
     * Stays null until the first accepted fix; the locate button checks it before moving the map.
     */
    private MyLocationData myLocationData;
    private BitmapDescriptor mMarkerBitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker);

    private MapAddressAdapter mAdapter;
    private MapAddressAdapter mSearchAdapter;
    /**
     * Current selection sent on confirm; set by list clicks or to the first item of each non-empty
     * result, and while it is null confirm only shows a failure toast.
     */
    private PoiInfo mPoiInfo;
    private GeoCoder mSearch = null;    // 搜索模块
    private PoiSearch mPoiSearch = null;
    /**
     * Filled from the reverse geocode's address detail or from a chosen search POI; clicks in the
     * nearby list leave them unchanged.
     */
    private String mProvince;
    private String mCity;
    private String mArea;
    private LatLng mLatLng;
    /**
     * True only when the last POI page returned at least ten items; the scroll listener loads more
     * only while it is set.
     */
    private boolean hasSearchNext;
    /**
     * Page to request next: reset to 0 before each new keyword search and advanced by
     * onGetPoiResult after a full page.
     */
    private int mSearchPage = 0;    //pageNo 从0开始
    private boolean mType;
    private static LocationProvider.Callback mCallback;

    /**
     * Uses startActivity rather than startActivityForResult, so the result extras set on confirm
     * do not reach the launching activity; the callback does. Because it puts an extra,
     * getExtras() in init is non-null.
     */
    public static void start(Context context, boolean type, LocationProvider.Callback callback) {
        // The callback is static, so it is shared by every instance and replaced on each start().
        // onDestroy clears it.
        mCallback = callback;
        context.startActivity(new Intent(context, ChooseLocationActivity.class).putExtra(EXTRAS_TYPE, type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_location;
    }


    /**
     * Reads the intent flags, wires both lists to their own adapters, asks for location
     * permission, centres on a fixed starting point and creates the geocoder and POI search, whose
     * results come back to this activity's listener methods.
     */
    @Override
    protected void init() {
        initTitleBar("选择地址", true);
        mViewBinding.searchBar.setVisibility(getIntent().getExtras().getBoolean(EXTRAS_SHOW_SEARCH, true) ? View.VISIBLE : View.GONE);
        mType = getIntent().getExtras().getBoolean(EXTRAS_TYPE);
        mMapView = mViewBinding.mapView;
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mViewBinding.rvSearch.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MapAddressAdapter();
        mSearchAdapter = new MapAddressAdapter();
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mViewBinding.rvSearch.setAdapter(mSearchAdapter);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        // The outcome arrives in onGrantSuccess, which starts locating, or in onGrantFailed, which
        // closes the screen.
        requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        mBaiduMap.switchLayerOrder(MapLayer.MAP_LAYER_LOCATION, MapLayer.MAP_LAYER_OVERLAY);

        //湖南
        setMapCenterStatus(28.202361, 112.985930);

        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    @Override
    public void onGrantSuccess() {
        super.onGrantSuccess();
        initLocation();
    }

    @Override
    public void onGrantFailed() {
        super.onGrantFailed();
        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "定位失败");
        finishActivity();
    }

    @Override
    protected void setListeners() {
        // While the search overlay is shown, back closes it and clears the field instead of
        // leaving; clearing the text also fires the text watcher, which resets paging.
        mBackImageView.setOnClickListener(v -> {
            if (mViewBinding.layoutSearch.getVisibility() == View.VISIBLE) {
                mViewBinding.layoutSearch.setVisibility(View.GONE);
                mViewBinding.etAddress.setText("");
                toggleSoftInput();
            } else {
                finish();
            }
        });

        addRightTextView(mType ? "确定" : "发送", v -> {
            if (mPoiInfo != null) {
                // Reuses the launching intent as the result, so its original extras come back
                // along with the new ones.
                Intent intent = getIntent();
                intent.putExtra("latitude", mPoiInfo.location.latitude);
                intent.putExtra("longitude", mPoiInfo.location.longitude);
                intent.putExtra("address", mPoiInfo.address);
                //区域
                intent.putExtra("area", mArea);
                //省份
                intent.putExtra("province", mProvince);
                //城市
                intent.putExtra("city", mCity);
                setResult(Activity.RESULT_OK, intent);

                if (mCallback != null) {
                    // The callback takes longitude before latitude, the reverse of the extras
                    // above.
                    mCallback.onSuccess(mPoiInfo.location.longitude, mPoiInfo.location.latitude, mPoiInfo.address);
                }
                finish();
            } else {
                ToastUtils.toastMessage(R.drawable.ic_toast_failed, "获取位置信息失败");
            }
        });

        // Returning false on an empty keyword lets the keyboard's default action run; unlike the
        // button below, this keyword is not trimmed.
        mViewBinding.etAddress.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = mViewBinding.etAddress.getText().toString();
                if (StringUtils.isEmpty(keyword)) {
                    ToastUtils.toastMessage(0, "请输入搜索内容");
                    return false;
                }
                // Page 0 makes onGetPoiResult replace the search list instead of appending to it.
                mSearchPage = 0;
                searchNearByKeyWord(keyword);

                return true;
            }
            return false;
        });

        mViewBinding.tvMapSearch.setOnClickListener(v -> {
            String keyword = mViewBinding.etAddress.getText().toString().trim();
            if (!StringUtil.isEmpty(keyword)) {
                mSearchPage = 0;
                searchNearByKeyWord(keyword);
            } else {
                ToastUtils.toastMessage(0, "请输入搜索内容");
            }
        });

        // Changes only the selection; the region fields keep the values from the last reverse
        // geocode.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPoiInfo = (PoiInfo) adapter.getItem(position);
            mAdapter.setSelectItem(position);
        });

        // This moves to the last fix; before the first fix it does nothing.
        mViewBinding.ivLocation.setOnClickListener(v -> {
            if (myLocationData != null) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(myLocationData.latitude, myLocationData.longitude)));
            }
        });

        // Emptying the field hides the search overlay and resets paging; any non-empty change does
        // nothing.
        mViewBinding.etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtil.isEmpty(s.toString())) {
                    mViewBinding.layoutSearch.setVisibility(View.GONE);
                    mSearchPage = 0;
                    toggleSoftInput();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Every finished pan or zoom overwrites mCurrentLat/mCurrentLon with the map centre.
            // Keyword searches therefore use the last map centre, and each finish starts a new
            // reverse geocode.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                mLatLng = mapStatus.target;
                mCurrentLat = mapStatus.target.latitude;
                mCurrentLon = mapStatus.target.longitude;
                searchNearbyAddress(mLatLng);
            }
        });

        // When the search list comes to rest on its last item and the last page was full, this
        // requests mSearchPage, which onGetPoiResult has already advanced; the keyword is read
        // from the field again.
        mViewBinding.rvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isVisBottom(recyclerView) && hasSearchNext) {
                    String keyword = mViewBinding.etAddress.getText().toString().trim();
                    searchNearByKeyWord(keyword);
                }
            }
        });

        // Unlike a nearby-list click, this also takes the region fields from the chosen POI.
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPoiInfo = (PoiInfo) adapter.getItem(position);
            mSearchAdapter.setSelectItem(position);
            //区域
            mArea = mPoiInfo.area;
            //省份
            mProvince = mPoiInfo.province;
            //城市
            mCity = mPoiInfo.city;
        });
    }

    /**
     * Enables the my-location layer and registers the listener before start(), so the fix that
     * start() produces reaches MyLocationListener.
     */
    public void initLocation() {
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(mListener);    //注册监听
        mLocClient.setLocOption(getDefaultLocationClientOption());
        mLocClient.start();
    }

    /**
     * Builds a one-shot, high-accuracy request in bd09ll coordinates that also returns address and
     * nearby-POI data.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");//设置返回值的坐标类型。
        option.setScanSpan(0);//设置发起定位请求的间隔时间为0ms，single location
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setIsNeedLocationDescribe(true);//返回的定位结果包含地址描述信息
        option.setNeedDeviceDirect(false);//返回的定位结果不包含手机机头的方向
        option.setLocationNotify(false);//设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIgnoreKillProcess(true);//设置是否在stop的时候杀死这个进程，默认杀死
        option.setIsNeedLocationDescribe(true);//返回的定位结果包含地址描述信息
        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation
        option.SetIgnoreCacheException(false);//设置是否收集Crash信息，默认收集
        option.setOpenGps(true);//设置是否开启Gps定位
        option.setIsNeedAltitude(false);//设置定位结果不包含海拔信息。
        return option;
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * Stores the fix as the search centre and the my-location data, shows its city, restyles
         * the marker, recentres on the first fix only, then reverse-geocodes the fixed point to
         * refill the nearby list.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Failed fixes, and fixes that arrive after the map view is gone, are ignored.
            if (!BdLocationHelper.isLocated(location) || mMapView == null) {
                return;
            }
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mViewBinding.tvCity.setText(location.getCity());
            if (myLocationData != null) {
                mBaiduMap.setMyLocationData(myLocationData);
            }
            // The marker configuration is set again on every accepted fix.
            addOverLay();
            if (isFirstLoc) {
                isFirstLoc = false;
                setMapCenterStatus(location.getLatitude(), location.getLongitude());
            }

            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            searchNearbyAddress(mLatLng);
        }
    }

    /**
     * Searches within 10000 metres of mCurrentLat/mCurrentLon with radiusLimit off, at page
     * mSearchPage; results arrive asynchronously in onGetPoiResult.
     */
    private void searchNearByKeyWord(String keyword) {
        LatLng center = new LatLng(mCurrentLat, mCurrentLon);
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption()
                .keyword(keyword)
                .location(center)
                .radius(10000)
                .pageNum(mSearchPage)
                .radiusLimit(false)
                .scope(2);
        mPoiSearch.searchNearby(nearbySearchOption);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null or not-found result toasts and stops; other non-success errors pass through both
        // checks and change nothing.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastUtils.toastMessage(0, "未找到结果");
            return;
        }

        if (result.error == SearchResult.ERRORNO.NO_ERROR) {

            List<PoiInfo> list = result.getPoiList(); // 获取反向地理编码结果
            //区域
            mArea = result.getAddressDetail().district;
            //省份
            mProvince = result.getAddressDetail().province;
            //城市
            mCity = result.getAddressDetail().city;
            mViewBinding.tvCity.setText(mCity);


            // An empty list keeps the previous list and selection, though the region fields and
            // city label are already updated.
            if (list != null && list.size() > 0) {
                //默认定位到列表第一位
                mPoiInfo = list.get(0);

                // 列表显示
                mViewBinding.recyclerView.smoothScrollToPosition(0);
                mAdapter.setNewData(list);
                mAdapter.setSelectItem(0);
            }
        }
    }

    /**
     * 地图poi检索结果回调
     *
     * @param result poi检索结果 包括位置检索，城市检索，区域检索
     */
    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null or not-found result toasts only on the first page; on later pages it returns
        // without a message.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if (mSearchPage == 0) {
                ToastUtils.toastMessage(0, "未找到结果");
            }
            return;
        }

        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> list = result.getAllPoi(); // 获取检索结果
            if (list != null) {
                // On the first page, old results are cleared, the keyboard is hidden and the first
                // item is preselected, and the overlay is shown only when there is at least one
                // result.
                if (mSearchPage == 0) {
                    mSearchAdapter.getData().clear();
                    toggleSoftInput();
                    if (list.size() > 0) {
                        mPoiInfo = list.get(0);
                        mSearchAdapter.setSelectItem(0);
                        //区域
                        mArea = mPoiInfo.area;
                        //省份
                        mProvince = mPoiInfo.province;
                        //城市
                        mCity = mPoiInfo.city;
                        mViewBinding.layoutSearch.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.toastMessage(0, "未找到结果");
                    }
                }

                // A page of ten or more counts as full. For example, if page 0 returns 10,
                // mSearchPage becomes 1 and more may load; if page 1 then returns 4, hasSearchNext
                // becomes false and mSearchPage stays 1.
                if (list.size() >= 10) {
                    mSearchPage++;
                    hasSearchNext = true;
                } else {
                    hasSearchNext = false;
                }
                mSearchAdapter.addData(list);
            }
        }
    }


    /**
     * 移动地图到某个位置
     *
     * @param lat 纬度
     * @param lng 经度
     */
    private void setMapCenterStatus(double lat, double lng) {
        // Animates to zoom 15; when the animation finishes, the status listener takes this point
        // as the search centre and reverse-geocodes it.
        LatLng latLng = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(15.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 添加地图覆盖物
     */
    private void addOverLay() {
        // Sets the my-location marker to ic_map_geo in NORMAL mode with direction on; the two
        // zeros are the accuracy circle's fill and stroke colours, and zero is fully transparent.
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_map_geo);
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker, 0, 0);
        mBaiduMap.setMyLocationConfiguration(config);
        mCurrentMarker.recycle();
    }


    /**
     * 根据经纬度搜索地址信息
     *
     * @param latLng 经纬度
     */
    private void searchNearbyAddress(LatLng latLng) {
        // Asks for POIs within 1000 metres of the point, first page only, with up to 300 per page,
        // so the nearby list holds at most 300 entries.
        ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(latLng).newVersion(1).radius(1000).pageSize(300).pageNum(0);
        mSearch.reverseGeoCode(option);
    }

    /**
     * The map view must get the activity's lifecycle calls forwarded; onDestroy below does the
     * same.
     */
    @Override
    public void onResume() {
        super.onResume();
        //重新绘制加载地图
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
        mMarkerBitmap.recycle();
        // 未授权定位时不会创建定位客户端
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mBaiduMap.setMyLocationEnabled(false);
        mSearch.destroy();
        mPoiSearch.destroy();
        mMapView.onDestroy();
        // The callback belongs to the screen that called start(), so a later picker opened
        // without it does not send to that screen.
        mCallback = null;
    }

    /**
     * 判断RecyclerView是否到底部
     */
    private boolean isVisBottom(RecyclerView recyclerView) {
        // The cast relies on the LinearLayoutManager set in init. For example, with 25 items and
        // item 24 visible while idle, this returns true.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的位置
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        return visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE;
    }

    /**
     * Despite its name, this only hides the keyboard; it never shows it.
     */
    private void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mViewBinding.etAddress.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Required by the listener interfaces; forward geocoding and POI detail or indoor searches are
     * never requested, so these stay empty.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
