/*
 * Collects a bank card number and a photo of the card, then hands both to InputBankInfoActivity.
 * Tapping the upload area opens a single-image picker with camera support. The picked image is
 * previewed, compressed and uploaded by uploadBank, and the returned server URL is stored in
 * mBankImage on the UI thread. The next button checks the number's length and that an upload has
 * finished, then starts the info screen for a result. A RESULT_OK from that screen closes this
 * one.
 */
package com.seldanix.finger.activity.asset;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.config.BaseConfig;
import com.seldanix.commonlib.utils.CompressImageUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.finger.R;
import com.seldanix.finger.databinding.ActivityAddBankBinding;
import com.seldanix.finger.utils.DatabindingAdapters;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;

/**
 * 添加银行卡
 */
public class AddBankActivity extends BaseDatabingActivity<ActivityAddBankBinding> {

    /**
     * Picker request code; onActivityResult tells it apart from request code 2, which belongs to
     * the info screen.
     */
    private static final int REQUEST_CAMERA_CODE = 1;

    /**
     * Server URL of the uploaded photo, not the local path. It stays empty until an upload
     * succeeds, and the next button refuses to continue while it is empty.
     */
    private String mBankImage = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected void init() {
        initTitleBar("添加银行卡", true);
    }

    @Override
    protected void setListeners() {

        mViewBinding.layoutUpload.setOnClickListener(v -> {
            // Single selection with maxNum 1, camera on and no crop, so the result list holds
            // exactly one path.
            ISListConfig config = new ISListConfig.Builder()
                    .multiSelect(false)
                    .btnText("Confirm")
                    .btnTextColor(Color.WHITE)
                    .statusBarColor(Color.parseColor("#d450db"))
                    .title("拍照或图片")
                    .titleColor(Color.WHITE)
                    .titleBgColor(Color.parseColor("#d450db"))
                    .allImagesText("所有图片")
                    .needCrop(false)
                    .needCamera(true)
                    .maxNum(1)
                    .build();
            ISNav.getInstance().toListActivity(this, config, REQUEST_CAMERA_CODE);
        });

        mViewBinding.btnNext.setOnClickListener(v -> {
            String code = mViewBinding.etBankNo.getText().toString().trim();
            if (StringUtils.isEmpty(code)) {
                ToastUtils.toastMessage(0, "请输入银行卡号");
                return;
            }

            // Length is the only format check and both bounds are inclusive: 15 to 19 characters
            // pass, so a 16-digit number passes while 14 or 20 characters are rejected.
            if (code.length() < 15 || code.length() > 19) {
                ToastUtils.toastMessage(0, "请输入正确的银行卡");
                return;
            }

            // A photo that has been picked but is still uploading leaves this empty, so the user
            // must wait for the upload's success toast.
            if (StringUtils.isEmpty(mBankImage)) {
                ToastUtils.toastMessage(0, "请上传银行卡照片");
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("extras.bankNo", code);
            bundle.putString("extras.bankphoto", mBankImage);
            // Request code 2 is matched in onActivityResult to close this screen once the info
            // screen reports success.
            jumpActivityForResult(InputBankInfoActivity.class, bundle, 2);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {

            // The picker returns selected paths under the "result" key; index 0 is the only entry
            // because maxNum is 1.
            ArrayList<String> pathList = data.getStringArrayListExtra("result");

            String imagePath = pathList.get(0);

            DatabindingAdapters.loadImage(mViewBinding.ivBank, imagePath, 1);

            // The loading dialog is dismissed by whichever callback ends the chain: compression
            // failure, upload success or upload failure.
            showLoadingDialog("正在上传...");
            //图片压缩
            CompressImageUtils.compressImage(this, imagePath, new CompressImageUtils
                    .OnCompressImageListner() {
                @Override
                public void onCompressSuccess(String newPath) {
                    //上传照片
                    uploadBank(newPath);
                }

                @Override
                public void onCompressFailed() {
                    // The dialog and toast are wrapped in runOnUiThread so they run on the main
                    // thread whichever thread delivers the callback.
                    AddBankActivity.this.runOnUiThread(() -> {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "上传失败，请重试");
                    });
                }
            });
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            finishActivity();
        }
    }


    /**
     * Posts the compressed file to baseUrl + "uploadFile" and, on success, replaces mBankImage
     * with the returned URL.
     */
    private void uploadBank(String path) {

        Utils.uploadFile(BaseConfig.baseUrl + "uploadFile", path, 1, new Utils.ImageUploadCallback() {
            @Override
            public void onSuccess(String url) {
                AddBankActivity.this.runOnUiThread(() -> {
                    ToastUtils.toastMessage(R.drawable.ic_toast_success, "上传成功");
                    dismissDialog();

                    // The URL is assigned inside the main-thread runnable, so the next button's
                    // click handler reads it from the same thread.
                    mBankImage = url;
                });
            }

            @Override
            public void onFailure() {
                AddBankActivity.this.runOnUiThread(() -> {
                    dismissDialog();
                    ToastUtils.toastMessage(R.drawable.ic_toast_failed, "上传失败，请重试");
                });
            }
        });
    }
}
