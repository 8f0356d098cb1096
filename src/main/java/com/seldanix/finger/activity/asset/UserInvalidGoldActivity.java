/*
 * Paged list of the user's invalid gold coins, built the same way as the valid-coin list but
 * requesting the second coin type. The list loads page one at start-up, and pull-to-refresh sends
 * mPage back to 1. Load-more requests whatever mPage currently holds. Each successful response
 * stores the server total and hands the page to setData. setData decides from the count of shown
 * items whether to step mPage forward or mark the list complete. Because mPage moves only in
 * setData, a load-more triggered while a request is still pending repeats the same page.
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

public class UserInvalidGoldActivity extends BaseDatabingActivity<ActivityUserGoldBinding> {

    /**
     * Untyped adapter; page one replaces its rows and every later page is appended.
     */
    private BaseDataBingdingAdapter mAdapter;
    /**
     * Page number sent with the next request, starting at 1; reset by refresh and stepped forward
     * by setData while items remain.
     */
    private int mPage = 1;
    /**
     * Server-side item count from the most recent successful response; setData checks against it.
     */
    private int total;

    @Override
    protected void init() {
        initTitleBar("失效币",true);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // second argument is the data binding variable id of the item layout
        mAdapter = new BaseDataBingdingAdapter<>(R.layout.item_user_gold, 1);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // Runs with mPage at 1, so the result is handled as a first page.
        getUserGold();
    }

    @Override
    protected void setListeners() {
        addRightTextView("清空", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mViewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                // Load-more is switched off until a successful page-one response re-enables it; a
                // failed page one leaves it off.
                mViewBinding.refreshLayout.setEnableLoadMore(false);
                getUserGold();
            }
        });

        mViewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No counter change here: setData already moved mPage forward after the last page.
                getUserGold();
            }
        });
    }

    private void getUserGold() {
        // last argument "2" requests the invalid coins
        RetrofitManager.getInstance().createService(ApiService.class)
                .getUserGoldList(ZjUtils.getToken(),String.valueOf(mPage),String.valueOf(15),"2")
                .compose(RxHelper.<String>observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Stored before setData is called, since setData needs the fresh total.
                        total = ZjUtils.getTotal(data);
                        List<UserGoldBean> userGoldBeanList = ZjUtils.getListData(data, UserGoldBean.class);
                        // Content state first; an empty page one is switched to the empty state
                        // inside setData.
                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        if(mPage == 1){
                            mViewBinding.refreshLayout.setEnableLoadMore(true);
                            mViewBinding.refreshLayout.finishRefresh();
                            // Drops any earlier no-more-data mark so paging can continue after
                            // refresh.
                            mViewBinding.refreshLayout.resetNoMoreData();
                            setData(true,userGoldBeanList);
                        }else {
                            setData(false,userGoldBeanList);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error view replaces the list only for page one; later-page failures
                        // keep the shown rows and do not move mPage, so the next load-more retries
                        // that page.
                        if(mPage == 1){
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage(e.msg);
                        }
                        // Both refresh and load-more share this error path, so both indicators are
                        // stopped.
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
            // Rows from later pages go after the existing ones.
            mAdapter.addData(mList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_gold;
    }
}
