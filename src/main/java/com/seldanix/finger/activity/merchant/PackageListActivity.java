/*
 * Lists package coupons for the user's area. `init` starts location only. The first usable fix
 * stores the coordinates, stops location and runs three lookups in order: province code, then city
 * code (which needs the province code), then district code (which needs the city code). Each
 * lookup keeps the first match. Only once the district code is set is the first page of coupons
 * requested with all three codes. `getCouponList` and `setData` share `mPage` and `total` to drive
 * paging. An empty result or an error at any lookup step shows the state view's error and ends the
 * chain. Tapping a row or its buy button opens `PackageItemActivity` with the coupon as the
 * serializable "bean" extra.
 */
package com.seldanix.finger.activity.merchant;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.seldanix.finger.utils.BdLocationHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.ZjApp;
import com.seldanix.finger.adapter.discount.PackageAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.comm.AreaBean;
import com.seldanix.finger.bean.comm.CityBean;
import com.seldanix.finger.bean.comm.ProvinceBean;
import com.seldanix.finger.bean.merchant.CouponBean;
import com.seldanix.finger.service.LocationService;
import com.seldanix.finger.utils.ZjUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    /**
     * Page to request next. It starts at 1, pull-to-refresh resets it to 1, and `setData` advances
     * it only when rows remain beyond those held.
     */
    private int mPage = 1;
    private PackageAdapter mAdapter;
    /**
     * Row total from the latest list response, overwritten on each success and compared with the
     * rows held to decide whether another page exists.
     */
    private int total;
    private SmartRefreshLayout mRefreshLayout;
    private StateView mStateView;
    /**
     * Province, city and district codes, filled in that order by the lookup chain and sent by
     * `getCouponList` as pcode, ccode and dcode.
     */
    private String mPCode, mCCode, mACode;
    /**
     * Set only from an accepted fix; `onRestart` treats null as "no fix yet".
     */
    private String mLatitude;
    private String mLongitude;
    /**
     * Taken from the application object, so the service is shared; this screen registers and
     * removes only `mListener`.
     */
    private LocationService locationService;

    @Override
    protected void init() {
        initTitleBar("超级特惠套餐列表", "#4bc63c", "", true);


        mStateView = findView(R.id.state_view);

        mRefreshLayout = findView(R.id.srl_refresh);
        mRecyclerView = findView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PackageAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // No coupon request happens here; the first list request waits for a location fix and the
        // three code lookups.
        startLocation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_list;
    }

    @Override
    public void onStop() {
        // Whenever the screen leaves view, the listener is removed and the shared service stopped,
        // so callbacks no longer reach this screen.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Location stopped in onStop before a fix arrived is started again.
        if (locationService != null && mLatitude == null) {
            startLocation();
        }
    }

    private void startLocation() {
        // Each call registers `mListener` again and resets the options to the service default
        // before starting.
        locationService = ((ZjApp) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    @Override
    protected void setListeners() {
        // Child-view clicks are handled here; only `btn_buy` opens the coupon, and any other child
        // id is ignored.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_buy:
                        CouponBean bean = (CouponBean) adapter.getItem(position);
                        if (bean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean);
                            jumpActivity(PackageItemActivity.class, bundle);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // A tap on the row itself opens the same screen with the same extra as the buy button.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CouponBean bean = (CouponBean) adapter.getItem(position);
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                jumpActivity(PackageItemActivity.class, bundle);
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current `mPage`, which `setData` already moved past the last page
                // loaded.
                getCouponList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success branch replace the list rather than append
                // to it.
                mPage = 1;
                getCouponList();
            }
        });
    }

    private void getCouponList() {
        Map<String, String> params = new HashMap<>();
        // Pages hold 15 rows, and the three codes are sent as the lookup chain left them.
        params.put("pageNo", String.valueOf(mPage));
        params.put("pageSize", String.valueOf(15));
        params.put("pcode", mPCode);
        params.put("ccode", mCCode);
        params.put("dcode", mACode);
        RetrofitManager.getInstance().createService(ApiService.class).getCouponList(params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        List<CouponBean> list = ZjUtils.getListData(data, CouponBean.class);
                        total = ZjUtils.getTotal(data);
                        mStateView.setState(StateView.STATE_CONTENT);
                        // On page 1, a non-empty list re-enables loading and clears an earlier
                        // no-more-data flag before replacing the rows. An empty page 1 shows the
                        // empty state without calling `setData`. Later pages always go through
                        // `setData`, even when empty.
                        if (mPage == 1) {
                            if (list.size() > 0) {
                                mAdapter.setEnableLoadMore(true);
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.resetNoMoreData();
                                setData(true, list);
                            } else {
                                mRefreshLayout.finishRefresh();
                                mStateView.setMessage("暂无数据");
                                mStateView.setState(StateView.STATE_EMPTY);
                                mStateView.setNoDataImg(R.drawable.ic_merchant_empty);
                            }
                        } else {
                            setData(false, list);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only a first-page failure replaces the content with the error. A failed
                        // load-more keeps the rows already shown. Both loaders are finished so
                        // their indicators stop, and `mPage` is unchanged, so the next load
                        // retries the same page.
                        if (mPage == 1) {
                            mStateView.setMessage(e.msg);
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setNoDataImg(R.drawable.ic_merchant_empty);
                        }
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }


    private void setData(boolean isRefresh, List<CouponBean> data) {
        // A null list is counted as zero rows.
        int size = data == null ? 0 : data.size();
        // The count includes the new rows. With total 20, the first page leaves 15 rows held, so
        // mPage becomes 2. The second leaves 20 held, which marks no more data.
        if ((isRefresh ? size : mAdapter.getData().size() + size) < total) {
            mPage++;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        // A refresh replaces the adapter's rows; a load-more appends to them.
        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(data);
            } else {
                mStateView.setState(StateView.STATE_EMPTY);
                mStateView.setMessage("暂无数据");
                mStateView.setState(StateView.STATE_ERROR);
            }
        } else {
            mAdapter.addData(data);
        }
    }


    /**
     * Created with the activity, so the same instance is registered in `startLocation` and removed
     * in `onStop` and after a fix.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and failed fixes are ignored, and the listener waits for the next
            // callback. GPS, network, offline and cached fixes are accepted.
            if (BdLocationHelper.isLocated(location)) {
                mLatitude = String.valueOf(location.getLatitude());
                mLongitude = String.valueOf(location.getLongitude());
                // Load-more on the refresh layout is enabled only once a location has been
                // accepted.
                mRefreshLayout.setEnableLoadMore(true);
                getProvinceCode(location.getProvince(), location.getCity(), location.getDistrict());
                // Removed and stopped after the first accepted fix, so the lookup chain runs once
                // per started location request.
                locationService.unregisterListener(mListener); //注销掉监听
                locationService.stop(); //停止定位服务
            }
        }
    };

    private void getProvinceCode(String province, String city, String district) {
        Map<String, String> params = new HashMap<>();
        params.put("province", province);
        RetrofitManager.getInstance().createService(ApiService.class).getProvinceData(params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The province code comes from the first match and is turned into a string
                        // by concatenation.
                        List<ProvinceBean> provinceBeanList = ZjUtils.getListOfData(jsonObject, ProvinceBean.class);
                        if (Utils.notEmpty(provinceBeanList)) {
                            mPCode = provinceBeanList.get(0).getCode() + "";
                            // The city lookup must follow, because it sends `mPCode`, which was
                            // set just above.
                            getCityCode(city, district);
                        } else {
                            mStateView.setState(StateView.STATE_EMPTY);
                            mStateView.setMessage("暂无数据");
                            mStateView.setState(StateView.STATE_ERROR);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setState(StateView.STATE_EMPTY);
                        mStateView.setMessage(e.msg);
                        mStateView.setState(StateView.STATE_ERROR);
                    }
                });
    }

    private void getCityCode(String city, String district) {
        Map<String, String> params = new HashMap<>();
        params.put("pcode", mPCode);
        params.put("city", city);

        RetrofitManager.getInstance().createService(ApiService.class).getCityData(params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(JSONObject data) {
                        // The city list is parsed straight from the response's "data" array, while
                        // the province and district lookups go through `ZjUtils.getListOfData`.
                        List<CityBean> cityBeanList = JSONUtils.parseDataToList(data.getJSONArray("data").toJSONString(), CityBean.class);
                        if (cityBeanList != null && cityBeanList.size() > 0) {
                            mCCode = cityBeanList.get(0).getCode();
                            // The district lookup sends `mCCode`, so it runs only after the city
                            // code is stored.
                            getAreaCode(district);
                        } else {
                            mStateView.setState(StateView.STATE_EMPTY);
                            mStateView.setMessage("暂无数据");
                            mStateView.setState(StateView.STATE_ERROR);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setState(StateView.STATE_EMPTY);
                        mStateView.setMessage(e.msg);
                        mStateView.setState(StateView.STATE_ERROR);
                    }
                });
    }

    private void getAreaCode(String district) {
        Map<String, String> params = new HashMap<>();
        params.put("ccode", mCCode);
        params.put("area", district);

        RetrofitManager.getInstance().createService(ApiService.class).getAreaData(params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(JSONObject data) {
                        List<AreaBean> areaBeanList = ZjUtils.getListOfData(data, AreaBean.class);
                        if (Utils.notEmpty(areaBeanList)) {
                            mACode = areaBeanList.get(0).getCode();
                            // The first coupon request is sent here, once all three codes are set;
                            // with `mPage` still at its starting value of 1, the response takes
                            // the page-1 branch.
                            getCouponList();
                        } else {
                            mStateView.setState(StateView.STATE_EMPTY);
                            mStateView.setMessage("暂无数据");
                            mStateView.setState(StateView.STATE_ERROR);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setState(StateView.STATE_EMPTY);
                        mStateView.setMessage(e.msg);
                        mStateView.setState(StateView.STATE_ERROR);
                    }
                });
    }

}
