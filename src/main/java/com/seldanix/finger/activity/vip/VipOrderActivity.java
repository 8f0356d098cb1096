/*
 * Lists the user's VIP purchase records 15 at a time, with pull-to-refresh and load-more. mPage is
 * the page for the next request. It resets to 1 on every onResume and on each refresh. setData
 * advances it only while fewer than the server's total have been loaded. Tapping the operate view
 * of an order in state 1 opens PayOrderActivity with that order's number, amount, title and a
 * "from" value of 3; any other state shows a toast.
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
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.vip.VipOrderBean;
import com.seldanix.finger.databinding.ActivityVipOrderBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.List;

/**
 * 内购订单
 *
 */

public class VipOrderActivity extends BaseDatabingActivity<ActivityVipOrderBinding> {
    /**
     * Next page to request; it is reset to 1 for a reload and incremented in setData only when
     * more records remain.
     */
    private int mPage = 1;
    private BaseDataBingdingAdapter mAdapter;
    /**
     * Server-reported record count from the latest response; setData compares the loaded count
     * against it.
     */
    private int total;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_order;
    }

    @Override
    protected void init() {
        initTitleBar("购买记录", "#1F1C1F", "", true);
        mAdapter = new BaseDataBingdingAdapter(R.layout.item_vip_order, 1);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.addOnChildClickViews(R.id.tv_operate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume makes the list reflect changes made on screens
        // opened from here, such as PayOrderActivity.
        mPage = 1;
        getVipOrder();
    }

    @Override
    protected void setListeners() {
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getVipOrder();
            // Load-more is switched off while a refresh is running; a successful first-page
            // response turns it back on.
            mViewBinding.refreshLayout.setEnableLoadMore(false);
        });
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getVipOrder());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VipOrderBean orderBean = (VipOrderBean) adapter.getItem(position);
            if (orderBean != null) {
                // Only state 1 leads to payment; any other state shows a toast.
                if(orderBean.getState()==1){
                    Bundle bundle = new Bundle();
                    bundle.putString("extras.orderNo", orderBean.getOrderNo());
                    bundle.putDouble("extras.price", orderBean.getSumMoney());
                    bundle.putInt("extras.from", 3);
                    bundle.putString("extras.title", orderBean.getTitle());
                    jumpActivity(PayOrderActivity.class, bundle);
                }else {
                    ToastUtils.toastMessage(0, "暂无开通");
                }
            }
        });
    }

    //获取订单列表
    private void getVipOrder() {
        RetrofitManager.getInstance().createService(ApiService.class).
                getVipOrder(ZjUtils.getToken(), mPage, 15)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Read before setData, because setData uses it to decide whether more
                        // pages exist.
                        total = ZjUtils.getTotal(jsonObject);
                        List<VipOrderBean> dataList = ZjUtils.getListData(jsonObject, VipOrderBean.class);
                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        if (mPage == 1) {
                            mViewBinding.refreshLayout.setEnableLoadMore(true);
                            mViewBinding.refreshLayout.finishRefresh();
                            mViewBinding.refreshLayout.resetNoMoreData();
                            setData(true, dataList);
                        } else {
                            setData(false, dataList);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed later page keeps the loaded list and leaves mPage unchanged, so
                        // the next load-more asks for the same page again.
                        if (mPage == 1) {
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage(e.msg);
                        }
                        mViewBinding.refreshLayout.finishRefresh();
                        mViewBinding.refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 设置列表数据
     *
     * @param isRefresh 是否是刷新数据
     * @param dataList  列表
     */
    private void setData(boolean isRefresh, List<VipOrderBean> dataList) {
        // A null list counts as zero records.
        int size = dataList == null ? 0 : dataList.size();
        //设置加载更多，按本次加载后的条数与总数比较
        int loaded = isRefresh ? size : mAdapter.getData().size() + size;
        if (loaded < total) {
            mPage++;
            mViewBinding.refreshLayout.finishLoadMore();
        } else {
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(dataList);
            } else {
                mViewBinding.stateView.setState(StateView.STATE_EMPTY);
                mViewBinding.stateView.setMessage("暂无数据");
            }
        } else {
            mAdapter.addData(dataList);
        }
    }
}
