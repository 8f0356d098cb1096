/*
 * Shows another user's home page with a "资料" tab and a "动态" tab. init reads the nail number and
 * entry source, then fetches the profile. Only a successful fetch builds both fragments, the pager
 * and the tabs. Until then the "更多" and follow actions have no data to use. The follow button
 * toggles between following and a confirm-then-unfollow dialog. An EventBus subscription closes
 * the page when a friend-deleted event arrives. Videos tagged "list" are released when leaving the
 * dynamics tab, when the app goes to the background and on destroy.
 */
package com.seldanix.finger.activity.comm;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.tablayout.listener.OnTabSelectListener;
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
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.UpdateFriendBus;
import com.seldanix.finger.bean.comm.StrangerBean;
import com.seldanix.finger.databinding.ActivityUserInfoTabBinding;
import com.seldanix.finger.fragment.comm.UserDataFragment;
import com.seldanix.finger.fragment.comm.UserDynamicFragment;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户主页
 * 资料，动态
 */

public class TabUserInfoActivity extends BaseDatabingActivity<ActivityUserInfoTabBinding> {

    private String mNialNo;
    private StrangerBean mStrangerBean;
    /**
     * Entry source: one of FROM_DYNAMIC, FROM_ELSE or FROM_REQUEST. It is passed to the data
     * fragment.
     */
    private int mFrom;
    public static final String EXTRAS_NIALNO="extras.nialNo";
    public static final String EXTRAS_FROM="extras.from";
    public static final String EXTRAS_MESSAGE="extras.Message";
    public static final int FROM_DYNAMIC=1;//动态里点击进来的
    public static final int FROM_ELSE=2;//其他的
    public static final int FROM_REQUEST=3;//好友请求模块点击进来
    /**
     * Set only when mFrom is FROM_REQUEST; it stays null otherwise and is passed on to
     * UserDataFragment as is.
     */
    private SystemMessage mSystemMessage;

    private List<Fragment> mFragments;
    /**
     * Tracks whether the current user follows this one. It is set from the fetched profile and
     * flipped by the follow and unfollow calls.
     */
    private boolean mFollow;
    private NormalDialog mFollowDialog;

    /**
     * Tab titles by pager position. Index 1 is rewritten by setDynamicNum.
     */
    private String[] mTitles={
            "资料","动态"
    };

    @Override
    protected void init() {
        mNialNo=getIntent().getExtras().getString(EXTRAS_NIALNO);
        mFrom=getIntent().getExtras().getInt(EXTRAS_FROM);
        if (mFrom==FROM_REQUEST){
            mSystemMessage = (SystemMessage) getIntent().getExtras().getSerializable(EXTRAS_MESSAGE);
        }
        mFragments=new ArrayList<>();
        getAddFriendInfo();
        // The check avoids registering twice if init runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void setListeners() {
        addRightTextView("更多", view -> {
            if (mStrangerBean!=null) {
                Bundle b = new Bundle();
                b.putSerializable("extras.userInfo", mStrangerBean);
                // This forwards the same value already held in mFrom.
                b.putInt("extras.from", getIntent().getExtras().getInt("extras.from"));
                jumpActivity(MoreInfoActivity.class, b);
            }else{
                ToastUtils.toastMessage(0,"数据获取失败");
            }
        });

        mViewBinding.tvAttention.setOnClickListener(view->{
            if (!mFollow){
                userFollow();
            }else
                showCancelFollow();
        });

        mViewBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Leaving the dynamics tab (position 1) stops any list video. The page listener
                // below covers swipes to page 0.
                if (position!=1){
                    VideoViewManager.instance().releaseByTag("list");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i==0){
                    VideoViewManager.instance().releaseByTag("list");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void getAddFriendInfo() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getAddFriendInfo(ZjUtils.getToken(),mNialNo)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The profile is the "data" object of the response. A null parse result
                        // shows the empty state instead of the tabs.
                        mStrangerBean= JSONUtils.parseDataToBean(jsonObject.getJSONObject("data").toJSONString(), StrangerBean.class);
                        if (mStrangerBean!=null){
                            initTitleBar(mStrangerBean.getNickname(),true);
                            mViewBinding.setInfo(mStrangerBean);
                            // The follow button's initial mode comes from the server, not from the
                            // layout text.
                            mFollow=mStrangerBean.isFollow();
                            mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                            // Both fragments are added before the adapter is set, because getItem
                            // reads mFragments by index and getCount always reports 2.
                            mFragments.add(UserDataFragment.getInstance(0,mStrangerBean,mFrom,mSystemMessage));
                            mFragments.add(UserDynamicFragment.getInstance(1,mStrangerBean));
                            mViewBinding.viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
                            // A limit equal to the page count (2) keeps both fragments alive, so
                            // switching tabs does not rebuild them.
                            mViewBinding.viewPager.setOffscreenPageLimit(mFragments.size());
                            mViewBinding.tabLayout.setViewPager(mViewBinding.viewPager);
                            mViewBinding.viewPager.setCurrentItem(0);
                        }else{
                            mViewBinding.stateView.setState(StateView.STATE_EMPTY);
                            mViewBinding.stateView.setMessage("暂无信息");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mViewBinding.stateView.setState(StateView.STATE_ERROR);
                        mViewBinding.stateView.setMessage(e.msg);
                    }
                });
    }

    /**
     * 更新动态tab的标题
     * @param dynamicNum
     */
    public void setDynamicNum(int dynamicNum){
        // A positive count is appended to the title, e.g. 5 gives "动态5". Zero or a negative count
        // shows the bare title.
        if (dynamicNum>0)
            mViewBinding.tabLayout.getTitle(1).setText("动态"+dynamicNum);
        else
            mViewBinding.tabLayout.getTitle(1).setText("动态");
    }

    private void userFollow() {
        // Guards against tapping before the profile fetch succeeds, since the request needs the
        // user info id.
        if (mStrangerBean==null){
            ToastUtils.toastMessage(0,"数据获取失败");
            return;
        }
        showLoadingDialog("正在关注....");
        RetrofitManager.getInstance().createService(ApiService.class)
                .userFollow(ZjUtils.getToken(),""+mStrangerBean.getUserInfoId())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        ToastUtils.toastMessage(0,"关注对方成\n并已订阅对方动态");
                        mFollow=true;
                        mViewBinding.tvAttention.setText("已关注");
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0,"关注失败");
                    }
                });
    }

    private void showCancelFollow() {
        // Returns early while the dialog is already open, so repeated taps do not stack dialogs.
        if (mFollowDialog!=null&&mFollowDialog.isShowing())return;
        mFollowDialog = new NormalDialog(this);
        mFollowDialog.isTitleShow(false);
        mFollowDialog.content("\n确定不再关注？\n");
        mFollowDialog.contentGravity(Gravity.CENTER);
        mFollowDialog.contentTextColor(ContextCompat.getColor(TabUserInfoActivity.this, R.color.gray6));
        mFollowDialog.contentTextSize(16);
        mFollowDialog.btnNum(2);
        mFollowDialog.btnText("取消","确定");
        mFollowDialog.btnTextColor(Color.parseColor("#999999"),Color.parseColor("#ED495B"));
        // The left button only closes the dialog. The right one starts cancelFollow and leaves the
        // dialog open until the server confirms.
        mFollowDialog.setOnBtnClickL(()->{
            mFollowDialog.dismiss();
        },()->{
            cancelFollow();
        });
        mFollowDialog.show();
    }

    private void cancelFollow() {
        showLoadingDialog("正在取消....");
        RetrofitManager.getInstance().createService(ApiService.class)
                .cancelFollow(ZjUtils.getToken(),""+mStrangerBean.getUserInfoId())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        // The dialog opened by showCancelFollow is closed only here, after the
                        // unfollow succeeds.
                        mFollowDialog.dismiss();
                        mFollow=false;
                        mViewBinding.tvAttention.setText("+ 关注");
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                    }
                });
    }

    class MyViewPagerAdapter extends FragmentPagerAdapter{

        MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reads the integer tag of the object's view as its position.
            int index = (int) ((View) object).getTag();
            return index;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by position in mTitles, so the count of 2 must match its
            // length.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    @Subscribe
    public void updateOrDeleteEvent(UpdateFriendBus bus){
        // A false deleteOrUpdate means the friend was deleted, so this page closes. Other updates
        // are ignored here.
        if (!bus.deleteOrUpdate){
            //表示删除
            finishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in init, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        VideoViewManager.instance().releaseByTag("list");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Videos are released only when the whole app is no longer in the foreground. Moving to
        // another screen of the app keeps the player.
        if (!Utils.isRunningForeground(this)) VideoViewManager.instance().releaseByTag("list");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!Utils.isRunningForeground(this)) VideoViewManager.instance().releaseByTag("list");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_tab;
    }
}
