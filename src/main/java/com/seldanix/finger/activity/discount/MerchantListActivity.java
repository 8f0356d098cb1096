/*
 * Shows a paged, searchable list of merchants near a latitude and longitude passed in the
 * launching intent, and opens a merchant's detail screen on tap. A search, category pick, distance
 * pick, pull-to-refresh, load-more or retry each sets or keeps the shared filter and paging
 * fields, then calls getMerchantList. getMerchantList builds the query from those fields and hands
 * the rows to setData. setData compares the rows shown against the server total and advances mPage
 * only while rows are left. The first tap on the sort label fetches categories, and later taps
 * reuse the cached list.
 */
package com.seldanix.finger.activity.discount;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.commonlib.widget.FixPopupWindow;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.discount.CategoryAdapter;
import com.seldanix.finger.adapter.discount.DistanceAdapter;
import com.seldanix.finger.adapter.discount.LocationAdapter;
import com.seldanix.finger.adapter.discount.MerchantAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.merchant.CategoryBean;
import com.seldanix.finger.bean.merchant.MerchantInfoBean;
import com.seldanix.finger.service.LocationService;
import com.seldanix.finger.utils.ZjUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家列表
 */

public class MerchantListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private StateView mStateView;
    private TextView mNearbyTextView;
    private TextView mSortTextView;
    private EditText mkeyEdit;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Row count the server reported on the latest successful list response; setData compares the
     * shown rows against it to decide whether another page exists.
     */
    private int total;
    private MerchantAdapter mAdapter;
    private String mLatitude = "";//纬度
    private String mLongitude = "";//经度
    private String mCid = "";//分类 ID
    /**
     * Radius string picked in the nearby popup; it is null until a pick and is left out of the
     * query while empty.
     */
    private String mDistance;
    /**
     * Search keyword from the edit box, sent as the title parameter only when non-empty.
     */
    private String mWord = "";
    /**
     * Next page to request, starting at 1; setData increments it after a page that leaves rows
     * unfetched, and every filter change resets it to 1.
     */
    private int mPage = 1;
    /**
     * Sent unchanged with the category request; nothing in this class assigns it after its empty
     * default.
     */
    private String mCateId = "";
    private FixPopupWindow mCatePopupWindow;
    private FixPopupWindow mNearbyPopupWindow;
    /**
     * Cached result of getMerchantCate; a non-empty list lets the sort label open its popup
     * without another request.
     */
    private List<CategoryBean> mCategoryList;
    private LocationService locationService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_list;
    }

    @Override
    protected void init() {
        mTitleBarView.setVisibility(View.GONE);
        setToolBar(findView(R.id.tbar));
        // Both coordinates come from the launching intent's extras, which must be present, and
        // they are sent with every list request.
        mLatitude = getIntent().getExtras().getString("latitude");
        mLongitude = getIntent().getExtras().getString("longitude");
        mkeyEdit = findView(R.id.et_search);
        mSortTextView = findView(R.id.tv_sort);
        mStateView = findView(R.id.state_view);
        mNearbyTextView = findView(R.id.tv_nearby);
        mRefreshLayout = findView(R.id.refresh);
        mRecyclerView = findView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MerchantAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The first page loads as soon as the views are bound, with no keyword, category or
        // distance filter.
        getMerchantList();
    }

    @Override
    protected void setListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MerchantInfoBean bean = (MerchantInfoBean) adapter.getItem(position);
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extras.Merchant",bean);
                jumpActivity(MerchantDetailActivity.class, bundle);
            }
        });

        // Only the keyboard's search action starts a new query; returning true consumes it, while
        // any other action returns false so default handling still runs.
        mkeyEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (mAdapter != null) {
                    mWord = mkeyEdit.getText().toString().trim();
                    mPage = 1;
                    SystemUtils.hideSoftInput(MerchantListActivity.this);
                    // Dropping the old rows and showing the loading state before the request keeps
                    // earlier results from showing under the new keyword.
                    mAdapter.getData().clear();
                    mStateView.setState(StateView.STATE_LOADING);
                    getMerchantList();
                    return true;
                }
            }
            return false;
        });

        mSortTextView.setOnClickListener(v -> {
            //显示标签分类
            SystemUtils.hideSoftInput(MerchantListActivity.this);
            // A non-empty cached list opens the popup at once; otherwise getMerchantCate opens it
            // when its data arrives.
            if (mCategoryList != null && mCategoryList.size() > 0) {
                showCategoryWindow();
            } else {
                showLoadingDialog("正在获取数据...");
                getMerchantCate();
            }
        });
        mNearbyTextView.setOnClickListener(v -> {
            //距离排序
            mNearbyTextView.setTextColor(Color.parseColor("#FF1818"));
            mSortTextView.setTextColor(Color.parseColor("#666666"));
            SystemUtils.hideSoftInput(MerchantListActivity.this);
            showNearbyPopopWindow();
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Load-more stays off while page 1 reloads; both the success and error paths of
            // getMerchantList turn it back on.
            mRefreshLayout.setEnableLoadMore(false);
            mPage = 1;
            getMerchantList();

        });
        // Load-more reuses mPage as setData left it, so it asks for the page after the last one
        // shown.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getMerchantList());
        // Retry repeats the request with the current page and filters unchanged.
        mStateView.setOnRetryListener(v -> {
            getMerchantList();
        });
    }

    private void showCategoryWindow() {
        if (mCatePopupWindow != null && !mCatePopupWindow.isShowing()) {
            mCatePopupWindow.dismiss();
        }
        // A fresh popup and adapter are built on each call and filled from the cached category
        // list.
        View view = LayoutInflater.from(MerchantListActivity.this).inflate(R.layout.popup_category_list, null);
        mCatePopupWindow = new FixPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView categoryRecyclerView = view.findViewById(R.id.recyclerView);
        TextView nullTextView = view.findViewById(R.id.nullTextView);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        CategoryAdapter adapter = new CategoryAdapter();
        categoryRecyclerView.setAdapter(adapter);
        adapter.addData(mCategoryList);
        // The tapped position indexes mCategoryList directly, which matches because the adapter
        // was filled from that same list in the same order.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            adapter.setSelectItem(position);
            mCatePopupWindow.dismiss();
            CategoryBean bean = mCategoryList.get(position);
            if (bean != null) {
                //分类的id
                mCid = bean.getId() + "";
                // A new category restarts paging at page 1 and keeps the keyword and distance
                // filters.
                mPage = 1;
                getMerchantList();
            }
        });
        nullTextView.setOnClickListener(v1 -> mCatePopupWindow.dismiss());
        commPopupWindow(mCatePopupWindow, mSortTextView);
    }


    /**
     * 距离范围
     */
    private void showNearbyPopopWindow() {
        if (mNearbyPopupWindow != null && !mNearbyPopupWindow.isShowing()) {
            mNearbyPopupWindow.dismiss();
        }
        View view = LayoutInflater.from(MerchantListActivity.this).inflate(R.layout.popup_nearby_layout, null);
        RecyclerView locationRecyclerView = view.findViewById(R.id.rvLocation);
        RecyclerView distanceRecyclerView = view.findViewById(R.id.rvDistance);
        TextView nullTextView = view.findViewById(R.id.nullTextView);
        locationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        distanceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        LocationAdapter locationAdapter = new LocationAdapter();
        DistanceAdapter distanceAdapter = new DistanceAdapter();
        locationRecyclerView.setAdapter(locationAdapter);
        distanceRecyclerView.setAdapter(distanceAdapter);


        List<String> locationList = new ArrayList<>();
        List<String> nearbyDatas = new ArrayList<>();
        //先放默认数据
        for (int i = 0; i < 5; i++) {
            locationList.add("");
        }

        // These strings go to the server unchanged as the distance value; the one tapped becomes
        // mDistance.
        nearbyDatas.add("500");
        nearbyDatas.add("800");
        nearbyDatas.add("1000");
        nearbyDatas.add("2000");
        nearbyDatas.add("3999");
        locationAdapter.addData(locationList);
        distanceAdapter.addData(nearbyDatas);

        locationAdapter.setOnItemClickListener((adapter, view1, position) -> {
            locationAdapter.setSelectItem(position);
            //清除掉另外一个列表的选中状态
            distanceAdapter.setSelectItem(0);
        });

        // A distance is picked through the child-click listener, so only taps on child views the
        // adapter registers pick one; the item's toString becomes the filter.
        distanceAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            mDistance  = adapter.getItem(position).toString();
            mNearbyPopupWindow.dismiss();
            mPage = 1;
            getMerchantList();
        });

        nullTextView.setOnClickListener(v1 -> mNearbyPopupWindow.dismiss());
        // The popup is created after the listeners above, which read mNearbyPopupWindow only when
        // a row is tapped, and by then this field is set.
        mNearbyPopupWindow = new FixPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        commPopupWindow(mNearbyPopupWindow, mNearbyTextView);

    }


    /**
     * Focusable plus outside-touchable with a non-null background lets a tap outside close the
     * popup. On dismiss, the listener sets the window alpha back to 1 and adds the dim-behind
     * flag.
     */
    private void commPopupWindow(PopupWindow popupWindow, View anchor) {
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
        popupWindow.update();
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            //恢复透明度
            params.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        });
    }


    /**
     * 获取商家列表
     */
    private void getMerchantList() {
        // Page 1 means a fresh query, so the old rows are cleared before the request; later pages
        // keep them so new rows can be appended.
        if (mAdapter != null && mPage == 1) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        // Optional filters are added only when non-empty, so no title, cid or distance key is sent
        // until one is chosen.
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(mWord)) {
            params.put("title", mWord);
        }
        if (!StringUtils.isEmpty(mCid)) {
            params.put("cid", mCid);
        }
        if (!StringUtils.isEmpty(mDistance)) {
            params.put("distance", mDistance);
        }
        params.put("pageNo", String.valueOf(mPage));
        params.put("pageSize", String.valueOf(15));
        params.put("latitude", String.valueOf(mLatitude));
        params.put("longitude", String.valueOf(mLongitude));

        RetrofitManager.getInstance().createService(ApiService.class).getMerchantList
                (params).compose(RxHelper.observabelToMain()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                // The rows are read from data.list and turned back into JSON text so JSONUtils can
                // map them to MerchantInfoBean.
                String listJsonObject = dataObj.getJSONArray("list").toJSONString();
                List<MerchantInfoBean> list = JSONUtils.parseDataToList(listJsonObject, MerchantInfoBean.class);
                mStateView.setState(StateView.STATE_CONTENT);
                //这里才进行总数获取
                total = ZjUtils.getTotal(jsonObject);
                // Only page 1 re-enables load-more, clears the no-more-data mark and ends the
                // refresh; for later pages setData ends the load-more spinner itself.
                if (mPage == 1) {
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.resetNoMoreData();
                    mRefreshLayout.finishRefresh();
                    setData(true, list);
                } else {
                    setData(false, list);
                }

            }

            @Override
            public void onError(ApiException e) {
                ZLoger.i("getMerchantList---" + e.msg);
                // Whichever spinner was running is stopped before the error state shows the server
                // message; mPage is unchanged, so a retry asks for the same page.
                if (mPage == 1) {
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                mStateView.setState(StateView.STATE_ERROR);
                mStateView.setMessage(e.msg);

            }
        });
    }

    /**
     * The paging decision counts the rows shown once this batch is in. For example, with total 30
     * and 15 rows, mPage advances. With 30 rows, no more data is signalled.
     */
    private void setData(boolean isRefresh, List<MerchantInfoBean> list) {
        // A null list counts as zero rows.
        int size = list == null ? 0 : list.size();
        if (((isRefresh ? 0 : mAdapter.getData().size()) + size) < total) {
            mPage++;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        // An empty first page shows the empty state in place of the list; later pages append
        // whatever came back, even nothing.
        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(list);
            } else {
                mStateView.setState(StateView.STATE_EMPTY);
                mStateView.setMessage("暂无数据");

            }
        } else {
            mAdapter.addData(list);
        }
    }

    /**
     * 获取商家的分类列表
     */
    private void getMerchantCate() {
        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        apiService.getMerchantCate(mCateId).compose(RxHelper.observabelToMain()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // On success the list is cached, the sort label is highlighted and the popup
                // opens; an empty result only shows a toast and leaves the cache empty, so the
                // next tap asks again.
                mCategoryList = ZjUtils.getListOfData(jsonObject, CategoryBean.class);
                // Closes the loading dialog that the sort label's click opened; the error path
                // closes it too.
                dismissDialog();
                if (mCategoryList != null && mCategoryList.size() > 0) {
                    mSortTextView.setTextColor(Color.parseColor("#FF1818"));
                    mNearbyTextView.setTextColor(Color.parseColor("#666666"));
                    showCategoryWindow();
                } else {
                    ToastUtils.toastMessage(0, "暂无分类");
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissDialog();
                ToastUtils.toastMessage(0, e.msg);
            }
        });
    }

    /**
     * 获取当前用户的位置信息
     */
    private void getNearByList() {
        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        apiService.getAreaOfUser(ZjUtils.getToken()).compose(RxHelper.observabelToMain()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

}
