/*
 * Shows the signed-in user's shops as a paged list. init builds the adapter and requests page 1,
 * the request callback passes each page to setData, and setData decides whether another page
 * exists and then replaces or appends the adapter rows. mPage and total are shared between the
 * callback and setData, and mPage is read when the response arrives. An error on page 1 reveals
 * the empty layout rather than an error state.
 */
package com.seldanix.finger.activity.mine;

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
import com.seldanix.finger.bean.mine.MineShopBean;
import com.seldanix.finger.databinding.ActivtiyShopBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.List;

public class ShopActivity extends BaseDatabingActivity<ActivtiyShopBinding> {

    private BaseDataBingdingAdapter mAdapter;
    private int mPage = 1;
    private int total;

    @Override
    protected void init() {
        initTitleBar("店铺", true);

        mAdapter = new BaseDataBingdingAdapter<>(R.layout.item_mine_shop, 1);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // The empty layout stays hidden until a first page fails or comes back with no rows.
        mViewBinding.layoutEmpty.setVisibility(View.GONE);
        // mPage starts at 1, so the success branch treats this first response as a refresh.
        getShopList();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activtiy_shop;
    }

    private void getShopList() {
        // Each request asks for page mPage with a fixed size of 15 rows; the total in the response
        // decides how many pages follow.
        RetrofitManager.getInstance().createService(ApiService.class)
                .getMineShop(ZjUtils.getToken(), String.valueOf(mPage), String.valueOf(15))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(JSONObject json) {

                        List<MineShopBean> listData = ZjUtils.getListData(json, MineShopBean.class);
                        // total is stored before setData runs because setData compares the loaded
                        // row count against it.
                        total = ZjUtils.getTotal(json);

                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        mViewBinding.layoutEmpty.setVisibility(View.GONE);

                        // Page 1 re-enables load-more and clears any earlier no-more-data state
                        // before the rows are replaced, so a list that was exhausted can page
                        // again.
                        if (mPage == 1) {
                            mViewBinding.refreshLayout.setEnableLoadMore(true);
                            mViewBinding.refreshLayout.resetNoMoreData();
                            mViewBinding.refreshLayout.finishRefresh();
                            setData(true, listData);
                        } else {
                            setData(false, listData);
                        }

                    }

                    @Override
                    public void onError(ApiException ex) {
                        // Only a failed first page shows the empty layout. A failed later page
                        // keeps the rows already shown and only stops the refresh and load-more
                        // indicators.
                        if (mPage == 1) {
                            mViewBinding.layoutEmpty.setVisibility(View.VISIBLE);
                            mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        }
                        mViewBinding.refreshLayout.finishRefresh();
                        mViewBinding.refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * The page advances only while the rows shown once this page is in are fewer than total.
     * Example: total 20 and a first page of 15 give 15 < 20, so mPage becomes 2.
     */
    private void setData(boolean isRefresh, List<MineShopBean> data) {
        int size = data == null ? 0 : data.size();
        // When the count reaches total, for example 15 rows with total 15, the footer switches to
        // no-more-data and mPage is not advanced.
        if ((isRefresh ? size : mAdapter.getData().size() + size) < total) {
            mPage++;
            mViewBinding.refreshLayout.finishLoadMore();
        } else {
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isRefresh) {
            // An empty first page shows the empty layout and sets the title count to 0, leaving
            // the adapter's rows as they were.
            if (size > 0) {
                mAdapter.setNewData(data);
            } else {
                mViewBinding.layoutEmpty.setVisibility(View.VISIBLE);
                setTitle("店铺(" + 0 + ")");
            }
        } else {
            // Appended pages set the title count to the adapter's new size, so 15 + 5 shows 20. A
            // refresh that returns rows leaves the title unchanged.
            mAdapter.addData(data);
            setTitle("店铺(" + mAdapter.getData().size() + ")");
        }
    }

}
