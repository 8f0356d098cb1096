/*
 * Builds the merchant home screen: a top banner, a paged category grid, a two-item coupon strip, a
 * middle ad banner and a paged list of nearby merchants. Position data comes from the app's
 * location helper at start, from LocationEventBus events, from the location picker result, or as
 * ready-made codes through onAddressSelected. Each source stores coordinates and region codes in
 * fields that later requests read. Region names become codes through a chain of three requests
 * (province, then city, then area), and only the last step loads the top banner and coupons, since
 * both send all three codes. Pull-to-refresh resets mPageNo to 1 and requests all five sections
 * again.
 */
package com.seldanix.finger.fragment.merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.base.BaseFragment;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.commonlib.widget.pageManager.PageGridLayoutManager;
import com.seldanix.commonlib.widget.pageManager.PageGridSnapHelper;
import com.seldanix.commonlib.widget.pageManager.PageIndicatorView;
import com.seldanix.finger.R;
import com.seldanix.finger.ZjApp;
import com.seldanix.finger.activity.discount.StorePayActivity;
import com.seldanix.finger.activity.map.ChooseLocationActivity;
import com.seldanix.finger.activity.merchant.MerchantInfoActivity;
import com.seldanix.finger.activity.merchant.MerchantSearchActivity;
import com.seldanix.finger.activity.merchant.MerchantSubActivity;
import com.seldanix.finger.activity.merchant.MerchantTypeActivity;
import com.seldanix.finger.activity.merchant.PackageItemActivity;
import com.seldanix.finger.activity.merchant.PackageListActivity;
import com.seldanix.finger.adapter.home.HomeCouponAdapter;
import com.seldanix.finger.adapter.home.HomeTypeAdapter;
import com.seldanix.finger.adapter.home.NearbyMerchantAdapter;
import com.seldanix.finger.api.Api;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.LocationEventBus;
import com.seldanix.finger.bean.comm.AreaBean;
import com.seldanix.finger.bean.comm.CityBean;
import com.seldanix.finger.bean.comm.ProvinceBean;
import com.seldanix.finger.bean.merchant.BannerBean;
import com.seldanix.finger.bean.merchant.CategoryBean;
import com.seldanix.finger.bean.merchant.CouponBean;
import com.seldanix.finger.bean.merchant.MerchantInfoBean;
import com.seldanix.finger.dialog.CityPickerDialog;
import com.seldanix.finger.utils.ZjUtils;
import com.seldanix.finger.utils.citypicker.AddressSelector;
import com.seldanix.finger.utils.citypicker.OnAddressSelectedListener;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类说明：商家--》 首页
 * 备注：商家首页
 */
public class HomeFragment extends BaseFragment implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener {


    private TextView mLocationTextView;

    private RecyclerView mTypeRecyclerView;

    private PageIndicatorView mPageIndicatorView;

    private Banner mBanner;

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mCouponRecyclerView;

    private TextView mTvSearch;

    private HomeTypeAdapter mTypeAdapter;

    private HomeCouponAdapter mCouponAdapter;

    private NearbyMerchantAdapter mMerchantAdapter;

    private CityPickerDialog mDialog;

    /**
     * Total merchant count from the last list response (ZjUtils.getTotal); setData compares the
     * rows shown against it to decide whether another page exists.
     */
    private int total;
    /**
     * Passed with mColumns to PageGridLayoutManager in initTypeData each time categories load.
     */
    private int mRows = 2;
    private int mColumns = 5;

    private RecyclerView mMerchantRecyclerView;

    /**
     * Next merchant page to request; reset to 1 by every location change and refresh, and advanced
     * only by setData when more rows remain.
     */
    private int mPageNo = 1;
    private TextView mMoreBusTextView;
    private StateView mStateView;

    private TextView mMoreCouponTextView;

    private Banner mAdBanner;

    /**
     * Province, city and area codes sent as pcode, ccode and dcode with top banner and coupon
     * requests; they stay null until the code chain or onAddressSelected sets them.
     */
    private String mPCode;
    private String mCCode;
    private String mACode;

    /**
     * Kept as strings because they are forwarded unchanged in request params and bundles.
     */
    private String mLatitude = "";//当前纬度
    private String mLongitude = "";//当前经度

    /**
     * Sent as title only when non-empty; otherwise the merchant query has no title filter.
     */
    private String mWord = "";
    private ConstraintLayout mCouponLayout;

    /**
     * Request code for ChooseLocationActivity; onActivityResult acts only on this code together
     * with RESULT_OK.
     */
    private static final int REQUEST_LOCATION_CODE = 2;
    /**
     * Last parsed top and middle banner lists; each is replaced on every successful banner
     * response.
     */
    private List<BannerBean> mTopBanns;
    private List<BannerBean> mCenterBanns;

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a second init
        // call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ImmersionBar.with(this)
                .titleBar(findView(R.id.htoolbar))
                .navigationBarColor(R.color.c4bc63c)
                .init();
        mLocationTextView = findView(R.id.tv_location);
        mBanner = findView(R.id.banner);
        mTvSearch = findView(R.id.tv_search);
        mTypeRecyclerView = findView(R.id.rv_category);
        mPageIndicatorView = findView(R.id.cateIndicatorView);
        mRefreshLayout = findView(R.id.refreshLayout);
        mCouponRecyclerView = findView(R.id.rv_coupon);
        mMoreCouponTextView = findView(R.id.tv_more);
        mAdBanner = findView(R.id.ad_banner);
        mMerchantRecyclerView = findView(R.id.rv_merchant);
        mMoreBusTextView = findView(R.id.tv_more_bus);
        mStateView = findView(R.id.state_view);
        mCouponLayout = findView(R.id.coupon_layout);
        // Coupons show in two columns, matching the pageSize of 2 that getCouponList requests.
        mCouponRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mCouponAdapter = new HomeCouponAdapter();
        mCouponRecyclerView.setAdapter(mCouponAdapter);

        mMerchantRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMerchantAdapter = new NearbyMerchantAdapter();
        mMerchantRecyclerView.setAdapter(mMerchantAdapter);
        // Snaps the category grid page by page; its layout manager and adapter are attached later
        // in initTypeData, once categories arrive.
        PageGridSnapHelper pageSnapHelper = new PageGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(mTypeRecyclerView);
        //禁止上拉加载
        mRefreshLayout.setEnableLoadMore(false);
        // Runs last so every view and adapter above exists before any response starts updating
        // them.
        getLocationData();

    }

    /**
     * Seeds fields from the app's location helper and starts the first loads. The helper's
     * district name serves both as the label and as the area name for the code chain; the top
     * banner and coupons are not requested here because they wait for the chain to produce all
     * three codes.
     */
    private void getLocationData() {
        mLocationTextView.setText(ZjApp.getInstance().getBdLocationHelper().getDistrictName());
        // Appending "" turns the helper's numbers into strings for later params.
        mLatitude = ZjApp.getInstance().getBdLocationHelper().getLatitude()+"";
        mLongitude = ZjApp.getInstance().getBdLocationHelper().getLongitude()+"";
        getProvinceCode(ZjApp.getInstance().getBdLocationHelper().getProvinceName(),ZjApp.getInstance().getBdLocationHelper().getCityName(),ZjApp.getInstance().getBdLocationHelper().getDistrictName());
        getMerchantList();
        getCenterBannerData();
        getMerchantCate();
    }

    @Subscribe
    public void onEvent(LocationEventBus eventBus) {
        // Asks the helper for a new fix, then resets paging and reruns getLocationData with
        // whatever values the helper holds right after that call.
        ZjApp.getInstance().getBdLocationHelper().requestLocation();
        mPageNo = 1;
        getLocationData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a fix on resume only while isLocationUpdate() returns false.
        if (!ZjApp.getInstance().getBdLocationHelper().isLocationUpdate()) {
            ZjApp.getInstance().getBdLocationHelper().requestLocation();
        }
    }


    /**
     * Rebuilt on each successful category load: a new layout manager and adapter replace the old
     * ones, the indicator is sized from getTotalPageCount(), and page selection moves the
     * indicator.
     */
    private void initTypeData(List<CategoryBean> cateBeans) {

        PageGridLayoutManager mGridLayoutManager = new PageGridLayoutManager(mRows, mColumns, 1);
        mTypeRecyclerView.setLayoutManager(mGridLayoutManager);
        mTypeAdapter = new HomeTypeAdapter();
        mTypeRecyclerView.setAdapter(mTypeAdapter);
        mTypeAdapter.setNewData(cateBeans);
        mPageIndicatorView.initIndicator(mGridLayoutManager.getTotalPageCount());
        mGridLayoutManager.setPageListener(new PageGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
            }

            @Override
            public void onPageSelect(int pageIndex) {
                mPageIndicatorView.setSelectedPage(pageIndex);
            }
        });

        // Passes the whole category list plus the tapped position and current coordinates, so
        // MerchantSubActivity receives every category, not just the tapped one. The cast needs the
        // adapter's list object to implement Serializable, or it throws ClassCastException.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extras.cate", (Serializable) mTypeAdapter.getData());
            bundle.putInt("extras.position", position);
            bundle.putString("extras.latitude", mLatitude);
            bundle.putString("extras.longitude", mLongitude);
            jumpActivity(MerchantSubActivity.class, bundle);
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    protected void setListeners() {

        // Search and more-merchants screens get the current coordinates under plain keys, unlike
        // the extras.-prefixed keys used by the category and merchant screens.
        mTvSearch.setOnClickListener(view->{
            Bundle bundle=new Bundle();
            bundle.putString("longitude",mLongitude);
            bundle.putString("latitude",mLatitude);
            jumpActivity(MerchantSearchActivity.class,bundle);
        });

        mMoreBusTextView.setOnClickListener(view->{
            Bundle bundle=new Bundle();
            bundle.putString("longitude",mLongitude);
            bundle.putString("latitude",mLatitude);
            jumpActivity(MerchantTypeActivity.class,bundle);
        });

        mCouponAdapter.setOnItemClickListener((adapter, view, position) -> {
            CouponBean bean = (CouponBean) adapter.getItem(position);
            // A null item is ignored; otherwise the whole CouponBean is passed under the key bean.
            if (null != bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                jumpActivity(PackageItemActivity.class, bundle);
            }
        });

        mMoreCouponTextView.setOnClickListener(view->{
            jumpActivity(PackageListActivity.class);
        });
        mMerchantAdapter.setOnItemClickListener((adapter, view, position) -> {
            MerchantInfoBean bean = (MerchantInfoBean) adapter.getItem(position);
            if (bean != null) {
                Bundle bundle = new Bundle();
                // The id is sent as a string by appending "".
                bundle.putString("extras.id", bean.getId()+"");
                jumpActivity(MerchantInfoActivity.class, bundle);
            }
        });

        mMerchantAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the tv_pay_type child open the store payment screen, with the
            // merchant's id and title.
            if (view.getId() == R.id.tv_pay_type) {
                MerchantInfoBean bean = (MerchantInfoBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("extras.id", bean.getId()+"");
                bundle.putString("extras.title", bean.getTitle());
                jumpActivity(StorePayActivity.class, bundle);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Full reload from page 1. Adapter load-more is switched off here and switched
                // back on by getMerchantList's page-1 success; the coupon and top banner requests
                // use whatever region codes are stored at this moment.
                mPageNo = 1;
                mMerchantAdapter.setEnableLoadMore(false);
                getCouponList();
                getMerchantList();
                getTopBannerData();
                getCenterBannerData();
                getMerchantCate();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches the page in mPageNo, which setData has already advanced.
                getMerchantList();
            }
        });

        mLocationTextView.setOnClickListener(view->{
            Bundle bundle=new Bundle();
            bundle.putBoolean("extras.showSearch",false);
            bundle.putBoolean("extras.type",true);
            // Opens the location picker for a result; onActivityResult handles the reply.
            jumpActivityForResult(ChooseLocationActivity.class,bundle,REQUEST_LOCATION_CODE);
        });

    }

    private void getTopBannerData() {
        // Sends all three region codes, so it is called from getAreaCode, onAddressSelected and
        // refresh. An empty result or an error both fall back to ZjUtils.getMerchantBanner(), so
        // the top banner always gets a list.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pcode", mPCode);
        paramsMap.put("ccode", mCCode);
        paramsMap.put("dcode", mACode);
        paramsMap.put("status", Api.BannerStatus.MERCHANT_TOP+"");
        RetrofitManager.getInstance().createService(ApiService.class)
                .getBanner(paramsMap)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject s) {
                        mTopBanns = ZjUtils.getListOfData(s, BannerBean.class);
                        if (mTopBanns != null && mTopBanns.size() > 0) {
                            ZjUtils.initBanner(getActivity(), mBanner, mTopBanns, 25);
                        } else {
                            ZjUtils.initBanner(getActivity(), mBanner, ZjUtils.getMerchantBanner(), 25);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ZLoger.i("getBannerData  " + e.msg);
                        ZjUtils.initBanner(getActivity(), mBanner, ZjUtils.getMerchantBanner(), 25);
                    }
                });
    }


    private void getCenterBannerData() {
        // Sends only the status, with no region codes. The ad banner is set only for a non-empty
        // list; after an empty result or an error it keeps what it showed before.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("status", Api.BannerStatus.MERCHANT_CENTER+"");
        RetrofitManager.getInstance().createService(ApiService.class)
                .getBanner(paramsMap)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject s) {
                        mCenterBanns = ZjUtils.getListOfData(s, BannerBean.class);
                        if (mCenterBanns != null && mCenterBanns.size() > 0) {
                            ZjUtils.initBanner(getActivity(), mAdBanner, mCenterBanns, 20);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ZLoger.i("getBannerData  " + e.msg);
                    }
                });
    }

    private void getMerchantCate() {
        // Loads categories for the argument "0" and hands a non-empty list to initTypeData;
        // dismissDialog runs on both success and error.
        RetrofitManager.getInstance().createService(ApiService.class)
                .getMerchantCate("0")
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        List<CategoryBean> list = ZjUtils.getListOfData(jsonObject, CategoryBean.class);
                        dismissDialog();
                        if (list != null && list.size() > 0) {
                            initTypeData(list);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                    }
                });
    }


    /***
     * 获取优惠券列表
     */
    private void getCouponList() {
        // Always asks for the first page of two coupons for the stored region; an empty list hides
        // the whole coupon section, and an error leaves it as it was.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "2");
        params.put("pcode", mPCode);
        params.put("ccode", mCCode);
        params.put("dcode", mACode);
        RetrofitManager.getInstance().createService(ApiService.class)
                .getCouponList(params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject s) {
                        List<CouponBean> couBeans = ZjUtils.getListData(s, CouponBean.class);
                        if (couBeans != null && couBeans.size() > 0) {
                            mCouponLayout.setVisibility(View.VISIBLE);
                            mCouponAdapter.setNewData(couBeans);
                        } else {
                            mCouponLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }


    /***
     * 获取商家列表
     *
     */
    private void getMerchantList() {

        // The title filter is added only for a non-empty mWord; page size is fixed at 15.
        Map<String, String> params = new HashMap<>();
        if(!StringUtils.isEmpty(mWord)){
            params.put("title",mWord);
        }
        params.put("pageNo", String.valueOf(mPageNo));
        params.put("pageSize", String.valueOf(15));
        params.put("latitude", String.valueOf(mLatitude));
        params.put("longitude", String.valueOf(mLongitude));
        RetrofitManager.getInstance().createService(ApiService.class)
                .getMerchantList(params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject s) {
                        List<MerchantInfoBean> mBeans = ZjUtils.getListData(s, MerchantInfoBean.class);
                        // total is updated before setData, which compares against it.
                        total = ZjUtils.getTotal(s);
                        mStateView.setState(StateView.STATE_CONTENT);
                        // Page 1 means a fresh load: load-more on the adapter is re-enabled, the
                        // refresh spinner stops, the no-more-data state is cleared and the rows
                        // replace the list. Later pages are appended.
                        if (mPageNo == 1) {
                            mMerchantAdapter.setEnableLoadMore(true);
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.resetNoMoreData();
                            setData(true, mBeans);
                        } else {
                            setData(false, mBeans);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Both calls run so whichever indicator started this request stops.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }


    /***
     * 处理刷新数据
     *
     * @param isRefresh
     * @param merchantBeans
     */
    private void setData(boolean isRefresh, List<MerchantInfoBean> merchantBeans) {

        // The more-pages check counts the rows shown once this response is applied. Example:
        // first page of 15 with total 40 gives 15 < 40, so mPageNo becomes 2.
        int size = merchantBeans == null ? 0 : merchantBeans.size();
        int count = isRefresh ? size : mMerchantAdapter.getData().size() + size;
        if (count < total) {
            mPageNo++;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // A refresh replaces the adapter data only when rows arrived; an empty first page keeps
        // the previous rows and just ends load-more.
        if (isRefresh) {
            if (size > 0) {
                mMerchantAdapter.setNewData(merchantBeans);
            } else {
                mRefreshLayout.finishLoadMore();
            }
        } else {
            mMerchantAdapter.addData(merchantBeans);
        }
    }


    /***
     * 根据当前定位的省份去获取对应的省份编号
     *
     * @param province
     */
    private void getProvinceCode(String province,String city,String county) {
        // First step of the code chain: takes the first returned province's code as mPCode, then
        // looks up the city under it. An empty result or an error stops the chain, leaving the
        // earlier codes in place.
        Map<String, String> params = new HashMap<>();
        params.put("province", province);
        RetrofitManager.getInstance().createService(ApiService.class)
                .getProvinceData(params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject s) {
                        List<ProvinceBean> cateBeans = ZjUtils.getListOfData(s, ProvinceBean.class);
                        if (Utils.notEmpty(cateBeans)) {
                            mPCode = cateBeans.get(0).getCode() + "";
                            getCityCode(city,county);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }


    /***
     * 根据当前定位的市县获取对应编号
     *
     * @param city
     */
    private void getCityCode(String city,String county) {
        // Second step: queries with the new mPCode, parses the data array directly and takes the
        // first city's code as mCCode before the area lookup.
        Map<String, String> params = new HashMap<>();
        params.put("pcode", mPCode);
        params.put("city", city);
        RetrofitManager.getInstance().createService(ApiService.class)
                .getCityData(params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject s) {
                        JSONArray jsonArray = s.getJSONArray("data");
                        String json = jsonArray.toJSONString();
                        List<CityBean> cityBeans = JSONUtils.parseDataToList(json, CityBean.class);
                        if (cityBeans != null && cityBeans.size() > 0) {
                            mCCode = cityBeans.get(0).getCode();
                            getAreaCode(county);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });

    }

    /***
     * 根据县区去获取对应的编号
     */
    private void getAreaCode(String area) {
        // Last step: once mACode is set all three codes exist, so the top banner and coupons are
        // loaded here.
        Map<String, String> params = new HashMap<>();
        params.put("ccode", mCCode);
        params.put("area", area);
        RetrofitManager.getInstance().createService(ApiService.class)
                .getAreaData(params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject s) {
                        List<AreaBean> areaCodes = ZjUtils.getListOfData(s, AreaBean.class);
                        if (Utils.notEmpty(areaCodes)) {
                            mACode = areaCodes.get(0).getCode();
                            getTopBannerData();
                            getCouponList();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }


    @Override
    public void onAddressSelected(ProvinceBean province, CityBean city, AreaBean county) {
        // The picker already supplies codes, so the name chain is skipped and the region-based
        // sections reload directly; coordinates are not touched, so the merchant list still uses
        // the last latitude and longitude.
        mPCode = province.getCode() + "";
        mCCode = city.getCode();
        mACode = county.getCode();
        mPageNo = 1;
        getMerchantList();
        getTopBannerData();
        getCouponList();
        // The label joins province, city and area with spaces, while the other location paths show
        // only the district or area name.
        mLocationTextView.setText(province.getProvince()+" "+city.getCity() + " " + county.getArea());

        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription that init registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dialogclose() {

    }

    @Override
    public void selectorAreaPosition(int i, int i1, int i2) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(Activity.RESULT_OK==resultCode){
            /***请求编码一致 并且 返回状态吗也一致 则执行相应的逻辑*/
            if(requestCode==REQUEST_LOCATION_CODE){
                // Missing coordinates default to 0 before ZjUtils.formatNum, which gets 5 for
                // latitude and 6 for longitude.
                mLatitude=ZjUtils.formatNum(data.getDoubleExtra("latitude",0), 5);
                mLongitude=ZjUtils.formatNum(data.getDoubleExtra("longitude",0), 6);
                String province= data.getStringExtra("province");
                String city= data.getStringExtra("city");
                String area= data.getStringExtra("area");
                // Only the area name is shown for a picker result.
                mLocationTextView.setText(area);
                mPageNo=1;

                // Names go through the code chain, which then reloads the top banner and coupons;
                // the merchant list and middle banner are requested at once because they send no
                // region codes.
                getProvinceCode(province,city,area);
                getMerchantList();
                getCenterBannerData();
            }
        }
    }


}
