/*
 * Shows another user's profile: a header with avatar, blurred background, labels and badges sits
 * above a paged list of that user's posts, with a bottom bar to follow, greet, message or add the
 * user. Each onResume and each pull-to-refresh calls getAddFriendInfo. Its success fills the
 * header through initHeaderData and handlerButton, then loads page 1 of posts through
 * getDynamicList, and setData advances mPage for later load-more calls. When the screen is opened
 * from a friend request, the greet and add buttons decline or accept that SystemMessage through
 * the NIM SDK, and passFriendApply then confirms acceptance to the server. Two scroll listeners
 * share the list: one fades the toolbar in, the other keeps playPosition on the row that is mostly
 * visible.
 */
package com.seldanix.finger.activity.comm;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.flyco.dialog.widget.NormalDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.utils.StatusBarUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.commonlib.widget.CircleImageView;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.dynamic.UserDynamicDetailActivity;
import com.seldanix.finger.adapter.events.EventsPersionInfoAdapter;
import com.seldanix.finger.adapter.mine.MyDynamicAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.RefreshFriendRequestBus;
import com.seldanix.finger.bean.bus.UpdateContactBus;
import com.seldanix.finger.bean.bus.UpdateFriendBus;
import com.seldanix.finger.bean.comm.StrangerBean;
import com.seldanix.finger.bean.dynamic.DynamicBean;
import com.seldanix.finger.bean.mine.UserLabelBean;
import com.seldanix.finger.bean.vip.VipPriceBean;
import com.seldanix.finger.databinding.ActivityUserInfoBinding;
import com.seldanix.finger.dialog.ClearAccessRecordDialog;
import com.seldanix.finger.utils.DatabindingAdapters;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Built on BaseDatabingActivity, which inflates getLayoutId into mViewBinding. The init and
 * setListeners overrides build the list and wire every button. The loaded profile (mStrangerBean),
 * follow flag (mFollow) and friend flag (isFriend) are fields shared by the click handlers and the
 * network callbacks, so the click handlers act on whatever the latest reply set.
 */
public class UserInfoActivity extends BaseDatabingActivity<ActivityUserInfoBinding> {

    /**
     * Intent extra keys. The nail number under EXTRAS_NIALNO is the only input used to fetch the
     * profile. EXTRAS_MESSAGE is read only when EXTRAS_FROM equals FROM_REQUEST.
     */
    public static final String EXTRAS_NIALNO = "extras.nialNo";
    public static final String EXTRAS_FROM = "extras.from";
    public static final String EXTRAS_MESSAGE = "extras.message";
    //好友请求
    public static final int FROM_REQUEST = 1;
    //其他
    public static final int FROM_ELSE = 2;
    /**
     * Nail number of the viewed user, read once in init and sent with every profile request.
     */
    private String mNialNo;
    /**
     * Starts as the EXTRAS_FROM value and is switched to FROM_ELSE by passFriendApply. After that,
     * the greet and add buttons no longer reply to the friend request.
     */
    private int mFrom;
    private MyDynamicAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private int mScrollY = 0;
    /**
     * Next page to request from the post list. It starts at 1, is reset to 1 on every profile
     * load, and is raised only by setData when more posts remain.
     */
    private int mPage = 1;
    /**
     * Total post count reported by the server for the latest page reply. setData compares it with
     * the number of loaded rows.
     */
    private int total;
    private CircleImageView mAvatarImageView;
    private TextView mNickTextView;
    private TextView mRegTimeTextView;
    private RecyclerView mRvLabel;
    private EventsPersionInfoAdapter mLabelAdapter;
    /**
     * Running sum of every vertical scroll delta. It is never reset, so it approximates how far
     * the list is scrolled from its top and drives the toolbar fade.
     */
    private int mDistanceY = 0;
    private StrangerBean mStrangerBean;
    private TextView mNameTextView;
    private TextView mSignTextView;
    private ImageView mFlag1ImageView;
    private ImageView mFlag2ImageView;
    /**
     * Follow state. It is set from each profile reply and flipped by userFollow and cancelFollow,
     * and it decides whether tapping the follow button follows or asks to unfollow.
     */
    private boolean mFollow;
    private TextView mZjhTextView;
    private TextView mUserShopTextView;
    private NormalDialog mFollowDialog;
    private ClearAccessRecordDialog mRecordDialog;
    /**
     * Friend flag. It is copied from the profile in initHeaderData and set true after an accepted
     * request. It decides what the more button and the add button do.
     */
    private boolean isFriend = false;
    private ImageView mHeadBgView;
    /**
     * Avatar URL that was last used for the blurred background. Starting from an empty string
     * makes the first profile load draw the background.
     */
    private String mOldAvatar = "";
    /**
     * Friend or team request that opened this screen. It is set only when mFrom is FROM_REQUEST
     * and is passed to onSystemNotificationDeal.
     */
    private SystemMessage mMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void init() {

        mTitleBarView.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(R.id.info_toolbar).keyboardEnable(true).init();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // getExtras() must be non-null, so the launching intent has to carry the extras bundle.
        mNialNo = getIntent().getExtras().getString(EXTRAS_NIALNO);

        mFrom = getIntent().getExtras().getInt(EXTRAS_FROM);

        // The system message is only unpacked for request launches. In every other case mMessage
        // stays null, and the greet and add handlers avoid it because they check mFrom first.
        if (mFrom == FROM_REQUEST) {

            mMessage = (SystemMessage) getIntent().getExtras().getSerializable(EXTRAS_MESSAGE);
        }

        mLabelAdapter = new EventsPersionInfoAdapter(true);
        mAdapter = new MyDynamicAdapter(-1);
        mViewBinding.recyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(this));
        // The profile header is added to the post adapter, so it scrolls as the first row of the
        // list. Because of this, the toolbar fade follows list scrolling and the row positions
        // used by the selection listener count the header.
        mAdapter.addHeaderView(getUserHeader());
        mViewBinding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Defaults to true so the first onResume does not reselect a row. onStop overwrites it with
     * the Utils.isRunningForeground result.
     */
    private boolean isRunningForeground = true;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile on every resume, which also restarts the post list at page 1 and
        // records another visit through addAccessRecord.
        getAddFriendInfo();
        // After returning from the background, selects playPosition again on the adapter so the
        // row chosen before leaving is marked once more.
        if (!isRunningForeground) {
            mAdapter.setSelectItem(playPosition);
        }
    }

    private View getUserHeader() {
        // Inflated without a parent because the adapter attaches it as a header, so layout params
        // on the root of the XML are not applied.
        View headerView = getLayoutInflater().inflate(R.layout.user_info_header, null);
        mHeadBgView = headerView.findViewById(R.id.iv_user_bg);
        mAvatarImageView = headerView.findViewById(R.id.iv_user_avatar);
        mNameTextView = headerView.findViewById(R.id.tv_user_name);
        mFlag1ImageView = headerView.findViewById(R.id.iv_flag1);
        mFlag2ImageView = headerView.findViewById(R.id.iv_flag2);
        mSignTextView = headerView.findViewById(R.id.tv_user_sign);
        mRvLabel = headerView.findViewById(R.id.rv_label);
        mNickTextView = headerView.findViewById(R.id.tv_nick);
        mRegTimeTextView = headerView.findViewById(R.id.tv_reg_time);
        mZjhTextView = headerView.findViewById(R.id.tv_zjh);
        mUserShopTextView = headerView.findViewById(R.id.tv_user_shop);

        // Labels scroll horizontally in a single row inside the header.
        LinearLayoutManager manager = new LinearLayoutManager(UserInfoActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvLabel.setLayoutManager(manager);
        mRvLabel.setAdapter(mLabelAdapter);

        return headerView;
    }

    @Override
    protected void setListeners() {

        // Does nothing until a profile has loaded. Friends get the more-info screen with the
        // profile and the original EXTRAS_FROM value. Non-friends are offered clearing of this
        // visit record.
        mViewBinding.ivRight.setOnClickListener(v -> {
            if (mStrangerBean != null) {
                if (isFriend) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extras.userInfo", mStrangerBean);
                    bundle.putInt("extras.from", getIntent().getExtras().getInt(EXTRAS_FROM));
                    jumpActivity(MoreInfoActivity.class, bundle);
                } else {
                    clearRecordDialog();
                }
            }
        });

        // Pull-to-refresh resets to page 1 and reloads the profile, which chains into the post
        // list. Load-more asks for the current mPage, which setData has already advanced.
        mViewBinding.refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mPage = 1;
                getAddFriendInfo();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getDynamicList();
            }
        });

        // Opens the detail screen for the tapped post by its trends id. A null item, such as the
        // header position, is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicBean dynamicBean = mAdapter.getItem(position);
            if (dynamicBean != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("extras.id", dynamicBean.getTrendsId());
                jumpActivity(UserDynamicDetailActivity.class, bundle);
            }
        });

        // Retry on the error state repeats the whole profile load, not just the post list.
        mViewBinding.stateView.setOnRetryListener(v -> getAddFriendInfo());

        // Only the like control among child views is handled, and it toggles the like through the
        // server.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_like) {
                DynamicBean dynamicBean = mAdapter.getItem(position);
                if (dynamicBean != null) {
                    like(dynamicBean, position);
                }
            }
        });

        mViewBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Up to 260dp of scroll, the toolbar background fades from transparent toward
                // colorPrimary with white icons and no title. Past that point it turns solid white
                // with dark icons and the title. At density 3 the threshold is 780px, so 390px of
                // scroll gives half alpha.
                mDistanceY += dy;
                //最大滚动距离，可根据需求动态设置
                int maxDistance = SmartUtil.dp2px(260);
                //Toolbar的高度
                int toolbarHeight = mViewBinding.infoToolbar.getBottom();
                //主题色（去除透明度）
                int baseColor = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary) & 0x00ffffff;
                //判断滚动的距离小于最大高度
                if (mDistanceY <= maxDistance) {
                    StatusBarUtils.setStatusBarDarkMode(UserInfoActivity.this);
                    mViewBinding.tvTitle.setVisibility(View.GONE);
                    mViewBinding.ivLeft.setImageResource(R.drawable.ic_back);
                    mViewBinding.ivRight.setImageResource(R.drawable.ic_asset_more);
                    // Alpha is 255 * mDistanceY / maxDistance, and it goes into the top byte of
                    // baseColor. Java evaluates the multiply and divide before the shift, and the
                    // shift before the OR. With mDistanceY at half of maxDistance the alpha is 127,
                    // giving 0x7F000000 | baseColor. Because the result is never above 255, the
                    // shift never touches the colour bits.
                    mViewBinding.infoToolbar.setBackgroundColor(255* mDistanceY / maxDistance << 24 | baseColor);
                } else {
                    StatusBarUtils.setStatusBarLightMode(UserInfoActivity.this);
                    mViewBinding.ivLeft.setImageResource(R.drawable.ic_black_back);
                    mViewBinding.ivRight.setImageResource(R.drawable.ic_black_asset_more);
                    mViewBinding.tvTitle.setVisibility(View.VISIBLE);
                    mViewBinding.tvTitle.setText("全部动态");
                    mViewBinding.infoToolbar.setBackgroundResource(R.color.white);
                    }

            }
        });


        mViewBinding.tvAttention.setOnClickListener(v -> {
            if (mFollow) {
                showCancelFollow();
            } else {

                userFollow();
            }
        });
        mViewBinding.tvGreet.setOnClickListener(v -> {
            if (mFrom == FROM_REQUEST) {
                onSystemNotificationDeal(mMessage,false);
            } else {
                NimUIKit.startP2PSession(UserInfoActivity.this, mStrangerBean.getNailNo());
            }
        });

        mViewBinding.tvAdd.setOnClickListener(v -> {
            if (mFrom == FROM_REQUEST) {
                onSystemNotificationDeal(mMessage, true);
                return;
            }
            if (isFriend) {
                if (mStrangerBean.getFriendState() == 2 || mStrangerBean.getFriendState() == 5) {
                    NimUIKit.startP2PSession(UserInfoActivity.this, mStrangerBean.getNailNo());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", mStrangerBean);
                    jumpActivity(SendRequestActivity.class, bundle);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", mStrangerBean);
                jumpActivity(SendRequestActivity.class, bundle);
            }
        });
        // Keeps playPosition on the row that holds most of the screen near the top. The visible
        // height of the first row is its height plus its (negative) top. When scrolling up, a row
        // 600px tall with top -450 shows 150px, which is no more than 200, so the next row is
        // selected. When scrolling down, the same row with top -150 shows 450px, which is at least
        // 400, so it is selected itself.
        mViewBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int baseline = recyclerView.getBaseline();

                //Rv当前的第一个可见的item的position
                if (mLayoutManager != null) {
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                    View view = mLayoutManager.findViewByPosition(firstVisibleItemPosition);
                    if (view != null) {
                        if (dy > 0) {//向上滑动
                            //当前第一个可见信息流距离rv顶部的距离
                            if (view.getHeight() + view.getTop() <= view.getHeight() / 3) {
                                //当前项可见部分不足三分之一，选中下一项
                                if (mLayoutManager.getChildCount() < 2) {
                                    return;
                                }
                                // Returns early when the target is already selected, so the
                                // adapter is not told again on every scroll frame.
                                if (playPosition == (firstVisibleItemPosition + 1)) {
                                    return;
                                }
                                playPosition = firstVisibleItemPosition + 1;
                                mAdapter.setSelectItem(playPosition);
                            } else {
                                if (playPosition == (firstVisibleItemPosition)) {
                                    return;
                                }

                                playPosition = firstVisibleItemPosition;
                                mAdapter.setSelectItem(playPosition);
                            }

                        }
                        if (dy < 0) {//向下滑动
                            //当前第一个可见信息流距离rv顶部的距离
                            if (view.getHeight() + view.getTop() >= view.getHeight() * 2 / 3) {
                                //当前项可见部分超过三分之二，选中当前项
                                if (mLayoutManager.getChildCount() < 2) {
                                    return;
                                }
                                if (playPosition == (firstVisibleItemPosition)) {
                                    return;
                                }
                                playPosition = firstVisibleItemPosition;
                                mAdapter.setSelectItem(playPosition);
                            } else {
                                // The first row shows less than two thirds of itself, so the row
                                // below it is treated as the main one.
                                if (playPosition == (firstVisibleItemPosition + 1)) {
                                    return;
                                }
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
     * Layout position of the selected row, which counts the header row. It is written by the
     * selection listener and replayed in onResume.
     */
    private int playPosition = 0;


    /**
     * 获取陌生人信息
     */
    private void getAddFriendInfo() {
        // Fetches the viewed user's profile by nail number. On success it binds the bean to the
        // layout, copies the follow flag, shows content, resets the page and fills the header. It
        // then starts the first post page and records the visit. A data field that parses to null
        // shows the empty state instead. On failure, the refresh spinner is stopped here, because
        // getDynamicList, which normally stops it, is never reached.
        RetrofitManager.getInstance().createService(ApiService.class)
                .getAddFriendInfo(ZjUtils.getToken(),
                        mNialNo)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mStrangerBean = JSONUtils.parseDataToBean(response.getJSONObject("data").toJSONString(), StrangerBean.class);
                        if (mStrangerBean != null) {
                            mViewBinding.setInfo(mStrangerBean);
                            mFollow = mStrangerBean.isFollow();
                            mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                            // Resetting here as well as in onRefresh means resume reloads also
                            // replace the list from page 1 instead of appending.
                            mPage = 1;
                            initHeaderData();
                            getDynamicList();
                            addAccessRecord();
                        } else {
                            mViewBinding.stateView.setState(StateView.STATE_EMPTY);
                            mViewBinding.stateView.setMessage("暂无信息");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mViewBinding.refreshLayout.finishRefresh();
                        mViewBinding.stateView.setState(StateView.STATE_ERROR);
                        mViewBinding.stateView.setMessage(e.msg);
                    }
                });
    }

    /**
     * 动态列表
     */
    private void getDynamicList() {
        // Requires mStrangerBean to be loaded, since the user id comes from it. Pages are 15
        // posts, which matches the paging arithmetic in setData.
        Map<String, String> map = new HashMap<>();
        map.put("work", String.valueOf(2));
        map.put("pageNo", String.valueOf(mPage));
        map.put("userInfoId", "" + mStrangerBean.getUserInfoId());
        map.put("pageSize", String.valueOf(15));
        RetrofitManager.getInstance().createService(ApiService.class)
                .getDynamicList(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        total = ZjUtils.getTotal(response);
                        List<DynamicBean> listData = ZjUtils.getListData(response, DynamicBean.class);
                        // A first-page reply re-enables load-more and clears the no-more-data flag
                        // left by an earlier last page, then replaces the list.
                        if (mPage == 1) {
                            mViewBinding.refreshLayout.setEnableLoadMore(true);
                            mViewBinding.refreshLayout.resetNoMoreData();
                            //刷新完毕
                            mViewBinding.refreshLayout.finishRefresh();
                            //填充数据
                            setData(true, listData);
                        } else {
                            //填充数据
                            setData(false, listData);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only the indicator that matches the request type is stopped, because a
                        // page-1 request comes from a refresh and later pages come from load-more.
                        if (mPage == 1) {
                            mViewBinding.refreshLayout.finishRefresh();
                        } else {
                            mViewBinding.refreshLayout.finishLoadMore();
                        }
                        // The full error state appears only when nothing is shown yet. Otherwise
                        // the rows already loaded stay visible and a toast reports the failure.
                        if (mAdapter.getData().isEmpty()) {
                            mViewBinding.stateView.setMessage(e.msg);
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                        } else {
                            ToastUtils.toastMessage(0, e.msg);
                        }
                    }
                });
    }

    /**
     * Decides paging before it updates the rows. isRefresh is true for page 1, which replaces the
     * adapter data. Later pages are appended. A null page counts as zero rows.
     */
    private void setData(boolean isRefresh, List<DynamicBean> data) {
        final int size = data == null ? 0 : data.size();
        // The count includes the new page. With total 20 and pages of 15, the sequence is: the
        // first reply counts 15 and moves to page 2; the second counts 20 and ends loading with
        // no more data.
        int loaded = isRefresh ? size : mAdapter.getData().size() + size;
        if (loaded < total) {
            // mPage moves on only while rows remain, so after the last page a further load-more
            // request cannot be sent, because loading is already marked finished.
            mPage++;
            mViewBinding.refreshLayout.finishLoadMore();
        } else {
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isRefresh) {
            // On refresh, the new page replaces the rows already shown, even when it is empty.
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }

    }

    /**
     * Copies friend and follow flags from the fresh profile, loads avatar, labels, name, badges,
     * signature, nickname, register date and nail number into the header, and then lets
     * handlerButton set up the bottom bar to match.
     */
    private void initHeaderData() {
        isFriend = mStrangerBean.isFriend();
        mFollow = mStrangerBean.isFollow();
        ImageUtils.loadImage(mAvatarImageView, mStrangerBean.getHeadPronImg(), 1);

        // The blurred background is only reloaded when the avatar URL changes, so resumes and
        // refreshes that return the same avatar keep the image already drawn.
        if (!mOldAvatar.equals(mStrangerBean.getHeadPronImg())) {
            mOldAvatar = mStrangerBean.getHeadPronImg();
            Glide.with(UserInfoActivity.this).load(mStrangerBean.getHeadPronImg())
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 3)))
                    .placeholder(R.drawable.user_info_head_bg)
                    .error(R.drawable.user_info_head_bg)
                    .into(mHeadBgView);
        }


        mLabelAdapter.setNewData(getUserLabels());
        // A non-empty note name set for this user takes priority over their own nickname.
        mNameTextView.setText(StringUtil.isEmpty(mStrangerBean.getNicknameNote()) ? mStrangerBean.getNickname() : mStrangerBean.getNicknameNote());

        // Each badge is hidden when its icon URL is empty and shown with the loaded icon
        // otherwise.
        if (StringUtil.isEmpty(mStrangerBean.getMemberIcon())) {
            mFlag1ImageView.setVisibility(View.GONE);
        } else {
            mFlag1ImageView.setVisibility(View.VISIBLE);
            DatabindingAdapters.loadImage(mFlag1ImageView, mStrangerBean.getMemberIcon(), 1);
        }

        if (StringUtil.isEmpty(mStrangerBean.getVipIcon())) {
            mFlag2ImageView.setVisibility(View.GONE);

        } else {
            mFlag2ImageView.setVisibility(View.VISIBLE);
            DatabindingAdapters.loadImage(mFlag2ImageView, mStrangerBean.getVipIcon(), 1);

        }
        mSignTextView.setText(mStrangerBean.getUserExplain());
        DatabindingAdapters.setCommText(mNickTextView, "昵称：", mStrangerBean.getNickname(), ContextCompat.getColor(UserInfoActivity.this, R.color.gray), "");
        // Register time is formatted as a yyyy-MM-dd date after its label, with the value drawn in
        // gray like the other info lines.
        DatabindingAdapters.setCommText(mRegTimeTextView, getString(R.string.reg_time_label), TimeUtils.longToString(mStrangerBean.getAddTime(), "yyyy-MM-dd"), ContextCompat.getColor(UserInfoActivity.this, R.color.gray), "");
        DatabindingAdapters.setCommText(mZjhTextView, getString(R.string.user_zjh_label), mStrangerBean.getNailNo(), ContextCompat.getColor(UserInfoActivity.this, R.color.gray), "");

        handlerButton();
    }

    /**
     * Builds the header label row. The gender label comes first, and its type is reused for every
     * other label. For sex values other than 1 or 2 the list stays empty, so no city, age or
     * relationship labels appear at all. For sex 2 with a city, a birthday and fee 1, the result
     * is female, the city, an age label and single, all of type 2.
     */
    private List<UserLabelBean> getUserLabels() {
        List<UserLabelBean> labels = new ArrayList<>();

        if (mStrangerBean.getSex() == 1) {
            labels.add(new UserLabelBean(1, "男"));
            labels = getLabels(labels, 1);
        } else if (mStrangerBean.getSex() == 2) {
            labels.add(new UserLabelBean(2, "女"));
            labels = getLabels(labels, 2);
        }

        return labels;
    }

    /**
     * Appends the city, then the age, then the relationship status, to the given list and returns
     * the same list.
     */
    private List<UserLabelBean> getLabels(List<UserLabelBean> labels, int type) {
        if (!StringUtil.isEmpty(mStrangerBean.getCity())) {
            labels.add(new UserLabelBean(type, mStrangerBean.getCity()));
        }

        // The birthday is formatted as a date and then parsed back, which drops the time of day
        // before the age is worked out. A parse or age failure only skips the age label.
        if (mStrangerBean.getBirthday() > 0) {
            String birthdayTime = TimeUtils.longToString(mStrangerBean.getBirthday(), "yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                int age = com.seldanix.commonlib.utils.TimeUtils.getAge(sdf.parse(birthdayTime));
                labels.add(new UserLabelBean(type, age + "岁"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fee values 1 to 4 map to single, in a relationship, married and same-sex. Any other
        // value adds no relationship label.
        if (mStrangerBean.getFee() == 1) {
            labels.add(new UserLabelBean(type, "单身"));
        } else if (mStrangerBean.getFee() == 2) {
            labels.add(new UserLabelBean(type, "恋爱中"));
        } else if (mStrangerBean.getFee() == 3) {
            labels.add(new UserLabelBean(type, "已婚"));
        } else if (mStrangerBean.getFee() == 4) {
            labels.add(new UserLabelBean(type, "同性"));
        }
        return labels;
    }


    /**
     * Toggles the like on the server, then mirrors it locally without refetching. Liking raises
     * the count by one. Unliking lowers it by one but never below zero, so a post with good 1 and
     * count 3 becomes good 0 and count 2, while count 0 stays 0.
     */
    private void like(DynamicBean dynamicBean, int position) {
        RetrofitManager.getInstance().createService(ApiService.class)
                .likeDynamic(ZjUtils.getToken(), String.valueOf(dynamicBean.getTrendsId()))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (dynamicBean.getGood() == 0) {
                            dynamicBean.setGoodNum(dynamicBean.getGoodNum() + 1);
                            dynamicBean.setGood(1);
                        } else {
                            int goodNum = dynamicBean.getGoodNum();
                            if (goodNum <= 0) {
                                dynamicBean.setGoodNum(0);
                            } else {
                                goodNum -= 1;
                                dynamicBean.setGoodNum(goodNum);
                            }
                            dynamicBean.setGood(0);
                        }

                        // The same bean instance is written back at the tapped position and the
                        // whole list is redrawn to show the new count.
                        mAdapter.getData().set(position, dynamicBean);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, e.msg);
                    }
                });
    }

    /**
     * Configures the bottom bar from the loaded profile and the cached own nail number under
     * sp_zjh. Viewing yourself hides the bar and the more button entirely. Otherwise the follow
     * button shows followed or follow styling, and the friend state decides which of greet, more
     * and add appear.
     */
    private void handlerButton() {

        String myZjh = (String) SharedPreUtils.getSPValue(this, "sp_zjh", "");
        //如果是自己
        if (mStrangerBean.getNailNo().equals(myZjh)) {
            mViewBinding.layoutBottom.setVisibility(View.GONE);
            mViewBinding.ivRight.setVisibility(View.GONE);
            return;
        }
        if (mFollow) {//已关注
            mViewBinding.tvAttention.setText("已关注");
            mViewBinding.tvAttention.getDelegate().setBackgroundColor(Color.parseColor("#F5F5F5"));
            mViewBinding.tvAttention.setTextColor(Color.parseColor("#999999"));
        } else {
            mViewBinding.tvAttention.setText("关注");
            mViewBinding.tvAttention.setTextColor(Color.parseColor("#333333"));
            mViewBinding.tvAttention.getDelegate().setBackgroundColor(Color.parseColor("#F2DDFA"));
        }
        // For friends, states 1, 3 and 4 show greet and an add-friend label and hide the more
        // button. Any other state shows the more button and a send-message label and hides greet.
        if (isFriend) {//如果他是我好友
            if (mFollow) {//已关注
                mViewBinding.tvAttention.setText("已关注");
                mViewBinding.tvAttention.getDelegate().setBackgroundColor(Color.parseColor("#F5F5F5"));
                mViewBinding.tvAttention.setTextColor(Color.parseColor("#999999"));
            } else {
                mViewBinding.tvAttention.getDelegate().setBackgroundColor(Color.parseColor("#F2DDFA"));
            }
            if (mStrangerBean.getFriendState() == 1 || mStrangerBean.getFriendState() == 3 || mStrangerBean.getFriendState() == 4) {
                mViewBinding.tvGreet.setVisibility(View.VISIBLE);
                mViewBinding.ivRight.setVisibility(View.GONE);
                mViewBinding.tvAdd.setText("加好友");
            } else {
                mViewBinding.ivRight.setVisibility(View.VISIBLE);
                mViewBinding.tvGreet.setVisibility(View.GONE);
                mViewBinding.tvAdd.setText("发消息");
            }
        } else {//他不是我好友
            mViewBinding.ivRight.setVisibility(View.VISIBLE);
            mViewBinding.tvGreet.setVisibility(View.VISIBLE);
            mViewBinding.tvAdd.setText("加好友");
        }
    }

    /**
     * Guards against being tapped before the profile has loaded. On success it sets mFollow and
     * applies the same followed styling as handlerButton, so the next tap offers unfollowing. On
     * failure the state and styling are left unchanged.
     */
    private void userFollow() {
        if (mStrangerBean == null) {
            ToastUtils.toastMessage(0, "数据获取失败");
            return;
        }
        showLoadingDialog("正在关注....");
        RetrofitManager.getInstance().createService(ApiService.class)
                .userFollow(ZjUtils.getToken(), mStrangerBean.getUserInfoId() + "")
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "关注对方成功\n" + "并已订阅对方动态");
                        mFollow = true;
                        mViewBinding.tvAttention.getDelegate().setBackgroundColor(Color.parseColor("#F5F5F5"));
                        mViewBinding.tvAttention.setTextColor(Color.parseColor("#999999"));
                        mViewBinding.tvAttention.setText("已关注");
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "关注失败");
                    }
                });
    }

    /**
     * A confirmation dialog that is already showing is reused rather than stacked. Cancel only
     * dismisses it, and confirm starts cancelFollow while the dialog stays open.
     */
    private void showCancelFollow() {
        if (mFollowDialog != null && mFollowDialog.isShowing()) return;

        mFollowDialog = new NormalDialog(UserInfoActivity.this);
        mFollowDialog.isTitleShow(false);
        mFollowDialog.content("\n确定不再关注？\n");
        mFollowDialog.contentGravity(Gravity.CENTER);
        mFollowDialog.contentTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.gray6));
        mFollowDialog.contentTextSize(16);
        mFollowDialog.btnNum(2);
        mFollowDialog.btnText("取消", "确定");
        mFollowDialog.btnTextColor(Color.parseColor("#999999"), (Color.parseColor("#ED495B")));

        mFollowDialog.setOnBtnClickL(mFollowDialog::dismiss, () -> {

            cancelFollow();
        });


        mFollowDialog.show();
    }

    //取消关注
    private void cancelFollow() {
        showLoadingDialog("正在取消....");
        RetrofitManager.getInstance().createService(ApiService.class)
                .cancelFollow(ZjUtils.getToken(), mStrangerBean.getUserInfoId() + "")
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissDialog();
                        mFollowDialog.dismiss();
                        ToastUtils.toastMessage(0, "取消成功");
                        mFollow = false;
                        mViewBinding.tvAttention.setText("关注");
                        mViewBinding.tvAttention.setTextColor(Color.parseColor("#333333"));
                        mViewBinding.tvAttention.getDelegate().setBackgroundColor(Color.parseColor("#F2DDFA"));
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "取消失败");
                    }
                });
    }

    /**
     * 同意或拒绝申请
     */
    private void onSystemNotificationDeal(final SystemMessage message, boolean pass) {
        RequestCallback<Void> callback = new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                onProcessSuccess(pass, message);
            }

            @Override
            public void onFailed(int code) {
                onProcessFailed(code, message);
            }

            @Override
            public void onException(Throwable exception) {

            }
        };

        if (message.getType() == SystemMessageType.TeamInvite) {
            if (pass) {
                NIMClient.getService(TeamService.class)
                        .acceptInvite(message.getTargetId(), message.getFromAccount()).setCallback(callback);
            } else {
                NIMClient.getService(TeamService.class)
                        .declineInvite(message.getTargetId(), message.getFromAccount(), "").setCallback(callback);
            }
        } else if (message.getType() == SystemMessageType.ApplyJoinTeam) {
            if (pass) {
                NIMClient.getService(TeamService.class)
                        .passApply(message.getTargetId(), message.getFromAccount()).setCallback(callback);
            } else {
                NIMClient.getService(TeamService.class).
                        rejectApply(message.getTargetId(), message.getFromAccount(), "").setCallback(callback);
            }
        } else if (message.getType() == SystemMessageType.AddFriend) {
            NIMClient.getService(FriendService.class)
                    .ackAddFriendRequest(message.getFromAccount(), pass).setCallback(callback);
        }
    }

    /**
     * Stores the passed or declined status both in the SDK message store and on the message
     * object, then posts RefreshFriendRequestBus with it. Acceptance goes on to passFriendApply,
     * and declining hides the greet and add buttons.
     */
    private void onProcessSuccess(boolean pass, SystemMessage message) {
        SystemMessageStatus status = pass ? SystemMessageStatus.passed : SystemMessageStatus.declined;
        NIMClient.getService(SystemMessageService.class)
                .setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);

        EventBus.getDefault().post(new RefreshFriendRequestBus(message));
        if (pass) {
            passFriendApply();
        } else {
            mViewBinding.tvGreet.setVisibility(View.GONE);
            mViewBinding.tvAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Every failure shows its code.
     */
    private void onProcessFailed(int code, SystemMessage message) {
        ToastHelper.showToastLong(this, "操作失败，错误码：" + code);

        // 超时不修改状态
        if (code == 408) {
            return;
        }

        // 其他失败，将该消息标记为已过期
        SystemMessageStatus messageStatus = SystemMessageStatus.expired;
        NIMClient.getService(SystemMessageService.class)
                .setSystemMessageStatus(message.getMessageId(), messageStatus);
        message.setStatus(messageStatus);
    }

    /**
     * Closes this screen when an UpdateFriendBus arrives with deleteOrUpdate false.
     */
    @Subscribe
    public void updateOrDeleteEvent(UpdateFriendBus updateFriendBus) {
        if (!updateFriendBus.deleteOrUpdate) {
            finishActivity();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in init and releases the video players kept under the list
        // tag.
        EventBus.getDefault().unregister(this);
        VideoViewManager.instance().releaseByTag("list");
    }

    /**
     * Runs only after the SDK accepted the request. On success it switches the screen to friend
     * mode: greet hidden, add labelled send message, mFrom set to FROM_ELSE and friend state set
     * to 2. With these, the next tap on add opens a chat instead of replying to the request again.
     * It also posts UpdateContactBus.
     */
    private void passFriendApply() {
        Map<String, String> map = new HashMap<>();
        map.put("userInfoId", mStrangerBean.getUserInfoId() + "");
        RetrofitManager.getInstance().createService(ApiService.class)
                .passFriendApply(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mViewBinding.tvGreet.setVisibility(View.GONE);
                        mViewBinding.tvAdd.setText("发消息");
                        mFrom = FROM_ELSE;
                        EventBus.getDefault().post(new UpdateContactBus());
                        isFriend = true;
                        mStrangerBean.setFriendState(2);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.toastMessage(0, "" + e.msg);
                    }
                });
    }

    /**
     * Reports this visit to the server after each successful profile load, which includes every
     * resume and refresh. Errors are ignored, and success is only logged.
     */
    private void addAccessRecord() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .addAccessRecord(ZjUtils.getToken(), mStrangerBean.getUserInfoId() + "")
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        ZLoger.e("addAccessRecord");
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * 获取Vip价格
     */
    private void getVipPrice() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getVipPriceList(ZjUtils.getToken(), "1", "3")
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        List<VipPriceBean> data = ZjUtils.getListData(response, VipPriceBean.class);
                        if (data != null && data.size() > 0) {
                            mRecordDialog = new ClearAccessRecordDialog(UserInfoActivity.this, data);
                            mRecordDialog.show();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.toastMessage(0, e.msg);
                    }
                });
    }

    /**
     * Asks for confirmation before deleting the record of this visit. Confirm dismisses the dialog
     * and calls clearAccess.
     */
    private void clearRecordDialog() {
        NormalDialog dialog = new NormalDialog(this);
        dialog.isTitleShow(false)
                .content("是否清除本次访问脚印？")
                .contentGravity(Gravity.CENTER)
                .btnNum(2).btnText("取消", "确定").btnTextColor(Color.parseColor("#999999"), Color.parseColor("#ed495b"))
                .setOnBtnClickL(dialog::dismiss, () -> {
                    dialog.dismiss();
                    clearAccess();
                });
        dialog.show();
    }

    /**
     * Deletes the visit record for this user. Success closes the screen. A failure with code 424
     * fetches prices and shows the ClearAccessRecordDialog, unless one is already showing. Any
     * other failure shows the server message.
     */
    private void clearAccess() {
        showLoadingDialog("正在清除...");
        Map<String, Object> map = new HashMap<>();
        map.put("userInfoId", mStrangerBean.getUserInfoId());
        RetrofitManager.getInstance().createService(ApiService.class)
                .deleteAccessRecord(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "清除成功");
                       finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        if (e.code == 424) {
                            if (mRecordDialog == null || !mRecordDialog.isShowing()) {
                                getVipPrice();
                            }
                        } else {
                            ToastUtils.toastMessage(R.drawable.ic_toast_failed, e.msg);
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saved here and read in onResume to tell a return from the background apart from an
        // ordinary resume.
        isRunningForeground = Utils.isRunningForeground(UserInfoActivity.this);
    }
}
