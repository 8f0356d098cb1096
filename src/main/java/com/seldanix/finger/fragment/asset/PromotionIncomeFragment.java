/*
 * Shows a paged list of promotion income rows for the status passed in the arguments, 15 rows per
 * request. init sets up the adapter and asks for page 1. Pull-to-refresh resets mPage to 1 before
 * requesting, and load-more requests the current mPage. getPromotionList sends state, pageNo and
 * pageSize with the token, then passes the parsed rows to setData. setData compares the rows shown
 * with the server total to advance mPage or end load-more. mPage, total and mAdapter are shared by
 * the listeners, the request callbacks and setData.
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
import com.seldanix.finger.bean.asset.PromotionIncomeBean;
import com.seldanix.finger.databinding.FragmentPromotionIncomeBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推广收益
 */
public class PromotionIncomeFragment extends BaseDatabingFragment<FragmentPromotionIncomeBinding> {

    /**
     * Adapter created in init. Its row count decides whether more pages remain.
     */
    private BaseDataBingdingAdapter mAdapter;
    /**
     * Page sent as pageNo. Refresh sets it to 1 and setData increments it after each page that
     * leaves rows unloaded.
     */
    private int mPage =1;

    /**
     * Status argument sent as state. It is null when no arguments were set.
     */
    private String mStatus;

    /**
     * Total row count from the latest response.
     */
    private int total;

    /**
     * Puts status in the argument Bundle so onCreate reads it, including after the fragment is
     * recreated.
     */
    public static PromotionIncomeFragment getInstance(String status) {
        PromotionIncomeFragment fragment = new PromotionIncomeFragment();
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
        // The adapter is attached before the first request, because setData reads mAdapter's data.
        mAdapter = new BaseDataBingdingAdapter(R.layout.item_promotion_income, 1);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewDataBinding.recyclerView.setAdapter(mAdapter);
        getPromotionList();
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // Refresh must reset mPage before requesting, otherwise it would fetch the next page
        // instead of page 1.
        mViewDataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getPromotionList();
        });

        // Requests mPage, which setData has already advanced past the rows shown.
        mViewDataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getPromotionList();
        });

    }

    private void getPromotionList() {

        Map<String, String> params = new HashMap<>();
        params.put("state", mStatus);
        params.put("pageNo", String.valueOf(mPage));
        params.put("pageSize", String.valueOf(15));
        RetrofitManager.getInstance().createService(ApiService.class).getUserPromotionList(ZjUtils.getToken(),params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {

                        // total is set before setData so the end test sees this response's count.
                        total = ZjUtils.getTotal(object);
                        List<PromotionIncomeBean> list = ZjUtils.getListData(object, PromotionIncomeBean.class);

                        // Clears an earlier error or empty view. setData can set empty again when
                        // page 1 has no rows.
                        mViewDataBinding.stateView.setState(StateView.STATE_CONTENT);
                        // mPage still equals 1 only for a first-page or refresh request, so this
                        // branch replaces the rows and reopens load-more.
                        if (mPage == 1) {
                            mViewDataBinding.refreshLayout.setEnableLoadMore(true);
                            mViewDataBinding.refreshLayout.finishRefresh();
                            mViewDataBinding.refreshLayout.resetNoMoreData();
                            setData(true,list);
                        } else {
                            setData(false, list);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                        // Only a failed first page shows the error view with the server message.
                        // Later failures keep mPage, so load-more retries the same page.
                        if (mPage == 1) {
                            mViewDataBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewDataBinding.stateView.setMessage(e.msg);
                        }
                        mViewDataBinding.refreshLayout.finishRefresh();
                        // Both the refresh and load-more indicators are stopped, because either
                        // one may have started the request.
                        mViewDataBinding.refreshLayout.finishLoadMore();                    }
                });
    }


    /**
     * Null data counts as 0 rows. Paging is settled before the rows are applied.
     */
    private void setData(boolean isRefresh, List<PromotionIncomeBean> data) {
        final int size = data == null ? 0 : data.size();
        // Counts the rows shown once this page is added. Example: total 30 and 15 rows shown, so
        // the next request asks for page 2.
        if((isRefresh ? size : mAdapter.getData().size() + size) < total) {
            ++mPage;
            mViewDataBinding.refreshLayout.finishLoadMore();
        } else {
            mViewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // An empty first page shows the empty state and does not call setNewData.
        if(isRefresh){
            if (size > 0) {
                mAdapter.setNewData(data);
            }else{
                mViewDataBinding.stateView.setState(StateView.STATE_EMPTY);
                mViewDataBinding.stateView.setMessage("暂无数据");
            }
        }else{
            // Later pages are appended as received.
            mAdapter.addData(data);
        }

    }

    @Override
    public int setContentView() {
        // Layout id the data-binding base class inflates for mViewDataBinding.
        return R.layout.fragment_promotion_income;
    }
}
