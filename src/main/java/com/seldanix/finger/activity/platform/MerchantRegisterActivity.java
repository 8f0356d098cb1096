/*
 * Confirms a phone number with an SMS code before merchant sign-up and returns the confirmed
 * number to the caller. Tapping the code link checks the number and calls `getCode`; only a
 * successful send starts the countdown on that link. The done button checks the number and code,
 * then calls `vertifyCode`, whose success sets the result and closes the screen. `onDestroy` stops
 * the countdown.
 */
package com.seldanix.finger.activity.platform;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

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
 * 平台-商家申请账号
 */

public class MerchantRegisterActivity extends BaseActivity {

    private ClearEditText mEtMobile;

    private ClearEditText mEtCode;

    private TextView mTvCode;

    private Button mDoneButton;

    /**
     * Countdown shown on `mTvCode` after a code is sent.
     */
    private TimeCountDown mTimeCounDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_register;
    }

    @Override
    protected void init() {
        initTitleBar("商家注册",true);
        mEtMobile = findView(R.id.et_mobile);
        mEtCode = findView(R.id.et_code);
        mTvCode = findView(R.id.tv_code);
        mDoneButton = findView(R.id.btn_done);
        // Runs 90000 ms in 1000 ms steps, that is 90 one-second ticks, on `mTvCode`. It is created
        // here but started only in `getCode`'s success path.
        mTimeCounDown = new TimeCountDown(90000,1000,mTvCode);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown when the screen is destroyed so it no longer updates `mTvCode`.
        if (mTimeCounDown != null) {
            mTimeCounDown.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void setListeners() {
        mTvCode.setOnClickListener(v -> {
            // Checks that the number is non-empty, then that it matches `StringUtils.isPhone`,
            // before any request is made.
            String mobile = mEtMobile.getText().toString().trim();
            if (StringUtils.isEmpty(mobile)) {
                ToastUtils.toastMessage(0, "请填写手机号码");
                return;
            }

            if (!StringUtils.isPhone(mobile)) {
                ToastUtils.toastMessage(0, "请输入正确的手机号码");
                return;
            }
            getCode(mobile);
        });

        mDoneButton.setOnClickListener(v -> {
            String mobile = mEtMobile.getText().toString().trim();
            String code = mEtCode.getText().toString().trim();

            // The number is checked again because the field can be edited after the code was sent;
            // the code only has to be non-empty here.
            if (StringUtils.isEmpty(mobile)) {
                ToastUtils.toastMessage(0, "请填写手机号码");
                return;
            }

            if (!StringUtils.isPhone(mobile)) {
                ToastUtils.toastMessage(0, "请输入正确的手机号码");
                return;
            }

            if (StringUtils.isEmpty(code)) {
                ToastUtils.toastMessage(0, "请填写验证码");
                return;
            }

            vertifyCode(mobile,code);
        });
    }

    private void getCode(String mobile){
        showLoadingDialog("正在获取验证码...");

        RetrofitManager.getInstance().createService(ApiService.class)
                .getVerfityCode(mobile)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>(){

                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissDialog();
                        // The countdown starts only after the server accepts the send, so a failed
                        // request leaves the link as it was.
                        mTimeCounDown.start();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success,"验证码发送成功！");
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0,e.msg);
                    }
                });
    }

    private void vertifyCode(String mobile,String code){
        showLoadingDialog("正在验证...");

        RetrofitManager.getInstance().createService(ApiService.class)
                .verifyCode(mobile,code)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>(){

                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissDialog();
                        Intent intent = new Intent();
                        // The returned number is the one submitted with the code, captured when
                        // done was tapped.
                        intent.putExtra("mobile", mobile);
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0,e.msg);
                    }
                });
    }
}
