package com.seldanix.finger.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldanix.commonlib.base.BaseDataBingdingAdapter;
import com.seldanix.commonlib.base.BaseDatabingFragment;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.asset.AssetPackageActivity;
import com.seldanix.finger.activity.comm.UserOrderActivity;
import com.seldanix.finger.activity.dynamic.MyDynamicDetailActivity;
import com.seldanix.finger.activity.events.MyEventsActivity;
import com.seldanix.finger.activity.favorite.FavoriteMnuActivity;
import com.seldanix.finger.activity.mine.InvitingBenefitsActivtiy;
import com.seldanix.finger.activity.mine.LookMeActivity;
import com.seldanix.finger.activity.mine.MyAttentionActivity;
import com.seldanix.finger.activity.mine.MyFansActivity;
import com.seldanix.finger.activity.mine.MyShipAddressActivity;
import com.seldanix.finger.activity.mine.PersonalInfoActivity;
import com.seldanix.finger.activity.mine.SettingActiviy;
import com.seldanix.finger.activity.mine.ShopActivity;
import com.seldanix.finger.activity.mine.ShopRecommActivity;
import com.seldanix.finger.activity.mine.SuperFansActivity;
import com.seldanix.finger.activity.mine.UserMsgActivity;
import com.seldanix.finger.activity.platform.PlatformCoopActivity;
import com.seldanix.finger.activity.vip.VipOrderActivity;
import com.seldanix.finger.activity.webview.MarketWebViewActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.ChangeIdentityBus;
import com.seldanix.finger.bean.mine.UserInfoBean;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.databinding.FragmentUserCenterBinding;
import com.seldanix.finger.utils.DatabindingAdapters;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Profile tab. It reloads the user info and unread count on every resume and on a
 * ChangeIdentityBus event, and routes each menu entry, some of them behind a server permission
 * check.
 */
public class UserCenterFragment extends BaseDatabingFragment<FragmentUserCenterBinding> {


    private UserInfoBean mInfoBean;
    /**
     * Holds the last value returned by the SVIP permission check, where 0 counts as denied.
     */
    private int mSVIP = 0 ;
    private BaseDataBingdingAdapter mAdapter ;
    private StateView mStateView ;

    @Override
    public int setContentView() {
        return R.layout.fragment_user_center;
    }

    @Override
    protected void init() {
        // The guard stops a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mStateView = mViewDataBinding.stateView ;
        // Four columns, so the four labels set below fill exactly one row.
        mViewDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity() , 4));
        mAdapter = new BaseDataBingdingAdapter<>(R.layout.item_user_info , 1) ;
        mViewDataBinding.recyclerView.setAdapter(mAdapter);
        // The order matters because the item click listener maps positions 0 to 3 to follow, fans,
        // super fans and shop. Reordering this list means reordering that mapping.
        mAdapter.setNewData(Arrays.asList("关注" , "粉丝" , "超粉" , "店铺"));
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        mViewDataBinding.ivHead.setOnClickListener(view -> {
            Bundle bundle = new Bundle() ;
            bundle.putSerializable("extras.Info" , mInfoBean);
            jumpActivity(PersonalInfoActivity.class , bundle);
        });
        mViewDataBinding.stateView.setOnRetryListener(view -> getUserInfo());
        // Positions 1 and 2 ask the server for permission before opening anything. Positions 0 and
        // 3 open directly.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) jumpActivity(MyAttentionActivity.class);
            else if (position == 1) getVipPermission(1);
            else if (position == 2) getMemberPermission(1);
            else if (position == 3) jumpActivity(ShopActivity.class);
        });
        mViewDataBinding.tvMyDynamic.setOnClickListener(view -> {//我的动态
            Bundle bundle = new Bundle() ;
            bundle.putString("extras.avatar" , mInfoBean == null ? null : mInfoBean.getHeadPronImg());
            jumpActivity(MyDynamicDetailActivity.class , bundle);
        });
        mViewDataBinding.tvLookMe.setOnClickListener(view -> getVipPermission(2));//谁看过我
        mViewDataBinding.tvMyAsset.setOnClickListener(view -> jumpActivity(AssetPackageActivity.class));//我的资产
        mViewDataBinding.viewMarketOrder.setOnClickListener(view -> {
            Bundle bundle = new Bundle() ;
            bundle.putString("extras.url",ZjUtils.getMarketOrderUrl(201));
            jumpActivity(MarketWebViewActivity.class , bundle);
        });
        mViewDataBinding.tvMyCollection.setOnClickListener(view -> jumpActivity(FavoriteMnuActivity.class));//我的收藏
        mViewDataBinding.viewVipOrder.setOnClickListener(view -> jumpActivity(VipOrderActivity.class));//我的会员订单
        mViewDataBinding.viewOfflineOrder.setOnClickListener(view -> jumpActivity(UserOrderActivity.class));//线下订单
        mViewDataBinding.viewPlatform.setOnClickListener(view -> jumpActivity(PlatformCoopActivity.class));//我的平台合作
        mViewDataBinding.viewShop.setOnClickListener(view -> getMemberPermission(2));//我的店铺

        mViewDataBinding.viewInvate.setOnClickListener(view -> {//邀请有奖
            Bundle bundle = new Bundle() ;
            bundle.putSerializable("extras.userInfo", mInfoBean);
            jumpActivity(InvitingBenefitsActivtiy.class , bundle);
        });
        mViewDataBinding.viewAddress.setOnClickListener(view -> {//收货地址
            Bundle bundle = new Bundle() ;
            bundle.putInt("extras.operate" , 0);
            jumpActivity(MyShipAddressActivity.class, bundle);
        });
        mViewDataBinding.viewSet.setOnClickListener(view -> {//设置
            Bundle bundle = new Bundle() ;
            bundle.putSerializable("info", mInfoBean);
            jumpActivity(SettingActiviy.class , bundle);
        });
        mViewDataBinding.layoutMsg.setOnClickListener(view -> jumpActivity(UserMsgActivity.class));
        mViewDataBinding.viewMyComment.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("extras.url", Constants.MY_COMMENT_URL);
            jumpActivity(MarketWebViewActivity.class , bundle);
        });
        //我的活动
        mViewDataBinding.viewMyActivity.setOnClickListener(view -> {
            jumpActivity(MyEventsActivity.class);
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so changes made in screens opened from here show up on return.
        getUserInfo();
        getUnReadMsg();
    }

    private void getUserInfo() {
        RetrofitManager.getInstance().createService(ApiService.class).getUserInfo(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The bean is replaced on every load. A null result leaves the profile
                        // views unchanged and shows the failure message instead.
                        mInfoBean = JSONUtils.parseDataToBean(jsonObject.getJSONObject("data").toJSONString(), UserInfoBean.class) ;
                        if (mInfoBean != null) {
                            SharedPreUtils.setSPValue(getActivity() , "sp_user_name" , mInfoBean.getNickname());
                            mStateView.setState(StateView.STATE_CONTENT);
                            mViewDataBinding.tvNick.setText(mInfoBean.getNickname());
                            mViewDataBinding.tvUserSign.setText(mInfoBean.getUserExplain());
                            // The signature line takes no space when the user has none.
                            mViewDataBinding.tvUserSign.setVisibility(StringUtils.isEmpty(mInfoBean.getUserExplain()) ? View.GONE : View.VISIBLE);
                            setIcons();
                            ImageUtils.loadImage(mViewDataBinding.ivHead , mInfoBean.getHeadPronImg() , 0);
                            /**保存用户头像**/
                            if (!StringUtils.isEmpty(mInfoBean.getHeadPronImg())) {
                                saveHead(mInfoBean.getHeadPronImg());
                            }else {
                                // With no avatar URL, any cached userHead.png is deleted, so a
                                // removed avatar does not linger on disk.
                                String imgPath = Constants.ZJ_PATH + "/userHead.png" ;
                                File file = new File(imgPath);
                                if (file.exists()) file.delete();
                            }
                        }else {
                            mStateView.setMessage("获取个人信息失败");
                            mStateView.setState(StateView.STATE_ERROR);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setMessage(e.msg);
                        mStateView.setState(StateView.STATE_ERROR);
                    }
                });
    }

    private void getUnReadMsg() {
        RetrofitManager.getInstance().createService(ApiService.class).getUserUnReadCount(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Counts above 99 are capped. For example, 150 shows "99+" and 42 shows
                        // "42". Zero or less hides the badge.
                        int unReadNum = jsonObject.getInteger("data") ;
                        if (unReadNum > 0) {
                            mViewDataBinding.tvNoticeNum.setVisibility(View.VISIBLE);
                            if (unReadNum > 99){
                                mViewDataBinding.tvNoticeNum.setText("99+");
                            }else {
                                mViewDataBinding.tvNoticeNum.setText(String.valueOf(unReadNum));
                            }
                        }else {
                            mViewDataBinding.tvNoticeNum.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed request hides the badge rather than keeping a stale count.
                        mViewDataBinding.tvNoticeNum.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Downloads the avatar as a bitmap and writes it as userHead.png under Constants.ZJ_PATH. This
     * is the same file getUserInfo deletes when the avatar URL is empty.
     */
    private void saveHead(String url) {
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ImageUtils.saveBitmap(getActivity() , resource , "userHead.png" , Constants.ZJ_PATH);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * A type of 1 opens the fans list, and any other value opens the who-viewed-me screen. Both
     * need a nonzero value from the server, and a failed request shows the same prompt as a
     * denial.
     */
    private void getVipPermission(int type) {
        RetrofitManager.getInstance().createService(ApiService.class).getUserVipPermission(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // getIntValue gives 0 for a missing data field, so a missing value counts
                        // as no SVIP.
                        mSVIP = jsonObject.getIntValue("data") ;
                        if (mSVIP == 0) ToastUtils.toastMessage(0 , "请先获取SVIP权益");
                        else {
                            if (type == 1) jumpActivity(MyFansActivity.class);
                            else jumpActivity(LookMeActivity.class);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.toastMessage(0 , "请先获取SVIP权益");
                    }
                });
    }

    /**
     * The type is sent to the server and also picks the target. A type of 1 opens super fans, and
     * other values open the shop recommendation screen with the current user info. A data value of
     * 0 or a failed request shows the membership prompt.
     */
    private void getMemberPermission(int type) {
        RetrofitManager.getInstance().createService(ApiService.class).getMemberPermission(ZjUtils.getToken() , type)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        int loginType = jsonObject.getInteger("data") ;
                        if (loginType == 0) ToastUtils.toastMessage(0 , "请先获取会员权益");
                        else {
                            if (type == 1) jumpActivity(SuperFansActivity.class);
                            else {
                                Bundle bundle = new Bundle() ;
                                bundle.putSerializable("extras.userInfo" , mInfoBean);
                                jumpActivity(ShopRecommActivity.class , bundle);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.toastMessage(0 , "请先获取会员权益");
                    }
                });
    }

    /**
     * Each badge is shown only when its icon URL is non-empty, so a badge the user no longer has
     * is hidden on refresh instead of keeping the old image.
     */
    private void setIcons() {
        if (StringUtil.isEmpty(mInfoBean.getMemberIcon())) mViewDataBinding.ivFlag1.setVisibility(View.GONE);
        else {
            mViewDataBinding.ivFlag1.setVisibility(View.VISIBLE);
            DatabindingAdapters.loadImage(mViewDataBinding.ivFlag1 , mInfoBean.getMemberIcon() , 1);
        }
        if (StringUtil.isEmpty(mInfoBean.getPlaceIcon())) mViewDataBinding.ivFlag2.setVisibility(View.GONE);
        else {
            mViewDataBinding.ivFlag2.setVisibility(View.VISIBLE);
            DatabindingAdapters.loadImage(mViewDataBinding.ivFlag2, mInfoBean.getPlaceIcon() , 1);
        }
        if (StringUtil.isEmpty(mInfoBean.getVipIcon())) mViewDataBinding.ivFlag3.setVisibility(View.GONE);
        else {
            mViewDataBinding.ivFlag3.setVisibility(View.VISIBLE);
            DatabindingAdapters.loadImage(mViewDataBinding.ivFlag3 , mInfoBean.getVipIcon() , 1);
        }
    }

    @Subscribe
    public void onRefreshEvent(ChangeIdentityBus bus){
        // An identity change reloads the whole profile, including badges.
        getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in init.
        EventBus.getDefault().unregister(this);
    }
}
