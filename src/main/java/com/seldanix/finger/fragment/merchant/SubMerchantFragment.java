/*
 * Shows the merchants of one parent category as a lazily loaded screen with a banner, a
 * five-column grid of subcategories and a paged, pull-to-refresh merchant list. getInstance packs
 * the category and coordinates into arguments, onCreate unpacks them, init binds views and fires
 * the subcategory and banner requests, and the getData override fetches the first merchant page.
 * The fields mPageNo, total and mCateId are shared state: listeners reset or reuse the page,
 * getMerchantList sends it, and setData advances it only while rows remain.
 */
package com.seldanix.finger.fragment.merchant;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.LazyLoadFragment;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.discount.StorePayActivity;
import com.seldanix.finger.activity.merchant.MerchantInfoActivity;
import com.seldanix.finger.adapter.home.HomeTypeAdapter;
import com.seldanix.finger.adapter.home.NearbyMerchantAdapter;
import com.seldanix.finger.api.Api;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.merchant.BannerBean;
import com.seldanix.finger.bean.merchant.CategoryBean;
import com.seldanix.finger.bean.merchant.MerchantInfoBean;
import com.seldanix.finger.utils.ZjUtils;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubMerchantFragment extends LazyLoadFragment {

    private RecyclerView mSubRecyclerView;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Parent category taken from the arguments; its id is sent as cpid and as the subcategory and
     * banner filter, so the fragment must be built through getInstance before init runs.
     */
    private CategoryBean mCategoryBean;
    private TextView mTvEmpty;
    /**
     * Id of the tapped subcategory, null until the first tap; while empty, the cid parameter is
     * left out and the list covers the whole parent category.
     */
    private String mCateId;
    private Banner mBanner;
    private NearbyMerchantAdapter mMerchantAdapter;
    /**
     * Next page to request, starting at 1; refresh and subcategory taps reset it, and setData
     * increments it after a page that leaves rows unshown.
     */
    private int mPageNo = 1;
    /**
     * Row count reported by the server, overwritten on each successful list response and compared
     * against shown rows in setData.
     */
    private int total;
    private HomeTypeAdapter mTypeAdapter;
    /**
     * Empty until onCreate copies the argument values, which are then sent unchanged as the
     * latitude and longitude parameters.
     */
    private String mLatitude = "";
    private String mLongitude = "";
    private List<BannerBean> mBannerList;

    /**
     * Stores the values in the argument bundle under the keys onCreate reads, so Android restores
     * them when it recreates the fragment.
     */
    public static SubMerchantFragment getInstance(CategoryBean categoryBean, String lat, String lng) {
        SubMerchantFragment fragment = new SubMerchantFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", categoryBean);
        bundle.putString("latitude", lat);
        bundle.putString("longitude", lng);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCategoryBean = (CategoryBean) getArguments().getSerializable("bean");
            mLatitude = getArguments().getString("latitude");
            mLongitude = getArguments().getString("longitude");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_merchent;
    }

    @Override
    protected void getData() {

        getMerchantList();
    }

    @Override
    protected void init() {
        mBanner = (Banner) findView(R.id.banner);
        mRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        mSubRecyclerView = (RecyclerView) findView(R.id.subRecyclerView);
        mTvEmpty = (TextView) findView(R.id.tv_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The subcategory grid places five items per row.
        mSubRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mMerchantAdapter = new NearbyMerchantAdapter();
        mRecyclerView.setAdapter(mMerchantAdapter);

        mTypeAdapter = new HomeTypeAdapter();
        mSubRecyclerView.setAdapter(mTypeAdapter);
        // Subcategories and banner load once per init, independently of the paged merchant list.
        getMerchantCate();
        getBannerData();
    }

    @Override
    protected void setListeners() {
        // Pull-to-refresh restarts at page 1 and clears the no-more-data flag so load-more can
        // fire again after reaching the end.
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            mPageNo = 1;
            mRefreshLayout.resetNoMoreData();
            getMerchantList();
        });

        // Load-more sends the current mPageNo, which setData already advanced after the previous
        // page.
        mRefreshLayout.setOnLoadMoreListener((refreshLayout) -> getMerchantList());

        // Tapping a subcategory stores its id, highlights it and reloads from page 1, so the
        // success handler replaces the list rather than appending.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            CategoryBean item = (CategoryBean) adapter.getItem(position);
            if (item != null) {
                mCateId = String.valueOf(item.getId());
                mTypeAdapter.setSelectItem(position);
                mPageNo = 1;
                getMerchantList();
            }
        });
        mMerchantAdapter.setOnItemClickListener((adapter, view, position) -> {
            MerchantInfoBean item = (MerchantInfoBean) adapter.getItem(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                // The merchant id travels as a string under the extras.id key.
                bundle.putString("extras.id", item.getId() + "");
                jumpActivity(MerchantInfoActivity.class, bundle);
            }
        });
        mMerchantAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the pay-type child view opens the store payment screen, passing the merchant id
            // and title.
            if (view.getId() == R.id.tv_pay_type) {
                MerchantInfoBean item = (MerchantInfoBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("extras.id", item.getId() + "");
                bundle.putString("extras.title", item.getTitle());
                jumpActivity(StorePayActivity.class, bundle);
            }
        });
        //空页面按钮点击事件
        if (mMerchantAdapter.getEmptyView() != null) {
            mMerchantAdapter.getEmptyView().setOnClickListener((v) -> getMerchantList());
        }
    }

    /**
     * Requests the children of the parent category; the grid is replaced only on a non-empty
     * result and errors are ignored, so it keeps its previous items.
     */
    private void getMerchantCate() {
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getMerchantCate(mCategoryBean.getId() + "")
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        List<CategoryBean> listOfData = ZjUtils.getListOfData(jsonObject, CategoryBean.class);
                        if (listOfData != null && listOfData.size() > 0) {
                            mTypeAdapter.setNewData(listOfData);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }


    /**
     * Builds the list query: page number, a fixed page size of 15, coordinates, parent id as cpid
     * and, when chosen, the subcategory as cid.
     */
    private void getMerchantList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(mPageNo));
        map.put("pageSize", String.valueOf(15));
        map.put("latitude", mLatitude);
        map.put("longitude", mLongitude);
        map.put("cpid", mCategoryBean.getId() + "");
        if (!StringUtils.isEmpty(mCateId)) {
            map.put("cid", mCateId);
        }
        // Logs every query parameter before the request is sent.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            ZLoger.e("Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }

        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getMerchantList(map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Total is stored before setData so its has-more check uses this
                        // response's count.
                        total = ZjUtils.getTotal(jsonObject);
                        List<MerchantInfoBean> listData = ZjUtils.getListData(jsonObject, MerchantInfoBean.class);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // Page 1 is handled as a refresh: the pull animation stops, the
                        // no-more-data flag resets and the rows replace the list.
                        if (mPageNo == 1) {
                            mMerchantAdapter.setEnableLoadMore(true);
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.resetNoMoreData();
                            setData(true, listData);
                        } else {
                            setData(false, listData);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only a failed first page swaps in an error state view; tapping it
                        // retries with the same page number.
                        if (mPageNo == 1) {
                            StateView view = new StateView(getActivity());
                            view.setState(StateView.STATE_EMPTY);
                            view.setMessage("数据加载失败");
                            view.setNoDataImg(R.drawable.ic_merchant_empty);
                            view.setOnClickListener((v) -> getMerchantList());
                            mMerchantAdapter.setEmptyView(view);
                        }
                        // Both indicators are finished because the failure may come from either a
                        // refresh or a load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Updates paging state first, then the adapter: isRefresh replaces the rows, otherwise they
     * are appended.
     */
    private void setData(boolean isRefresh, List<MerchantInfoBean> list) {
        // A null list counts as zero rows.
        final int size = list == null ? 0 : list.size();
        // This compares the rows shown once this page is added. With total 20: 15 shown gives 15 <
        // 20, so the next page is 2. After adding 5 more, 20 shown closes load-more. When total is
        // 0, no more pages are offered.
        int shown = isRefresh ? size : mMerchantAdapter.getData().size() + size;
        if (shown < total) {
            mPageNo++;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // On refresh, rows replace the list and hide the empty text; with no rows, the list is
        // cleared and an empty layout is set.
        if (isRefresh) {
            if (size > 0) {
                mTvEmpty.setVisibility(View.GONE);
                mMerchantAdapter.setNewData(list);
            } else {
                // Clearing the backing list directly needs the explicit notify so the removed rows
                // disappear from the screen.
                mMerchantAdapter.getData().clear();
                mMerchantAdapter.notifyDataSetChanged();
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_data_view, null);
                mMerchantAdapter.setEmptyView(view);
            }
        } else {
            mMerchantAdapter.addData(list);
        }
    }

    /**
     * Requests banners filtered by the merchant-category status constant and the parent category
     * id.
     */
    private void getBannerData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("status", Api.BannerStatus.MERCHANT_CATEGORY + "");
        map.put("tMchCategoryId", mCategoryBean.getId() + "");

        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getBanner(map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mBannerList = ZjUtils.getListOfData(jsonObject, BannerBean.class);
                        // A null or empty banner list hides the banner view instead of
                        // initialising it.
                        if (mBannerList != null && mBannerList.size() > 0) {
                            ZjUtils.initBanner(getActivity(), mBanner, mBannerList, 15);
                        } else {
                            mBanner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ZLoger.i("getBannerData  " + e.msg);
                    }
                });
    }
}
