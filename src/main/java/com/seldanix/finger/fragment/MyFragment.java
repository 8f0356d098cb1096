/*
 * Shows the signed-in user's profile page: a header with nickname, avatar and message badge, a set
 * of shortcut links, and a four-column grid of seven tool entries. The "from" argument given at
 * creation only picks the header background in init. Each onResume fetches the profile with the
 * stored token, fills the header, copies the nickname into shared preferences, and caches or
 * removes the avatar file. Several click handlers then pass the resulting mInfoBean on to the
 * screens they open. Fans, visitors, super fans and recommended shops first ask the server for
 * permission and open their screen only when it answers with a non-zero value.
 */
package com.seldanix.finger.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldanix.commonlib.base.BaseFragment;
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
import com.seldanix.finger.activity.market.MarketOrderActivity;
import com.seldanix.finger.activity.mine.AboutUsActivtiy;
import com.seldanix.finger.activity.mine.FeedbackActivtiy;
import com.seldanix.finger.activity.mine.InvitingBenefitsActivtiy;
import com.seldanix.finger.activity.mine.LookMeActivity;
import com.seldanix.finger.activity.mine.MyAttentionActivity;
import com.seldanix.finger.activity.mine.MyCollectionActivity;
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
import com.seldanix.finger.adapter.mine.MyToolAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.MineOptionBan;
import com.seldanix.finger.bean.mine.UserInfoBean;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.utils.ZjUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description 我的 Fragment
 */
public class MyFragment extends BaseFragment {

    /**
     * Values for the "from" argument of getInstance; init checks them to choose the header
     * background.
     */
    public static final int FROM_IM = 1;
    public static final int FROM_MERCHANT = 2;

    /**
     * Read from the arguments in onCreate. It stays 0 when the fragment was created without
     * arguments, and then init leaves the header background as the layout defines it.
     */
    private int mFrom;

    private StateView mStateView;
    private TextView mTvNoticeNum;
    private TextView mTvUserName;
    private FrameLayout mMsgLayout;
    private ImageView mHeadImageView;
    private View mHeadBgView;
    private TextView mTvAttention;
    private TextView mTvFans;
    private TextView mTvSuperFans;
    private TextView mTvShop;
    private TextView mTvMyDynamic;
    private TextView mTvLookMe;
    private TextView mTvMyAsset;
    private TextView mTvMyCollection;
    private TextView mTvMarketOrder;
    private TextView mTvOrderNum;
    private TextView mTvVipOrder;
    private TextView mTvOfflineOrder;
    private RecyclerView mRecyclerView;
    private TextView mTvMoreTool;

    private MyToolAdapter mAdapter;

    /**
     * Latest profile from getUserInfo. It is null until the first request succeeds, so the click
     * handlers that pass it along may send null.
     */
    private UserInfoBean mInfoBean;

    /**
     * Last SVIP flag returned by getVipPermission, where 0 means no SVIP rights; it is written and
     * read only inside that request's success callback.
     */
    private int mSVIP = 0;

    /**
     * Stores the origin in the fragment arguments rather than in a field, so the framework
     * restores it when it recreates the fragment.
     */
    public static MyFragment getInstance(int from) {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
        }
    }

    @Override
    protected void init() {
        mStateView = findView(R.id.state_view);
        mTvNoticeNum = findView(R.id.tv_notice_num);
        mTvUserName = findView(R.id.tv_user_name);
        mMsgLayout = findView(R.id.layout_msg);
        mHeadImageView = findView(R.id.iv_head);
        mTvAttention = findView(R.id.tv_attention);
        mTvFans = findView(R.id.tv_fans);
        mTvSuperFans = findView(R.id.tv_friend);
        mTvShop = findView(R.id.tv_group);
        mTvMyDynamic = findView(R.id.tv_my_dynamic);
        mTvLookMe = findView(R.id.tv_look_me);
        mTvMyAsset = findView(R.id.tv_my_asset);
        mTvMyCollection = findView(R.id.tv_my_collection);
        mTvMarketOrder = findView(R.id.tv_market_order);
        mTvOrderNum = findView(R.id.tv_order_num);
        mTvVipOrder = findView(R.id.tv_vip_order);
        mTvOfflineOrder = findView(R.id.tv_offline_order);
        mRecyclerView = findView(R.id.recyclerView);
        mHeadBgView = findView(R.id.view_head_bg);
        // Four columns, so the seven entries from getToolList lay out as a row of four and a row
        // of three.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mAdapter = new MyToolAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The order of this list fixes each entry's position, and the item click switch in
        // setListeners relies on those positions.
        mAdapter.setNewData(getToolList());
        mRecyclerView.setFocusable(false);
        // Both known origins set the same gradient; any other value keeps the background from the
        // layout.
        if (mFrom == FROM_IM) {
            mHeadBgView.setBackgroundResource(R.drawable.title_bar_gradient_bg);
        } else if (mFrom == FROM_MERCHANT){
            mHeadBgView.setBackgroundResource(R.drawable.title_bar_gradient_bg);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first display, so the profile and message count are
        // fetched again after returning from any screen opened here.
        getUserInfo();
    }

    @Override
    protected void setListeners() {
        //关注列表
        mTvAttention.setOnClickListener(v -> jumpActivity(MyAttentionActivity.class));
        //我的朋友圈
        mTvMyDynamic.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Passes a null avatar if the profile has not loaded yet.
            bundle.putString("extras.avatar", mInfoBean == null ? null : mInfoBean.getHeadPronImg());
            jumpActivity(MyDynamicDetailActivity.class, bundle);
        });
        //我的订单
        mTvMarketOrder.setOnClickListener(v -> jumpActivity(MarketOrderActivity.class));
        //我的粉丝
        mTvFans.setOnClickListener(v -> getVipPermission(1));
        //谁看过我
        mTvLookMe.setOnClickListener(v -> getVipPermission(2));
        //消息中心
        mMsgLayout.setOnClickListener(v -> jumpActivity(UserMsgActivity.class));
        //收藏
        mTvMyCollection.setOnClickListener(v -> jumpActivity(MyCollectionActivity.class));
        //线下订单
        mTvOfflineOrder.setOnClickListener(v -> jumpActivity(UserOrderActivity.class));
        //我的资产
        mTvMyAsset.setOnClickListener(v -> jumpActivity(AssetPackageActivity.class));
        //SVIP订单
        mTvVipOrder.setOnClickListener(v -> jumpActivity(VipOrderActivity.class));
        //个人信息
        mHeadImageView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extras.Info", mInfoBean);
            jumpActivity(PersonalInfoActivity.class, bundle);
        });
        //我的超级粉丝
        mTvSuperFans.setOnClickListener(v -> {
            // Action 1 also selects which permission the server checks; see getMemberPermission.
            getMemberPermission(1);

        });
        //我的商城
        mTvShop.setOnClickListener(v -> {
            jumpActivity(ShopActivity.class);
        });
        //更多工具列表
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions follow the order built in getToolList. Reordering that list without
            // changing this switch sends taps to the wrong screen, and a position past 6 does
            // nothing.
            switch (position) {
                case 0://平台合作
                    jumpActivity(PlatformCoopActivity.class);
                    break;
                case 1://推荐店铺
                    // Opens the recommended-shop screen only after the member permission check
                    // succeeds.
                    getMemberPermission(2);
                    break;
                case 2://推荐会员
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extras.userInfo", mInfoBean);
                    jumpActivity(InvitingBenefitsActivtiy.class, bundle);
                    break;
                case 3://地址管理
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("extras.operate", 0);
                    jumpActivity(MyShipAddressActivity.class, bundle1);
                    break;
                case 4://问题反馈
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", 0);
                    jumpActivity(FeedbackActivtiy.class, bundle2);
                    break;
                case 5://关于我们
                    jumpActivity(AboutUsActivtiy.class);
                    break;
                case 6://设置
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("info", mInfoBean);
                    jumpActivity(SettingActiviy.class, bundle3);
                    break;
            }
        });
    }

    /**
     * 生成底部工具列表
     *
     * @return 工具列表
     */
    private List<MineOptionBan> getToolList() {
        // Labels and icons are paired by index, so both must keep the same length and order. An
        // icons array shorter than the labels would throw ArrayIndexOutOfBoundsException in the
        // loop.
        List<String> list = Arrays.asList("平台合作", "推荐店铺", "推荐会员", "地址管理", "问题反馈", "关于我们", "设置");
        int[] icons = {R.drawable.ic_platform, R.drawable.ic_shop, R.drawable.ic_invate,
                R.drawable.ic_address, R.drawable.ic_feedback, R.drawable.ic_about_us, R.drawable.ic_set};
        List<MineOptionBan> mineOptionBans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mineOptionBans.add(new MineOptionBan(list.get(i), icons[i]));
        }
        return mineOptionBans;
    }

    /**
     * 根据Token获取用户信息
     */
    private void getUserInfo() {
        // Fetches the profile for the stored token; both callbacks update views directly.
        RetrofitManager.getInstance().createService(ApiService.class)
                .getUserInfo(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        // Parses the "data" object into UserInfoBean; if the parse yields null,
                        // the else branch below shows the error state.
                        mInfoBean = JSONUtils.parseDataToBean(obj.getJSONObject("data").toJSONString(), UserInfoBean.class);
                        if (mInfoBean != null) {
                            // Keeps the nickname in preferences under "sp_user_name", so it can be
                            // read there without making this request.
                            SharedPreUtils.setSPValue(getActivity(), "sp_user_name", mInfoBean.getNickname());
                            mStateView.setState(StateView.STATE_CONTENT);
                            mTvUserName.setText(mInfoBean.getNickname());
                            ImageUtils.loadImage(mHeadImageView, mInfoBean.getHeadPronImg(), 0);
                            // With an avatar URL, the image is downloaded and cached as
                            // userHead.png. Without one, any cached file at that same path is
                            // deleted, so an old avatar is not left behind.
                            if (!StringUtils.isEmpty(mInfoBean.getHeadPronImg())) {
                                saveHead(mInfoBean.getHeadPronImg());
                            } else {
                                String path = Constants.ZJ_PATH + "/userHead.png";
                                File file = new File(path);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            // The badge shows the message count as text; for example, 3 shows "3".
                            // A count of 0 or below hides the badge with GONE, so it takes no
                            // space.
                            if (mInfoBean.getMsgCount() > 0) {
                                mTvNoticeNum.setVisibility(View.VISIBLE);
                                mTvNoticeNum.setText(String.valueOf(mInfoBean.getMsgCount()));
                            } else {
                                mTvNoticeNum.setVisibility(View.GONE);
                            }
                        } else {
                            // A null bean shows the error state with a fixed message instead of
                            // one from the server.
                            mStateView.setMessage("获取个人信息失败");
                            mStateView.setState(StateView.STATE_ERROR);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed request shows the exception's message in the error state; the
                        // header keeps whatever it showed before.
                        mStateView.setMessage(e.msg);
                        mStateView.setState(StateView.STATE_ERROR);
                    }
                });
    }

    /**
     * Caches the avatar as userHead.png under Constants.ZJ_PATH, the same path that getUserInfo
     * deletes when the profile has no avatar.
     */
    private void saveHead(String url) {
        // This only starts the Glide request, on the calling main thread. The bitmap arrives later
        // in onResourceReady.
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Runs once the bitmap is ready and writes it under the given file name
                        // and folder.
                        ImageUtils.saveBitmap(getActivity(), resource, "userHead.png", Constants.ZJ_PATH);
                    }
                });
    }

    /**
     * 根据接口Token获取该会员的SVIP权限:我的粉丝和谁看了我
     *
     * @param action 1，我的粉丝；2，谁看过我
     */
    private void getVipPermission(int action) {
        // Asks the server whether the token's account has SVIP rights. The action is not sent; it
        // only picks which screen to open afterwards.
        RetrofitManager.getInstance().createService(ApiService.class)
                .getUserVipPermission(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        // getIntValue returns 0 when "data" is missing, and that is treated the
                        // same as having no rights.
                        mSVIP = obj.getIntValue("data");
                        if (mSVIP == 0) {
                            ToastUtils.toastMessage(0, "请先获取SVIP权益");
                        } else {
                            // Any action other than 1 opens the visitors screen.
                            if (action == 1) {
                                jumpActivity(MyFansActivity.class);
                            } else {
                                jumpActivity(LookMeActivity.class);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed request shows the same prompt as a denied one.
                        ToastUtils.toastMessage(0, "请先获取SVIP权益");
                    }
                });
    }

    /**
     * 根据接口Token获取该会员的会员权限:我的超级粉丝和推荐店铺
     *
     * @param action 1，我的超级粉丝；2，推荐店铺
     */
    private void getMemberPermission(int action) {
        // Unlike getVipPermission, the action is sent to the server, so each action is checked
        // separately.
        RetrofitManager.getInstance().createService(ApiService.class)
                .getMemberPermission(ZjUtils.getToken(), action)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        // Zero means no rights and shows a prompt; any other value opens the
                        // screen for the given action.
                        int memberPermission = obj.getInteger("data");
                        if (memberPermission == 0) {
                            ToastUtils.toastMessage(0, "请先获取会员权益");
                        } else {
                            if (action == 1) {
                                jumpActivity(SuperFansActivity.class);
                            } else {
                                Bundle bundle = new Bundle();
                                // Hands the loaded profile, which may be null, to the
                                // recommended-shop screen.
                                bundle.putSerializable("extras.userInfo", mInfoBean);
                                jumpActivity(ShopRecommActivity.class, bundle);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.toastMessage(0, "请先获取会员权益");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view id looked up in init.
        return R.layout.fragment_my;
    }


}
