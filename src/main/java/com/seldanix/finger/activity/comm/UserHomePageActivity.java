/*
 * Shows another user's profile page. The page fetches that user's record by account number on
 * every resume and fills a header with banner pictures, badges, age and signature. It then sets
 * the follow, greet, add-friend and more buttons from the friend and follow state. A paged
 * container switches between that header and a tabbed lower half whose fragments are built when
 * the user pages down. Follow, unfollow, clear-footprint and friend-request actions call the
 * backend through Retrofit and RxJava, and update the fields isFriend, mFollow and mStrangerBean
 * that the click handlers read. When the page is opened from a friend request, the add-friend
 * button answers that system message through the NIM SDK and then the backend.
 */
package com.seldanix.finger.activity.comm;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.flyco.dialog.widget.NormalDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.commonlib.widget.page.PageBehavior;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.events.ClearUserRecordBus;
import com.seldanix.finger.adapter.GuideAdapter;
import com.seldanix.finger.adapter.comm.MyViewPagerAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.RefreshFriendRequestBus;
import com.seldanix.finger.bean.bus.UpdateContactBus;
import com.seldanix.finger.bean.comm.StrangerBean;
import com.seldanix.finger.bean.vip.VipPriceBean;
import com.seldanix.finger.databinding.ActivityUserHomePageBinding;
import com.seldanix.finger.dialog.ClearAccessRecordDialog;
import com.seldanix.finger.fragment.comm.UserAllDynamicFragment;
import com.seldanix.finger.fragment.comm.UserInfoFragment;
import com.seldanix.finger.fragment.comm.UserPicWallFragment;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements PageBehavior.OnPageChanged, so the page container calls toTop and toBottom here when
 * the user pages between the header and the tabbed lower half.
 */
public class UserHomePageActivity extends BaseDatabingActivity<ActivityUserHomePageBinding> implements PageBehavior.OnPageChanged {

    /**
     * Replaced in init by the EXTRAS_NIALNO intent extra, which is null if the caller did not put
     * it. It is sent to getAddFriendInfo and handed to UserInfoFragment in toBottom.
     */
    private String mNialNo = "";//用户账号
    /**
     * The order must match the fragments added in toBottom: index 0 is the dynamic list and index
     * 1 is the info tab.
     */
    private List<String> mTitles = Arrays.asList("全部动态", "资料");
    private MyViewPagerAdapter mTabAdapter;
    /**
     * Null until getUserInfo gets a parsable response, and replaced on every later load. The
     * ivRight and ivMore handlers check it for null before reading it.
     */
    private StrangerBean mStrangerBean;
    private boolean isFriend = false;//是否为好友：false，否，true，是
    private boolean mFollow = false;//是否关注：false，否，true，是
    /**
     * The VIP offer dialog built by getVipPrice; clearAccess reads it to avoid opening a second
     * one while it is showing.
     */
    private ClearAccessRecordDialog mRecordDialog;
    /**
     * Kept as a field so showCancelFollow can refuse to open another confirmation while one is
     * showing, and so cancelFollow can dismiss it on success.
     */
    private NormalDialog mFollowDialog;
    /**
     * Callers put FROM_REQUEST or FROM_ELSE under this key; init falls back to FROM_ELSE when it
     * is absent.
     */
    public static final String EXTRAS_FROM = "extras.from";
    public static final String EXTRAS_MESSAGE = "extras.message";
    public static final String EXTRAS_NIALNO = "extras.nialNo";
    /**
     * 用户是从申请消息中进来
     */
    public static final int FROM_REQUEST = 0x01;
    /**
     * 其它入口
     */
    public static final int FROM_ELSE = 0x02;

    /**
     * Chooses what tvAddFriend does and whether handlerButton shows it. passFriendApply resets it
     * to FROM_ELSE so the button stops answering the request.
     */
    private int mFrom;
    /**
     * Only read when mFrom is FROM_REQUEST; otherwise it stays null.
     */
    private SystemMessage mMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home_page;
    }

    @Override
    protected void init() {

        // Hides the base class title bar so the layout's own bar is used, and ImmersionBar pads
        // user_bar under the status bar.
        mTitleBarView.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(R.id.user_bar).keyboardEnable(true).init();

        mViewBinding.pageContainer.setOnPageChanged(UserHomePageActivity.this);
        // The guard keeps a second register call from reaching EventBus, which rejects a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mNialNo = getIntent().getStringExtra(EXTRAS_NIALNO);
        mFrom = getIntent().getIntExtra(EXTRAS_FROM, FROM_ELSE);
        if (mFrom == FROM_REQUEST) {
            // The message is only deserialized for the request entry, because only that path
            // passes it to onSystemNotificationDeal.
            mMessage = (SystemMessage) getIntent().getSerializableExtra(EXTRAS_MESSAGE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from a screen opened here refetches the profile and
        // re-renders the buttons. Each successful load also posts another access record through
        // addAccessRecord.
        getUserInfo();
    }

    @Override
    protected void setListeners() {

        mViewBinding.ivBack.setOnClickListener(v -> {

            // Releases any video player registered under the "list" tag before the activity
            // finishes; toTop releases the same tag.
            VideoViewManager.instance().releaseByTag("list");
            finish();
        });

        // Same behaviour as ivBack, for the second back button in the layout.
        mViewBinding.ivLeft.setOnClickListener(v -> {

            VideoViewManager.instance().releaseByTag("list");
            finish();
        });


        // Unfollowing asks for confirmation first, while following calls the backend right away.
        mViewBinding.tvAttend.setOnClickListener(v -> {

            if (mFollow) {

                showCancelFollow();
            } else {

                userFollow();
            }

        });

        // A friend whose friendState is 1, 3, 4 or 5, or any non-friend, gets the clear-footprint
        // dialog. A friend with any other state opens MoreInfoActivity. Example: isFriend true
        // with state 2 opens the more screen; isFriend false with state 2 opens the clear dialog.
        mViewBinding.ivRight.setOnClickListener(v -> {

            if (mStrangerBean != null) {

                if (isFriend) {

                    // Uses the same set of states as handlerButton, so the icon's action agrees
                    // with the buttons shown next to it.
                    if (mStrangerBean.getFriendState() == 1 || mStrangerBean.getFriendState() == 3 || mStrangerBean.getFriendState() == 4 || mStrangerBean.getFriendState() == 5) {

                        //点击清除记录
                        clearRecordDialog();
                    } else {

                        //好友点击更多
                        Bundle args = new Bundle();
                        // "extras.from" is the same text as EXTRAS_FROM, so the receiver gets
                        // mFrom under that key.
                        args.putSerializable("extras.userInfo", mStrangerBean);
                        args.putInt("extras.from", mFrom);
                        jumpActivity(MoreInfoActivity.class, args);
                    }
                } else {

                    //点击清除记录
                    clearRecordDialog();
                }
            }
        });

        // Same branching as ivRight, for the second icon in the layout.
        mViewBinding.ivMore.setOnClickListener(v -> {

            if (mStrangerBean != null) {

                if (isFriend) {

                    if (mStrangerBean.getFriendState() == 1 || mStrangerBean.getFriendState() == 3 || mStrangerBean.getFriendState() == 4 || mStrangerBean.getFriendState() == 5) {

                        //点击清除记录
                        clearRecordDialog();
                    } else {

                        //好友点击更多
                        Bundle args = new Bundle();
                        args.putSerializable("extras.userInfo", mStrangerBean);
                        args.putInt("extras.from", mFrom);
                        jumpActivity(MoreInfoActivity.class, args);
                    }
                } else {

                    //点击清除记录
                    clearRecordDialog();
                }
            }
        });

        // Opens a chat with the viewed account. handlerButton only shows this button once a
        // profile has been loaded.
        mViewBinding.tvGreet.setOnClickListener(v -> NimUIKit.startP2PSession(UserHomePageActivity.this, mStrangerBean.getNailNo()));

        // There are three outcomes. Opened from a request, the click answers mMessage. A friend
        // with state 2 or 5 gets a chat. Anyone else is sent to SendRequestActivity with the bean
        // under "bean". Note that state 5 leads to chat here, while ivRight treats state 5 as a
        // clear-footprint case.
        mViewBinding.tvAddFriend.setOnClickListener(v -> {

            if (mFrom == FROM_REQUEST) {

                // Passes true, so the request in mMessage is accepted.
                onSystemNotificationDeal(mMessage, true);
            } else {

                if (isFriend && (mStrangerBean.getFriendState() == 2 || mStrangerBean.getFriendState() == 5)) {

                    //点击发消息
                    NimUIKit.startP2PSession(this, mStrangerBean.getNailNo());
                } else {

                    //点击添加好友
                    Bundle args = new Bundle();
                    args.putSerializable("bean", mStrangerBean);
                    jumpActivity(SendRequestActivity.class, args);
                }
            }
        });

    }

    private void getUserInfo() {

        // Loads the viewed user's profile with the stored token and mNialNo; RxHelper moves the
        // result onto the main thread before the views are touched.
        RetrofitManager.getInstance().createService(ApiService.class)
                .getAddFriendInfo(ZjUtils.getToken(), mNialNo)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(JSONObject response) {

                        // The content state is shown before parsing, and is switched back to error
                        // if the "data" object cannot be turned into a bean.
                        mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                        // The "data" object is serialized back to JSON text and parsed again into
                        // StrangerBean.
                        mStrangerBean = JSONUtils.parseDataToBean(response.getJSONObject("data").toJSONString(), StrangerBean.class);
                        if (mStrangerBean != null) {

                            // Renders first and then records the visit, so the access record is
                            // only posted for a profile that parsed.
                            setUserInfo();

                            addAccessRecord();
                        } else {

                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage("获取信息失败");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                        // Shows the server's message in the error state; mStrangerBean keeps
                        // whatever value it had before.
                        mViewBinding.stateView.setState(StateView.STATE_ERROR);
                        mViewBinding.stateView.setMessage(e.msg);
                    }
                });
    }

    /**
     * Copies the friend and follow flags from the bean, rebuilds the banner pager and header
     * views, and ends with handlerButton, which reads those flags.
     */
    private void setUserInfo() {

        isFriend = mStrangerBean.isFriend();

        mFollow = mStrangerBean.isFollow();

        List<Fragment> fragments = new ArrayList<>();

        // One picture-wall fragment per banner image. An empty list gives an empty pager, and the
        // indicator is not attached.
        for (int i = 0; i < mStrangerBean.getBannerImg().size(); i++) {
            fragments.add(UserPicWallFragment.Companion.getInstance(mStrangerBean.getBannerImg().get(i)));
        }
        String nickName;
        // A non-empty remark name takes the place of the user's own nickname, both here and in the
        // centre title.
        if (StringUtils.isEmpty(mStrangerBean.getNicknameNote())) {

            nickName = mStrangerBean.getNickname();
        } else {

            nickName = mStrangerBean.getNicknameNote();
        }
        mViewBinding.tvUserName.setText(nickName);
        //标志集合
        if (StringUtil.isEmpty(mStrangerBean.getMemberIcon())) {
            mViewBinding.ivFlag1.setVisibility(View.GONE);
        } else {

            mViewBinding.ivFlag1.setVisibility(View.VISIBLE);
            DatabindingAdapters.loadImage(mViewBinding.ivFlag1, mStrangerBean.getMemberIcon(), 1);
        }
        if (StringUtil.isEmpty(mStrangerBean.getVipIcon())) {
            mViewBinding.ivFlag2.setVisibility(View.GONE);
        } else {

            mViewBinding.ivFlag2.setVisibility(View.VISIBLE);
            DatabindingAdapters.loadImage(mViewBinding.ivFlag2, mStrangerBean.getVipIcon(), 1);
        }
        if (StringUtil.isEmpty(mStrangerBean.getPlaceIcon())) {
            mViewBinding.ivFlag3.setVisibility(View.GONE);
        } else {

            mViewBinding.ivFlag3.setVisibility(View.VISIBLE);
            DatabindingAdapters.loadImage(mViewBinding.ivFlag3, mStrangerBean.getPlaceIcon(), 1);
        }

        // A new adapter is set on every load because getUserInfo runs again on each resume and
        // toTop.
        GuideAdapter adapter = new GuideAdapter(getSupportFragmentManager(), fragments);
        mViewBinding.viewPager.setAdapter(adapter);
        // The indicator is only bound when there are at least two pages to switch between.
        if (fragments.size() > 1) {

            mViewBinding.indicator.setViewPager(mViewBinding.viewPager);
        }
        // Sex 1 and 2 choose the tag background and any value above 2 hides the tag. Example: sex
        // 0 keeps the current background but still shows the age if one can be computed.
        if (mStrangerBean.getSex() == 1) {

            mViewBinding.tvGrade.setBackgroundResource(R.drawable.ic_man_bg);
        } else if (mStrangerBean.getSex() == 2) {

            mViewBinding.tvGrade.setBackgroundResource(R.drawable.ic_female_bg);
        }
        if (mStrangerBean.getSex() > 2) {
            mViewBinding.tvGrade.setVisibility(View.GONE);
        } else {
            // An empty age, from a missing birthday or a parse failure, hides the tag instead of
            // showing it blank.
            if (StringUtils.isEmpty(getAge())) {

                mViewBinding.tvGrade.setVisibility(View.GONE);
            } else {

                mViewBinding.tvGrade.setText(getAge());
            }
        }
        // Shows the account number with an "ID:" prefix.
        mViewBinding.tvNailNo.setText("ID:" + mStrangerBean.getNailNo());
        // A fixed default signature is shown when the user has written none.
        if (TextUtils.isEmpty(mStrangerBean.getUserExplain())) {
            mViewBinding.tvUserSign.setText("这家伙很懒，什么都没写。");
        } else {
            mViewBinding.tvUserSign.setText(mStrangerBean.getUserExplain());
        }
        if (!StringUtils.isEmpty(mStrangerBean.getEmotion())) {

            mViewBinding.tvEmotion.setText(mStrangerBean.getEmotion());
            mViewBinding.tvEmotion.setVisibility(View.VISIBLE);
        } else {

            mViewBinding.tvEmotion.setVisibility(View.GONE);
        }
        mViewBinding.tvCenterTitle.setText(nickName);
        // Must run after isFriend and mFollow are copied at the top of this method, because it
        // styles the buttons from them.
        handlerButton();
    }

    /**
     * Only a positive birthday is used. It is formatted to yyyy-MM-dd and parsed back, so the Date
     * handed to TimeUtils.getAge has only year, month and day. A failure is printed and gives an
     * empty string.
     */
    @SuppressLint("SimpleDateFormat")
    private String getAge() {

        if (mStrangerBean.getBirthday() > 0) {

            String data = TimeUtils.longToString(mStrangerBean.getBirthday(), "yyyy-MM-dd");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {

                return TimeUtils.getAge(format.parse(data)) + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public void toTop() {
        // Coming back to the header releases the list videos and reloads the profile, so the
        // header reflects any change made in the lower tabs.
        VideoViewManager.instance().releaseByTag("list");
        getUserInfo();
    }

    @Override
    public void toBottom() {
        // Switches the immersion bar to two_bar with a purple navigation bar while the lower half
        // is shown.
        ImmersionBar.with(this).titleBar(R.id.two_bar).navigationBarColor(R.color.purple).keyboardEnable(true).init();

        // Both tabs are rebuilt on each move to the bottom. The dynamic tab gets the current
        // mStrangerBean and the info tab gets mNialNo.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(UserAllDynamicFragment.Companion.getInstance(0, mStrangerBean));
        fragments.add(UserInfoFragment.Companion.getInstance(1, mNialNo));
        mTabAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        mViewBinding.userPager.setAdapter(mTabAdapter);
        mViewBinding.tabLayout.setViewPager(mViewBinding.userPager);
    }

    private void handlerButton() {

        // Compares the viewed account with the one stored under "sp_zjh". On a match, the profile
        // is the user's own, so every action button and icon is hidden.
        if (TextUtils.equals(mStrangerBean.getNailNo(), String.valueOf(SharedPreUtils.getSPValue(this, "sp_zjh", "")))) {

            mViewBinding.tvAttend.setVisibility(View.GONE);
            mViewBinding.tvGreet.setVisibility(View.GONE);
            mViewBinding.tvAddFriend.setVisibility(View.GONE);
            mViewBinding.ivRight.setVisibility(View.GONE);
            mViewBinding.ivMore.setVisibility(View.GONE);
        } else {

            // Follow-button styling first; the friend branch below can restyle it.
            if (mFollow) {

                mViewBinding.tvAttend.setText("已关注");
                mViewBinding.tvAttend.getDelegate().setBackgroundColor(Color.parseColor("#F5F5F5"));
                mViewBinding.tvAttend.setTextColor(Color.parseColor("#999999"));
            } else {

                mViewBinding.tvAttend.setText("关注");
                mViewBinding.tvAttend.setTextColor(Color.parseColor("#333333"));
                mViewBinding.tvAttend.getDelegate().setBackgroundColor(Color.parseColor("#F2DDFA"));
            }

            // Friends get their own button colours here. Non-friends keep the colours set above.
            if (isFriend) {

                if (mFollow) {

                    mViewBinding.tvAttend.setText("已关注");
                    mViewBinding.tvAttend.getDelegate().setBackgroundColor(Color.parseColor("#F5F5F5"));
                    mViewBinding.tvAttend.setTextColor(Color.parseColor("#999999"));
                } else {

                    mViewBinding.tvAttend.getDelegate().setBackgroundColor(Color.parseColor("#00D9D9"));
                }

                // A friend outside states 1, 3, 4 and 5 sees the more icons, no greet button, and
                // the add-friend button relabelled to send a message. This matches what the click
                // handlers do for that case.
                if (mStrangerBean.getFriendState() != 1 && mStrangerBean.getFriendState() != 3 && mStrangerBean.getFriendState() != 4 && mStrangerBean.getFriendState() != 5) {

                    mViewBinding.ivRight.setVisibility(View.VISIBLE);
                    mViewBinding.ivMore.setVisibility(View.VISIBLE);
                    mViewBinding.tvGreet.setVisibility(View.GONE);
                    mViewBinding.tvAddFriend.setVisibility(View.VISIBLE);
                    mViewBinding.tvAddFriend.setText("发消息");
                } else {

                    // For friends in states 1, 3, 4 or 5, the add-friend button is hidden on the
                    // request entry and labelled for adding a friend otherwise. The greet button
                    // and both icons stay visible.
                    if (mFrom == FROM_REQUEST) {

                        mViewBinding.tvAddFriend.setVisibility(View.GONE);
                    } else {

                        mViewBinding.tvAddFriend.setVisibility(View.VISIBLE);
                        mViewBinding.tvAddFriend.setText("加好友");
                    }

                    mViewBinding.tvGreet.setVisibility(View.VISIBLE);
                    mViewBinding.ivRight.setVisibility(View.VISIBLE);
                    mViewBinding.ivMore.setVisibility(View.VISIBLE);
                }
            } else {

                // A non-friend sees every button, with the add-friend label.
                mViewBinding.ivRight.setVisibility(View.VISIBLE);
                mViewBinding.ivMore.setVisibility(View.VISIBLE);
                mViewBinding.tvGreet.setVisibility(View.VISIBLE);
                mViewBinding.tvAddFriend.setVisibility(View.VISIBLE);
                mViewBinding.tvAddFriend.setText("加好友");
            }
        }
    }

    private void showCancelFollow() {

        // Returns without creating another dialog while the current one is still on screen.
        if (mFollowDialog != null && mFollowDialog.isShowing())
            return;
        mFollowDialog = new NormalDialog(UserHomePageActivity.this);
        mFollowDialog.isTitleShow(false);
        mFollowDialog.content("\n确定不再关注？\n");
        mFollowDialog.contentGravity(Gravity.CENTER);
        mFollowDialog.contentTextColor(ContextCompat.getColor(UserHomePageActivity.this, R.color.gray6));
        mFollowDialog.contentTextSize(16f);
        mFollowDialog.btnNum(2);
        mFollowDialog.btnText("取消", "确定");
        mFollowDialog.btnTextColor(Color.parseColor("#999999"), Color.parseColor("#ED495B"));
        // The left button only closes the dialog. The right one calls cancelFollow, which
        // dismisses the dialog only when the request succeeds.
        mFollowDialog.setOnBtnClickL(
                () -> mFollowDialog.dismiss(),
                () -> cancelFollow());
        mFollowDialog.show();
    }

    private void cancelFollow() {

        showLoadingDialog("正在取消....");
        // Sends userInfoId as a string. On success it resets mFollow and gives tvAttend the same
        // unfollowed colours handlerButton uses for non-friends.
        RetrofitManager.getInstance().createService(ApiService.class)
                .cancelFollow(ZjUtils.getToken(), mStrangerBean.getUserInfoId() + "")
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(JSONObject response) {

                        dismissDialog();
                        // Closes the confirmation opened by showCancelFollow; on error it stays
                        // open, so the user can try again.
                        mFollowDialog.dismiss();
                        ToastUtils.toastMessage(0, "取消成功");
                        mFollow = false;
                        mViewBinding.tvAttend.setText("关注");
                        mViewBinding.tvAttend.setTextColor(Color.parseColor("#333333"));
                        mViewBinding.tvAttend.getDelegate().setBackgroundColor(Color.parseColor("#F2DDFA"));
                    }

                    @Override
                    public void onError(ApiException e) {

                        dismissDialog();
                        ToastUtils.toastMessage(0, "取消失败");
                    }
                });
    }

    private void userFollow() {

        // The follow button can be tapped before the first profile load finishes, so a missing
        // bean ends here with a toast.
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
                        ToastUtils.toastMessage(0, "关注对方成功\n并已订阅对方动态");
                        // Updates the field along with the button, so the next tap on tvAttend
                        // asks to unfollow.
                        mFollow = true;
                        mViewBinding.tvAttend.setText("已关注");
                        mViewBinding.tvAttend.setTextColor(Color.parseColor("#999999"));
                        mViewBinding.tvAttend.getDelegate().setBackgroundColor(Color.parseColor("#F5F5F5"));
                    }

                    @Override
                    public void onError(ApiException e) {

                        dismissDialog();
                        ToastUtils.toastMessage(0, "关注失败");
                    }
                });
    }

    /**
     * 点击清除记录dialog
     */
    private void clearRecordDialog() {

        // A new dialog is built on every tap. Confirming dismisses it first and then starts
        // clearAccess.
        NormalDialog dialog = new NormalDialog(UserHomePageActivity.this);
        dialog.isTitleShow(false)
                .content("是否清除本次访问脚印？")
                .contentGravity(Gravity.CENTER)
                .btnNum(2)
                .btnText("取消", "确定")
                .btnTextColor(Color.parseColor("#999999"), Color.parseColor("#ed495b"))
                .setOnBtnClickL(() -> {

                    dialog.dismiss();

                }, () -> {

                    dialog.dismiss();
                    clearAccess();
                });

        dialog.show();
    }

    private void clearAccess() {

        showLoadingDialog("正在清除...");
        Map<String, Object> param = new HashMap<>();
        // userInfoId goes in as its raw value, unlike the other calls, which append it to an empty
        // string.
        param.put("userInfoId", mStrangerBean.getUserInfoId());
        RetrofitManager.getInstance().createService(ApiService.class)
                .deleteAccessRecord(ZjUtils.getToken(), param)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "清除成功");
                        // After a successful clear, the page closes itself.
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        // Error code 424 leads to the VIP price dialog instead of a toast, unless
                        // that dialog is already showing. Any other code shows the server message
                        // with a failure icon.
                        if (e.code == 424) {
                            if (mRecordDialog != null && mRecordDialog.isShowing()) {
                                return;
                            }
                            getVipPrice();
                        } else
                            ToastUtils.toastMessage(R.drawable.ic_toast_failed,e.msg);
                    }
                });

    }

    private void getVipPrice() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getVipPriceList(ZjUtils.getToken(), "1", "3")
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        List<VipPriceBean> list = ZjUtils.getListData(response, VipPriceBean.class);
                        // A null or empty price list shows nothing, so the failed clear then ends
                        // silently.
                        if (list != null && list.size() > 0) {
                            mRecordDialog = new ClearAccessRecordDialog(UserHomePageActivity.this, list);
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
     * Dispatches on the message type. A team invite or a join application is accepted or declined
     * through TeamService, and a friend request is acknowledged through FriendService. Any other
     * type makes no call, so neither result handler runs.
     */
    private void onSystemNotificationDeal(final SystemMessage message, final boolean pass) {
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
                        .acceptInvite(message.getTargetId(), message.getFromAccount())
                        .setCallback(callback);
            } else {
                NIMClient.getService(TeamService.class)
                        .declineInvite(message.getTargetId(), message.getFromAccount(), "")
                        .setCallback(callback);
            }
        } else if (message.getType() == SystemMessageType.ApplyJoinTeam) {
            if (pass) {
                NIMClient.getService(TeamService.class)
                        .passApply(message.getTargetId(), message.getFromAccount())
                        .setCallback(callback);
            } else {
                NIMClient.getService(TeamService.class)
                        .rejectApply(message.getTargetId(), message.getFromAccount(), "")
                        .setCallback(callback);
            }
        } else if (message.getType() == SystemMessageType.AddFriend) {
            NIMClient.getService(FriendService.class)
                    .ackAddFriendRequest(message.getFromAccount(), pass)
                    .setCallback(callback);
        }
    }

    private void onProcessSuccess(boolean pass, SystemMessage message) {

        // pass chooses passed or declined. The status is stored by the SDK, set on the in-memory
        // message, and then posted in RefreshFriendRequestBus.
        SystemMessageStatus status = pass ? SystemMessageStatus.passed : SystemMessageStatus.declined;

        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);

        message.setStatus(status);

        EventBus.getDefault().post(new RefreshFriendRequestBus(message));

        // Acceptance continues with the backend call in passFriendApply. A decline only hides the
        // greet and add-friend buttons.
        if (pass) {

            passFriendApply();
        } else {

            mViewBinding.tvGreet.setVisibility(View.GONE);
            mViewBinding.tvAddFriend.setVisibility(View.GONE);
        }
    }

    private void onProcessFailed(int code, SystemMessage message) {

        ToastHelper.showToastLong(UserHomePageActivity.this, "操作失败，错误码：" + code);

        // Any code other than 408 marks the message expired both in the SDK and on the object.
        // With 408 the status is left as it was, and mFrom still routes tvAddFriend to this
        // request.
        if (code != 408) {

            SystemMessageStatus status = SystemMessageStatus.expired;

            NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
            message.setStatus(status);
        }
    }

    private void passFriendApply() {

        Map<String, String> params = new HashMap<>();
        // The backend call runs only after the SDK has accepted the request; a failure here only
        // shows a toast.
        params.put("userInfoId", mStrangerBean.getUserInfoId() + "");

        RetrofitManager.getInstance().createService(ApiService.class)
                .passFriendApply(ZjUtils.getToken(), params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {

                        mViewBinding.tvGreet.setVisibility(View.GONE);
                        mViewBinding.tvAddFriend.setText("发消息");
                        // These updates turn tvAddFriend into a chat button. FROM_ELSE skips the
                        // request path, and isFriend with friendState 2 selects startP2PSession in
                        // the click handler.
                        mFrom = FROM_ELSE;
                        // Posted once the backend also accepts, so the subscribers update their
                        // contact data.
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

    private void addAccessRecord() {

        // Records this visit for the viewed userInfoId after each successful profile load. The
        // result is only logged, and errors are ignored.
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
     * EventBus subscriber that finishes the page whenever a ClearUserRecordBus is posted.
     */
    @Subscribe
    public void closeSelf(ClearUserRecordBus bus) {

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in init, so the destroyed activity no longer receives
        // ClearUserRecordBus.
        EventBus.getDefault().unregister(this);
    }
}
