/*
 * Shows the user's QR card: avatar, nickname and number from the `UserInfoBean` passed under
 * `EXTRAS_USER`, plus a generated QR image. The QR content is fastjson text with three keys:
 * `"flag"` set to `"friend"`, the user id and the nail number. `CreateQRCodeTask` encodes it
 * asynchronously. The task receives the saved avatar bitmap when that file exists and null
 * otherwise, and the bitmap it produces reaches `mQRImageView` through its code listener.
 */
package com.seldanix.finger.activity.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.utils.CreateQRCodeTask;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.mine.UserInfoBean;
import com.seldanix.finger.config.Constants;

import java.io.File;

public class QRCodeActivity extends BaseActivity {


    /**
     * `PersonalInfoActivity` puts its current `mInfoBean` under this key. `init` reads it without
     * a null check.
     */
    public static final String EXTRAS_USER = "extras.User";

    private ImageView mHeadView;
    private TextView mNameTextView;
    private TextView mZjhTextView;
    private ImageView mQRImageView;
    private UserInfoBean mInfoBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void init() {
        initTitleBar("我的二维码", true);
        mInfoBean = (UserInfoBean) getIntent().getExtras().getSerializable(EXTRAS_USER);

        mHeadView = findView(R.id.iv_head);
        mNameTextView = findView(R.id.tv_name);
        mZjhTextView = findView(R.id.tv_zjh);
        mQRImageView = findView(R.id.iv_qrcode);
        ImageUtils.loadImage(mHeadView, mInfoBean.getHeadPronImg(), 0);
        mNameTextView.setText(mInfoBean.getNickname());
        mZjhTextView.setText("指甲号：" + mInfoBean.getNailNo());

        // Whatever reads the code gets this JSON text, with `"flag"` set to `"friend"` plus
        // `"userId"` and `"nailNo"` taken from the bean.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("flag", "friend");
        jsonObject.put("userId", mInfoBean.getUserInfoId());
        jsonObject.put("nailNo", mInfoBean.getNailNo());
        // Location of a saved avatar image under `Constants.ZJ_PATH`. Only whether this file
        // exists changes what the task receives.
        String avatar = Constants.ZJ_PATH + "/userHead.png";
        String content = jsonObject.toString();
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // When the file exists, its decoded bitmap is handed to the task. Otherwise the task is
        // built with null, and the same content is encoded either way.
        File avatarFile = new File(avatar);

        //判断文件是否存在
        if (avatarFile.exists()) {
            Bitmap avatarBitmap = BitmapFactory.decodeFile(avatar);
            CreateQRCodeTask qrCodeTask = new CreateQRCodeTask(this, avatarBitmap);
            qrCodeTask.execute(content);
            // Puts the generated bitmap into the QR image view.
            qrCodeTask.setCodeListener(bitmap -> mQRImageView.setImageBitmap(bitmap));
        } else {
            CreateQRCodeTask qrCodeTask = new CreateQRCodeTask(this, null);
            qrCodeTask.execute(content);
            qrCodeTask.setCodeListener(bitmap -> mQRImageView.setImageBitmap(bitmap));
        }
    }

    @Override
    protected void setListeners() {

    }
}
