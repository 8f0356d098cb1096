/*
 * Shows a discounts page with a three-item coupon grid, a paged merchant list near the user's
 * location with keyword search, and an ad banner. A LocationEventBus event checks GPS and starts
 * the app-wide location service. The first accepted fix stores the coordinates and place names,
 * loads merchants and the banner, and then stops the service. Picking an address in the city
 * dialog replaces the place names and reloads the banner and coupons. Refresh, load more, search,
 * retry and onStart all read and change the same paging state: mPageNo, total and mWord.
 */
package com.seldanix.finger.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.seldanix.finger.utils.BdLocationHelper;
import com.flyco.dialog.widget.NormalDialog;
import com.seldanix.commonlib.BaseApplication;
import com.seldanix.commonlib.base.BaseFragment;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.ZjApp;
import com.seldanix.finger.activity.discount.ExpTicketActivity;
import com.seldanix.finger.activity.discount.MerchantDetailActivity;
import com.seldanix.finger.activity.discount.MerchantListActivity;
import com.seldanix.finger.activity.merchant.PackageListActivity;
import com.seldanix.finger.adapter.ImageBannerHolder;
import com.seldanix.finger.adapter.discount.DCouponAdapter;
import com.seldanix.finger.adapter.discount.MerchantAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.LocationEventBus;
import com.seldanix.finger.bean.comm.AreaBean;
import com.seldanix.finger.bean.comm.CityBean;
import com.seldanix.finger.bean.comm.ProvinceBean;
import com.seldanix.finger.bean.merchant.BannerBean;
import com.seldanix.finger.bean.merchant.CouponBean;
import com.seldanix.finger.bean.merchant.MerchantInfoBean;
import com.seldanix.finger.dialog.CityPickerDialog;
import com.seldanix.finger.service.LocationService;
import com.seldanix.finger.utils.ZjUtils;
import com.seldanix.finger.utils.citypicker.AddressSelector;
import com.seldanix.finger.utils.citypicker.OnAddressSelectedListener;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiscountFragment extends BaseFragment implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener {

    /**
     * Request code passed to startActivityForResult when the GPS prompt opens the system location
     * settings.
     */
    private static final int GPS_REQUEST_CODE = 1;
    private Toolbar mToolbar;
    private SmartRefreshLayout mRefreshLayout;
    private EditText mSearchEdit;
    private Banner mBanner;
    private TextView mAddressTextView, mMoreCouponView, mMoreMerchantView;
    private RecyclerView mHRecyclerView, mRecyclerView;
    private MerchantAdapter mMerchantAdapter;
    private DCouponAdapter mCouponAdapter;
    private StateView mStateView;

    /**
     * Next merchant page to request, counting from 1. Refresh, search and onStart reset it to 1,
     * and setData advances it only while the server reports more items than are held.
     */
    private int mPageNo = 1;
    /**
     * The three code fields hold the names returned by the location fix or the city picker. Only
     * mACode is sent to the server, as dcode for coupons. Latitude and longitude start empty and
     * go into every merchant request, even before a fix.
     */
    private String mPCode, mCCode, mACode, mLatitude = "", mLongitude = "";
    private CityPickerDialog mDialog;
    private LocationService locationService;
    /**
     * Becomes true after the first accepted fix. It gates the reload in onStart and picks the
     * branch the retry button takes.
     */
    private boolean isLocationSuccess = false;
    /**
     * Item count reported by the last merchant response; setData compares the number of held items
     * with it.
     */
    private int total;
    /**
     * Search keyword; when empty, no title filter is sent. It persists across paging, refresh and
     * onStart until the next search.
     */
    private String mWord = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discount;
    }

    @Override
    protected void init() {
        //注册消息
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard stops a second register call, which EventBus rejects with an exception.
            EventBus.getDefault().register(this);
        }
        mToolbar = findView(R.id.toolbar);
        mRefreshLayout = findView(R.id.refreshLayout);
        mAddressTextView = findView(R.id.tv_address);
        mSearchEdit = findView(R.id.et_search);
        mStateView = findView(R.id.stateView);
        mBanner = findView(R.id.banner);
        mHRecyclerView = findView(R.id.hRecyclerView);
        mRecyclerView = findView(R.id.recyclerView);
        mMoreMerchantView = findView(R.id.tv_more_merchant);
        mMoreCouponView = findView(R.id.tv_more_coupon);

        setToolBar(mToolbar);
        mCouponAdapter = new DCouponAdapter();
        // Three columns match the pageSize of 3 in getCouponList, so one response fills one row.
        GridLayoutManager mManager = new GridLayoutManager(getActivity(), 3);
        mHRecyclerView.setLayoutManager(mManager);
        mHRecyclerView.setAdapter(mCouponAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMerchantAdapter = new MerchantAdapter();
        mRecyclerView.setAdapter(mMerchantAdapter);
        // Runs before any location or picker selection, so mACode is still null and no dcode is
        // sent.
        getCouponList();

    }

    @Override
    protected void setListeners() {
        // The dialog is built and styled on the first tap only; later taps reuse that same
        // instance.
        mAddressTextView.setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.show();
            } else {
                mDialog = new CityPickerDialog(getActivity());
                mDialog.setOnAddressSelectedListener(this);
                mDialog.setDialogDismisListener(this);
                mDialog.setTextSize(14);
                mDialog.setIndicatorBackgroundColor(R.color.red);
                mDialog.setTextSelectedColor(R.color.red);
                mDialog.setTextUnSelectedColor(R.color.gray6);
                mDialog.setSelectorAreaPositionListener(this);
                mDialog.show();
            }
        });

        mMoreCouponView.setOnClickListener(view -> {
            jumpActivity(PackageListActivity.class);
        });

        mMoreMerchantView.setOnClickListener(view -> {
            // Before a fix these are still empty strings.
            Bundle bundle = new Bundle();
            bundle.putString("latitude", mLatitude);
            bundle.putString("longitude", mLongitude);
            jumpActivity(MerchantListActivity.class, bundle);
        });

        mMerchantAdapter.setOnItemClickListener((adapter, view, position) -> {
            MerchantInfoBean bean = (MerchantInfoBean) adapter.getItem(position);
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extras.Merchant", bean);
                jumpActivity(MerchantDetailActivity.class, bundle);
            }
        });

        mCouponAdapter.setOnItemClickListener((adapter, view, position) -> {
            CouponBean bean = (CouponBean) adapter.getItem(position);
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                jumpActivity(ExpTicketActivity.class, bundle);
            }
        });

        // Load more stays off until the page-1 response turns it back on in getMerchantList.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mMerchantAdapter.setEnableLoadMore(false);
            mPageNo = 1;
            getMerchantList();
        });
        // Requests whatever page mPageNo points at, which setData left as the page after the last
        // one loaded.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getMerchantList());

        // Without a fix, retry starts location again. After a fix, it reloads coupons and
        // merchants using the current paging state and keyword.
        mStateView.setOnRetryListener(view -> {
            if (!isLocationSuccess) {
                startLocation();
            } else {
                getCouponList();
                getMerchantList();
            }
        });

        mSearchEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the keyboard's search action is handled and consumed. Every other action
            // returns false, so default handling goes on.
            if (i == EditorInfo.IME_ACTION_SEARCH && mMerchantAdapter != null) {
                mWord = mSearchEdit.getText().toString().trim();
                mPageNo = 1;
                SystemUtils.hideSoftInput(getActivity());
                // Emptied here so the loading state replaces old results; on page 1
                // getMerchantList clears the list again before requesting.
                mMerchantAdapter.getData().clear();
                mStateView.setState(StateView.STATE_LOADING);
                getMerchantList();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onStop() {
        // locationService stays null until startLocation has run. onStart does not restart
        // location; only a new event or the retry button does.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 1 of merchants on return, keeping the current keyword, but only after a
        // location fix has succeeded.
        if (isLocationSuccess) {
            mPageNo = 1;
            getMerchantList();
        }
    }

    @Subscribe //消息定义方法
    public void onEvent(LocationEventBus eventBus) {
        // Any LocationEventBus event triggers the GPS check; the event's contents are not read.
        openGPSSetting();
    }

    private void openGPSSetting() {
        // GPS on: location starts right away. GPS off: the user gets a modal prompt instead.
        if (Utils.checkGpsIsOpen(getActivity())) {
            startLocation();
        } else {
            final NormalDialog dialog = new NormalDialog(getActivity());
            dialog.title("提示");
            dialog.setCanceledOnTouchOutside(false);
            dialog.titleLineColor(Color.parseColor("#00000000"));
            dialog.content("请求打开GSP");
            dialog.contentTextColor(Color.parseColor("#000000"));
            dialog.cornerRadius(8);
            dialog.btnText("取消", "去打开");
            dialog.btnNum(2);
            dialog.btnTextColor(Color.parseColor("#666666"), Color.parseColor("#333333"));
            // Returning true for the back key, with touches outside disabled, means only a button
            // can close the dialog. The left button finishes the host activity; the right one
            // opens the system location settings.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            dialog.setOnBtnClickL(() -> getActivity().finish(), () -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_REQUEST_CODE));
            dialog.show();
        }
    }


    /***
     * 初始化定位
     */
    private void startLocation() {
        // Takes the service shared through the application. Each start registers the listener
        // again and reapplies the default options.
        locationService = ((ZjApp) BaseApplication.getApplication()).locationService;
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();// 定位SDK
    }

    /***
     * 定位结果回调
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only a GPS, network, offline or cached fix is accepted; a null result or any other
            // location type is a failure.
            if (BdLocationHelper.isLocated(location)) {
                // Stored as strings because they are sent as request parameters.
                mLatitude = String.valueOf(location.getLatitude());
                mLongitude = String.valueOf(location.getLongitude());
                mAddressTextView.setText((location.getCity() + location.getDistrict()));
                // The province, city and district names from the fix go into the same fields the
                // city picker fills.
                mPCode = location.getProvince();
                mCCode = location.getCity();
                mACode = location.getDistrict();

                // Merchants load from whatever mPageNo holds now. Coupons are not reloaded here,
                // so they stay unfiltered by district until an address is picked.
                getMerchantList();
                getBannerData();//获取广告位
                isLocationSuccess = true;
                // After one accepted fix, the listener is removed and the service stopped, so
                // later callbacks cannot trigger more loads.
                locationService.unregisterListener(mListener); //注销掉监听
                locationService.stop(); //停止定位服务
            } else {
                // On failure the listener stays registered and the service keeps running, so a
                // later fix can still arrive.
                mStateView.setState(StateView.STATE_ERROR);
                mStateView.setMessage("定位失败，请重试");
            }
        }

    };

    /**
     * 获取优惠卷列表
     */
    private void getCouponList() {
        Map<String, String> map = new HashMap<>();
        // Always the first page of three coupons.
        map.put("pageNo", "1");
        map.put("pageSize", "3");
        if (!StringUtils.isEmpty(mACode)) {
            map.put("dcode", mACode);
        }
        RetrofitManager.getInstance().createService(ApiService.class).getCouponList(map).compose(RxHelper.observabelToMain()).subscribe(new BaseObserver<String>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Success and failure both show content, so a coupon error never hides the page;
                // the old coupons just stay.
                mStateView.setState(StateView.STATE_CONTENT);
                List<CouponBean> data = ZjUtils.getListData(jsonObject, CouponBean.class);
                if (data != null) {
                    // Results replace whatever the adapter already holds.
                    mCouponAdapter.setNewData(data);
                }
            }

            @Override
            public void onError(ApiException e) {
                mStateView.setState(StateView.STATE_CONTENT);
            }
        });
    }

    /***
     * 获取商户
     */
    private void getMerchantList() {
        // Page 1 starts from an empty list, and a later page-1 response replaces it through
        // setNewData.
        if (mMerchantAdapter != null && mPageNo == 1) {
            mMerchantAdapter.getData().clear();
        }
        Map<String, String> map = new HashMap<>();
        if (!StringUtils.isEmpty(mWord)) {
            map.put("title", mWord);
        }
        map.put("pageNo", String.valueOf(mPageNo));
        // Fifteen merchants per page.
        map.put("pageSize", String.valueOf(15));
        map.put("latitude", String.valueOf(mLatitude));
        map.put("longitude", String.valueOf(mLongitude));
        RetrofitManager.getInstance().createService(ApiService.class).getMerchantList(map).compose(RxHelper.observabelToMain()).subscribe(new BaseObserver<String>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                List<MerchantInfoBean> data = ZjUtils.getListData(jsonObject, MerchantInfoBean.class);
                // total comes from data.total in the response; setData needs it set before it is
                // called.
                total = jsonObject.getJSONObject("data").getIntValue("total");
                mStateView.setState(StateView.STATE_CONTENT);
                // The branch depends on mPageNo when the response arrives. Page 1 re-enables load
                // more, ends the refresh and clears the no-more-data footer; later pages only
                // append.
                if (mPageNo == 1) {
                    mMerchantAdapter.setEnableLoadMore(true);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.resetNoMoreData();
                    setData(true, data);
                } else {
                    setData(false, data);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Both the refresh and load-more indicators stop. mPageNo is unchanged, so a retry
                // asks for the same page again.
                mStateView.setState(StateView.STATE_ERROR);
                mStateView.setMessage(e.msg);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void setData(boolean isRefresh, List<MerchantInfoBean> data) {
        // A null list counts as zero items.
        final int size = data == null ? 0 : data.size();
        // The count with this page added decides paging. For example, with total 40 and 30 items
        // then held, mPageNo goes from 2 to 3 and load more stays open. Once the count reaches
        // total, the footer shows no more data.
        if ((isRefresh ? size : mMerchantAdapter.getData().size() + size) < total) {
            mPageNo = mPageNo + 1;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isRefresh) {
            if (size > 0) {
                mMerchantAdapter.setNewData(data);
            } else {
                mStateView.setState(StateView.STATE_EMPTY);
                mStateView.setMessage("暂无数据");
            }
        } else {
            // Later pages are appended after the items already held.
            mMerchantAdapter.addData(data);
        }
    }

    /**
     * 获取广告位信息
     */
    private void getBannerData() {
        HashMap<String, String> map = new HashMap<>();
        RetrofitManager.getInstance().createService(ApiService.class).getBanner(map).compose(RxHelper.observabelToMain()).subscribe(new BaseObserver<String>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Banner entries are read from the data.system array of the response.
                String json = jsonObject.getJSONObject("data").getJSONArray("system").toJSONString();
                List<BannerBean> data = JSONUtils.parseDataToList(json, BannerBean.class);
                // A null or empty list leaves the banner as it was.
                if (data != null && data.size() > 0) {
                    initBanner(data);
                }
            }

            @Override
            public void onError(ApiException e) {
                // A banner failure is only logged and does not change the page state.
                ZLoger.i("getBannerData  " + e.msg);
            }
        });
    }

    private void initBanner(List<BannerBean> data) {
        // Autoplay and looping are set before start() begins paging through the new list.
        mBanner.setAutoPlay(true)
                .setLoop(true)
                .setPages(data, new ImageBannerHolder(10))
                .start();
    }


    @Override
    public void selectorAreaPosition(int position1, int position2, int position3) {

    }

    @Override
    public void dialogclose() {
        // Called when the picker's own close control is used.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onAddressSelected(ProvinceBean province, CityBean city, AreaBean county) {
        // Stores area names, not numeric codes. The banner and coupons reload with the new dcode,
        // but the merchant list does not, because it depends on coordinates.
        mPCode = province.getProvince();
        mCCode = city.getCity();
        mACode = county.getArea();
        getBannerData();
        getCouponList();
        mAddressTextView.setText(province.getProvince() + " " + city.getCity() + " " + county.getArea());
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Toast.makeText(getActivity(), "ttt", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销消息
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
