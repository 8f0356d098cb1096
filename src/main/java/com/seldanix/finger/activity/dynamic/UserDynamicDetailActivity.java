/*
 * Shows one post's detail screen: it reads the post id and an owner flag from the launching
 * intent, fetches the detail from the server, and only after that fetch succeeds binds the bean,
 * the address link, the comment and like tabs, and the media grid or video cover. Comment, like
 * and delete actions each send their own request; on success they update local counters and tab
 * titles, or post an EventBus event so other screens can react. The comment bar is shown only
 * while the first tab is selected. Keyboard-closed events are passed on to the comment fragment.
 */
package com.seldanix.finger.activity.dynamic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.seldanix.commonlib.adapter.HeadTabAdapter;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.base.VideoPlayerActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.map.ShowUserLocationActivity;
import com.seldanix.finger.adapter.comm.DynamicImageAdpater;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.CommentDynamicBus;
import com.seldanix.finger.bean.bus.DeleteDynamicBus;
import com.seldanix.finger.bean.bus.UpdateLikeUserBus;
import com.seldanix.finger.bean.dynamic.DynamicDetailBean;
import com.seldanix.finger.bean.dynamic.DynamicVideoBean;
import com.seldanix.finger.bean.dynamic.LocationInfoBean;
import com.seldanix.finger.bean.dynamic.MediaListBean;
import com.seldanix.finger.databinding.ActivityUserDynamicDetailBinding;
import com.seldanix.finger.dialog.DynamicOperateDialog;
import com.seldanix.finger.fragment.dynamic.DynamicCommentFragment;
import com.seldanix.finger.fragment.dynamic.DynamicLikeFragment;
import com.seldanix.finger.utils.SoftKeyboardStateHelper;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserDynamicDetailActivity extends BaseDatabingActivity<ActivityUserDynamicDetailBinding>
        implements SoftKeyboardStateHelper.SoftKeyboardStateListener {
    /**
     * Intent extra keys: EXTRAS_ID carries the post id as a long and EXTRAS_MYSELF whether the
     * viewer owns the post; both are read once in init.
     */
    public static final String EXTRAS_ID = "extras.id";
    public static final String EXTRAS_MYSELF = "extras.myself";
    private DynamicImageAdpater mImageAdapter;
    /**
     * When true, init adds a title-bar button whose dialog offers deletion.
     */
    private boolean isMySelf;
    private NormalDialog mWarnDialog;
    private DynamicOperateDialog mOperateDialog;
    /**
     * Assigned in initTab, so it stays null until the detail has loaded; the send button and the
     * keyboard callback both check for null.
     */
    private DynamicCommentFragment mCommentFragment;
    private long mId;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    /**
     * Null until getDynamicDetail succeeds; the like button ignores taps while it is null.
     */
    private DynamicDetailBean mDetailBean;
    /**
     * Local counters seeded from the bean in initTab and changed after successful comment or like
     * requests, so the tab titles update without reloading the detail.
     */
    private int mCommentNum;
    private int mGoodNum;
    /**
     * Whether the current user has liked the post; seeded from the bean's getGood and flipped
     * after each successful like request, which decides the direction of the next count change.
     */
    private boolean isLike = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_dynamic_detail;
    }

    @Override
    protected void init() {
        initTitleBar("动态详情", true);
        // The launching intent must carry extras; a missing id reads as 0.
        mId = getIntent().getExtras().getLong(EXTRAS_ID);
        isMySelf = getIntent().getExtras().getBoolean(EXTRAS_MYSELF, false);
        // Three columns per row for the image grid.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mViewBinding.rvImage.setLayoutManager(manager);
        mImageAdapter = new DynamicImageAdpater();
        mViewBinding.rvImage.setAdapter(mImageAdapter);
        // The request is asynchronous, so the tabs, media and address are built later in its
        // success callback, not here.
        getDynamicDetail();
        if (isMySelf) {
            addRightImageView(R.drawable.ic_asset_more, v -> {
                // Ignores repeated taps while a dialog is already showing, so dialogs do not
                // stack.
                if (mOperateDialog != null && mOperateDialog.isShowing()) {
                    return;
                }
                mOperateDialog = new DynamicOperateDialog(this);
                // Only type 0 leads to deletion; the operate dialog is dismissed whatever type is
                // chosen.
                mOperateDialog.setOnDynamicOperateListener(type -> {
                    // 0 = delete
                    switch (type) {
                        case 0:
                            showDeleteDialog();
                            break;
                    }
                    mOperateDialog.dismiss();
                });
                mOperateDialog.show();
            });
        }
    }

    /**
     * Two-button confirmation: the first button only closes it, the second starts deleteDynamic,
     * and the dialog stays open until that request succeeds.
     */
    private void showDeleteDialog() {
        mWarnDialog = new NormalDialog(this);
        mWarnDialog.isTitleShow(false)
                .content("要删除动态吗？")
                .contentGravity(Gravity.CENTER)
                .btnNum(2)
                .btnTextColor(Color.parseColor("#999999"), Color.parseColor("#ED495B"))
                .btnText("取消", "删除")
                .setOnBtnClickL(() -> {
                    mWarnDialog.dismiss();
                }, () -> {
                    deleteDynamic();
                });
        mWarnDialog.show();
    }

    /**
     * Must run only after mDetailBean is set, because both fragments receive that bean and the
     * counts come from it. A title shows its count only when above zero, e.g. a comment count of 3
     * gives "评论 3" and 0 gives the bare label. The keyboard helper is created here, which is why
     * onDestroy checks it for null.
     */
    private void initTab() {
        List<Fragment> list = new ArrayList<>();
        list.add(mCommentFragment = DynamicCommentFragment.getInstance(mDetailBean));
        list.add(DynamicLikeFragment.getInstance(mDetailBean));
        List<String> title = new ArrayList<>();
        mCommentNum = mDetailBean.getCommentNum();
        mGoodNum = mDetailBean.getGoodNum();
        if (mCommentNum > 0) {
            title.add("评论 "+mCommentNum);
        }else{
            title.add("评论");
        }
        if (mGoodNum > 0) {
            title.add("点赞 "+mGoodNum);
        }else{
            title.add("点赞");
        }
        HeadTabAdapter adapter = new HeadTabAdapter(getSupportFragmentManager(), list, title);
        mViewBinding.viewpager.setAdapter(adapter);
        mViewBinding.tabLayout.setViewPager(mViewBinding.viewpager);
        softKeyboardStateHelper = new SoftKeyboardStateHelper(this);
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);
    }

    @Override
    protected void setListeners() {
        // Collects every media path in adapter order, so the tapped position indexes the same
        // entry in the preview list.
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MediaListBean> data = mImageAdapter.getData();
            if (data == null) {
                return;
            }
            ArrayList<String> list = new ArrayList<>();
            for (int i=0;i<data.size();i++){
                list.add(data.get(i).getMediaPath());
            }
            ZjUtils.imagePreview(this, position, list, 0);
        });
        // Tab taps and page swipes (below) apply the same rule, so the comment bar follows the
        // page whichever way it is switched.
        mViewBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    mViewBinding.layoutComment.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.layoutComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mViewBinding.layoutComment.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.layoutComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Blank input after trimming shows a prompt and sends nothing. With no comment fragment
        // yet, nothing happens. When the fragment is not replying (isSonComm false), a top-level
        // comment is sent here; otherwise the text is posted as a CommentDynamicBus event for a
        // subscriber to send.
        mViewBinding.tvSend.setOnClickListener(v -> {
            String trim = mViewBinding.etMsg.getText().toString().trim();
            if (StringUtils.isEmpty(trim)) {
                ToastUtils.toastMessage(0, "请输入评论内容");
                return;
            }
            if (mCommentFragment == null) {
                return;
            }
            if (!mCommentFragment.isSonComm) {
                addComment(trim);
            } else {
                EventBus.getDefault().post(new CommentDynamicBus(trim));
            }
        });
        mViewBinding.ivLike.setOnClickListener(view -> {
            if (mDetailBean == null) {
                return;
            }
            like();
        });
    }

    /**
     * 获取动态详情
     */
    private void getDynamicDetail() {
        // On a parseable bean the content state is shown and setup runs in order: bind, like
        // state, address, tabs, media. A null bean or a request error shows the error state with a
        // message instead.
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getDynamicDetail(ZjUtils.getToken(), String.valueOf(mId))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(JSONObject result) {
                        mDetailBean = ZjUtils.getDataBean(result, DynamicDetailBean.class);
                        if (mDetailBean != null) {
                            mViewBinding.stateView.setState(StateView.STATE_CONTENT);
                            mViewBinding.setBean(mDetailBean);
                            isLike = mDetailBean.getGood();
                            setAddressInfo();
                            initTab();
                            initPicOrVideo(mDetailBean.getMediaList());
                        } else {
                            mViewBinding.stateView.setState(StateView.STATE_ERROR);
                            mViewBinding.stateView.setMessage("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                        mViewBinding.stateView.setState(StateView.STATE_ERROR);
                        mViewBinding.stateView.setMessage("获取数据失败");
                    }
                });
    }

    /**
     * Exactly two items with one of type 2 are shown as a video cover instead of the grid; any
     * other list goes to the grid adapter. Example: [image, video] takes the cover from index 0
     * and the video from index 1.
     */
    private void initPicOrVideo(List<MediaListBean> list) {
        if (list == null) {
            mImageAdapter.addData(list);
            return;
        }
        if (list.size() == 2 && isVideo(list)) {
            mViewBinding.rvImage.setVisibility(View.GONE);
            mViewBinding.layoutVideo.setVisibility(View.VISIBLE);
            final DynamicVideoBean bean = new DynamicVideoBean();
            // type 2 is the video, the other item is its cover image
            if (list.get(0).getType() == 2) {
                bean.setImageUrl(list.get(1).getMediaPath());
                bean.setVideoUrl(list.get(0).getMediaPath());
            } else {
                bean.setImageUrl(list.get(0).getMediaPath());
                bean.setVideoUrl(list.get(1).getMediaPath());
            }
            // Loads the cover image into the video view.
            ImageUtils.loadImage(mViewBinding.ivVideo, bean.getImageUrl(), 1);
            // Tapping opens the player with the video URL under the "extras.url" key.
            mViewBinding.layoutVideo.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("extras.url", bean.getVideoUrl());
                jumpActivity(VideoPlayerActivity.class, bundle);
            });
            return;
        }
        mImageAdapter.addData(list);
    }

    /**
     * 判断是否有视频
     */
    private boolean isVideo(List<MediaListBean> list) {
        // Reads only indexes 0 and 1, so callers must pass at least two items; initPicOrVideo
        // checks the size is 2 first.
        if (list.get(0).getType() == 2 || list.get(1).getType() == 2) {
            return true;
        }
        return false;
    }



    /**
     * Exposes the comment input view to callers outside this activity.
     */
    public EditText getMsgEdit() {
        return mViewBinding.etMsg;
    }

    /**
     * 发表一级评论
     */
    public void addComment(String content) {
        // Posts using the bean's trendsId, so mDetailBean must be loaded; the send button only
        // reaches here once mCommentFragment exists, which initTab creates after the bean is set.
        RetrofitManager.getInstance().createService(ApiService.class)
                .addComment(ZjUtils.getToken(), String.valueOf(mDetailBean.getTrendsId()), content)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        dismissDialog();
                        mViewBinding.etMsg.setText("");
                        // The count is at least 1 after incrementing, so the first tab title
                        // always shows a number here.
                        mCommentNum++;
                        mViewBinding.tabLayout.getTitleView(0).setText("评论 "+mCommentNum);
                        SystemUtils.hideSoftInput(UserDynamicDetailActivity.this);
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "评论成功！");
                        // Reloads the comment list so the new comment appears.
                        mCommentFragment.refresh();
                    }

                    @Override
                    public void onError(ApiException ex) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "评论失败，请重试");
                    }
                });
    }

    /**
     * 删除动态
     */
    private void deleteDynamic() {
        // Sends mId as the trendsId form field. On success a DeleteDynamicBus event is posted for
        // other screens, the confirm dialog is closed and the screen finishes; on error the server
        // message is shown and the confirm dialog stays open.
        showLoadingDialog("正在操作....");
        Map<String, String> param = new HashMap<>();
        param.put("trendsId", String.valueOf(mId));
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .deleteDynamic(ZjUtils.getToken(), param)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        dismissDialog();
                        EventBus.getDefault().post(new DeleteDynamicBus());
                        mWarnDialog.dismiss();
                        finishActivity();
                    }

                    @Override
                    public void onError(ApiException ex) {
                        dismissDialog();
                        mOperateDialog.dismiss();
                        ToastUtils.toastMessage(0, "" + ex.msg);
                    }
                });
    }

    /**
     * 喜欢/取消喜欢
     */
    private void like() {
        // The same request is sent to like or unlike; the client picks the direction from isLike
        // after success. Example: liked with 5 likes becomes 4 and the unlike icon; not liked with
        // 4 becomes 5 and the like icon.
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .likeDynamic(ZjUtils.getToken(), String.valueOf(mId))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (isLike) {
                            // Clamps the count so an unlike never takes it below zero.
                            if (mGoodNum > 0) {
                                --mGoodNum;
                            }else{
                                mGoodNum = 0;
                            }
                            isLike = false;
                            mViewBinding.ivLike.setImageResource(R.drawable.ic_unlike);
                        } else {
                            isLike = true;
                            ++mGoodNum;
                            mViewBinding.ivLike.setImageResource(R.drawable.ic_like);
                        }
                        // Tells subscribers the set of liking users changed, then refreshes the
                        // like tab title.
                        EventBus.getDefault().post(new UpdateLikeUserBus());
                        setLikeNum();
                    }

                    @Override
                    public void onError(ApiException ex) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, ex.msg);
                    }
                });
    }

    /**
     * Tab index 1 is the like tab; a count of zero shows the bare label.
     */
    private void setLikeNum() {
        if (mGoodNum > 0) {
            mViewBinding.tabLayout.getTitleView(1).setText("点赞 "+mGoodNum);
        }else{
            mViewBinding.tabLayout.getTitleView(1).setText("点赞");
        }
    }

    /**
     * 设置地址信息
     */
    private void setAddressInfo() {
        // The address is stored as a JSON string in the bean and parsed here; a failed parse gives
        // null.
        final LocationInfoBean locationInfo = JSONUtils.parseDataToBean(mDetailBean.getAddress(), LocationInfoBean.class);
        // The listener is always attached but does nothing when the location is null or its
        // longitude is 0, so the map opens only with coordinates.
        mViewBinding.tvDynamicAddress.setOnClickListener( view -> {
            if (locationInfo == null || locationInfo.getLongitude() == 0) {
                return;
            }
            Intent intent = new Intent(this, ShowUserLocationActivity.class);
            intent.putExtra("latitude", locationInfo.getLatitude());
            intent.putExtra("longitude", locationInfo.getLongitude());
            intent.putExtra("address", locationInfo.getAddress());
            intent.putExtra("isShowNavigation", true);
            startActivity(intent);
        });
        // Visibility changes only when parsing succeeded; an empty address or the text "0" hides
        // the view.
        if (locationInfo != null) {
            if (StringUtil.isEmpty(locationInfo.getAddress()) || "0".equals(locationInfo.getAddress())) {
                mViewBinding.tvDynamicAddress.setVisibility(View.GONE);
            }else{
                mViewBinding.tvDynamicAddress.setText(locationInfo.getAddress());
                mViewBinding.tvDynamicAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

    }


    @Override
    public void onSoftKeyboardClosed() {
        // Lets the comment fragment react through closeInput when the keyboard hides; skipped
        // before the tabs exist.
        if (mCommentFragment!= null) {
            mCommentFragment.closeInput();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the helper only exists once the detail has loaded
        if (softKeyboardStateHelper != null) {
            softKeyboardStateHelper.removeSoftKeyboardStateListener(this);
        }
    }
}
