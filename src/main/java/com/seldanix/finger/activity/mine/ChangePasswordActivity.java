/*
 * Validates a password change form and, once the server accepts it, logs the user out fully and
 * opens the password login screen. init reads the account from the EXTRAS_MOBILE extra; the 完成
 * button checks the fields in order and stops with a toast at the first problem; alertPwd then
 * sends the request. On success it leaves the IM session, clears all shared preferences, closes
 * every activity in the stack and writes isFirstOpen as false before opening LoginPwdActivity.
 */
package com.seldanix.finger.activity.mine;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ActivityStackManager;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.main.LoginPwdActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.utils.IMUtils;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {
    /**
     * 账号
     */
    public final static String EXTRAS_MOBILE = "extras.mobile";

    private ClearEditText mMobileEdit;
    private ClearEditText mOldPwdEdit;
    private ClearEditText mNewPwdEdit;
    private ClearEditText mSurePwdEdit;

    /**
     * Set from the intent in init; alertPwd sends this value as the account.
     */
    private String mMobile = "";

    @Override
    protected void init() {
        initTitleBar("修改密码", true);
        mMobileEdit = findView(R.id.et_mobile);
        mOldPwdEdit = findView(R.id.et_oldPwd);
        mNewPwdEdit = findView(R.id.et_newPwd);
        mSurePwdEdit = findView(R.id.et_surePwd);
        // getExtras() is used without a check, so the activity must be started with extras.
        mMobile = getIntent().getExtras().getString(EXTRAS_MOBILE);
    }

    @Override
    protected void setListeners() {
        addRightTextView("完成", view -> {
            String mobile = mMobileEdit.getText().toString().trim();
            String oldPwd = mOldPwdEdit.getText().toString().trim();
            String newPwd = mNewPwdEdit.getText().toString().trim();
            String surePwd = mSurePwdEdit.getText().toString().trim();
            // Fields are trimmed first, so input of only spaces counts as empty.
            if (StringUtils.isEmpty(oldPwd)) {
                ToastUtils.toastMessage(0, "请输入原密码");
                return;
            }
            if (StringUtils.isEmpty(newPwd)) {
                ToastUtils.toastMessage(0, "请输入新密码");
                return;
            }
            // Limit is 10 characters after trimming: 10 passes, 11 is rejected.
            if (newPwd.length() > 10) {
                ToastUtils.toastMessage(0, "请设置10位以内的密码");
                return;
            }
            if (StringUtils.isEmpty(surePwd)) {
                ToastUtils.toastMessage(0, "请再次输入新密码");
                return;
            }
            if (surePwd.length() > 10) {
                ToastUtils.toastMessage(0, "请设置10位以内的密码");
                return;
            }
            // On a mismatch only the confirmation field is cleared, so the new password stays for
            // a retry.
            if (!newPwd.equals(surePwd)) {
                mSurePwdEdit.setText("");
                ToastUtils.toastMessage(0, "两次密码输入不一致，请重新输入");
                return;
            }

            alertPwd(mobile, oldPwd, newPwd);

        });
    }


    private void alertPwd(String mobile, String oldPwd, String newPwd) {
        showLoadingDialog("操作中...");
        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        apiService.alertPassword(mMobile, oldPwd, newPwd)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        new IMUtils(ChangePasswordActivity.this).exitLogin();

                        // isFirstOpen is written after clearAll so that this one value survives
                        // the wipe.
                        SharedPreUtils.clearAll(ChangePasswordActivity.this);
                        // All screens of the old session are closed before the login screen is
                        // opened.
                        ActivityStackManager.getInstance().killAllActivity();
                        SharedPreUtils.setSPValue(ChangePasswordActivity.this, "isFirstOpen", false);

                        jumpActivity(LoginPwdActivity.class);
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        // The server's message is shown as is.
                        ToastUtils.toastMessage(0, e.msg);
                    }
                });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

}
