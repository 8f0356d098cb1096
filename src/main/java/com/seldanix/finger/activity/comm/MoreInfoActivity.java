/*
 * Shows a "more" settings screen for another user, who is described by a StrangerBean passed in
 * the intent, and carries out relationship actions on that user. init reads the extras and fills
 * the controls; the remark, blacklist, pin-to-top and do-not-disturb controls appear only for
 * friends, seeded from the IM SDK and saved preferences, and setListeners wires the taps and
 * switches. Blacklisting and deleting a friend each run in two steps: the IM SDK call through
 * IMUtils first, then, only after it succeeds, the app server call, which on success posts an
 * EventBus event and closes the screen. Clearing access footprints goes to the server and, on
 * error code 424, fetches VIP prices to offer a ClearAccessRecordDialog instead. The isChecked
 * field holds the last do-not-disturb value that took effect and is shared by the switch callbacks
 * and saveStatusConfig.
 */
package com.seldanix.finger.activity.comm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.NormalDialog;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.events.ClearUserRecordBus;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.FriendInfoEvenBus;
import com.seldanix.finger.bean.bus.UpdateFriendBus;
import com.seldanix.finger.bean.comm.StrangerBean;
import com.seldanix.finger.bean.vip.VipPriceBean;
import com.seldanix.finger.databinding.ActivityUserInfoMoreBinding;
import com.seldanix.finger.dialog.ClearAccessRecordDialog;
import com.seldanix.finger.nim.config.preference.UserPreferences;
import com.seldanix.finger.utils.IMUtils;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 其他功能
 */
public class MoreInfoActivity extends BaseDatabingActivity<ActivityUserInfoMoreBinding> {
    /**
     * Key for the Serializable user extra; init casts it straight to StrangerBean and dereferences
     * it, so callers must always supply it.
     */
    public static final String EXTRAS_USER_INFO = "extras.userInfo";
    /**
     * Key for an int extra; when it is absent, getInt returns 0, so mFrom defaults to 0.
     */
    public static final String EXTRAS_FROM = "extras.from";
    private StrangerBean mStrangerBean;
    /**
     * Last do-not-disturb value confirmed by the SDK. It starts from the saved preference and
     * changes only in the success callback, so failures can roll the switch back to it. Listener
     * lambdas below have a parameter with the same name that shadows this field.
     */
    private boolean isChecked;
    private int mFrom;
    /**
     * Name shown on the remark row and handed to the remark screen. It is set only in the friend
     * branch of init and is replaced by the remark screen's result.
     */
    private String mNickName;
    /**
     * Kept so that a repeated 424 error does not stack a second price dialog while one is already
     * showing.
     */
    private ClearAccessRecordDialog mRecordDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_more;
    }

    @Override
    protected void init() {
        initTitleBar("更多", true);
        mStrangerBean = (StrangerBean) getIntent().getExtras().getSerializable(EXTRAS_USER_INFO);
        mFrom = getIntent().getExtras().getInt(EXTRAS_FROM);
        // The remark note wins when it is non-empty: a note of "Ann" with nickname "A1" shows
        // "Ann", and an empty note shows "A1".
        mViewBinding.viewRemark.setContent(
                StringUtil.isEmpty(mStrangerBean.getNicknameNote()) ? mStrangerBean.getNickname() : mStrangerBean.getNicknameNote());
        // Friend controls appear when isFriend holds together with friendState 2, or when
        // friendState is 5 whatever isFriend says; every other state hides them.
        if ((mStrangerBean.isFriend() && mStrangerBean.getFriendState() == 2) || mStrangerBean.getFriendState() == 5) {
            mViewBinding.viewGroup.setVisibility(View.VISIBLE);
            mViewBinding.tvDeleteFriend.setVisibility(View.VISIBLE);
            mViewBinding.viewRemark.setVisibility(View.VISIBLE);
            mViewBinding.layoutBlack.setVisibility(View.VISIBLE);
            mViewBinding.line.setVisibility(View.VISIBLE);
            mViewBinding.layoutTop.setVisibility(View.VISIBLE);
            mViewBinding.layoutDisturb.setVisibility(View.VISIBLE);
            mNickName = StringUtil.isEmpty(mStrangerBean.getNicknameNote()) ? mStrangerBean.getNickname() : mStrangerBean.getNicknameNote();
            //免打扰
            isChecked = UserPreferences.getDownTimeToggle();
            mViewBinding.sbDisturb.setChecked(isChecked);
            //黑名单
            boolean isBlack = NIMClient.getService(FriendService.class).isInBlackList(mStrangerBean.getNailNo());
            mViewBinding.sbBlack.setChecked(isBlack);

            //消息置顶
            if (NIMClient.getService(FriendService.class).isMyFriend(mStrangerBean.getNailNo())) {
                RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact(mStrangerBean.getNailNo(), SessionTypeEnum.P2P);
                // Tag bit 0x1 on the P2P recent contact marks the chat as pinned; a missing recent
                // contact counts as not pinned.
                boolean isTag = recentContact != null && CommonUtil.isTagSet(recentContact, 0x1);
                mViewBinding.sbTop.setChecked(isTag);
            }

            registerObserver(true);
        } else {
            mViewBinding.viewGroup.setVisibility(View.GONE);
            mViewBinding.tvDeleteFriend.setVisibility(View.GONE);
            mViewBinding.viewRemark.setVisibility(View.GONE);
            mViewBinding.layoutBlack.setVisibility(View.GONE);
            mViewBinding.line.setVisibility(View.GONE);
            mViewBinding.line1.setVisibility(View.GONE);
            mViewBinding.line2.setVisibility(View.GONE);
            mViewBinding.layoutTop.setVisibility(View.GONE);
            mViewBinding.layoutDisturb.setVisibility(View.GONE);
        }
        // This runs after both branches, so viewGroup ends up hidden whatever the friend state.
        mViewBinding.viewGroup.setVisibility(View.GONE);
    }

    private void registerObserver(boolean register) {
        // Passing true adds the mute-list observer and false removes it; init registers only in
        // the friend branch, and onDestroy removes it.
        NIMClient.getService(FriendServiceObserve.class).observeMuteListChangedNotify(muteListChangedNotifyObserver, register);
    }

    Observer<MuteListChangedNotify> muteListChangedNotifyObserver = new Observer<MuteListChangedNotify>() {
        @Override
        public void onEvent(MuteListChangedNotify muteListChangedNotify) {
        }
    };

    @Override
    protected void setListeners() {
        // Request code 1 is the one onActivityResult matches to apply the new remark name.
        mViewBinding.viewRemark.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("extras.userNick", mNickName);
            bundle.putString("extras.userId", mStrangerBean.getUserInfoId() + "");
            bundle.putString("extras.nialNo", mStrangerBean.getNailNo());
            jumpActivityForResult(RemarkSettingActivity.class, bundle, 1);
        });
        // Only switching on acts, by opening a confirmation; switching off does nothing in this
        // listener.
        mViewBinding.sbBlack.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //黑名单
            if (isChecked) {
                moveBlackListDialog();
            }
        });
        mViewBinding.viewClear.setOnClickListener(v -> {
            clearRecordDialog();
        });
        mViewBinding.tvDeleteFriend.setOnClickListener(v -> {
            showDeleteFriendDialog();
        });
        // Switching on pins the chat by setting tag 0x1, creating an empty recent contact stamped
        // with the current time if none exists yet; switching off clears the tag, and only when a
        // contact exists.
        mViewBinding.sbTop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //消息置顶
            RecentContact r = NIMClient.getService(MsgService.class).queryRecentContact(mStrangerBean.getNailNo(), SessionTypeEnum.P2P);
            if (isChecked) {
                if (r == null) {
                    NIMClient.getService(MsgService.class).createEmptyRecentContact(mStrangerBean.getNailNo(), SessionTypeEnum.P2P, 0x1, System.currentTimeMillis(), true);
                } else {
                    // The tag changes only the local object, so updateRecentAndNotify must follow
                    // to store it and notify the contact list.
                    CommonUtil.addTag(r, 0x1);
                    NIMClient.getService(MsgService.class).updateRecentAndNotify(r);
                }
            } else {
                if (r != null) {
                    CommonUtil.removeTag(r, 0x1);
                    NIMClient.getService(MsgService.class).updateRecentAndNotify(r);
                }
            }
        });
        // The UI switch has already flipped by the time this runs; setNoDisturbReq commits the
        // change on success or flips it back on failure.
        mViewBinding.sbDisturb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setNoDisturbReq(isChecked);
        });

    }

    private void setNoDisturbReq(boolean isChecked) {
        // The same fixed window strings are written into the status bar config by
        // saveStatusConfig, so the two places must stay in sync.
        NIMClient.getService(MixPushService.class).setPushNoDisturbConfig(isChecked, "00:00", "59:59").setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The field is committed before saveStatusConfig runs because that method persists
                // whatever the field holds.
                MoreInfoActivity.this.isChecked = isChecked;
                saveStatusConfig();
                ToastHelper.showToast(MoreInfoActivity.this, "免打扰设置成功 ");
            }

            @Override
            public void onFailed(int code) {
                // Restores the switch to the last value that succeeded. The field starts from the
                // saved preference, so a failure before any success restores the saved state.
                resetFail(MoreInfoActivity.this.isChecked);
                ToastHelper.showToast(MoreInfoActivity.this, "免打扰设置失败 " + code);
            }

            @Override
            public void onException(Throwable exception) {
                // An exception gets the same rollback as a failure code, with no code shown in the
                // toast.
                resetFail(MoreInfoActivity.this.isChecked);
                ToastHelper.showToast(MoreInfoActivity.this, "免打扰设置失败 ");
            }
        });
    }

    /**
     * 加入黑名单
     */
    private void moveBlackListDialog() {
        // On cancel, the switch is turned back off so it does not stay on without a blacklist
        // entry. On confirm, the IM blacklist is updated first, and the server call in
        // moveToBlackList runs only after that succeeds.
        final NormalDialog dialog = new NormalDialog(this);
        dialog.widthScale(0.6f);
        dialog.isTitleShow(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.content("确认将好友[" + mStrangerBean.getNickname() + "]加入黑名单")
                .contentTextColor(Color.parseColor("#000000"))
                .titleLineColor(Color.parseColor("#00000000"))
                .cornerRadius(10);
        dialog.setCanceledOnTouchOutside(false);
        dialog.contentGravity(Gravity.CENTER)
                .btnText("取消", "确认").btnNum(2).btnTextColor(Color.parseColor("#666666"), Color.parseColor("#333333"))
                .setOnBtnClickL(() -> {
                    dialog.dismiss();
                    mViewBinding.sbBlack.setChecked(false);
                }, () -> {
                    //加入云信黑名单
                    showLoadingDialog("正在移入黑名单...");
                    new IMUtils(this).addYxBlackList(mStrangerBean.getNailNo(), new IMUtils.IYxOperateListener() {
                        @Override
                        public void onOperateSuccess() {
                            // The loading dialog stays up on purpose: moveToBlackList dismisses it
                            // once the server replies.
                            dialog.dismiss();
                            moveToBlackList();
                        }

                        @Override
                        public void onOperateFailed(String errorMsg) {
                            // If the IM step fails, the server is never called; the loader closes
                            // and the switch resets.
                            dismissDialog();
                            ToastUtils.toastMessage(0, errorMsg);
                            mViewBinding.sbBlack.setChecked(false);
                        }
                    });
                });

        dialog.show();
    }

    /**
     * 删除好友确认
     */
    private void showDeleteFriendDialog() {
        // Cancel only dismisses the dialog. Confirm deletes the friend in the IM SDK first, then
        // on the server in deleteFriend.
        final NormalDialog dialog = new NormalDialog(this);
        dialog.widthScale(0.6f);
        dialog.isTitleShow(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.content("确认将好友[" + mStrangerBean.getNickname() + "]删除？")
                .contentTextColor(Color.parseColor("#000000"))
                .titleLineColor(Color.parseColor("#00000000"))
                .cornerRadius(10);
        dialog.setCanceledOnTouchOutside(false);
        dialog.contentGravity(Gravity.CENTER)
                .btnText("取消", "确认").btnNum(2).btnTextColor(Color.parseColor("#666666"), Color.parseColor("#333333"))
                .setOnBtnClickL(dialog::dismiss, () -> {
                    showLoadingDialog("正在删除....");
                    new IMUtils(this).deleteFriend(mStrangerBean.getNailNo(), new IMUtils.IYxOperateListener() {
                        @Override
                        public void onOperateSuccess() {
                            // The loading dialog stays up until deleteFriend's server call returns
                            // and closes it.
                            dialog.dismiss();
                            deleteFriend();
                        }

                        @Override
                        public void onOperateFailed(String errorMsg) {
                            ToastUtils.toastMessage(0, errorMsg);
                            dismissDialog();
                        }
                    });
                });

        dialog.show();
    }

    /**
     * 移入黑名单
     */
    final void moveToBlackList() {
        // Server step after the IM blacklist succeeds. On success it posts FriendInfoEvenBus so
        // listeners refresh, then closes the screen; on error it unchecks the switch and keeps the
        // screen open.
        RetrofitManager.getInstance().createService(ApiService.class)
                .moveToBlackList(ZjUtils.getToken(), mStrangerBean.getNailNo())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "加入黑名单成功");
                        EventBus.getDefault().post(new FriendInfoEvenBus());
                        dismissDialog();
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        //加入黑名单失败
                        mViewBinding.sbBlack.setChecked(false);
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "加入黑名单失败，请重试");
                        dismissDialog();
                    }
                });
    }

    /**
     * 删除好友
     */
    final void deleteFriend() {
        // Server step after the IM delete succeeds. On success it posts UpdateFriendBus with false
        // and closes the screen; on error it closes the loader and shows a toast.
        RetrofitManager.getInstance().createService(ApiService.class)
                .deleteFriend(ZjUtils.getToken(), mStrangerBean.getNailNo())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "删除成功~");
                        EventBus.getDefault().post(new UpdateFriendBus(false));
                        dismissDialog();
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "删除失败,请重试");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The remark name changes only for an OK result that carries data under request code 1;
        // any other return keeps the previous name.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == 1) {
                    //修改备注名
                    mNickName = data.getStringExtra("extras.content");
                    mViewBinding.viewRemark.setContent(mNickName);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the mute observer that init may have registered.
        registerObserver(false);
    }

    /**
     * Fetches VIP prices with fixed arguments "1" and "3" and opens the clear-record dialog only
     * when the list is non-null and non-empty; an empty list shows nothing.
     */
    private void getVipPrice() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getVipPriceList(ZjUtils.getToken(), "1", "3")
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        List<VipPriceBean> priceBeanList = ZjUtils.getListData(json, VipPriceBean.class);
                        if (priceBeanList != null && priceBeanList.size() > 0) {
                            mRecordDialog = new ClearAccessRecordDialog(MoreInfoActivity.this, priceBeanList);
                            mRecordDialog.show();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.toastMessage(0, e.msg);
                    }
                });
    }

    private void resetFail(boolean result) {
        mViewBinding.sbDisturb.setChecked(result);
    }

    /**
     * Saves the toggle, then copies it with the fixed window into the stored status bar config.
     * Notifications are disabled during that window, and the same config is stored and applied to
     * NIMClient. The fields must be set before both calls so they carry the new values.
     */
    private void saveStatusConfig() {
        UserPreferences.setDownTimeToggle(isChecked);
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        config.downTimeToggle = isChecked;
        config.downTimeBegin = "00:00";
        config.downTimeEnd = "59:59";
        config.downTimeEnableNotification = false;
        UserPreferences.setStatusConfig(config);
        NIMClient.updateStatusBarNotificationConfig(config);
    }

    private void clearRecordDialog() {
        // Clearing starts only from the confirm button; that button closes the dialog before the
        // request runs.
        NormalDialog clearDialog = new NormalDialog(this);
        clearDialog.isTitleShow(false).content("是否清除本次访问脚印？")
                .contentGravity(Gravity.CENTER)
                .btnNum(2).btnText("取消", "确定").btnTextColor(Color.parseColor("#999999"), Color.parseColor("#ed495b"))
                .setOnBtnClickL(clearDialog::dismiss, () -> {
                    clearDialog.dismiss();
                    clearAccess();
                });
        clearDialog.show();
    }

    /**
     * Sends the viewed user's userInfoId to the server. On success it posts ClearUserRecordBus and
     * closes the screen.
     */
    private void clearAccess() {
        showLoadingDialog("正在清除...");
        Map<String, Object> params = new HashMap<>();
        params.put("userInfoId", mStrangerBean.getUserInfoId());
        RetrofitManager.getInstance().createService(ApiService.class)
                .deleteAccessRecord(ZjUtils.getToken(), params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "清除成功");
                        EventBus.getDefault().post(new ClearUserRecordBus());
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        // Code 424 routes to the VIP price dialog rather than a toast. The early
                        // return stops a second dialog from opening while one is still showing;
                        // any other code shows the server message.
                        if (e.code == 424) {
                            if (mRecordDialog != null && mRecordDialog.isShowing()) {
                                return;
                            }
                            getVipPrice();
                        } else {
                            ToastUtils.toastMessage(R.drawable.ic_toast_failed, e.msg);
                        }
                    }
                });
    }
}
