/*
 * Shows a paged list of the user's notifications, fetched 15 at a time with the user's token, and
 * lets the user open the related post, open the sender's home page or clear every notification.
 * init builds the list, requests the first page and marks the messages as read; the listeners
 * drive refresh, load-more, retry and clearing. mPage and total are shared state: getUserMsg sends
 * mPage, setData moves it forward by comparing loaded rows against total, and refresh or clearing
 * sets it back to 1. All network results come back on the main thread before they touch the views.
 */
package com.seldanix.finger.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.activity.dynamic.UserDynamicDetailActivity;
import com.seldanix.finger.adapter.dynamic.UserMsgAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.mine.UserMsgBean;
import com.seldanix.finger.databinding.ActivityUserMsgBinding;
import com.seldanix.finger.utils.ZjUtils;

import java.util.ArrayList;
import java.util.List;

public class UserMsgActivity extends BaseDatabingActivity<ActivityUserMsgBinding> {
    /**
     * Next page to request, starting at 1; it only advances in setData when more rows remain.
     */
    private int mPage = 1;
    /**
     * Row count reported by the server for the whole list, refreshed on each successful fetch.
     */
    private int total;
    private UserMsgAdapter mAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_msg;
    }

    @Override
    protected void init() {
        initTitleBar("通知",true);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserMsgAdapter(new ArrayList<>());
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // The list fetch and the read-mark request are both asynchronous, so their responses can
        // arrive in either order.
        getUserMsg();
        updateUserMsgRead();
    }

    @Override
    protected void setListeners() {
        // The clear button does nothing when no rows are shown, so no request is sent for an empty
        // list.
        addRightTextView("清空",view->{
            if(mAdapter == null || mAdapter.getData().size()<=0)
                return;
            clearMsg();
        });

        mViewBinding.stateView.setOnRetryListener(view->{
            getUserMsg();
        });
        // Setting mPage to 1 makes getUserMsg take its first-page branch, which replaces the rows
        // instead of appending them.
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            mViewBinding.refreshLayout.resetNoMoreData();
            getUserMsg();
        });;
        // No page number is set here; it uses the mPage that setData already moved forward after
        // the last page.
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getUserMsg();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            UserMsgBean bean = (UserMsgBean) adapter.getItem(position);
            if(bean != null){
                Bundle bundle = new Bundle();
                // The post id from the row's trends object is passed as a long under "extras.id".
                bundle.putLong("extras.id",bean.getTrends().getTrendsId());
                jumpActivity(UserDynamicDetailActivity.class,bundle);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() ==R.id.iv_avatar){
                UserMsgBean bean = (UserMsgBean) adapter.getItem(position);
                if(bean != null){
                    Bundle bundle = new Bundle();
                    // From value 2 is passed along with the sender's number so the home page can
                    // tell where it was opened from.
                    bundle.putString("extras.nialNo",bean.getNailNo());
                    bundle.putInt("extras.from",2);
                    jumpActivity(UserHomePageActivity.class,bundle);
                }
            }
        });
    }

    private void clearMsg(){
        showLoadingDialog("操作中...");
        RetrofitManager.getInstance().createService(ApiService.class)
                .clearUserMgs(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        // The adapter is emptied locally once the server confirms; mPage goes back
                        // to 1 so the next fetch starts over.
                        mAdapter.setNewData(new ArrayList<>());
                        mPage = 1;
                        mViewBinding.stateView.setState(StateView.STATE_EMPTY);
                        mViewBinding.stateView.setMessage("暂无数据");
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "" + e.msg);
                    }
                });
    }

    /**
     * 更新用户消息
     */
    private void updateUserMsgRead(){
        // Both callbacks are empty, so the result of marking messages read is ignored and a
        // failure changes nothing on screen.
        RetrofitManager.getInstance().createService(ApiService.class)
                .updateTrendsMsgRead(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }
    private void getUserMsg() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getUserMsg(ZjUtils.getToken(), String.valueOf(mPage),String.valueOf(15))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        total = ZjUtils.getTotal(jsonObject);
                        List<UserMsgBean> bean = ZjUtils.getListData(jsonObject,UserMsgBean.class);
                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        // Page 1 means a first load or a refresh, so load-more is enabled again
                        // and the no-more-data flag is cleared before the rows are replaced.
                        if(mPage ==1){
                            mAdapter.setEnableLoadMore(true);
                            mViewBinding.refreshLayout.resetNoMoreData();
                            mViewBinding.refreshLayout.finishRefresh();
                            setData(true,bean);
                        }else{
                            setData(false,bean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only a failed first page switches to the error view. A failed later page
                        // keeps the rows already shown. Both finish calls run, so the refresh or
                        // load-more spinner stops either way.
                        if(mPage==1){
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage(e.msg);
                        }
                        mViewBinding.refreshLayout.finishLoadMore();
                        mViewBinding.refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * The size check counts this page's rows. With total 40, a first page of 15 gives 15 < 40,
     * so the next request asks for page 2.
     */
    private void setData(boolean isRefresh, List<UserMsgBean> list) {
        final int size = list == null ? 0 : list.size();

        // On load-more the adapter has not had the new rows added yet, so the sum is the count
        // after appending: 15 shown plus 15 new gives 30 < 40, and page 3 is next; then 30 plus 10
        // gives 40, which is not < 40, so no more data is flagged.
        if((isRefresh ? size : mAdapter.getData().size() + size) < total){
            mPage ++ ;
            mViewBinding.refreshLayout.finishLoadMore();
        }else{
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();

        }

        if (isRefresh) {
            // An empty first page clears the adapter's current data and shows the empty state
            // instead.
            if(size>0){
                mAdapter.setNewData(list);
            }else{
                mAdapter.setNewData(new ArrayList<>());
                mViewBinding.stateView.setState(StateView.STATE_EMPTY);
                mViewBinding.stateView.setMessage("暂无数据");

            }
        } else {
            // This appends the new page after the existing rows, even when that page is empty.
            mAdapter.addData(list);
        }
    }
}
