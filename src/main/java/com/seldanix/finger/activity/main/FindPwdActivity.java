/*
 * Resets a forgotten password in two server calls. Tapping the code label checks the phone number
 * and requests an SMS code through getVerfityCode. The submit button checks all four fields, then
 * sends the number, new password and code through retrievePwd. Both calls show a loading dialog,
 * have their results switched by RxHelper, and close the dialog in either callback. A single
 * TimeCountDown bound to the code label starts only after a code is sent and is cancelled in
 * onDestroy.
 */
package com.seldanix.finger.activity.main;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.utils.TimeCountDown;

/**
 * 忘记密码
 */
public class FindPwdActivity extends BaseActivity {
    private TimeCountDown mTimeCountDown;
    private ClearEditText mMobileEditText,mPasswordEdit,mSurePwdEdit;
    private EditText mCodeEditText;
    private TextView mCodeTextView;
    private Button mSubmitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void init() {
        initTitleBar("找回密码",true);
        mMobileEditText = (ClearEditText) findView(R.id.et_mobile);
        mCodeEditText = (EditText) findView(R.id.et_code);
        mCodeTextView = (TextView) findView(R.id.tv_code);
        mPasswordEdit = (ClearEditText) findView(R.id.et_password);
        mSurePwdEdit = (ClearEditText) findView(R.id.et_sure_pwd);
        mSubmitButton = (Button) findView(R.id.submitButton);
        // Built once with 90*1000 = 90000 and 1000, a larger first value than the 60*1000 the SMS
        // login screen uses; only getCode's success callback starts it.
        mTimeCountDown = new TimeCountDown(90*1000, 1000, mCodeTextView);
    }

    @Override
    protected void onDestroy() {
        if (mTimeCountDown != null) {
            // Cancelled before super.onDestroy so the timer started in getCode does not keep
            // running against the label once the screen is gone; the null check covers a destroy
            // that happens before init ran.
            mTimeCountDown.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void setListeners() {
        mCodeTextView.setOnClickListener(v -> {
            // Only the phone number is needed to request a code; an empty number is rejected
            // before the format check, so each case gets its own message and nothing is sent.
            String mobile = mMobileEditText.getText().toString().trim();
            if (StringUtils.isEmpty(mobile)) {
                ToastUtils.toastMessage(Toast.LENGTH_SHORT, "请输入手机号码");
                return;
            }
            if (!StringUtils.isPhone(mobile)) {
                ToastUtils.toastMessage(Toast.LENGTH_SHORT, "请输入正确的手机号码");
                return;
            }
            getCode(mobile);
        });
        mSubmitButton.setOnClickListener(v -> {
            // Every field is trimmed, both passwords included, so " abc " and "abc" compare equal
            // and the trimmed value is what gets sent.
            String mobile = mMobileEditText.getText().toString().trim();
            String code = mCodeEditText.getText().toString().trim();
            String pwd = mPasswordEdit.getText().toString().trim();
            String surePwd = mSurePwdEdit.getText().toString().trim();
            // Checks run in screen order and stop at the first failure: empty number, bad number,
            // empty code, empty password, empty confirmation, then mismatch.
            if (StringUtils.isEmpty(mobile)) {
                ToastUtils.toastMessage(Toast.LENGTH_SHORT, "请输入手机号码");
                return;
            }
            if (!StringUtils.isPhone(mobile)) {
                ToastUtils.toastMessage(Toast.LENGTH_SHORT, "请输入正确的手机号码");
                return;
            }
            if(StringUtils.isEmpty(code)){
                ToastUtils.toastMessage(Toast.LENGTH_SHORT, "请输入短信验证码");
                return;
            }
            if(StringUtils.isEmpty(pwd)){
                ToastUtils.toastMessage(Toast.LENGTH_SHORT, "请输入新的密码");
                return;
            }
            if(StringUtils.isEmpty(surePwd)){
                ToastUtils.toastMessage(Toast.LENGTH_SHORT, "请再次输入新密码");
                return;
            }
            if(!pwd.equals(surePwd)){
                ToastUtils.toastMessage(Toast.LENGTH_SHORT, "两次密码输入不一致，请重新输入");
                // Only the confirmation is cleared on a mismatch; the first password stays, so the
                // user retypes just the second one.
                mSurePwdEdit.setText("");
                return;
            }
            // Argument order is number, password, code, matching findPassword's signature, which
            // passes them unchanged to retrievePwd.
            findPassword(mobile,pwd,code);

        });
    }

    /**
     * 获取验证码
     * @param mobile
     */
    private void getCode(String mobile) {
        showLoadingDialog("正在获取验证码...");
        RetrofitManager.getInstance().createService(ApiService.class)
                .getVerfityCode(mobile)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        dismissDialog();
                        // The timer starts only when the server accepts the request; on error it
                        // is left untouched.
                        mTimeCountDown.start();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "验证码发送成功！");
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        // The message carried by ApiException is shown as it stands.
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, e.msg);
                    }
                });
    }


    /**
     * 找回密码
     * @param mobile
     * @param password
     * @param randCode
     */
    private void findPassword(String mobile,String password,String randCode){
        showLoadingDialog("正在操作...");
        RetrofitManager.getInstance().createService(ApiService.class)
                .retrievePwd(mobile,password,randCode)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "设置成功");
                        // The screen closes only after a successful reset; on error it stays open
                        // with the fields kept for another try.
                        finishActivity();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, e.msg);
                    }
                });
    }
}
