/*
 * Pages one user's dynamic posts into a list with pull-to-refresh, load-more, empty and error
 * states, a like toggle and a choice of which item is selected for playback while scrolling.
 * getDynamicList requests the page held in mPage. setData then either advances mPage or marks the
 * end, by comparing the item count with the total from the response. A refresh resets mPage to 1,
 * and a load-more reuses the page setData left behind. setListeners uses mAdapter, which init
 * creates, so init has to run first. The first page casts the host activity to TabUserInfoActivity
 * to report the count.
 */
package com.seldanix.finger.fragment.comm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.seldanix.commonlib.base.BaseFragment;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.DynamicDetailActivity;
import com.seldanix.finger.activity.comm.TabUserInfoActivity;
import com.seldanix.finger.adapter.dynamic.DynamicAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.comm.StrangerBean;
import com.seldanix.finger.bean.dynamic.DynamicBean;
import com.seldanix.finger.utils.ZjUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class UserDynamicFragment extends BaseFragment {

    private int mPosition;
    private StrangerBean mStrangerBean;

    private StateView mStateView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private DynamicAdapter mAdapter;
    /**
     * Next page to request: reset to 1 on refresh, and advanced by setData only while more items
     * remain.
     */
    private int mPage = 1;
    /**
     * Item total taken from the latest response, against which setData decides whether more pages
     * exist.
     */
    private int total;
    /**
     * Adapter position last passed to setSelectItem; the scroll listener compares against it so
     * the adapter is told only about changes.
     */
    private int playPosition;

    public static UserDynamicFragment getInstance(int position, StrangerBean strangerBean) {
        UserDynamicFragment userDynamicFragment = new UserDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", strangerBean);
        userDynamicFragment.setArguments(bundle);
        return userDynamicFragment;
    }

    @Override
    protected void init() {
        getContentView().setTag(mPosition);

        mStateView = findView(R.id.state_view);
        mRefreshLayout = findView(R.id.refreshLayout);
        mRecyclerView = findView(com.yuyh.library.imgsel.R.id.recyclerView);
        // Starts in the content state; the request's callbacks switch it to empty or error.
        mStateView.setState(StateView.STATE_CONTENT);

        mAdapter = new DynamicAdapter(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The first request goes out during init, with mPage still 1, so it takes the refresh path
        // in the callback.
        getDynamicList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_dynamic;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            mStrangerBean = (StrangerBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected void setListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicBean bean = (DynamicBean) adapter.getItem(position);
            if (bean != null) {
                // Releases the players tagged "list" before leaving, so a video playing in the
                // list stops when the detail screen opens.
                VideoViewManager.instance().releaseByTag("list");
                Bundle bundle = new Bundle();
                bundle.putLong("extras.id", bean.getTrendsId());
                jumpActivity(DynamicDetailActivity.class, bundle);
            }
        });

        // Retry re-requests the current mPage, which an error leaves unchanged.
        mStateView.setOnRetryListener(v -> getDynamicList());

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getDynamicList();
        });

        // Load-more needs no page change here, because setData already advanced mPage after the
        // previous page.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getDynamicList());

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_like) {
                DynamicBean bean = (DynamicBean) adapter.getItem(position);
                if (bean != null) {
                    // The dialog is dismissed in both of like's callbacks.
                    showLoadingDialog("操作中...");
                    like(bean, position);
                }
            }
        });

        // Picks the item to select from how much of the first visible item is still on screen (its
        // height plus its top). Scrolling down with height 300 and top -210 leaves 90 visible,
        // which is at most a third (100), so the next item is chosen; with top -150, 150 remain
        // and the first item is kept. Scrolling up uses two thirds: top -90 leaves 210 ≥ 200, so
        // the first item is chosen.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.getBaseline();
                if (mLayoutManager != null) {
                    //获取第一个可见view的位置
                    int firstItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                    //获取第一个可见view的Rect
                    View itemView = mLayoutManager.findViewByPosition(firstItemPosition);
                    // An empty list makes the first visible position NO_POSITION, for which no
                    // view exists, so nothing is selected.
                    if (itemView == null) {
                        return;
                    }
                    if (dy > 0) { //向下滑，查找下面的view
                        if ((itemView.getHeight() + itemView.getTop()) <= (itemView.getHeight() / 3)) {
                            // With fewer than two children on screen there is no following item to
                            // move the selection to.
                            if (mLayoutManager.getChildCount() < 2) {
                                return;
                            }
                            if (playPosition == firstItemPosition + 1) {
                                return;
                            }
                            playPosition = firstItemPosition + 1;
                        } else {
                            if (playPosition == firstItemPosition) {
                                return;
                            }
                            playPosition = firstItemPosition;
                        }
                        mAdapter.setSelectItem(playPosition);
                    }
                    if (dy < 0) { //向上滑，查找上面的view
                        if ((itemView.getHeight() + itemView.getTop()) >= ((itemView.getHeight() * 2) / 3)) {
                            if (mLayoutManager.getChildCount() < 2) {
                                return;
                            }
                            if (playPosition == firstItemPosition) {
                                return;
                            }
                            playPosition = firstItemPosition;
                        } else {
                            if (playPosition == firstItemPosition + 1) {
                                return;
                            }
                            playPosition = firstItemPosition + 1;
                        }
                        mAdapter.setSelectItem(playPosition);
                    }
                }
            }
        });
    }

    /**
     * Asks for work 2, 15 items per page and the profile's user id, with the session token, and
     * receives the result on the main thread.
     */
    private void getDynamicList() {
        Map<String, String> map = new HashMap();
        map.put("work", String.valueOf(2));
        map.put("pageNo", String.valueOf(mPage));
        map.put("userInfoId", mStrangerBean.getUserInfoId() + "");
        map.put("pageSize", String.valueOf(15));
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getDynamicList(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // total is stored before setData runs, because setData's end-of-list check
                        // reads it.
                        total = ZjUtils.getTotal(object);
                        List<DynamicBean> list = ZjUtils.getListData(object, DynamicBean.class);
                        mStateView.setState(StateView.STATE_CONTENT);
                        if (mPage == 1) {
                            ((TabUserInfoActivity) getActivity()).setDynamicNum(object.getJSONObject("data").getInteger("total"));
                            // A refresh re-enables load-more and clears an earlier no-more-data
                            // mark, so paging can start over after a finished list.
                            mRefreshLayout.setEnableLoadMore(true);
                            mRefreshLayout.resetNoMoreData();
                            mRefreshLayout.finishRefresh();
                            setData(true, list);
                        } else {
                            setData(false, list);
                        }
                    }

                    // Both indicators are stopped, because the failed request may have come from
                    // either a refresh or a load-more; mPage is left as it was.
                    @Override
                    public void onError(ApiException e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        mStateView.setMessage(e.msg);
                        mStateView.setState(StateView.STATE_ERROR);
                    }
                });
    }

    /**
     * The more-data check runs before this page's items are added, so it compares the count
     * the adapter will hold once this page is applied with total.
     */
    private void setData(boolean isRefresh, List<DynamicBean> data) {
        final int size = data == null ? 0 : data.size();
        // With total 32, a refresh of 15 gives 0+15<32, so mPage becomes 2; the next 15 give
        // 30<32, so mPage becomes 3; the last 2 give 32, which is not below 32, so the list is
        // marked as having no more data.
        if ((isRefresh ? 0 : mAdapter.getData().size()) + size < total) {
            mPage += 1;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(data);
            } else {
                // An empty refresh leaves the adapter's earlier items in place and covers them
                // with the empty state.
                mStateView.setState(StateView.STATE_EMPTY);
                mStateView.setMessage("暂无数据");
            }
        } else {
            mAdapter.addData(data);
        }
    }

    /**
     * After the server accepts, the bean's state is toggled locally: an unliked post gains one
     * like, and a liked one loses one with the count floored at 0. For example, good 1 with
     * goodNum 0 stays at 0.
     */
    private void like(DynamicBean bean, int position) {
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .likeDynamic(ZjUtils.getToken(), String.valueOf(bean.getTrendsId()))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功");
                        if (bean.getGood() == 0) {
                            bean.setGoodNum(bean.getGoodNum() + 1);
                            bean.setGood(1);
                        } else {
                            int goodNum = bean.getGoodNum();
                            if (goodNum > 0) {
                                goodNum -= 1;
                            } else {
                                goodNum = 0;
                            }
                            bean.setGoodNum(goodNum);
                            bean.setGood(0);
                        }
                        // Writes the changed bean back at its position and redraws the whole list
                        // so the like count refreshes.
                        mAdapter.getData().set(position, bean);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, e.msg);
                    }
                });
    }
}
