/*
 * Shows the users the current user follows, fifteen per page, with pull-to-refresh, load-more and
 * a retry action on the state view. getMyFollowList fetches the page in mPage and passes it to
 * setData, which replaces or appends rows and advances mPage until total is reached. Tapping a
 * row's follow button opens a confirmation dialog. Confirming calls cancelFollow, which on success
 * closes the dialog and reloads from page 1. Tapping a head image opens that user's home page.
 */
package com.seldanix.finger.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.NormalDialog;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.adapter.mine.MyFollowAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.mine.MyAttentionBean;
import com.seldanix.finger.databinding.ActivityMyFansBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.List;

public class MyAttentionActivity extends BaseDatabingActivity<ActivityMyFansBinding> {

    /**
     * Created in init with the argument 1; holds every loaded row, whose count setData compares
     * with total.
     */
    private MyFollowAdapter mAdapter;
    /**
     * Next page to request; refreshing and a successful unfollow reset it to 1, and only setData
     * advances it.
     */
    private int mPage = 1;
    private int total; //总条数

    @Override
    protected void init() {
        initTitleBar("关注", true);
        mAdapter = new MyFollowAdapter(1);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerView.setAdapter(mAdapter);
        getMyFollowList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void setListeners() {
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getMyFollowList();
        });
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getMyFollowList();
        });
        // One listener serves two child views, so it branches on the tapped view's id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_attention) {
                MyAttentionBean bean = (MyAttentionBean) adapter.getItem(position);
                if (bean != null) {
                    // The user id is turned into a String by concatenation, because
                    // showCancelFollow and cancelFollow pass it on as a String.
                    showCancelFollow(bean.getUserInfoId() + "");
                }
            } else if (view.getId() == R.id.iv_head) {
                MyAttentionBean bean = (MyAttentionBean) adapter.getItem(position);
                // The nail number and a from value of 2 are passed in the bundle to
                // UserHomePageActivity.
                Bundle bundle = new Bundle();
                bundle.putString("extras.nialNo", bean.getNailNo());
                bundle.putInt("extras.from", 2);
                jumpActivity(UserHomePageActivity.class, bundle);
            }
        });

        // Retry requests the current mPage, which stays 1 until a first page with more data has
        // loaded.
        mViewBinding.stateView.setOnRetryListener(v -> getMyFollowList());

    }

    private void getMyFollowList() {
        // The token, the constant 1, the page and the fixed page size of 15 are passed as separate
        // arguments.
        RetrofitManager.getInstance().createService(ApiService.class).getMyFollowList(
                ZjUtils.getToken(), 1, String.valueOf(mPage), String.valueOf(15))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        List<MyAttentionBean> list = ZjUtils.getListData(jsonObject, MyAttentionBean.class);
                        total = ZjUtils.getTotal(jsonObject);
                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        // Page 1 means the first load or a refresh: load-more is re-enabled, any
                        // no-more-data flag is cleared and the refresh animation ends before the
                        // rows are replaced.
                        if (mPage == 1) {
                            mViewBinding.refreshLayout.setEnableLoadMore(true);
                            mViewBinding.refreshLayout.resetNoMoreData();
                            mViewBinding.refreshLayout.finishRefresh();
                            setData(true, list);
                        } else {
                            setData(false, list);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        // Either animation may be running, so both are finished; rows and mPage
                        // are left as they were.
                        mViewBinding.refreshLayout.finishRefresh();
                        mViewBinding.refreshLayout.finishLoadMore();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "加载失败");
                    }
                });
    }

    /**
     * mPage advances only while the count with this page applied is below total. An empty first
     * page shows the follow prompt and image instead of touching the adapter.
     */
    private void setData(boolean isRefresh, List<MyAttentionBean> data) {
        int size = data == null ? 0 : data.size();
        // Example with total 20: a refresh of 15 rows gives 15 < 20, so mPage becomes 2; the next
        // 5 rows give 20, which is not below 20, so load-more ends with no more data.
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
                // The empty state gets its own image and a prompt to follow people instead of the
                // generic empty message.
                mViewBinding.stateView.setState(StateView.STATE_EMPTY);
                mViewBinding.stateView.setNoDataImg(R.drawable.ic_my_attention_empty);
                mViewBinding.stateView.setMessage("添加关注，发现更多精彩内容！");
            }
        } else {
            mAdapter.addData(data);
        }
    }

    /**
     * Kept in a field so showCancelFollow can refuse to open a second dialog and cancelFollow can
     * close it after success.
     */
    private NormalDialog mFollowDialog;

    private void showCancelFollow(String userId) {
        // While a dialog is on screen, further taps open no new one.
        if (mFollowDialog != null && mFollowDialog.isShowing()) {
            return;
        }
        mFollowDialog = new NormalDialog(this);
        mFollowDialog.isTitleShow(false);
        mFollowDialog.content("\n确定不再关注？\n").contentGravity(Gravity.CENTER)
                .contentTextColor(ContextCompat.getColor(this, R.color.gray6))
                .contentTextSize(16f).btnNum(2).btnText("取消", "确定")
                .btnTextColor(Color.parseColor("#999999"), Color.parseColor("#ED495B"));

        // The first button only closes the dialog; the second starts the unfollow and leaves the
        // dialog open until the request succeeds.
        mFollowDialog.setOnBtnClickL(() -> {
            mFollowDialog.dismiss();
        }, () -> {
            cancelFollow(userId);
        });

        mFollowDialog.show();
    }

    /**
     * 取消关注
     *
     * @param userInfoId
     */
    private void cancelFollow(String userInfoId) {
        showLoadingDialog("正在取消....");
        RetrofitManager.getInstance().createService(ApiService.class).cancelFollow(
                ZjUtils.getToken(), userInfoId)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        // The confirmation dialog is closed only here, so after a failure it stays
                        // open for another try or a cancel.
                        mFollowDialog.dismiss();
                        // Reloading from page 1 replaces the whole list with the server's current
                        // follow list.
                        mPage = 1;
                        getMyFollowList();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "取消成功");
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "取消失败");
                    }
                });
    }
}
