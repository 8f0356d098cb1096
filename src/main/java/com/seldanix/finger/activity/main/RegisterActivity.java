/*
 * Collects a mobile number, an SMS verification code and a password, registers the account, and
 * then opens RegisterInfoActivtiy. It passes that screen the mobile and the number the server
 * returns. init binds the views, creates the countdown tied to the code button and subscribes to
 * EventBus. setListeners wires local validation so that getCode and register run only after their
 * checks pass. The countdown starts only after a code request succeeds, and onDestroy releases
 * both the countdown and the EventBus subscription. Posting a RegisterEventBus event closes this
 * screen.
 */
package com.seldanix.finger.activity.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.webview.ProtocolWebViewActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.RegisterEventBus;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.utils.TimeCountDown;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：注册界面
 */
public class RegisterActivity extends BaseActivity {

    private ClearEditText mEtMobile;
    private EditText mCodeEditText;
    private TextView mCodeTextView;
    private ClearEditText mPasswordEditText;
    private CheckBox mProtocolBox;
    private TextView mProtocolTextView;
    private TextView mPrivacyTextView;
    private Button mRegisterButton;

    /**
     * Starts false and follows the protocol checkbox, so the user must tick the box before
     * register is allowed to run.
     */
    private boolean mAgree = false;
    private TimeCountDown mTimeCounDown;
    private ImageView mShowPasswordView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    protected void init() {
        initTitleBar("注册", "#ffd450db", "", true);

        mEtMobile = findView(R.id.et_mobile);
        mCodeEditText = findView(R.id.et_code);
        mCodeTextView = findView(R.id.tv_code);
        mPasswordEditText = findView(R.id.et_password);
        mProtocolBox = findView(R.id.cb_protocol);
        mProtocolTextView = findView(R.id.tv_protocol);
        mPrivacyTextView = findView(R.id.tv_privacy);
        mRegisterButton = findView(R.id.btn_register);
        mShowPasswordView = findView(R.id.iv_password_show);

        // Created once here so that the instance getCode starts is the same one onDestroy cancels;
        // it is handed the code button to drive.
        mTimeCounDown = new TimeCountDown(90000, 1000, mCodeTextView);
        // The isRegistered guard keeps a repeated init call from registering the same subscriber
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void setListeners() {

        // Empty input and input failing StringUtils.isPhone each show a toast and stop here, so
        // getCode only receives a trimmed number that passed both checks.
        mCodeTextView.setOnClickListener(view -> {
            String mobile = mEtMobile.getText().toString().trim();
            if (StringUtils.isEmpty(mobile)) {
                ToastUtils.toastMessage(0, "请输入手机号码");
                return;
            }

            if (!StringUtils.isPhone(mobile)) {
                ToastUtils.toastMessage(0, "请输入正确的手机号码");
                return;
            }

            getCode(mobile);
        });

        // Keeps mAgree in step with the box, because mAgree is what the register button checks.
        mProtocolBox.setOnCheckedChangeListener((compoundButton, check) -> {
            mProtocolBox.setChecked(check);
            mAgree = check;
        });

        mProtocolTextView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("extras.title", "使用协议");
            // Both links open the same web view with different titles; only the suffix appended to
            // PROTOCOL_URL differs, "1" here and "3" for the privacy link.
            bundle.putString("extras.url", Constants.PROTOCOL_URL + "1");
            jumpActivity(ProtocolWebViewActivity.class, bundle);
        });

        mPrivacyTextView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("extras.title", "隐私协议");
            bundle.putString("extras.url", Constants.PROTOCOL_URL + "3");
            jumpActivity(ProtocolWebViewActivity.class, bundle);
        });

        // The checks run in order and stop at the first failure: mobile, code, password presence,
        // password length, then agreement. Unlike the code button, this handler only checks that
        // the mobile is non-empty and does not run isPhone.
        mRegisterButton.setOnClickListener(view -> {
            String mobile = mEtMobile.getText().toString().trim();
            String code = mCodeEditText.getText().toString().trim();
            String password = mPasswordEditText.getText().toString().trim();
            if (StringUtils.isEmpty(mobile)) {
                ToastUtils.toastMessage(0, "请输入手机号码");
                return;
            }
            if (StringUtils.isEmpty(code)) {
                ToastUtils.toastMessage(0, "请输入验证码");
                return;
            }
            if (StringUtils.isEmpty(password)) {
                ToastUtils.toastMessage(0, "请输入密码");
                return;
            }
            // Length is measured after trim. A 5-character password is rejected here, 6 through 12
            // pass, and 13 is rejected by the next check.
            if (password.length() < 6) {
                ToastUtils.toastMessage(0, "密码长度不能小于6位");
                return;
            }
            if (password.length() > 12) {
                ToastUtils.toastMessage(0, "密码长度不能超过12位");
                return;
            }
            if (!mAgree) {
                ToastUtils.toastMessage(0, "请先同意协议");
                return;
            }

            register(mobile, password, code, "");
        });

        // 小眼睛
        mShowPasswordView.setOnClickListener(view -> {
            // Flips between input types 144 and 129 and swaps the eye icon to match. Any type
            // other than 144, including the field's initial one, is switched to 144 first.
            if (mPasswordEditText.getInputType() == 144) {
                mPasswordEditText.setInputType(129);
                mShowPasswordView.setImageResource(R.drawable.ic_hide_password);
                // Puts the cursor after the last character so that typing continues at the end
                // after the switch.
                mPasswordEditText.setSelection(mPasswordEditText.getText().length());
            } else {
                mPasswordEditText.setInputType(144);
                mShowPasswordView.setImageResource(R.drawable.ic_show_password);
                mPasswordEditText.setSelection(mPasswordEditText.getText().length());
            }
        });


        // 监听密码输入框，变化时显示小眼睛
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The eye icon is visible only while the field holds at least one character, and
                // it is hidden again as soon as the field is cleared.
                if (s.length() > 0) {
                    mShowPasswordView.setVisibility(View.VISIBLE);
                } else {
                    mShowPasswordView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows a loading dialog and requests a code for the validated mobile. The countdown starts
     * only on success; on failure the server's message is toasted and the countdown is left
     * untouched.
     */
    private void getCode(String mobile) {
        showLoadingDialog("正在获取验证码...");
        RetrofitManager.getInstance().createService(ApiService.class).getVerfityCode(mobile)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissDialog();
                        mTimeCounDown.start();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "验证码发送成功！");
                    }

                    @Override
                    public void onError(ApiException ex) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, ex.msg);
                    }
                });
    }

    /**
     * Sends the validated fields to the register endpoint. The loading dialog is dismissed on both
     * success and error.
     */
    private void register(String mobile, String password, String code, String identifier) {
        showLoadingDialog("正在注册...");
        RetrofitManager.getInstance().createService(ApiService.class).register(mobile, password, password, code)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissDialog();
                        ZLoger.i("register---" + data.toString());
                        // The keys "mobile" and "nailNo" are the ones RegisterInfoActivtiy reads
                        // in its init; nailNo is the "data" string of the response.
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", mEtMobile.getText().toString().trim());
                        bundle.putString("nailNo", data.getString("data"));
                        jumpActivity(RegisterInfoActivtiy.class, bundle);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, ex.msg);
                    }
                });
    }

    /**
     * Any RegisterEventBus event posted while this screen is subscribed finishes it.
     */
    @Subscribe
    public void onMessageEvent(RegisterEventBus event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown started in getCode and then drops the EventBus subscription made
        // in init.
        mTimeCounDown.cancel();
        EventBus.getDefault().unregister(this);
    }
}
