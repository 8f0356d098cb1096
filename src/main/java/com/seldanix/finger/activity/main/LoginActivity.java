/*
 * Logs a user in with a phone number and SMS code, then signs in to the IM service before saving
 * the session. The code label checks the number, stores it in mMobile and requests a code.
 * Completing the code field triggers codeLogin with mMobile, and its response yields a token and a
 * nailNo account that are handed to IMUtils.loginYx. Only when that second login succeeds are the
 * token and account written to shared preferences, a RegisterEventBus posted and MainActivity
 * opened. Other links open the password login and two agreement pages.
 */
package com.seldanix.finger.activity.main;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.commonlib.widget.VerifyEditText;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.webview.ProtocolWebViewActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.RegisterEventBus;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.utils.IMUtils;
import com.seldanix.finger.utils.TimeCountDown;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    /**
     * Extras key for a prefilled phone number; a non-empty value locks the number field until the
     * edit icon is tapped.
     */
    public static final String EXTRAS_MOBILE = "extrasMobile";
    private TextView mPwdTextView,mProtocolTextView,mPrivacyTextView,mQuestionTextView,mFindAccTextView,mCodeTextView;
    private EditText mMobileEditText;
    private ImageView mEditImageView;
    private VerifyEditText mCodeEditText;
    private TimeCountDown mTimeCountDown;
    /**
     * The number codeLogin uses; it is set from the extras in init and overwritten by each tap on
     * the code label, not by typing in the field.
     */
    private String mMobile = "";
    /**
     * Token from the code login, held here until the IM login succeeds and only then saved.
     */
    private String mToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        initTitleBar("登录", "#ffd450db", "", true);
        mPwdTextView = (TextView) findView(R.id.tv_pwd_login);
        mMobileEditText = (EditText) findView(R.id.et_mobile);
        mEditImageView = (ImageView) findView(R.id.editImageView);
        mCodeEditText = (VerifyEditText) findView(R.id.et_code);
        mCodeTextView = (TextView) findView(R.id.tv_code);
        mProtocolTextView = (TextView) findView(R.id.tv_protocol);
        mPrivacyTextView = (TextView) findView(R.id.tv_privacy);
        mQuestionTextView = (TextView) findView(R.id.tv_question);
        mFindAccTextView = (TextView) findView(R.id.tv_find);

        try {
            // getExtras returns null when the screen starts without extras; the resulting
            // exception is swallowed and mMobile keeps its "" default.
            mMobile = getIntent().getExtras().getString(EXTRAS_MOBILE);
        } catch (Exception e) {
        }
        mMobileEditText.setText(mMobile);
        // An empty number leaves the field editable; a prefilled one is locked, so the number
        // shown is the one that will be used.
        if (StringUtils.isEmpty(mMobile)) {
            mMobileEditText.setEnabled(true);
        } else {
            mMobileEditText.setEnabled(false);
        }
        // ORing in UNDERLINE_TEXT_FLAG adds the underline while keeping the paint's other flags.
        mProtocolTextView.getPaint().setFlags(mProtocolTextView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        mPrivacyTextView.getPaint().setFlags(mPrivacyTextView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Same timer type as the password reset screen, built with 60*1000 instead of 90*1000;
        // only getCode's success callback starts it.
        mTimeCountDown = new TimeCountDown(60 * 1000, 1000, mCodeTextView);
    }

    @Override
    protected void setListeners() {
        mPwdTextView.setOnClickListener(v -> {
            // Opens the password login for a result with request code 1.
            jumpActivityForResult(LoginPwdActivity.class,1);
        });
        mEditImageView.setOnClickListener(v -> {
            mMobileEditText.setEnabled(true);
            // Moves the cursor to the end of the existing number before showing the keyboard, so
            // editing continues from there.
            mMobileEditText.setSelection(mMobileEditText.getText().length());
            SystemUtils.showSoftInput(mMobileEditText);
        });

        mCodeEditText.setInputCompleteListener((verifyEditText, value) -> {
            // Checks mMobile, not the field text, so the code is sent with the last number that
            // requested a code, or with the prefilled number; a number typed but never used to
            // request a code does not count.
            if (StringUtils.isEmpty(mMobile)) {
                ToastUtils.toastMessage(Toast.LENGTH_SHORT, "请输入手机号");
                return;
            }
            codeLogin(value);
        });

        mCodeTextView.setOnClickListener(v -> {
            // This is the only place the typed number is copied into mMobile, and the copy happens
            // before validation, so even a rejected number replaces the previous value.
            mMobile = mMobileEditText.getText().toString().trim();
            if (StringUtils.isEmpty(mMobile)) {
                ToastUtils.toastMessage(Toast.LENGTH_SHORT, "请输入手机号");
                return;
            }
            if (!StringUtils.isPhone(mMobile)) {
                ToastUtils.toastMessage(Toast.LENGTH_SHORT, "请输入正确的手机号");
                return;
            }
            getCode(mMobile);
        });
        mProtocolTextView.setOnClickListener(v -> { //用户协议
            Bundle bundle = new Bundle();
            bundle.putString("extras.title", "使用协议");
            // Both agreement pages share Constants.PROTOCOL_URL and differ only by the appended
            // suffix, "1" here and "3" for privacy.
            bundle.putString("extras.url", Constants.PROTOCOL_URL + "1");
            jumpActivity(ProtocolWebViewActivity.class, bundle);
        });
        mPrivacyTextView.setOnClickListener(v -> {  //隐私协议
            Bundle bundle = new Bundle();
            bundle.putString("extras.title", "隐私协议");
            bundle.putString("extras.url", Constants.PROTOCOL_URL + "3");
            jumpActivity(ProtocolWebViewActivity.class, bundle);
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
                        // Started only when the server accepts the request, so a failed send
                        // leaves the timer idle.
                        mTimeCountDown.start();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "验证码发送成功！");
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(Toast.LENGTH_SHORT, e.msg);
                    }
                });
    }

    /**
     * 短信登录
     * @param code
     */
    private void codeLogin(String code) {
        showLoadingDialog("正在登录...");
        RetrofitManager.getInstance().createService(ApiService.class)
                .loginByVerificationCode(mMobile, code)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject o) {
                        ZLoger.i("login---"+o.toString());
                        // The loading dialog stays up on success and is dismissed by loginYx's
                        // callbacks; the response must hold a data object with token and nailNo,
                        // and nailNo, not the phone number, becomes the IM account.
                        JSONObject pObject = o.getJSONObject("data");
                        mToken = pObject.getString("token");
                        String imId = pObject.getString("nailNo");
                        loginYx(imId);
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(Toast.LENGTH_SHORT, e.msg);
                    }
                });
    }

    /**
     * 云信登录
     * @param account
     */
    private void loginYx(String account) {  //账号登录，非手机号，拿返回的nailNo
        // A new IMUtils is created for each call and given this activity.
        new IMUtils(this).loginYx(account, new IMUtils.IYxOperateListener() {
            @Override
            public void onOperateSuccess() {
                dismissDialog();
                // Token and account are saved only after both logins succeed, so a failed IM login
                // stores no session from this attempt.
                SharedPreUtils.setSPValue(LoginActivity.this, "sp_user_token", mToken);
                SharedPreUtils.setSPValue(LoginActivity.this, "sp_zjh", account);
                // The event is posted before MainActivity opens, and this screen then finishes so
                // that back does not return to it.
                EventBus.getDefault().post(new RegisterEventBus());
                jumpActivity(MainActivity.class);
                ToastUtils.toastMessage(R.drawable.ic_toast_success, "登录成功！");
                finishActivity();
            }

            @Override
            public void onOperateFailed(String msg) {
                dismissDialog();
                ToastUtils.toastMessage(Toast.LENGTH_SHORT, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mTimeCountDown != null) {
            // Cancelled before super.onDestroy so a countdown started by getCode does not outlive
            // the screen.
            mTimeCountDown.cancel();
        }
        super.onDestroy();
    }


}
