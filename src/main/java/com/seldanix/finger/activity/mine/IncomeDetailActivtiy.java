/*
 * Shows the user's income records as a paged list of 15 rows, with pull-to-refresh and load-more.
 * init loads page 1. A refresh resets mPage to 1 before loading, and load-more requests whatever
 * mPage holds. On success the server total is saved; page 1 replaces the rows and re-arms
 * load-more, while later pages are appended. setData advances mPage only while the loaded count is
 * still below the total.
 */
package com.seldanix.finger.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.adapter.mine.IncomeDetailAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.mine.IncomeDeatilBean;
import com.seldanix.finger.utils.ZjUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yuyh.library.imgsel.R;

import java.util.List;

/**
 * 描          述：收入明细页
 */

public class IncomeDetailActivtiy extends BaseActivity {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private IncomeDetailAdapter mAdapter;
    private StateView mStateView;
    /**
     * Total record count reported by the server; setData compares the loaded count with it.
     */
    private int total;
    /**
     * Next page to request. It starts at 1, a refresh resets it, and setData increments it.
     */
    private int mPage = 1;

    @Override
    protected void init() {
        initTitleBar("收入明细", true);
        mRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findView(com.seldanix.finger.R.id.smart_refresh);
        mStateView = (StateView) findView(com.seldanix.finger.R.id.state_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IncomeDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);

        getUserAmountList();
    }

    private void getUserAmountList() {
        RetrofitManager.getInstance().createService(ApiService.class).getUserAmount(ZjUtils.getToken(), String
                .valueOf(mPage), String.valueOf(15))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        List<IncomeDeatilBean> list = ZjUtils.getListData(jsonObject, IncomeDeatilBean.class);
                        // Set before setData, which may switch it to the empty state when page 1
                        // has no rows.
                        mStateView.setState(StateView.STATE_CONTENT);
                        total = ZjUtils.getTotal(jsonObject);
                        if (mPage == 1) {
                            // Clears the no-more flag left by an earlier last page, so load-more
                            // works again after a refresh.
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.setEnableLoadMore(true);
                            mRefreshLayout.finishRefresh();
                            setData(true, list);
                        } else {
                            setData(false, list);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed load switches the state view and finishes the refresh and
                        // load-more indicators.
                        mStateView.setState(StateView.STATE_ERROR);
                        // mPage is left unchanged, so the next refresh or load-more asks for the
                        // same page again.
                        mStateView.setMessage(e.msg);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    private void setData(boolean isRfresh, List<IncomeDeatilBean> list) {

        // A null list counts as zero rows.
        int size = list == null ? 0 : list.size();

        // The count includes this page's rows. With total 20, page 1 brings 15 rows and moves
        // to page 2. Page 2 brings the count to 20 and ends loading.
        if ((isRfresh ? size : mAdapter.getData().size() + size) < total) {
            ++mPage;
            mRefreshLayout.finishLoadMore();
        } else {
            // With total 0 and an empty page 1, 0 < 0 is false, so load-more is closed as well as
            // the empty state being shown.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        if (isRfresh) {
            if (size > 0) {
                mAdapter.setNewData(list);
            } else {
                // Only an empty first page shows the empty state; an empty later page just appends
                // nothing.
                mStateView.setState(StateView.STATE_EMPTY);
                mStateView.setMessage("暂无数据");
            }
        } else {
            mAdapter.addData(list);
        }
    }


    @Override
    protected void setListeners() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess take the replace branch and re-enable load-more.
                mPage = 1;
                getUserAmountList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses mPage as already advanced by the previous setData.
                getUserAmountList();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.seldanix.finger.R.layout.activity_income_detail;
    }
}
