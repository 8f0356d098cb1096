/*
 * Shows a paged list of platform reward rows for the status passed in the arguments, 15 rows per
 * request. init builds the adapter and asks for the first page, and the load-more listener asks
 * for the page now held in mPage. getPlatformReward sends state, pageNo and pageSize with the
 * token, and its callbacks pass the parsed rows to setData. setData compares the rows shown with
 * the server total to either advance mPage or close load-more. mPage, total and mAdapter are
 * shared between the request callbacks and setData.
 */
package com.seldanix.finger.fragment.asset;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDataBingdingAdapter;
import com.seldanix.commonlib.base.BaseDatabingFragment;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.asset.PlatformRewardBean;
import com.seldanix.finger.databinding.FragmentPlatformRewardBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 平台奖励
 */
public class PlatformRewardFragment extends BaseDatabingFragment<FragmentPlatformRewardBinding> {

    /**
     * Single adapter created in init. setData replaces or appends its rows, and its current size
     * feeds the end-of-list test.
     */
    private BaseDataBingdingAdapter mAdapter;

    /**
     * Page sent as pageNo. It starts at 1 and only setData increases it.
     */
    private int mPage = 1;

    /**
     * Status argument sent as the state parameter. It stays null when the fragment has no
     * arguments.
     */
    private String mStatus;

    /**
     * Row count the server reported in the latest response, read through ZjUtils.getTotal.
     */
    private int total;

    /**
     * Keeps status in the argument Bundle, so onCreate can read it back even after the fragment is
     * recreated.
     */
    public static PlatformRewardFragment getInstance(String status) {
        PlatformRewardFragment fragment = new PlatformRewardFragment();
        Bundle b = new Bundle();
        b.putString("status", status);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStatus = getArguments().getString("status");
        }
    }

    @Override
    protected void init() {
        // The adapter and layout manager must exist before the first request, because the success
        // callback reads mAdapter's data.
        mAdapter = new BaseDataBingdingAdapter(R.layout.item_platform_reward, 1);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewDataBinding.recyclerView.setAdapter(mAdapter);

        getPlatformReward();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Load-more asks for the page in mPage, which setData has already moved past the last page
        // shown.
        mViewDataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getPlatformReward());
    }

    private void getPlatformReward() {
        Map<String, String> params = new HashMap<>();
        params.put("state", mStatus);
        params.put("pageNo", String.valueOf(mPage));
        params.put("pageSize", String.valueOf(15));
        RetrofitManager.getInstance().createService(ApiService.class).queryTerraceAwardBalance(ZjUtils.getToken(), params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {

                        // total is updated before setData, so the end-of-list test uses this
                        // response's count.
                        total = ZjUtils.getTotal(object);
                        List<PlatformRewardBean> list = ZjUtils.getListData(object, PlatformRewardBean.class);
                        // An earlier error or empty state is replaced by content first. setData
                        // may switch back to empty when page 1 has no rows.
                        mViewDataBinding.stateView.setState(StateView.STATE_CONTENT);
                        // Page 1 replaces the list. Load-more is enabled again and any
                        // no-more-data mark is cleared before the rows go in.
                        if (mPage == 1) {
                            mViewDataBinding.refreshLayout.setEnableLoadMore(true);
                            mViewDataBinding.refreshLayout.finishRefresh();
                            mViewDataBinding.refreshLayout.resetNoMoreData();
                            setData(true, list);
                        } else {
                            setData(false, list);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only a failed first page shows the error view. A failed later page keeps
                        // the rows and mPage as they are, so the next load-more retries the same
                        // page.
                        if (mPage == 1) {
                            mViewDataBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewDataBinding.stateView.setMessage(e.msg);
                        }
                        mViewDataBinding.refreshLayout.finishRefresh();
                        mViewDataBinding.refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Decides paging first and applies the rows afterwards. A null list counts as 0 rows.
     */
    private void setData(boolean isRefresh, List<PlatformRewardBean> data) {
        final int size = data == null ? 0 : data.size();
        // Counts the rows shown once this page is added. Example: total 40 and 30 rows
        // shown, so mPage advances to the next page and load-more stays open.
        if((isRefresh ? size : mAdapter.getData().size() + size) < total) {
            ++mPage;
            mViewDataBinding.refreshLayout.finishLoadMore();
        } else {
            mViewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // An empty first page shows the empty state without calling setNewData.
        if(isRefresh){
            if (size > 0) {
                mAdapter.setNewData(data);
            }else{
                mViewDataBinding.stateView.setState(StateView.STATE_EMPTY);
                mViewDataBinding.stateView.setMessage("暂无数据");
            }
        }else{
            // Appends only while the adapter holds fewer than total rows. Example: total 30 with
            // 30 rows shown means this page is not added.
            if(mAdapter.getData().size() < total){
                mAdapter.addData(data);
            }
        }
    }

    /**
     * Layout id the data-binding base class uses for mViewDataBinding.
     */
    @Override
    public int setContentView() {
        return R.layout.fragment_platform_reward;
    }
}
