/*
 * Lets the user pick and crop one image, then compresses it and uploads it to the server's
 * uploadFile endpoint. From the profile screen (FROM_UPDATE) it then saves the returned URL as the
 * user's head on the app server, pushes the compressed file to NIM storage and sets it as the IM
 * avatar, and finishes in uploadDone. Any other start hands the URL and local path straight back
 * to the caller. Upload callbacks switch to the UI thread before touching the dialog or results.
 */
package com.seldanix.finger.activity.comm;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.config.BaseConfig;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.CompressImageUtils;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.utils.IMUtils;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;

public class HeadUploadActivity extends BaseActivity {
    /**
     * mFrom is compared only with FROM_UPDATE; FROM_LOGIN, the default 0 and any other value all
     * take the register branch that returns the uploaded URL to the caller.
     */
    public static final int FROM_LOGIN = 1;
    public static final int FROM_UPDATE = 2;
    public static final String EXTRAS_FROM = "extras.from";

    public static final String EXTRAS_IMG = "extras.headIcon";
    private ImageView mHeadImageView;
    private ImageView mCameraImageView;
    int mFrom;
    String mImagePath;
    /**
     * Holds the pending NIM upload while it runs; uploadDone clears it.
     */
    AbortableFuture<String> uploadAvatarFuture;//nim 上传头像的任务

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uplaod_head;
    }

    @Override
    protected void init() {
        initTitleBar("个人头像", true);
        mHeadImageView = findView(R.id.iv_head);
        mCameraImageView = findView(R.id.iv_camera);
        mFrom = getIntent().getIntExtra(EXTRAS_FROM, 0);
        // The preview image is optional; without extras the head view keeps the image from its
        // layout.
        if (getIntent().getExtras()!=null){
           ImageUtils.loadImage(mHeadImageView,getIntent().getExtras().getString(EXTRAS_IMG),0);
        }
    }

    @Override
    protected void setListeners() {
        addRightTextView("上传", v -> {
            // mImagePath is set only in onActivityResult, so the upload is refused until an image
            // has been picked.
            if (StringUtils.isEmpty(mImagePath)) {
                ToastUtils.toastMessage(0, "请选需要上传的图片");
                return;
            }
            showLoadingDialog("上传头像中...");
            CompressImageUtils.compressImage(this, mImagePath, new CompressImageUtils.OnCompressImageListner() {
                @Override
                public void onCompressSuccess(String imagePath) {
                    // From here on, the NIM upload and both result intents use the compressed file
                    // rather than the picked one.
                    mImagePath = imagePath; //将图片地址映射为压缩后的地址
                    //开始上传
                    Utils.uploadFile(BaseConfig.baseUrl+"uploadFile", mImagePath, 1, new Utils.ImageUploadCallback() {
                        @Override
                        public void onSuccess(String url) {
                            if (mFrom==FROM_UPDATE){
                                //个人信息修改进来的
                                runOnUiThread(() -> {
                                    dismissDialog();
                                    // The loading dialog closes here while updateUserHead and the
                                    // NIM upload are still running; uploadDone closes it again at
                                    // the end.
                                    updateUserHead(url);
                                });
                            }else {
                                //注册进来的
                                runOnUiThread(() -> {
                                    dismissDialog();
                                    Intent intent = new Intent();
                                    intent.putExtra("imageUrl", url);
                                    intent.putExtra("mImagePath", mImagePath);
                                    setResult(RESULT_OK, intent);
                                    finishActivity();
                                });
                            }
                        }

                        @Override
                        public void onFailure() {
                            runOnUiThread(() -> {
                                dismissDialog();
                                ToastUtils.toastMessage(R.drawable.ic_toast_failed, "上传失败，请重试");
                            });
                        }
                    });
                }

                @Override
                public void onCompressFailed() {
                    runOnUiThread(() -> {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "上传失败，请重试");
                    });
                }
            });
        });
        mHeadImageView.setOnClickListener(v -> chooseImage());
        mCameraImageView.setOnClickListener(v -> chooseImage());
    }


    private void chooseImage() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .btnText("Confirm")
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#d450db"))
                .backResId(R.drawable.ic_back)
                .title("拍照或图片")
                .titleColor(Color.WHITE)
                .allImagesText("所有图片")
                .needCrop(true)
                .needCamera(true)
                .maxNum(9)
                .build();
        // Request code 1 is the value onActivityResult checks to read the picked image.
        ISNav.getInstance().toListActivity(this, config, 1);
    }

    /**
     * Saves the uploaded URL as the user's head on the app server. Only after that succeeds is the
     * compressed file pushed to NIM by updateAvatar; a failure ends the flow with an error toast
     * and the screen stays open.
     */
    final void updateUserHead(String url) {
        RetrofitManager.getInstance().createService(ApiService.class)
                .updateUserHead(ZjUtils.getToken(), url)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        runOnUiThread(() -> {
                            updateAvatar(mImagePath);
                        });
                    }

                    @Override
                    public void onError(ApiException e) {
                        runOnUiThread(() -> {
                            dismissDialog();
                            ToastUtils.toastMessage(R.drawable.ic_toast_failed, "上传失败，请重试");
                        });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("result");
            // Only the first path in the returned list is used, and it becomes the file the upload
            // button compresses and sends.
            mImagePath = stringArrayListExtra.get(0);
            ImageUtils.loadImage(mHeadImageView, mImagePath, 0);

        }
    }

    private void updateAvatar(String filePath) {
        // An empty path returns without calling uploadDone, which leaves the screen open.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        uploadAvatarFuture = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
        uploadAvatarFuture.setCallback(new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int code, String url, Throwable exception) {
                // The IM profile avatar is updated only for a 200 code with a non-empty URL.
                if (code == 200 && !TextUtils.isEmpty(url)) {
                    //上传成功
                    IMUtils imUtils = new IMUtils(HeadUploadActivity.this);
                    imUtils.update(UserInfoFieldEnum.AVATAR, url, new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            // uploadDone runs whatever the code, also on a failed profile update,
                            // because the server head was already updated before this point.
                            uploadDone();
                        }
                    });
                } else {
                    // A failed storage upload, or one with no URL, also ends in uploadDone, so the
                    // caller still gets RESULT_OK and a success toast.
                    uploadDone();
                }
            }
        });


    }


    /**
     * Ends the profile-update flow. The result carries the local compressed path under the key
     * icon, unlike the register branch, which returns imageUrl and mImagePath.
     */
    private void uploadDone() {
        uploadAvatarFuture = null;
        ToastUtils.toastMessage(0, "上传成功！");
        dismissDialog();
        Intent intent = new Intent();
        intent.putExtra("icon", mImagePath);
        setResult(RESULT_OK, intent);
        finishActivity();
    }


}
