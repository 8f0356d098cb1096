/*
 * Shows the list of new messages fetched with the user's token and lets the user clear it. init
 * builds the list and runs the first fetch. setListeners wires the clear button, row taps and the
 * state view's retry. Every path that changes the data ends in getNewDynamic, which either refills
 * the adapter or switches the state view to empty or error. Row taps open the detail screen for
 * the tapped item's trends id.
 */
package com.seldanix.finger.activity.dynamic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.adapter.dynamic.DynamicMsgAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.dynamic.NewDynamicBean;
import com.seldanix.finger.utils.ZjUtils;
import com.yuyh.library.imgsel.R;

import java.util.HashMap;
import java.util.List;

public class DynamicMsgActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private DynamicMsgAdapter mAdapter;
    private StateView mStateView;

    @Override
    protected void init() {
        initTitleBar("消息", true);
        mRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        mStateView = (StateView) findView(com.seldanix.finger.R.id.state_view);
        // Starts in the content state while the first fetch runs; getNewDynamic changes it only
        // when the result is empty or fails.
        mStateView.setState(StateView.STATE_CONTENT);
        mAdapter = new DynamicMsgAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // The first fetch runs at the end of init, after the adapter is attached, so its rows have
        // a list to land in.
        getNewDynamic();
    }

    @Override
    protected void setListeners() {
        addRightTextView("清空", view -> {
            // An empty list sends no request. On success the list is reloaded from the server
            // instead of being cleared locally, so the screen shows whatever the server now
            // returns.
            if(mAdapter != null && mAdapter.getData().size() > 0){
                showLoadingDialog("操作中...");
                RetrofitManager.getInstance().createService(ApiService.class)
                        .clearDynamic(ZjUtils.getToken(),
                                new HashMap<>()).compose(RxHelper.observabelToMain()).subscribe(new BaseObserver<String>() {
                            @Override
                            public void onSuccess(JSONObject object) {
                                ToastUtils.toastMessage(com.seldanix.finger.R.drawable.ic_toast_success, "操作成功");
                                // The loading dialog is dismissed in both callbacks, so it never
                                // stays open after the request ends.
                                dismissDialog();
                                getNewDynamic();
                            }

                            @Override
                            public void onError(ApiException e) {
                                dismissDialog();
                                ToastUtils.toastMessage(com.seldanix.finger.R.drawable.ic_toast_failed, e.msg);
                            }
                        });
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Each row is a NewDynamicBean, and its trends id is what the detail screen receives
            // under "extras.id".
            NewDynamicBean item = (NewDynamicBean) adapter.getItem(i);
            Bundle bundle = new Bundle();
            bundle.putLong("extras.id", item.getTrends().getTrendsId());
            jumpActivity(UserDynamicDetailActivity.class, bundle);
        });
        // Retry reruns the same fetch, so a later success replaces the error message with rows.
        mStateView.setOnRetryListener(view -> getNewDynamic());
    }

    /**
     * Fetches new messages. A non-empty list replaces the adapter rows. A null or empty list shows
     * "暂无数据" with state 3. An error shows the server message with state 5. The message is set
     * before the state each time.
     */
    final void getNewDynamic(){
        RetrofitManager.getInstance().createService(ApiService.class)
                .getDynamicNewMsg(ZjUtils.getToken()).compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        List<NewDynamicBean> listData = ZjUtils.getListData(object, NewDynamicBean.class);
                        if(listData != null && listData.size() > 0){
                            mAdapter.setNewData(listData);
                        }else {
                            // The adapter's own list is emptied and redrawn so that a server list
                            // that has become empty, as after a successful clear, also empties the
                            // screen.
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            mStateView.setMessage("暂无数据");
                            mStateView.setState(StateView.STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setMessage(e.msg);
                        mStateView.setState(StateView.STATE_ERROR);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // The shared layout must contain the recyclerView and state_view ids that init looks up.
        return com.seldanix.finger.R.layout.swip_refresh_layout;
    }
}
