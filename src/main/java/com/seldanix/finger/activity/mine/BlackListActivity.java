/*
 * Shows the user's blacklist and removes entries in two stages. init sets up the list with a
 * footer view and loads the blacklist from the server using the ZjUtils token; the result fills
 * the adapter or switches the StateView to its empty or error state. A swipe on a row first
 * removes the account from the NIM FriendService blacklist, and only when that succeeds asks the
 * server to remove it as well, after which the row leaves the adapter. The loading dialog opened
 * before the NIM call stays up across both stages and is closed in every final callback.
 */
package com.seldanix.finger.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.bean.ContactsBean;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.adapter.mine.BlackListAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.utils.ZjUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.yuyh.library.imgsel.R;

import java.util.List;

/**
 * 黑名单
 */
public class BlackListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private BlackListAdapter mAdapter;
    private StateView mStateView;

    @Override
    protected void init() {
        initTitleBar("黑名单", true);
        mRecyclerView = findView(R.id.recyclerView);
        mStateView = findView(com.seldanix.finger.R.id.state_view);
        // Starts in the content state so the list shows while the request runs; getBlackList
        // changes it only on an empty or failed result.
        mStateView.setState(StateView.STATE_CONTENT);
        mAdapter = new BlackListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Inflated with a null parent and added once as a footer, so it sits below all rows.
        View view = LayoutInflater.from(this).inflate(com.seldanix.finger.R.layout.view_swipe_del, null);
        mAdapter.addFooterView(view);
        getBlackList();
    }

    @Override
    protected void setListeners() {
        // The callback gives the adapter's data list and the swiped position; the row's
        // SwipeMenuLayout is read from the holder and passed on through both removal stages.
        mAdapter.setSwipeListener((holder, data, position) -> {
            SwipeMenuLayout view = holder.getView(com.seldanix.finger.R.id.swipeLayout);
            removeToBlackListOfYx(data.get(position).getNailNo(), position, view);
        });
    }

    private void getBlackList() {
        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        apiService.getBlackList(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A null list is shown as an error, an empty list as the empty state; for
                        // example 3 contacts are appended to the adapter, while 0 shows 暂无数据.
                        List<ContactsBean> list = ZjUtils.getListOfData(jsonObject, ContactsBean.class);
                        if (list != null) {
                            if (list.size() > 0) {
                                // addData appends rather than replaces; this runs once from init,
                                // so the adapter starts empty.
                                mAdapter.addData(list);
                            } else {
                                mStateView.setMessage("暂无数据");
                                mStateView.setState(StateView.STATE_EMPTY);
                            }
                        } else {
                            mStateView.setMessage("获取数据失败，请重试");
                            mStateView.setState(StateView.STATE_ERROR);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The server's own message is shown in the error state.
                        mStateView.setMessage(e.msg);
                        mStateView.setState(StateView.STATE_ERROR);
                    }
                });
    }

    /**
     * The server removal is started only from onSuccess, so a NIM failure leaves both blacklists
     * as they were; pos is the row index at the moment of the swipe.
     */
    private void removeToBlackListOfYx(String account, int pos, SwipeMenuLayout swipeMenuLayout) {
        showLoadingDialog("移除中...");
        NIMClient.getService(FriendService.class)
                .removeFromBlackList(account)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        removeFromBlackList(account, pos, swipeMenuLayout);
                    }

                    @Override
                    public void onFailed(int code) {
                        // The NIM error code is shown in the toast.
                        ToastUtils.toastMessage(com.seldanix.finger.R.drawable.ic_toast_failed, "移出黑名单失败，错误码：" + code);
                        dismissDialog();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // An exception only closes the dialog, with no toast.
                        dismissDialog();
                    }
                });
    }

    /**
     * Second stage, reached only after the NIM removal succeeded. On success the row at pos is
     * removed from the adapter's data list and the whole list redrawn; when the last row goes, for
     * example size 1 becomes 0, the empty message is shown.
     */
    private void removeFromBlackList(String account, int pos, SwipeMenuLayout swipeMenuLayout) {
        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        apiService.removeFromBlackList(ZjUtils.getToken(), account)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        ToastUtils.toastMessage(com.seldanix.finger.R.drawable.ic_toast_success, "移除成功！");
                        // pos is an int, so this removes by index, not by object.
                        mAdapter.getData().remove(pos);
                        mAdapter.notifyDataSetChanged();
                        if (mAdapter.getData().size() < 1) {
                            mStateView.setMessage("暂无数据");
                            mStateView.setState(StateView.STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        // At this point the account is already off the NIM blacklist, while the
                        // row stays in the list.
                        ToastUtils.toastMessage(com.seldanix.finger.R.drawable.ic_toast_failed, "移除失败，请重试！");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return com.seldanix.finger.R.layout.activity_black_list;
    }

}
