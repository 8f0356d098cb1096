/*
 * Lists the users who viewed the current user's profile, fifteen per page, in a pull-to-refresh
 * list with load-more. init sets up the adapter and starts the first request. The refresh and
 * load-more listeners call getRecordList, whose success callback hands the page to setData, which
 * replaces or appends rows and advances mPage. mPage and total are shared by these steps:
 * refreshing and clearing reset mPage to 1 before reloading, and a response while mPage is 1 is
 * treated as a refresh. The clear action empties the record on the server, then reloads page 1.
 */
package com.seldanix.finger.activity.mine;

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
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.mine.LookMeBean;
import com.seldanix.finger.databinding.ActivityMyFansBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookMeActivity extends BaseDatabingActivity<ActivityMyFansBinding> {

    /**
     * Holds every row loaded so far; setData adds this count to the new page's size and compares
     * the sum with total.
     */
    private BaseDataBingdingAdapter mAdapter;
    /**
     * Next page to request; it starts at 1 and only setData advances it, so the load-more listener
     * just requests it.
     */
    private int mPage = 1;
    /**
     * Total record count from the last successful response, read with ZjUtils.getTotal; setData
     * uses it to decide whether more pages remain.
     */
    private int total;

    @Override
    protected void init() {
        initTitleBar("谁看过我", true);
        mViewBinding.stateView.setMessage("暂无数据");
        // The empty state stays until the first successful response switches the view to content.
        mViewBinding.stateView.setState(StateView.STATE_EMPTY);
        mAdapter = new BaseDataBingdingAdapter(R.layout.item_look_me, 1);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // Only the avatar id is registered for child clicks, so the child-click listener in
        // setListeners does not check which view was tapped.
        mAdapter.addOnChildClickViews(R.id.iv_avatar);
        getRecordList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void setListeners() {
        // The loading dialog opened here is dismissed by both callbacks in clearRecord.
        addRightTextView("清空", v -> {
            showLoadingDialog("正在操作....");
            clearRecord();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LookMeBean bean = (LookMeBean) adapter.getItem(position);
            // The jump is skipped when no item is returned for the tapped position.
            if (bean != null) {
                Bundle bundle = new Bundle();
                // The item's nail number and a from value of 2 go in the bundle for
                // UserHomePageActivity.
                bundle.putString("extras.nialNo", bean.getNailNo());
                bundle.putInt("extras.from", 2);
                jumpActivity(UserHomePageActivity.class, bundle);
            }
        });
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting mPage before the request makes the success callback take the refresh
            // branch and replace the list instead of appending.
            mPage = 1;
            getRecordList();
        });
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // mPage is not changed here, because setData has already moved it past the last loaded
            // page.
            getRecordList();
        });
    }

    private void clearRecord() {
        RetrofitManager.getInstance().createService(ApiService.class).clearAccessRecord(
                ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "清空成功");
                        // After clearing, page 1 is reloaded; an empty result then switches the
                        // view to the empty state through setData.
                        mPage = 1;
                        getRecordList();
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "操作失败");
                    }
                });
    }


    private void getRecordList() {
        Map<String, String> map = new HashMap<>();
        // The page size is fixed at 15; setData decides about further pages by comparing row
        // counts with total, not with this size.
        map.put("pageNo", String.valueOf(mPage));
        map.put("pageSize", String.valueOf(15));
        RetrofitManager.getInstance().createService(ApiService.class).getAccessRecordList(
                ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        total = ZjUtils.getTotal(jsonObject);
                        List<LookMeBean> list = ZjUtils.getListData(jsonObject, LookMeBean.class);
                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        // A page-1 response re-enables load-more and clears any no-more-data flag
                        // left by an earlier last page, then ends the refresh animation before the
                        // rows are replaced.
                        if (mPage == 1) {
                            mAdapter.setEnableLoadMore(true);
                            mViewBinding.refreshLayout.resetNoMoreData();
                            mViewBinding.refreshLayout.finishRefresh();
                            setData(true, list);
                        } else {
                            setData(false, list);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        // The failed request may have come from a refresh or a load-more, so both
                        // animations are finished; rows and mPage stay as they were.
                        mViewBinding.refreshLayout.finishRefresh();
                        mViewBinding.refreshLayout.finishLoadMore();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "加载失败");
                    }
                });
    }

    /**
     * mPage advances only while the count with this page applied is below total; otherwise
     * load-more is closed with no more data. An empty first page leaves the adapter as it is and
     * switches to the empty state.
     */
    private void setData(boolean isRefresh, List<LookMeBean> data) {
        int size = data == null ? 0 : data.size();
        // Example with total 40: a refresh of 15 rows gives 15 < 40, so mPage becomes 2; the next
        // page gives 15 + 15 = 30 < 40, so mPage becomes 3; a last page of 10 gives 40, which is
        // not below 40, so load-more ends.
        if ((isRefresh ? size : mAdapter.getData().size() + size) < total) {
            mPage++;
            mViewBinding.refreshLayout.finishLoadMore();
        } else {
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(data);
            } else {
                mViewBinding.stateView.setState(StateView.STATE_EMPTY);
                mViewBinding.stateView.setMessage("暂无数据");
            }
        } else {
            // An appended page is added even when it is empty; by this point the check above has
            // already run with size 0.
            mAdapter.addData(data);
        }
    }
}
