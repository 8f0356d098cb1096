/*
 * Shows a QR code for recommending the user's shop and lets the user save or share a screenshot of
 * the screen. init reads the UserInfoBean passed under EXTRAS_USER_INFO, writes selected fields
 * into a JSON string and hands it to CreateQRCodeTask, which returns the bitmap through its code
 * listener. The recommend button captures the activity as a bitmap and opens ShareImageDialog,
 * whose type id chooses between saving and two share targets. onActivityResult forwards results to
 * UMShareAPI so the share SDK can handle the flows it launched.
 */
package com.seldanix.finger.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.utils.CreateQRCodeTask;
import com.seldanix.commonlib.utils.FileUtils;
import com.seldanix.commonlib.utils.StatusBarUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.mine.UserInfoBean;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.dialog.ShareImageDialog;
import com.seldanix.finger.utils.ZjUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShopRecommActivity extends BaseActivity {

    public static final String EXTRAS_USER_INFO = "extras.userInfo";
    private ImageView mQRcodeImageView;
    private ImageView mShareImageView;
    private Button mBtnRecom;
    private UserInfoBean mInfoBean;
    private Toolbar mToolbar;
    private ShareImageDialog mImageDialog;

    @Override
    protected void init() {
        // The base title bar is hidden and the layout's own toolbar is used in its place.
        mTitleBarView.setVisibility(View.GONE);
        setToolBar((Toolbar) findView(R.id.comm_toolbar));
        mToolbar = findView(R.id.comm_toolbar);

        StatusBarUtils.setStatusBarLightMode(this);

        mQRcodeImageView = findView(R.id.iv_shop_qrcode);
        mShareImageView = findView(R.id.iv_share);
        mBtnRecom = findView(R.id.btn_recommend);

        // Callers must pass a UserInfoBean under EXTRAS_USER_INFO, because init reads its fields
        // directly below.
        mInfoBean = (UserInfoBean) getIntent().getExtras().getSerializable(EXTRAS_USER_INFO);

        // The task also receives a bitmap decoded from userHead.png under Constants.ZJ_PATH.
        // BitmapFactory.decodeFile returns null when that file is absent or cannot be decoded.
        CreateQRCodeTask createQRCodeTask = new CreateQRCodeTask(this, BitmapFactory.decodeFile(Constants.ZJ_PATH + "/userHead.png"));
        // The QR payload is a JSON object with "flag" set to "shop" plus the user id, nail number,
        // nickname and phone. It is serialised with toString() before it is passed to the task.
        JSONObject object = new JSONObject();
        object.put("flag", "shop");
        object.put("userId", mInfoBean.getUserMainId());
        object.put("nailNo", mInfoBean.getNailNo());
        object.put("nickName", mInfoBean.getNickname());
        object.put("mobile", mInfoBean.getPhone());
        createQRCodeTask.execute(object.toString());
        // The listener places the generated bitmap into the QR image view.
        createQRCodeTask.setCodeListener(codemap -> mQRcodeImageView.setImageBitmap(codemap));

    }

    @Override
    protected void setListeners() {

        mBtnRecom.setOnClickListener(v -> {
            // The screenshot is taken when the button is clicked, and that same bitmap is used by
            // every action the dialog offers.
            Bitmap bitmap = Utils.shotActivityBitmap(ShopRecommActivity.this, 56);
            mImageDialog = new ShareImageDialog(ShopRecommActivity.this, bitmap);
            mImageDialog.setShareClickListener((map, typeid) -> {
                // Type 3 saves the screenshot as recommend.png in the "cache" disk-cache directory
                // and shows a success toast. Types 1 and 2 share it to the two SHARE_MEDIA
                // targets, and any other id does nothing.
                if (typeid == 3) {
                    FileUtils.saveBitmap(ShopRecommActivity.this, bitmap, "recommend.png", FileUtils.getDiskCacheDir(ShopRecommActivity.this, "cache"));
                    ToastUtils.toastMessage(R.drawable.ic_toast_success, "保存成功");
                } else if (typeid == 1) {
                    ZjUtils.shareBitmap(ShopRecommActivity.this, bitmap, SHARE_MEDIA.WEIXIN, mShareListener);
                } else if (typeid == 2) {
                    ZjUtils.shareBitmap(ShopRecommActivity.this, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, mShareListener);
                }
            });
            mImageDialog.show();
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_recomm;
    }

    /**
     * Every callback is empty, so a share's start, success, failure or cancel produces no feedback
     * on this screen.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI complete a share that was handled by another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
