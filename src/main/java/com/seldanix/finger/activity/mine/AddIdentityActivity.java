/*
 * Creates a new identity from an avatar, a nickname and a password. Tapping the avatar or the
 * camera icon starts HeadUploadActivity for a result. onActivityResult keeps the returned upload
 * URL and shows the local image. The "完成" title-bar button checks the input in a fixed order, then
 * submitInfo posts it with the user token and closes the screen on success.
 */
package com.seldanix.finger.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.HeadUploadActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.utils.ZjUtils;

/**
 * describe 新建身份
 */

public class AddIdentityActivity extends BaseActivity {
    /**
     * Request code used by both avatar launchers and checked in onActivityResult to recognise the
     * upload result.
     */
    private final static int REQUEST_HEAD_CODE = 2;
    private ImageView mHeadImageView;//头像
    private ImageView mCameraImageView;//相机
    private ClearEditText mNameEditText;//昵称
    private ClearEditText mPasswordEdit;//密码
    private String mNailNo;//指尖号
    /**
     * Server URL of the uploaded avatar; it stays null until an upload result arrives, and while
     * it is empty the submit check blocks.
     */
    private String mImageUrl;//头像


    @Override
    protected void init() {
        initTitleBar("新建身份",true);
        mHeadImageView = findView(R.id.iv_head);
        mCameraImageView = findView(R.id.iv_camera);
        mNameEditText = findView(R.id.et_name);
        mPasswordEdit = findView(R.id.et_password);


    }

    @Override
    protected void setListeners() {


        mHeadImageView.setOnClickListener(v->{
            Bundle bundle = new Bundle();
            // Both launchers send the same from value of 1, so tapping either view starts the same
            // upload flow.
            bundle.putInt("extras.from",1);
            jumpActivityForResult(HeadUploadActivity.class,bundle,REQUEST_HEAD_CODE);
        });
        mCameraImageView.setOnClickListener(v->{
            Bundle bundle = new Bundle();
            bundle.putInt("extras.from",1);
            jumpActivityForResult(HeadUploadActivity.class,bundle,REQUEST_HEAD_CODE);

        });
        //完成
        addRightTextView("完成",v->{
            // The nickname is not trimmed but the password is, so spaces around the password never
            // count toward its length.
            String name = mNameEditText.getText().toString();
            String password = mPasswordEdit.getText().toString().trim();

            if(StringUtils.isEmpty(mImageUrl)){
                ToastUtils.toastMessage(0,"请上传头像");
                return;
            }
            if(StringUtils.isEmpty(name)){
                ToastUtils.toastMessage(0,"请填写昵称");
                return;
            }
            if(StringUtils.isEmpty(password)){
                ToastUtils.toastMessage(0,"请输入密码");
                return;
            }
            // Checks stop at the first failure: avatar, then nickname, then password present, then
            // length 6 to 15 after trimming, then verifyPassword's letter-and-digit rule. For
            // example, "abc12" fails here at length 5.
            if(password.length() < 6){
                ToastUtils.toastMessage(0,"密码长度不能小于6位");
                return;
            }
            if(password.length() > 15){
                ToastUtils.toastMessage(0,"密码长度不能超过15位");
                return;
            }
            if(!StringUtils.verifyPassword(password)){
                ToastUtils.toastMessage(0,"请设置字母与数字组合的密码");
                return;
            }
            submitInfo(name,password);

        });
    }

    private void submitInfo(String name,String password) {
        showLoadingDialog("操作中...");
        RetrofitManager.getInstance().createService(ApiService.class)
                .addIdentity(ZjUtils.getToken(), mImageUrl, name, password)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    // On success, the response's data field, the new identity's nail number, is
                    // stored in mNailNo before the toast and finish.
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        //指尖号
                        mNailNo = jsonObject.getString("data");

                        ToastUtils.toastMessage(R.drawable.ic_toast_success,"操作成功！");
                        dismissDialog();
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On error the screen stays open with the input kept, so the user can
                        // submit again.
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed,"操作失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_HEAD_CODE && resultCode == RESULT_OK){
            // mImagePath is the local file shown in the avatar view, while imageUrl is what
            // submitInfo sends. A cancelled or other result leaves both the view and mImageUrl
            // unchanged.
            String path = data.getStringExtra("mImagePath");
            mImageUrl = data.getStringExtra("imageUrl");
            ImageUtils.loadImage(mHeadImageView,path,0);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_indentity;
    }
}
