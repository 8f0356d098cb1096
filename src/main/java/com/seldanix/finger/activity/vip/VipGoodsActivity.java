/*
 * Loads a paged list of member goods from the server, 15 per request, with pull-to-refresh and
 * load-more. mPage and total are shared by the request, its callbacks and setData. A refresh
 * resets mPage to 1 and the first-page response replaces the list, while later pages are appended.
 * setData advances mPage only while fewer items are loaded than total. The state view shows
 * first-page errors and empty results, and tapping a row opens the detail screen with that item's
 * id.
 */
package com.seldanix.finger.activity.vip;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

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
import com.seldanix.finger.bean.vip.VipGoodsBean;
import com.seldanix.finger.databinding.ActivityVipGoodsBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.List;

public class VipGoodsActivity extends BaseDatabingActivity<ActivityVipGoodsBinding> {

    private BaseDataBingdingAdapter mAdapter;
    /**
     * mPage is the next page to request and starts at 1. total is the item count reported by the
     * most recent response.
     */
    private int total, mPage = 1;

    @Override
    protected void init() {
        initTitleBar("精选商品", "#1F1C1F", "", true);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseDataBingdingAdapter(R.layout.item_vip_goods, 1);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        getGoodsList();
    }

    @Override
    protected void setListeners() {
        mViewBinding.stateView.setOnRetryListener(view -> getGoodsList());
        mViewBinding.refreshLayout.setOnRefreshListener((refreshLayout) -> {
            mPage = 1;
            // Load-more is turned off while a refresh is pending. Only a successful first-page
            // response in onSuccess turns it back on.
            mViewBinding.refreshLayout.setEnableLoadMore(false);
            getGoodsList();
        });
        mViewBinding.refreshLayout.setOnLoadMoreListener((refreshLayout -> getGoodsList()));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            VipGoodsBean item = (VipGoodsBean) adapter.getItem(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                // The id is sent as a String built by concatenation under the key "goodsId".
                bundle.putString("goodsId", item.getMemberGoodsId() + "");
                jumpActivity(VipGoodsDetailActivity.class, bundle);
            }
        });
    }

    private void getGoodsList() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getVipGoods(ZjUtils.getToken(), String.valueOf(mPage), String.valueOf(15))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // total is overwritten on every successful response, so setData compares
                        // against the latest server count.
                        total = ZjUtils.getTotal(object);
                        List<VipGoodsBean> listData = ZjUtils.getListData(object, VipGoodsBean.class);
                        // Page 1 covers the initial load, a retry from the state view and a
                        // pull-to-refresh. Each of these shows content, re-enables load-more and
                        // clears any earlier no-more-data mark before the list is replaced.
                        if (mPage == 1) {
                            mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                            mViewBinding.refreshLayout.setEnableLoadMore(true);
                            mViewBinding.refreshLayout.finishRefresh();
                            mViewBinding.refreshLayout.resetNoMoreData();
                            setData(true, listData);
                        } else {
                            setData(false, listData);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only a first-page failure replaces the content with the error state and
                        // message. A failed later page leaves the loaded items in place and just
                        // stops both indicators.
                        if (mPage == 1) {
                            mViewBinding.stateView.setMessage(e.msg);
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                        }
                        mViewBinding.refreshLayout.finishRefresh();
                        mViewBinding.refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * With total 32, page 1 loads 15; 15 < 32, so mPage becomes 2. Page 2 brings the count to 30;
     * 30 < 32, so mPage becomes 3. Page 3 brings it to 32, which is not below 32, so further
     * loading is marked finished.
     */
    private void setData(boolean isRefresh, List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(data);
            } else {
                // An empty first page shows the empty state, but the adapter keeps whatever rows
                // it already held.
                mViewBinding.stateView.setState(StateView.STATE_EMPTY);
                mViewBinding.stateView.setMessage("暂无数据");
            }
        } else {
            mAdapter.addData(data);
        }
        // compare the loaded count with the total only after this page was applied
        if (mAdapter.getData().size() < total) {
            mPage++;
            mViewBinding.refreshLayout.finishLoadMore();
        } else {
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_goods;
    }
}
