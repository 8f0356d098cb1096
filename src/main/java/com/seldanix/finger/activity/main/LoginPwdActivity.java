/*
 * Password login screen: it prefills a mobile number passed in the launching intent, checks that
 * the mobile and password fields are filled in, logs out of the IM session and posts the
 * credentials to the password-login endpoint. On HTTP success the returned token is held in mToken
 * and the returned account is used for the IMUtils login. Only when that IM login succeeds are
 * token and account saved to shared preferences, a RegisterEventBus posted and the main screen
 * opened. The activity is an EventBus subscriber from init until onDestroy, and it finishes on any
 * RegisterEventBus, its own included.
 */
package com.seldanix.finger.activity.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.FastClickUtils;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.RegisterEventBus;
import com.seldanix.finger.utils.IMUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginPwdActivity extends BaseActivity {

    private ClearEditText mMobileEditText;
    private ClearEditText mPasswordEditText;
    private TextView mForgetTextView;
    private Button mLoginButton;
    private ImageView mShowPasswordView;
    /**
     * Starts as "" so the field setup at the end of init has a value when the intent carries no
     * extras.
     */
    private String mMobile = "";

    public static final String EXTRAS_MOBILE = "extrasMobile";
    /**
     * Null until loginByPassword succeeds; onCompleted reads it to decide whether the loading
     * dialog should still be dismissed.
     */
    private String mToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_password;
    }

    @Override
    protected void init() {
        initTitleBar("密码登录", "#ffd450db", "", true);
        ImmersionBar.with(this)
                .titleBar(mTitleBarView)
                .navigationBarColor(R.color.purple)
                .keyboardEnable(false)
                .init();
        // EventBus throws if an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Without extras getExtras returns null and the resulting exception is swallowed, leaving
        // mMobile as "".
        try {
            Bundle extras = getIntent().getExtras();
            mMobile = extras.getString(EXTRAS_MOBILE);
        } catch (Exception ex) {

        }

        mMobileEditText = findView(R.id.et_mobile);
        mPasswordEditText = findView(R.id.et_password);
        mForgetTextView = findView(R.id.tv_forget);
        mLoginButton = findView(R.id.button_login);
        mShowPasswordView = findView(R.id.iv_password_show);

        mMobileEditText.setText(mMobile);
        // Places the cursor after the prefilled number.
        mMobileEditText.setSelection(mMobile.length());
    }

    @Override
    protected void setListeners() {
        // Hands the currently typed number to the code-login screen under the same EXTRAS_MOBILE
        // key this screen reads in init.
        addRightTextView("验证码登录", view -> {
            Bundle bundle = new Bundle();
            bundle.putString(EXTRAS_MOBILE, mMobileEditText.getText().toString().trim());
            jumpActivity(LoginActivity.class, bundle);
        });

        mForgetTextView.setOnClickListener(view -> {
            jumpActivity(FindPwdActivity.class);
        });

        mLoginButton.setOnClickListener(view -> {
            String mobile = mMobileEditText.getText().toString().trim();
            String password = mPasswordEditText.getText().toString().trim();
            if (StringUtils.isEmpty(mobile)) {
                ToastUtils.toastMessage(0, "请输入手机号码");
                return;
            }
            if (StringUtils.isEmpty(password)) {
                ToastUtils.toastMessage(0, "请输入登录密码");
                return;
            }

            //去登录
            if (FastClickUtils.isFastClick()) return;
            // Reached only after both fields are non-empty and the fast-click check passes. The
            // dialog is closed by onError, by onCompleted when no token arrived, or by either
            // IMUtils callback.
            showLoadingDialog("正在登录...");

            // 先退出网易云信
            IMUtils imUtils = new IMUtils(LoginPwdActivity.this);
            // Ends any existing IM session before the new account logs in.
            imUtils.exitLogin();

            login(mobile, password);
        });

        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The show/hide icon is visible only while the password field holds text.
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

        mShowPasswordView.setOnClickListener(view -> {
            // Compares against the exact visible-password flag combination. Any other input type,
            // including the masked one, falls to the else branch, so a tap flips between the two
            // states.
            if (mPasswordEditText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mShowPasswordView.setImageResource(R.drawable.ic_hide_password);
                // Puts the cursor back at the end of the text after the input type change.
                mPasswordEditText.setSelection(mPasswordEditText.getText().length());
            } else {
                mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mShowPasswordView.setImageResource(R.drawable.ic_show_password);
                mPasswordEditText.setSelection(mPasswordEditText.getText().length());
            }
        });
    }

    /**
     * 密码登录
     */
    private void login(String phone, String password) {
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .loginByPassword(phone, password)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        ZLoger.i("login---success");
                        // The response is read as data.token and data.nailNo; the nailNo value is
                        // the account passed to the IM login.
                        JSONObject dataObj = jsonObject.getJSONObject("data");

                        mToken = dataObj.getString("token");
                        String account = dataObj.getString("nailNo");
                        loginYx(account);
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, e.msg);
                        ZLoger.i("login---" + e.msg);
                    }

                    @Override
                    public void onCompleted() {
                        // After a successful response mToken is set, so the dialog stays up
                        // through the IM login, whose callbacks close it. Otherwise it is
                        // dismissed here.
                        if (mToken == null) {
                            dismissDialog();
                        }
                    }
                });
    }

    /**
     * 网易云登录
     */
    private void loginYx(String account) {

        IMUtils imUtils = new IMUtils(LoginPwdActivity.this);
        imUtils.loginYx(account, new IMUtils.IYxOperateListener() {
            @Override
            public void onOperateSuccess() {
                dismissDialog();
                // Token and account are persisted only after the IM login succeeds. A failure in
                // onOperateFailed leaves nothing saved and the user stays on this screen.
                SharedPreUtils.setSPValue(LoginPwdActivity.this, "sp_user_token", mToken);
                SharedPreUtils.setSPValue(LoginPwdActivity.this, "sp_zjh", account);

                // Every registered subscriber receives this, including this activity's own
                // onMessageEvent, which finishes it as well.
                EventBus.getDefault().post(new RegisterEventBus());
                jumpActivity(MainActivity.class);
                ToastUtils.toastMessage(R.drawable.ic_toast_success, "登录成功！");
                finishActivity();
            }

            @Override
            public void onOperateFailed(String errorMsg) {
                dismissDialog();
                ToastUtils.toastMessage(R.drawable.ic_toast_failed, errorMsg);
            }
        });
    }

    @Subscribe
    public void onMessageEvent(RegisterEventBus event) {
        // Closes this screen whenever any RegisterEventBus is posted, not only the one sent by its
        // own successful login.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, mirroring the guarded register in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Takes a single View parameter, the form used by an android:onClick layout handler; it opens
     * the registration screen.
     */
    public void register(View view) {
        jumpActivity(RegisterActivity.class);
    }
}
