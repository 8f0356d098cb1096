/*
 * Shows the license image requirements page, with a license image view and an upload button.
 */
package com.seldanix.finger.activity.mine;

import android.widget.Button;
import android.widget.ImageView;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.finger.R;

/**
 * 描          述：证件上传
 */

public class LicenseUploadActivity extends BaseActivity {

    private Button mUploadButton;
    private ImageView mLicenseImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_license_upload;
    }

    @Override
    protected void init() {
        initTitleBar("图片要求", true);

        mLicenseImageView = (ImageView) findView(R.id.iv_license);
        mUploadButton = (Button) findView(R.id.btn_upload);
    }

    /**
     * No listeners are registered, so the upload button does nothing on this screen.
     */
    @Override
    protected void setListeners() {

    }
}
