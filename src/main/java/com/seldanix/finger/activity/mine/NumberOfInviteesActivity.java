/*
 * Shows the signed-in user's invitees as a paged list of 15 per page, with pull-to-refresh and
 * load-more. `init` builds the list and fetches page 1, a refresh resets `mPage` to 1 and fetches
 * again, and load-more fetches whatever `mPage` currently holds. Each successful response goes to
 * `setData`. `setData` compares the number of rows loaded with the server's `total` to decide
 * whether to advance `mPage` or mark the list as finished. `mPage` and `total` are the state
 * shared between these steps.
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
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.mine.NumOfInviteesAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.mine.InviteesNumBean;
import com.seldanix.finger.utils.ZjUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class NumberOfInviteesActivity extends BaseActivity {


    private StateView mStateView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private NumOfInviteesAdapter mAdapter;
    /**
     * 1-based number of the next page to request. Only `setData` advances it, and only while more
     * rows remain.
     */
    private int mPage = 1;
    /**
     * Row count reported by the latest response. `setData` compares the rows loaded so far against
     * it.
     */
    private int total;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_number_invitees;
    }


    @Override
    protected void init() {
        initTitleBar("邀请人数", true);
        mStateView = findView(R.id.state_view);
        mRefreshLayout = findView(R.id.refreshLayout);
        mRecyclerView = findView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NumOfInviteesAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The first load runs with `mPage` at 1, so its success takes the same replace-the-list
        // branch as a refresh.
        getInviteeNum();
    }

    @Override
    protected void setListeners() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Load more stays off during a refresh so it can't run with mPage reset to 1. It is
            // turned back on when page 1 loads or the request fails.
            mRefreshLayout.setEnableLoadMore(false);
            mPage = 1;
            getInviteeNum();
        });
        // Load-more sends the current `mPage`, which `setData` has already moved one past the last
        // page that loaded.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getInviteeNum());
    }

    private void getInviteeNum() {
        // Asks for page `mPage` with a page size of 15, authenticated by the stored token.
        RetrofitManager.getInstance().createService(ApiService.class)
                .getInviteesNum(ZjUtils.getToken(), String.valueOf(mPage), String.valueOf(15))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject t) {
                        List<InviteesNumBean> list = ZjUtils.getListData(t, InviteesNumBean.class);
                        // `total` is overwritten by every response, so the newest count decides
                        // whether more pages remain.
                        total = ZjUtils.getTotal(t);
                        // The content state is set first so that `setData` can still switch it to
                        // the empty state when page 1 has no rows.
                        mStateView.setState(StateView.STATE_CONTENT);

                        // Page 1 means an initial load or a refresh, so the list is replaced
                        // instead of appended to.
                        if (mPage == 1) {
                            mRefreshLayout.setEnableLoadMore(true);
                            mRefreshLayout.finishRefresh();
                            // Clears the no-more-data flag left by `finishLoadMoreWithNoMoreData`;
                            // without it, load-more could not fire again after a refresh.
                            mRefreshLayout.resetNoMoreData();
                            setData(true, list);
                        } else {
                            setData(false, list);
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // `mPage` is left unchanged, so the next refresh or load-more asks for the
                        // same page again.
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setMessage(e.msg);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                });
    }

    private void setData(boolean isRefresh, List<InviteesNumBean> list) {
        int size = list == null ? 0 : list.size();
        // A refresh counts only the new rows, because the adapter still holds the old list at this
        // point. Example with `total` 40: page 1 gives 15 < 40, so `mPage` becomes 2. Page 2 gives
        // 15 + 15 = 30 < 40, so it becomes 3. Page 3 returns 10, giving 30 + 10 = 40, so no more
        // data.
        if ((isRefresh ? size : mAdapter.getData().size() + size) < total) {
            mPage++;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
        }

        if (isRefresh) {
            // An empty first page shows the empty state and does not call `setNewData`.
            if (size > 0) {
                mAdapter.setNewData(list);
            } else {
                mStateView.setState(StateView.STATE_EMPTY);
                mStateView.setMessage("暂无数据");
            }
        } else
            mAdapter.addData(list);
    }
}
