/*
 * Shows the signed-in user's fans as a paged list, fetched 15 at a time by getMyFansList. Every
 * entry point calls that method and shares the mPage counter: first open, pull-to-refresh,
 * load-more, retry, and a successful follow or unfollow. Refresh, follow and unfollow set mPage
 * back to 1 first, so the response takes the first-page branch. setData then compares the rows
 * shown with the server's total to decide whether to advance mPage or close load-more. Tapping an
 * avatar opens that user's home page. Tapping the attention button either asks to confirm an
 * unfollow or follows at once.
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

/**
 * 我的粉丝
 */
public class MyFansActivity extends BaseDatabingActivity<ActivityMyFansBinding> {
    /**
     * Page number the next request asks for. It starts at 1 and only setData moves it forward, and
     * only while more rows remain, so load-more requests it as it stands.
     */
    private int mPage = 1;
    /**
     * Total row count read from the first-page response only. Later pages keep comparing against
     * this value until the next refresh.
     */
    private int total;
    private MyFollowAdapter mAdapter;
    /**
     * Kept as a field so a second tap while the dialog is open is ignored, and so cancelFollow can
     * close it after a successful unfollow.
     */
    private NormalDialog mFollowDialog;

    @Override
    protected void init() {
        initTitleBar("粉丝", true);
        mAdapter = new MyFollowAdapter(2);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerView.setAdapter(mAdapter);

        // First load. mPage is still 1 here, so the reply goes through the first-page branch and
        // fills or empties the state view.
        getMyFansList();
    }

    @Override
    protected void setListeners() {
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting the page makes the reply replace the list, rather than append to it, and
            // re-read total.
            mPage = 1;
            getMyFansList();
        });
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getMyFansList());
        // Retry does not reset mPage. After a first-page error it is still 1, so retry reloads the
        // first page.
        mViewBinding.stateView.setOnRetryListener(v -> getMyFansList());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_head) {
                MyAttentionBean bean = (MyAttentionBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Passes the fan's number under the key exactly as spelled here, together with a
                // source value of 2, to the home page.
                bundle.putString("extras.nialNo", bean.getNailNo());
                bundle.putInt("extras.from", 2);
                jumpActivity(UserHomePageActivity.class, bundle);
            } else if (view.getId() == R.id.tv_attention) {
                MyAttentionBean bean = (MyAttentionBean) adapter.getItem(position);
                if (bean != null) {
                    // A fan already followed back gets a confirmation dialog before unfollowing.
                    // Otherwise the follow request goes out straight away. The numeric user id is
                    // sent as a string.
                    if (bean.getFollow()) {
                        showCancelFollow(bean.getUserInfoId() + "");
                    } else {
                        userFollow(bean.getUserInfoId() + "");
                    }
                }
            }
        });
    }

    private void getMyFansList() {
        // Arguments are the token, list type 2, the current page and a page size of 15, all passed
        // as strings except the type.
        RetrofitManager.getInstance().createService(ApiService.class).getMyFollowList(ZjUtils.getToken(), 2, String.valueOf(mPage), String.valueOf(15))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        List<MyAttentionBean> list = ZjUtils.getListData(data, MyAttentionBean.class);
                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        // On the first page, load-more is re-enabled and its no-more-data flag
                        // cleared, because an earlier last page may have set it. This must happen
                        // before setData, which may set the flag again.
                        if (mPage == 1) {
                            total = ZjUtils.getTotal(data);
                            mViewBinding.refreshLayout.setEnableLoadMore(true);
                            mViewBinding.refreshLayout.resetNoMoreData();
                            mViewBinding.refreshLayout.finishRefresh();
                            setData(true, list);
                        } else {
                            setData(false, list);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only a failed first page replaces the list with the error view. A failed
                        // load-more keeps the rows already shown. Both spinners are stopped either
                        // way so neither stays stuck.
                        if (mPage == 1) {
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage(e.msg);
                            mViewBinding.stateView.setNoDataImg(R.drawable.ic_fans_empty);
                        }
                        mViewBinding.refreshLayout.finishLoadMore();
                        mViewBinding.refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Decides paging by comparing the items shown once this page is applied with total. For example,
     * with total 40 and 15 items shown, 15 < 40, so mPage goes up and load-more stays open. Once
     * 40 or more items are shown, loading ends with no more data.
     */
    private void setData(boolean isRefresh, List<MyAttentionBean> list) {
        // A null list counts as zero rows, both for the paging test and for the empty check below.
        final int size = list == null ? 0 : list.size();
        if ((isRefresh ? size : mAdapter.getData().size() + size) < total) {
            mPage++;
            mViewBinding.refreshLayout.finishLoadMore();
        } else {
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }

        if (isRefresh) {
            if (size > 0) {
                // On refresh the adapter's contents are replaced. Later pages append through
                // addData instead.
                mAdapter.setNewData(list);
            } else {
                // 显示空页面
                mViewBinding.stateView.setState(StateView.STATE_EMPTY);
                mViewBinding.stateView.setNoDataImg(R.drawable.ic_fans_empty);
                mViewBinding.stateView.setMessage("您目前还没有粉丝哦！");
            }
        } else {
            mAdapter.addData(list);
        }
    }

    /**
     * 显示提示取消关注弹框
     * @param userId 取消关注的用户id
     */
    private void showCancelFollow(String userId) {
        // Guards against a double tap opening a second confirmation on top of the first.
        if (mFollowDialog != null && mFollowDialog.isShowing())
            return;

        // A new dialog is built on each call so the confirm button captures this call's userId.
        mFollowDialog = new NormalDialog(this);
        mFollowDialog.isTitleShow(false);
        mFollowDialog.content("\n确定不再关注？\n")
                .contentGravity(Gravity.CENTER)
                .contentTextColor(ContextCompat.getColor(this, R.color.gray6))
                .contentTextSize(16)
                .btnNum(2)
                .btnText("取消", "确定")
                .btnTextColor(Color.parseColor("#999999"), Color.parseColor("#ED495B"))
                .setOnBtnClickL(
                        () -> mFollowDialog.dismiss(),
                        () -> cancelFollow(userId));
        mFollowDialog.show();
    }

    // 取消关注
    private void cancelFollow(String userId) {
        // The loading dialog is closed in both callbacks.
        showLoadingDialog("正在取消....");
        RetrofitManager.getInstance().createService(ApiService.class).cancelFollow(ZjUtils.getToken(), userId)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissDialog();
                        // Only on success is the confirmation dialog closed. After a failure it
                        // stays open, so tapping confirm again retries.
                        mFollowDialog.dismiss();
                        // Reloading from page 1 refreshes the follow state shown on every row.
                        mPage = 1;
                        getMyFansList();
                        ToastUtils.toastMessage(0, "取消成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "取消失败");
                    }
                });
    }

    // 关注用户
    private void userFollow(String userId) {
        showLoadingDialog("正在关注....");
        RetrofitManager.getInstance().createService(ApiService.class).userFollow(ZjUtils.getToken(), userId)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "关注对方成\n并已订阅对方动态");
                        // As with unfollowing, the list is reloaded from page 1 so the button for
                        // this fan shows the new state.
                        mPage = 1;
                        getMyFansList();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "关注失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }
}
