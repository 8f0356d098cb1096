/*
 * Shows the signed-in user's own posts as a paged list under a header built from the avatar URL
 * passed in the launch extras, and lets the user open a post, toggle its like or see its location
 * on a map. init sets up the header, registers with EventBus, builds the adapter and loads the
 * first page; setListeners wires refresh, load-more, retry, item clicks and a scroll listener that
 * picks which row's video plays. setListeners dereferences mAdapter, so it relies on init having
 * run first. getDynamicList and setData share mPage and total: mPage only advances while fewer
 * than total items are held, and a delete event restarts from page one.
 */
package com.seldanix.finger.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.map.ShowUserLocationActivity;
import com.seldanix.finger.adapter.mine.MyDynamicAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.DeleteDynamicBus;
import com.seldanix.finger.bean.dynamic.DynamicBean;
import com.seldanix.finger.bean.dynamic.LocationInfoBean;
import com.seldanix.finger.databinding.ActivityMyDynamicDetailBinding;
import com.seldanix.finger.utils.DatabindingAdapters;
import com.seldanix.finger.utils.ZjUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的动态列表
 */
public class MyDynamicDetailActivity extends BaseDatabingActivity<ActivityMyDynamicDetailBinding> {

    /**
     * The launching intent must carry extras with the avatar URL under this key, because init
     * calls getExtras() and reads it with no null check.
     */
    public static final String EXTRAS_AVATAR = "extras.avatar";
    private MyDynamicAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Next page to request; set back to 1 on pull-to-refresh and on a delete event, and advanced
     * by setData only when the server reports more items.
     */
    private int mPage = 1;
    /**
     * Item count reported by the server in the last response; setData compares it with the number
     * of items held to decide whether load-more stays enabled.
     */
    private int total;
    /**
     * Adapter position last passed to setSelectItem; the scroll listener compares against it so
     * setSelectItem runs only when the chosen row actually changes.
     */
    private int playPosition = 0;// 当前播放视频的位置
    private String mAvatar;

    @Override
    protected void init() {
        mTitleBarView.setVisibility(View.GONE);
        ImmersionBar.with(this)
                .titleBar(R.id.info_toolbar)
                .keyboardEnable(true)
                .init();

        mAvatar = getIntent().getExtras().getString(EXTRAS_AVATAR);

        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded in case init runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DatabindingAdapters.loadImage(mViewBinding.ivUserAvatar, mAvatar,1);

        // The same avatar, blurred, becomes the header background; the placeholder and error image
        // are the default header drawable, so a missing or failed URL still shows a background.
        Glide.with(this)
                .load(mAvatar)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 3)))
                .placeholder(R.drawable.user_info_head_bg)
                .error(R.drawable.user_info_head_bg)
                .into(mViewBinding.ivMyBg);

        //初始化动态列表
        mAdapter = new MyDynamicAdapter(ContextCompat.getColor(this,R.color.white));
        mLayoutManager = new LinearLayoutManager(this);
        mViewBinding.recyclerView.setLayoutManager(mLayoutManager);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // Loads page 1; mPage starts at 1, so no reset is needed here.
        getDynamicList();
    }


    @Override
    protected void setListeners() {
        // Opens the post detail with its trendsId and a flag saying the post belongs to the
        // current user.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicBean item = (DynamicBean) adapter.getItem(position);
            if (item != null) {
                Bundle extras=new Bundle();
                extras.putLong("extras.id",item.getTrendsId());
                extras.putBoolean("extras.myself",true);
                jumpActivity(UserDynamicDetailActivity.class, extras);
            }
        });
        // Retry requests the current mPage again, which is 1 whenever the error view is showing,
        // since onError shows it only for page 1.
        mViewBinding.stateView.setOnRetryListener(view -> getDynamicList());
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getDynamicList();
        });
        // Load-more uses the mPage that setData already advanced after the previous page arrived.
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getDynamicList());

        //点赞，定位
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_like) {
                //点赞或取消点赞
                DynamicBean item = (DynamicBean) adapter.getItem(position);
                if (item != null) {
                    like(item, position);
                }
            } else if (view.getId() == R.id.tv_address) {
                //定位
                LocationInfoBean locationInfo = JSONUtils.parseDataToBean(((DynamicBean) adapter.getItem(position)).getAddress(), LocationInfoBean.class);

                // A null parse result or a longitude of 0 is treated as having no location, so the
                // map screen is not opened.
                if (locationInfo != null&&locationInfo.getLongitude()!=0) {
                    Intent navigationIntent = new Intent(this, ShowUserLocationActivity.class);
                    navigationIntent.putExtra("latitude", locationInfo.getLatitude());
                    navigationIntent.putExtra("longitude", locationInfo.getLongitude());
                    navigationIntent.putExtra("address", locationInfo.getAddress());
                    navigationIntent.putExtra("isShowNavigation", true);
                    startActivity(navigationIntent);
                }
            }
        });

        //动态视频播放
        mViewBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int baseline = recyclerView.getBaseline();

                View firstView;
                if (mLayoutManager != null) {
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                    firstView = mLayoutManager.findViewByPosition(firstVisibleItemPosition);
                    if (firstView != null) {
                        // Scrolling up: top is negative by the part of the first row scrolled off
                        // screen, so top plus height is its visible height. With height 900 and
                        // top -650, 250 is at most 300 (one third), so the next row plays; with
                        // top -400, 500 is more, so the first row plays.
                        if (dy > 0) { //dy>0 数据向上滚动
                            if ((firstView.getTop() + firstView.getHeight()) <= firstView.getHeight()/3) { //第一个Item可见部分不足1/3时，切换播放下一个

                                // Switching to the next row needs it on screen, so at least two
                                // laid-out children are required.
                                if (mLayoutManager.getChildCount() < 2) return;

                                if (playPosition == firstVisibleItemPosition + 1)
                                    return;
                                playPosition = firstVisibleItemPosition+1;
                                mAdapter.setSelectItem(playPosition);
                            } else{
                                if (playPosition == firstVisibleItemPosition)
                                    return;
                                playPosition = firstVisibleItemPosition;
                                mAdapter.setSelectItem(playPosition);
                            }

                        }
                        if (dy < 0) {  //dy<0 数据向下滚动

                            // Scrolling down: the first row takes over once at least two thirds of
                            // it is visible. With height 900 and top -200, 700 reaches 600, so it
                            // plays; with top -500, 400 does not, so the row below keeps playing.
                            if ((firstView.getTop() + firstView.getHeight()) >= firstView.getHeight()*2/3 ) { //第一个Item可见部分达到2/3时，切换播放该Item

                                if (mLayoutManager.getChildCount() < 2) return;
                                if (playPosition == firstVisibleItemPosition)
                                    return;
                                playPosition = firstVisibleItemPosition;
                                mAdapter.setSelectItem(playPosition);
                            } else {
                                if (playPosition == firstVisibleItemPosition+1) return;
                                playPosition = firstVisibleItemPosition + 1;
                                mAdapter.setSelectItem(playPosition);
                            }
                        }
                    }

                }

            }
        });

    }

    /**
     * 查询用户动态
     */
    private void getDynamicList() {
        // Fixed page size 15; the request also carries the page number and a "work" flag of 1.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("work", String.valueOf(1));
        hashMap.put("pageNo", String.valueOf(mPage));
        hashMap.put("pageSize", String.valueOf(15));
        RetrofitManager.getInstance().createService(ApiService.class)
                .getDynamicList(ZjUtils.getToken(), hashMap).compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        List<DynamicBean> list = ZjUtils.getListData(jsonObject, DynamicBean.class);
                        total = ZjUtils.getTotal(jsonObject);
                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        // A page-1 result may follow an earlier run that hit the end, so load-more
                        // is re-enabled and its no-more-data flag cleared before the list is
                        // replaced.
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
                    public void onError(ApiException e) {
                        // Only a failed first page replaces the content with the error view; a
                        // failed later page leaves the loaded list and just stops the spinners.
                        if (mPage == 1) {
                            mViewBinding.stateView.setMessage(e.msg);
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                        }
                        mViewBinding.refreshLayout.finishLoadMore();
                        mViewBinding.refreshLayout.finishRefresh();
                    }
                });
    }


    /**
     * Counts held items after this page against total. With total 40: page 1 holds 15 and mPage
     * becomes 2, page 2 makes 30 and mPage becomes 3, page 3 adds 10, reaching 40, so load-more is
     * finished with no more data and mPage stays 3.
     */
    private void setData(boolean isRefresh, List<DynamicBean> data) {
        final int size = data == null ? 0 : data.size();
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
                // An empty first page shows the empty state with a prompt to post instead of
                // swapping in an empty list.
                mViewBinding.stateView.setState(StateView.STATE_EMPTY);
                mViewBinding.stateView.setMessage("暂无动态，快去发布吧");
                mViewBinding.stateView.setNoDataImg(R.drawable.ic_dynamic_empty);
            }
        } else {
            mAdapter.addData(data);
        }
    }

    /**
     * 点赞或取消点赞
     */
    private void like(DynamicBean bean, int position) {

        // The same request is sent to like and to unlike; the local count and flag are changed
        // only after the server reports success.
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .likeDynamic(ZjUtils.getToken(), String.valueOf(bean.getTrendsId()))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        ToastUtils.toastMessage(0, "操作成功");
                        // getGood() of 0 means not yet liked, so the count goes up; otherwise it
                        // goes down but never below 0.
                        if (bean.getGood() == 0) {
                            bean.setGoodNum(bean.getGoodNum() + 1);
                            bean.setGood(1);
                        } else {
                            int num = bean.getGoodNum();
                            if (num > 0) {
                                num--;
                            }

                            bean.setGoodNum(num);
                            bean.setGood(0);
                        }

                        // The bean is the adapter's own item, so writing it back and redrawing the
                        // whole list makes the new count and state visible.
                        mAdapter.getData().set(position, bean);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, e.msg);
                    }
                });
    }

    /**
     * 监听动态删除，刷新列表
     */
    @Subscribe
    public void onEvent(DeleteDynamicBus bus) {
        // Any deletion reloads from page 1 so the list and total match the server again.
        mPage = 1;
        getDynamicList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the destroyed activity no longer receives delete
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Players tagged "list" are released only when Utils.isRunningForeground reports the app
        // is not in front, so opening another screen of the app keeps them.
        if(!Utils.isRunningForeground(this)){
            VideoViewManager.instance().releaseByTag("list");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop repeats the onPause check, which also covers the app going to the background
        // after onPause has already run.
        if(!Utils.isRunningForeground(this)){
            VideoViewManager.instance().releaseByTag("list");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamic_detail;
    }
}
