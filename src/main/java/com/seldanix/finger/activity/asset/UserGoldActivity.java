/*
 * Paged list of the user's valid gold coins, fetched 15 at a time from the coin-list endpoint and
 * shown in a data-bound RecyclerView. init builds the adapter and loads page one. Pull-to-refresh
 * resets mPage to 1, and load-more reuses whatever mPage holds. getUserGold sends the request and
 * passes each successful page to setData, which compares the running item count with the server
 * total to decide whether mPage advances or load-more is closed. mPage only advances inside
 * setData, so a load-more fired before the previous response arrives asks for the same page again.
 */
package com.seldanix.finger.activity.asset;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDataBingdingAdapter;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.asset.UserGoldBean;
import com.seldanix.finger.databinding.ActivityUserGoldBinding;
import com.seldanix.finger.utils.ZjUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class UserGoldActivity extends BaseDatabingActivity<ActivityUserGoldBinding> {

    /**
     * Raw-typed adapter; setData replaces its rows for page one and appends rows for later pages.
     */
    private BaseDataBingdingAdapter mAdapter;
    /**
     * Next page to request, counted from 1; refresh resets it, and setData increments it only
     * while more items remain.
     */
    private int mPage = 1;
    /**
     * Item count reported by the server in the last successful response, used by setData to spot
     * the final page.
     */
    private int total;

    @Override
    protected void init() {
        initTitleBar("金币",true);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // second argument is the data binding variable id of the item layout
        mAdapter = new BaseDataBingdingAdapter<>(R.layout.item_user_gold, 1);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // mPage is still 1 here, so this first response goes down the page-one branch.
        getUserGold();

    }

    @Override
    protected void setListeners() {
        addRightTextView("失效币", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(UserInvalidGoldActivity.class);
            }
        });

        mViewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                // Load-more stays disabled until a page-one response succeeds; the error path does
                // not turn it back on.
                mViewBinding.refreshLayout.setEnableLoadMore(false);
                getUserGold();
            }
        });

        mViewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is left alone because setData already advanced mPage after the
                // previous page arrived.
                getUserGold();
            }
        });
    }

    private void getUserGold() {
        // last argument "1" requests the valid coins
        RetrofitManager.getInstance().createService(ApiService.class)
                .getUserGoldList(ZjUtils.getToken(),String.valueOf(mPage),String.valueOf(15),"1")
                .compose(RxHelper.<String>observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // total has to be updated before setData runs, because setData compares
                        // the item count against it.
                        total = ZjUtils.getTotal(data);
                        List<UserGoldBean> userGoldBeanList = ZjUtils.getListData(data, UserGoldBean.class);
                        // Content state is set first; setData may switch it to the empty state
                        // when page one has no items.
                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        if(mPage == 1){
                            mViewBinding.refreshLayout.setEnableLoadMore(true);
                            mViewBinding.refreshLayout.finishRefresh();
                            // Clears an earlier no-more-data mark so load-more works again after a
                            // refresh.
                            mViewBinding.refreshLayout.resetNoMoreData();
                            setData(true,userGoldBeanList);
                        }else {
                            setData(false,userGoldBeanList);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only a failed first page replaces the list with the error view; a failed
                        // later page keeps the rows shown and leaves mPage unchanged, so the next
                        // load-more asks for that page again.
                        if(mPage == 1){
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage(e.msg);
                        }
                        // Both indicators are finished because this one error path serves refresh
                        // and load-more alike.
                        mViewBinding.refreshLayout.finishRefresh();
                        mViewBinding.refreshLayout.finishLoadMore();
                    }
                });
    }

    private void setData(boolean isRefresh, List<UserGoldBean> mList){
        int size = mList == null ? 0 : mList.size();
        // count of items shown once this page is applied
        if((isRefresh ? size : mAdapter.getData().size() + size) < total){
            mPage++;
            mViewBinding.refreshLayout.finishLoadMore();
        }else {
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }

        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(mList);
            } else {
                mViewBinding.stateView.setState(StateView.STATE_EMPTY);
                mViewBinding.stateView.setMessage("暂无数据");
            }
        } else {
            // Later pages are appended after the rows already shown.
            mAdapter.addData(mList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_gold;
    }
}
