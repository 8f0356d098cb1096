/*
 * Shows a QR code for an invite link built from the user id passed in the intent, and lets the
 * user save or share a screenshot of the page. init reads the UserInfoBean extra, appends its user
 * main id to Constants.INVITE_URL and encodes the link asynchronously with the app logo, then
 * places the result in the image view through a listener. The recommend button captures the
 * activity as a bitmap and opens ShareImageDialog. The dialog's choice either saves the image or
 * shares it to a WeChat target. Share results come back through onActivityResult, which forwards
 * them to UMShareAPI.
 */
package com.seldanix.finger.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.utils.CreateQRCodeTask;
import com.seldanix.commonlib.utils.FileUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.mine.UserInfoBean;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.databinding.ActivityInviteBenefitsBinding;
import com.seldanix.finger.dialog.ShareImageDialog;
import com.seldanix.finger.utils.ZjUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 描          述：推荐分享页面
 */

public class InvitingBenefitsActivtiy extends BaseDatabingActivity<ActivityInviteBenefitsBinding> {

    /**
     * Callers must put a serializable UserInfoBean under this key; init reads it without a null
     * check.
     */
    public static final String EXTRAS_USER_INFO = "extras.userInfo";
    private UserInfoBean mInfoBean;
    private ShareImageDialog mImageDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_benefits;
    }

    @Override
    protected void init() {
        hideTitleBarView();
        setToolBar(mViewBinding.commToolbar);

        mInfoBean = (UserInfoBean) getIntent().getExtras().getSerializable(EXTRAS_USER_INFO);

        // The QR payload is the invite URL with the user's main id appended.
        String url = Constants.INVITE_URL + mInfoBean.getUserMainId();
        //生成二维码
        CreateQRCodeTask codeTask = new CreateQRCodeTask(this, BitmapFactory.decodeResource(getResources(),
                R.mipmap.logo));
        codeTask.execute(url);
        codeTask.setCodeListener(listener -> {
            mViewBinding.ivShopQrcode.setImageBitmap(listener);
        });
    }

    @Override
    protected void setListeners() {

        mViewBinding.btnRecommend.setOnClickListener(v -> {

            // All three dialog branches use this captured bitmap rather than the one the dialog
            // passes back.
            Bitmap bitmap = Utils.shotActivityBitmap(this, 56);

            mImageDialog = new ShareImageDialog(this, bitmap);
            mImageDialog.setShareClickListener((bitmap1, type) -> {

                if (type == 3) {//保存图片
                    // Type 3 writes the image as recommend.png into the "cache" folder of the disk
                    // cache directory.
                    FileUtils.saveBitmap(this, bitmap, "recommend.png", FileUtils.getDiskCacheDir(this, "cache"));
                    ToastUtils.toastMessage(R.drawable.ic_toast_success, "保存成功");
                } else if (type == 1) {//微信分享
                    // Type 1 shares to WeChat chat and type 2 to WeChat Moments; both report to
                    // mShareListener.
                    ZjUtils.shareBitmap(this, bitmap, SHARE_MEDIA.WEIXIN, mShareListener);
                } else if (type == 2) {
                    ZjUtils.shareBitmap(this, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, mShareListener);
                }
            });
            mImageDialog.show();
        });
    }

    /**
     * All four callbacks are empty, so this screen shows nothing when a share starts, succeeds,
     * fails or is cancelled.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onResult(SHARE_MEDIA media) {
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives its results through this forwarded call.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
