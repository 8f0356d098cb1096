/*
 * Lists posts page by page, either the current user's or another user's, as chosen by the type
 * extra: type 1 loads the user's own list, and type 2 adds the other user's id to the request.
 * getDynamicList sends the type, page and page size of 15, and setData replaces or appends rows
 * and advances mPage until total is reached. Tapping a row opens the post's detail. Tapping the
 * like button toggles the like on the server, then updates the count in place. A DeleteDynamicBus
 * event reloads from page 1; the activity registers with EventBus in init and unregisters in
 * onDestroy.
 */
package com.seldanix.finger.activity.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.DynamicDetailActivity;
import com.seldanix.finger.adapter.mine.MyDynamicAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.DeleteDynamicBus;
import com.seldanix.finger.bean.dynamic.DynamicBean;
import com.seldanix.finger.utils.ZjUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 动态列表（我的动态，和查看别人的动态）
 */
@Deprecated
public class MyDynamicActivity extends BaseActivity {
    /**
     * init reads both keys from getIntent().getExtras(), so the launching intent must carry an
     * extras bundle.
     */
    public static final String EXTRAS_TYPE = "extras.type";
    public static final String EXTRAS_USERID = "extras.userId";
    private StateView mStateView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private MyDynamicAdapter mAdapter;
    private int mPage = 1;
    private int total;
    private int mType;//1 我的动态 2 查看别人的动态

    /**
     * Read from the intent only when the type is not 1, and sent as userInfoId only when the type
     * is 2.
     */
    private String mUserId;

    @Override
    protected void init() {
        mType = getIntent().getExtras().getInt(EXTRAS_TYPE);
        initTitleBar(mType == 1 ? "我的动态" : "动态详情", true);
        if (mType != 1) {
            mUserId = getIntent().getExtras().getString(EXTRAS_USERID);
        }

        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Views are looked up by id in the swip_refresh_layout layout rather than through a
        // binding.
        mStateView = (StateView) findView(R.id.state_view);
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findView(R.id.recyclerView);

        mAdapter = new MyDynamicAdapter(ContextCompat.getColor(this, R.color.background));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        getDynamicList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.swip_refresh_layout;
    }

    @Override
    protected void setListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicBean bean = (DynamicBean) adapter.getItem(position);
            // Opens DynamicDetailActivity with the post's trends id and the myself flag set to
            // true.
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("extras.id", bean.getTrendsId());
                bundle.putBoolean("extras.myself", true);
                jumpActivity(DynamicDetailActivity.class, bundle);
            }
        });
        // Retry reloads the current mPage after the error state set in getDynamicList.
        mStateView.setOnRetryListener(v -> getDynamicList());
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getDynamicList();

        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getDynamicList();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_like) {
                DynamicBean bean = (DynamicBean) adapter.getItem(position);
                if (bean != null) {
                    // The loading dialog opened here is dismissed by both callbacks in like.
                    showLoadingDialog("操作中...");
                    like(bean, position);
                }
            }
        });

    }


    private void getDynamicList() {
        Map<String, String> map = new HashMap<>();
        // The type goes out as the work parameter.
        map.put("work", String.valueOf(mType));
        if (mType == 2) {//查看别人的动态
            map.put("userInfoId", mUserId);
        }
        map.put("pageNo", String.valueOf(mPage));
        map.put("pageSize", String.valueOf(15));
        RetrofitManager.getInstance().createService(ApiService.class).getDynamicList(
                ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        List<DynamicBean> list = ZjUtils.getListData(jsonObject, DynamicBean.class);
                        total = ZjUtils.getTotal(jsonObject);
                        mStateView.setState(StateView.STATE_CONTENT);
                        // Page 1 means the first load, a refresh or a reload after a delete event:
                        // load-more is re-enabled, any no-more-data flag is cleared and the
                        // refresh animation ends before the rows are replaced.
                        if (mPage == 1) {
                            mRefreshLayout.setEnableLoadMore(true);
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                            setData(true, list);
                        } else {
                            setData(false, list);
                        }

                    }

                    @Override
                    public void onError(ApiException apiException) {
                        // The server's message is shown on the state view in the error state,
                        // where the retry listener can reload; both animations are finished
                        // because either may be running.
                        mStateView.setMessage(apiException.msg);
                        mStateView.setState(StateView.STATE_ERROR);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });

    }

    /**
     * mPage advances only while the count with this page applied is below total. An empty first
     * page leaves the adapter as it is and shows the empty message.
     */
    private void setData(boolean isRefresh, List<DynamicBean> data) {
        int size = data == null ? 0 : data.size();
        // Example with total 16: a refresh of 15 rows gives 15 < 16, so mPage becomes 2; the next
        // page of 1 row gives 16, which is not below 16, so load-more ends.
        if ((isRefresh ? size : mAdapter.getData().size() + size) < total) {
            mPage++;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(data);
            } else {
                mStateView.setState(StateView.STATE_EMPTY);
                mStateView.setMessage("暂无数据");
            }
        } else {
            mAdapter.addData(data);
        }
    }

    private void like(DynamicBean bean, int position) {
        RetrofitManager.getInstance().createService(ApiService.class).likeDynamic(
                ZjUtils.getToken(), String.valueOf(bean.getTrendsId()))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "操作成功");
                        // The local like flag decides the direction: 0 means not yet liked, so the
                        // count goes up by one and the flag becomes 1; otherwise the count goes
                        // down and the flag becomes 0.
                        if (bean.getGood() == 0) {//点赞
                            bean.setGoodNum(bean.getGoodNum() + 1);
                            bean.setGood(1);
                        } else {//取消点赞
                            int goodNum = bean.getGoodNum();
                            // The count is clamped at 0, so a post showing 0 likes stays at 0 when
                            // unliked.
                            goodNum = goodNum > 0 ? goodNum - 1 : 0;
                            bean.setGoodNum(goodNum);
                            bean.setGood(0);
                        }
                        // Writes the updated bean back at its position; notifyDataSetChanged then
                        // redraws every row to show the new count and flag.
                        mAdapter.getData().set(position, bean);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, apiException.msg);
                    }
                });
    }


    /**
     * Each DeleteDynamicBus received while registered resets to page 1 and reloads the list.
     */
    @Subscribe
    public void onEvent(DeleteDynamicBus dyBus) {
        mPage = 1;
        getDynamicList();
    }

    @Override
    protected void onDestroy() {
        // This call pairs with the registration in init and ends event delivery once the activity
        // is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
