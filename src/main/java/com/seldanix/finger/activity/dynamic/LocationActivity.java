/*
 * Lets the user pick a place and returns it to the caller as a name with longitude and latitude.
 * onStart registers a location listener and starts locating. The first usable fix stores the
 * centre point and city, stops locating and reverse-geocodes nearby places into the main list.
 * Typing a keyword switches to a second list filled by paged nearby POI searches around the same
 * centre. mSearchPage and hasSearchNext carry paging state from onGetPoiResult to the scroll
 * listener, which asks for the next page. Tapping a place, the city or the no-location option ends
 * the screen with RESULT_OK and the extras "extras.address", "extras.longitude" and
 * "extras.latitude".
 */
package com.seldanix.finger.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.seldanix.finger.utils.BdLocationHelper;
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
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.ZjApp;
import com.seldanix.finger.adapter.dynamic.AddressAdapter;
import com.seldanix.finger.service.LocationService;

import java.util.List;

public class LocationActivity extends BaseActivity implements OnGetPoiSearchResultListener, OnGetGeoCoderResultListener {
    /**
     * Used only for reverse geocoding; created in init and destroyed in onDestroy.
     */
    private GeoCoder mSearch = null;
    private PoiSearch mPoiSearch = null;
    /**
     * Stays null until the first usable fix, and both search methods return early while it is
     * null, so typing before a fix sends no request.
     */
    private LatLng mCenterLng;
    private TextView mCityTextView;
    private TextView mDisplayTextView;
    private RecyclerView mRecyclerView;
    private AddressAdapter mAdapter;
    private StateView mStateView;
    private ClearEditText mSearchEit;
    /**
     * Separate adapter for keyword results, so the nearby list keeps its rows while a search is
     * shown and reappears unchanged when the text is cleared.
     */
    private AddressAdapter mSearchAdapter;
    private RecyclerView mRvSearch;
    /**
     * Page to request next. It is reset to 0 for each new keyword and advanced by onGetPoiResult
     * after a full page.
     */
    private int mSearchPage = 0;
    /**
     * Set true when the last page held at least 10 places; the scroll listener only requests
     * another page while this is true.
     */
    private boolean hasSearchNext;

    @Override
    protected void init() {
        initTitleBar("所在位置", true);
        mStateView = (StateView) findView(R.id.state_view);
        mSearchEit = (ClearEditText) findView(R.id.et_search);
        mDisplayTextView = (TextView) findView(R.id.tv_no_display);
        mCityTextView = (TextView) findView(R.id.tv_city);
        mRecyclerView = (RecyclerView) findView(com.yuyh.library.imgsel.R.id.recyclerView);

        mRvSearch = (RecyclerView) findView(R.id.rv_search);

        mStateView.setMessage("正在定位...");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new AddressAdapter();
        mSearchAdapter = new AddressAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRvSearch.setAdapter(mSearchAdapter);

        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    @Override
    protected void setListeners() {
        // Clearing the text does the same as emptying it by hand: show the nearby list and rerun
        // the reverse geocode.
        mSearchEit.setClearListener(() -> {
            mRvSearch.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            searchNearbyAddress();
        });
        mSearchEit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every non-empty edit starts a fresh search from page 0, so each keystroke sends
                // a new request.
                if(!StringUtils.isEmpty(charSequence)){
                    mSearchPage = 0;
                    searchNearByKeyWord(charSequence.toString());
                    mRvSearch.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }else {
                    mRvSearch.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    searchNearbyAddress();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            PoiInfo address = (PoiInfo) adapter.getItem(i);
            if(address != null){
                Intent intent = new Intent();
                intent.putExtra("extras.address", address.name);
                intent.putExtra("extras.longitude", address.location.longitude);
                intent.putExtra("extras.latitude", address.location.latitude);
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        });
        mSearchAdapter.setOnItemClickListener((adapter, view, i) -> {
            PoiInfo address = (PoiInfo) adapter.getItem(i);
            if(address != null){
                Intent intent = new Intent();
                intent.putExtra("extras.address", address.name);
                intent.putExtra("extras.longitude", address.location.longitude);
                intent.putExtra("extras.latitude", address.location.latitude);
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        });
        // Choosing the city returns its name with zero coordinates.
        mCityTextView.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("extras.address", mCityTextView.getText().toString());
            intent.putExtra("extras.longitude", 0);
            intent.putExtra("extras.latitude", 0);
            setResult(RESULT_OK, intent);
            finishActivity();
        });
        // The no-location option returns an empty address with zero coordinates.
        mDisplayTextView.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("extras.address", "");
            intent.putExtra("extras.longitude", 0);
            intent.putExtra("extras.latitude", 0);
            setResult(RESULT_OK, intent);
            finishActivity();
        });
        // Loads the next page of keyword results when scrolled to the bottom
        mRvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling settles at the last row, so one fling to the bottom
                // asks for at most one extra page.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && isVisBottom(recyclerView)){
                    if(hasSearchNext){
                        searchNearByKeyWord(mSearchEit.getText().toString().trim());
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Reverse-geocodes mCenterLng for up to 200 places within 1000 around it, always starting from
     * page 0; onGetReverseGeoCodeResult handles the reply.
     */
    private void searchNearbyAddress(){
        if (mCenterLng == null) {
            return;
        }
        ReverseGeoCodeOption reverseGeoCodeOption =
                new ReverseGeoCodeOption().location(mCenterLng)
                        .newVersion(1)
                        .radius(1000)
                        .pageSize(200)
                        .pageNum(0);
        mSearch.reverseGeoCode(reverseGeoCodeOption);
    }

    private void searchNearByKeyWord(String keyWord){
        if (mCenterLng == null) {
            return;
        }
        // Uses mSearchPage as the page number, so a next-page request reads the value
        // onGetPoiResult stored after the previous page.
        PoiNearbySearchOption poiOption = new PoiNearbySearchOption()
                .keyword(keyWord)
                .location(mCenterLng)
                .radius(3000)
                .pageNum(mSearchPage)
                .radiusLimit(false)
                .scope(2);
        mPoiSearch.searchNearby(poiOption);
    }

    private LocationService locationService;
    // Stops locating after the first usable fix and searches addresses around it
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only a GPS, network, offline or cached fix counts as usable.
            if(BdLocationHelper.isLocated(bdLocation)){
                mCenterLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                mCityTextView.setText(bdLocation.getCity());
                // Unregistering before searching means later fixes cannot move the centre or rerun
                // the nearby search while this screen is visible.
                locationService.unregisterListener(mListener);
                mStateView.setState(StateView.STATE_CONTENT);
                searchNearbyAddress();
                locationService.stop();
            }else {
                mStateView.setState(StateView.STATE_ERROR);
                mStateView.setMessage("定位失败，请重试");
            }
        }
    };

    @Override
    public void onStop() {
        locationService.unregisterListener(mListener);
        locationService.stop();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        startLocation();
    }

    private void startLocation(){
        // The service is shared through the application object; this field is only set here, so
        // onStop relies on onStart having run first.
        locationService = ((ZjApp)getApplication()).locationService;
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    /**
     * Only reverse geocoding is requested here, so forward geocode results have nothing to handle.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On null or any error only a toast is shown, and the current rows stay.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.toastMessage(0, "抱歉，未能找到结果");
            return;
        }else {
            List<PoiInfo> poiList = result.getPoiList();
            // A null or empty place list leaves the previous rows; a non-empty one scrolls to the
            // top and replaces them.
            if(poiList != null && poiList.size() > 0){
                mRecyclerView.smoothScrollToPosition(0);
                mAdapter.setNewData(poiList);
            }
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Running out of results on a later page is silent; only a keyword with no results at all
        // shows the toast.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if(mSearchPage == 0){
                ToastUtils.toastMessage(0, "未找到结果");
            }
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // A later page that is not the one awaited belongs to an earlier keyword.
            if (poiResult.getCurrentPageNum() > 0 && poiResult.getCurrentPageNum() != mSearchPage) {
                return;
            }
            List<PoiInfo> list = poiResult.getAllPoi();
            if (list != null) {
                // Page 0 starts a new result set: old rows are cleared and the keyboard is hidden
                // so the results can be seen.
                if(poiResult.getCurrentPageNum() == 0){
                    mSearchAdapter.getData().clear();
                    toggleSoftInput();
                    if(list.size() > 0){
                        mRvSearch.setVisibility(View.VISIBLE);
                    }else {
                        ToastUtils.toastMessage(0, "未找到结果");
                    }
                }
                // A page of 10 or more is taken to mean more may follow. Example: page 0 returns
                // 10 places, so mSearchPage becomes 1 and the next bottom scroll requests page 1;
                // if page 1 then returns 4, hasSearchNext becomes false and paging stops.
                if(list.size() >= 10){
                    mSearchPage = poiResult.getCurrentPageNum() + 1;
                    hasSearchNext = true;
                }else {
                    hasSearchNext = false;
                }
                // Rows are appended, so pages accumulate in order after the page 0 clear.
                mSearchAdapter.addData(list);
            }
        }
    }

    /**
     * Only hides the keyboard for the search field's window; it never shows it.
     */
    private void toggleSoftInput() {
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mSearchEit.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Only nearby searches are sent, so the detail and indoor callbacks are left empty.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * True only when the list has children, its last item is visible and scrolling is idle.
     * Example: with 20 rows and row 19 on screen, it returns true; with row 18 as the last visible
     * row, it returns false.
     */
    private boolean isVisBottom(RecyclerView recyclerView){
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        int state = recyclerView.getScrollState();
        return childCount > 0 && lastVisibleItem == (itemCount - 1) && state == RecyclerView.SCROLL_STATE_IDLE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSearch.destroy();
        mPoiSearch.destroy();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id that init looks up, including rv_search and the
        // recyclerView id from the image selector library's R.
        return R.layout.activity_location_layout;
    }
}
