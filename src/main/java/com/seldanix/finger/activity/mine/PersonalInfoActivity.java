/*
 * Displays the user's profile from a `UserInfoBean` passed in the intent, and lets each row open
 * an editor. Most edits happen in other activities and return through `onActivityResult`, which
 * matches the `REQUEST_*` code and updates only the displayed row. The address and the birthday
 * are sent to the server from here, and their rows change only after the server accepts them.
 * `onResume` fetches the user info again into `mInfoBean`, which the wall, gender and QR code
 * screens receive when opened. `mAvatarUrl` tracks the current head image across uploads.
 */
package com.seldanix.finger.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.ItemInfoView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.HeadUploadActivity;
import com.seldanix.finger.activity.comm.NameInputActivtiy;
import com.seldanix.finger.activity.discount.CitySelectActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.mine.UserInfoBean;
import com.seldanix.finger.dialog.BirthdayPickDialog;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.Date;

public class PersonalInfoActivity extends BaseActivity {


    /**
     * Key under which callers must put the `UserInfoBean`. `init` reads it without a null check,
     * so the intent must carry extras containing it.
     */
    public static final String EXTRAS_INFO = "extras.Info";

    private LinearLayout mHeadLayout;
    private CircleImageView mHeadView;
    private ItemInfoView mWallView;
    private ItemInfoView mNameView;
    private ItemInfoView mZjhView;
    private ItemInfoView mGenderView;
    private ItemInfoView mBirthdayView;
    private ItemInfoView mFeeView;
    private ItemInfoView mAreaView;
    private ItemInfoView mSignView;
    private LinearLayout mQRCodeLayout;
    /**
     * Starts as the bean from the intent and is replaced by each `getUserInfo` response. Click
     * handlers read it when they open other screens.
     */
    private UserInfoBean mInfoBean;
    /**
     * Current avatar URL. It is sent to the upload screen and replaced by the `"icon"` extra that
     * screen returns.
     */
    private String mAvatarUrl;
    /**
     * Kept so a second tap does not open a second picker, and so a successful update can close it.
     */
    private BirthdayPickDialog mBirthdayPickDialog;
    /**
     * Request codes that tell results apart in `onActivityResult`; each value must stay distinct
     * from the others.
     */
    private static final int REQUEST_UPDATE_HEAD = 0x01;
    private static final int REQUEST_UPDATE_NICK = 0x02;
    private static final int REQUEST_UPDATE_GENDER = 0x03;
    private static final int REQUEST_UPDATE_ADDRESS = 0x04;
    private static final int REQUEST_UPDATE_SIGN = 0x05;
    private static final int REQUEST_EMOTIONAL = 0x06;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void init() {
        initTitleBar("个人信息", true);

        // Throws if the intent has no extras, and leaves `mInfoBean` null if the key is absent;
        // every following line then reads from it.
        mInfoBean = (UserInfoBean) getIntent().getExtras().getSerializable(EXTRAS_INFO);
        mHeadLayout = findView(R.id.headLayout);
        mHeadView = findView(R.id.iv_head);
        mWallView = findView(R.id.iv_wall);
        mNameView = findView(R.id.iv_name);
        mZjhView = findView(R.id.iv_zjh);
        mGenderView = findView(R.id.iv_gender);
        mBirthdayView = findView(R.id.iv_birthday);
        mFeeView = findView(R.id.iv_fee);
        mAreaView = findView(R.id.iv_area);
        mSignView = findView(R.id.iv_sign);
        mQRCodeLayout = findView(R.id.qrcodeLayout);

        mAvatarUrl = mInfoBean.getHeadPronImg();
        ImageUtils.loadImage(mHeadView, mAvatarUrl, 0);
        mNameView.setContent(mInfoBean.getNickname());
        mZjhView.setContent(mInfoBean.getNailNo());
        mWallView.setVisibility(View.VISIBLE);
        // Province, city and area are joined with no separator.
        mAreaView.setContent(mInfoBean.getProvince() + mInfoBean.getCity() + mInfoBean.getArea());
        mSignView.setContent(mInfoBean.getUserExplain());
        setGender(mInfoBean.getSex());
        setEmotionalState(mInfoBean.getFee_state());

        // A birthday of zero or less is treated as unset and shows the placeholder text instead of
        // a `yyyy-MM-dd` date.
        if (mInfoBean.getBirthday() > 0) {
            mBirthdayView.setContent(TimeUtils.longToString(mInfoBean.getBirthday(), "yyyy-MM-dd"));
        } else {
            mBirthdayView.setContent("保密");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after `init` on first display and again whenever the user returns from an editor,
        // so `mInfoBean` is refetched each time.
        getUserInfo();
    }

    private void getUserInfo() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .getUserInfo(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject t) {
                        // Replaces `mInfoBean` with the response's `"data"` object. The rows
                        // already on screen keep their values, and later clicks use the new bean.
                        mInfoBean = JSONUtils.parseDataToBean(t.getJSONObject("data").toJSONString(), UserInfoBean.class);
                        UserInfoBean userInfoBean = mInfoBean;
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }


    @Override
    protected void setListeners() {
        mHeadLayout.setOnClickListener(v -> {
            //更换头像
            Bundle bundle = new Bundle();
            // The same `"extras.from"` value of 2 is sent to both the head upload and the name
            // input screens.
            bundle.putInt("extras.from", 2);
            bundle.putString("extras.headIcon", mAvatarUrl);
            jumpActivityForResult(HeadUploadActivity.class, bundle, REQUEST_UPDATE_HEAD);
        });

        mWallView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extras.bean", mInfoBean);
            jumpActivity(BackgroudWallActivity.class, bundle);
        });

        mNameView.setOnClickListener(v -> {
            //修改昵称
            Bundle bundle = new Bundle();
            // Sends the nickname as currently shown, which may already reflect an edit returned
            // through `onActivityResult`.
            bundle.putString("extras.Nick", mNameView.getContent());
            bundle.putInt("extras.from", 2);
            jumpActivityForResult(NameInputActivtiy.class, bundle, REQUEST_UPDATE_NICK);
        });

        mGenderView.setOnClickListener(v -> {
            //选择性别
            Bundle bundle = new Bundle();
            // The sex passed on comes from `mInfoBean`, not from the gender row's text.
            bundle.putInt("extras.Gender", mInfoBean.getSex());
            jumpActivityForResult(GenderSelectActivity.class, bundle, REQUEST_UPDATE_GENDER);
        });

        mAreaView.setOnClickListener(v -> {
            //选择所在地区
            jumpActivityForResult(CitySelectActivity.class, REQUEST_UPDATE_ADDRESS);
        });
        mSignView.setOnClickListener(v -> {
            //修改个性签名
            Bundle bundle = new Bundle();
            // Type 1 opens `FeedbackActivtiy` as the signature editor, seeded with the current
            // text. The settings screen opens the same activity with type 0.
            bundle.putInt("type", 1);
            bundle.putString("msg", mSignView.getContent());
            jumpActivityForResult(FeedbackActivtiy.class, bundle, REQUEST_UPDATE_SIGN);
        });

        mQRCodeLayout.setOnClickListener(v -> {
            //显示二维码
            Bundle bundle = new Bundle();
            bundle.putSerializable(QRCodeActivity.EXTRAS_USER, mInfoBean);
            jumpActivity(QRCodeActivity.class, bundle);
        });

        mBirthdayView.setOnClickListener(v -> {
            //修改生日
            if (mBirthdayPickDialog != null && mBirthdayPickDialog.isShowing()) {
                return;
            }
            // The picker stays open until `updateBirthday` succeeds, so after a failure the user
            // can pick again.
            mBirthdayPickDialog = new BirthdayPickDialog(this, date -> {
                updateBirthday(date);
            });
            mBirthdayPickDialog.show();
        });

        mFeeView.setOnClickListener(v -> {
            //选择情感状态
            jumpActivityForResult(EmotionalStateActivity.class, REQUEST_EMOTIONAL);
        });
    }

    /**
     * Maps 1 to "男" and 2 to "女". Every other value, including the default 3 used in
     * `onActivityResult`, shows "未知".
     */
    private void setGender(int gender) {
        if (gender == 1) {
            mGenderView.setContent("男");
        } else if (gender == 2) {
            mGenderView.setContent("女");
        } else {
            mGenderView.setContent("未知");
        }
    }

    /**
     * Codes 1 to 4 each map to a label. Any other value, including the default 0 used in
     * `onActivityResult`, shows "保密".
     */
    private void setEmotionalState(int fee_state) {
        if (fee_state == 1) {
            mFeeView.setContent("单身");
        } else if (fee_state == 2) {
            mFeeView.setContent("恋爱中");
        } else if (fee_state == 3) {
            mFeeView.setContent("已婚");
        } else if (fee_state == 4) {
            mFeeView.setContent("同性");
        } else {
            mFeeView.setContent("保密");
        }
    }

    private void updateBirthday(Date date) {
        showLoadingDialog("正在修改");
        // Sends the date as whole seconds since the epoch: a `getTime()` of 1000000000999 ms
        // becomes "1000000000".
        RetrofitManager.getInstance().createService(ApiService.class)
                .updateBirthday(ZjUtils.getToken(), String.valueOf(date.getTime() / 1000))
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject t) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "修改成功");
                        // The picker is dismissed and the row updated only on success. On error,
                        // the picker stays and only a toast with the server message appears.
                        mBirthdayPickDialog.dismiss();
                        mBirthdayView.setContent(TimeUtils.dateToString(date, "yyyy-MM-dd"));
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "" + e.msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data change nothing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_UPDATE_HEAD) {
                mAvatarUrl = data.getStringExtra("icon");
                ImageUtils.loadImage(mHeadView, mAvatarUrl, 5);
            } else if (requestCode == REQUEST_UPDATE_NICK) {
                String nick = data.getStringExtra("nick");
                mNameView.setContent(nick);
            } else if (requestCode == REQUEST_UPDATE_GENDER) {
                // A result that lacks `"gender"` defaults to 3 and shows as unknown.
                int gender = data.getIntExtra("gender", 3);
                setGender(gender);
            } else if (REQUEST_UPDATE_ADDRESS == requestCode) {
                String address = data.getStringExtra("name");
                String pcode = data.getStringExtra("pCode");
                String ccode = data.getStringExtra("cCode");
                String acode = data.getStringExtra("aCode");

                // This loading dialog is closed by `updateAddress`, whether the request succeeds
                // or fails.
                showLoadingDialog("正在修改...");
                // Only the three region codes go to the server. The display name is applied to the
                // row after the server accepts the change.
                updateAddress(pcode, ccode, acode, address);
            } else if (REQUEST_UPDATE_SIGN == requestCode) {
                mSignView.setContent(data.getStringExtra("userExplain"));
            } else if (REQUEST_EMOTIONAL == requestCode) {
                int state = data.getIntExtra("state", 0);
                setEmotionalState(state);
            }
        }
    }

    private void updateAddress(String pcode, String ccode, String acode, final String address) {
        RetrofitManager.getInstance().createService(ApiService.class)
                .updateUserAddress(ZjUtils.getToken(), pcode, ccode, acode)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject t) {
                        mAreaView.setContent(address);
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "修改成功！");
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "修改失败");
                    }
                });
    }

}
