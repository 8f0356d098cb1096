/*
 * Shows an example photo for one side of an ID card, chosen by the boolean EXTRAS_TYPE extra: true
 * shows the portrait side text and image, false the emblem side. No listeners are set.
 */
package com.seldanix.finger.activity.mine;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.finger.R;

/**
 * 拍照上传身份证
 */
public class IdCardActivity extends BaseActivity {
    public static final String EXTRAS_TYPE="extras_type";

    private TextView mInfoTextView;
    private ImageView mIDCardImageView;
    private Button mUploadButton;
    /**
     * The default true is replaced in init; getBoolean gives false when the key is missing, so
     * then the emblem side is shown.
     */
    private boolean mIdType=true;

    @Override
    protected void init() {
        initTitleBar("图片要求", true);
        mInfoTextView = findView(R.id.tv_info);
        mIDCardImageView = findView(R.id.iv_idcard);
        mUploadButton = findView(R.id.btn_upload);

        mIdType = getIntent().getExtras().getBoolean(EXTRAS_TYPE);
        if (mIdType){
            mInfoTextView.setText("拍照示例：身份证人像面");
            mIDCardImageView.setImageResource(R.drawable.ic_idcard_p);
        }else {
            mInfoTextView.setText("拍照示例：身份证国徽面");
            mIDCardImageView.setImageResource(R.drawable.ic_idcard_n);
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idcard_upload;
    }

}
