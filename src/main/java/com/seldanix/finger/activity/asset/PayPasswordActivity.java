/*
 * First step of setting a payment password. The grid view reports a finished entry, which is kept
 * in mPassword. Next adds it to the caller's extras and starts SurePayPasswordActivity for a
 * result. The screen closes on a RESULT_OK return, or when an AddBankEventBus event arrives. It is
 * registered with EventBus in init and unregistered in onDestroy.
 */
package com.seldanix.finger.activity.asset;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.gridpasswordview.GridPasswordView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.bus.AddBankEventBus;
import com.seldanix.finger.databinding.ActivityPayPasswordSetBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * -------------------------------------------------------
 * @description : 设置支付密码
 * -------------------------------------------------------
 */
public class PayPasswordActivity extends BaseDatabingActivity<ActivityPayPasswordSetBinding> {

    private String mPassword;

    @Override
    protected void init() {
        initTitleBar("设置密码", true);
        mViewBinding.tvWarm.setText("请设置支付密码，用于支付验证");
        // The isRegistered guard keeps a second init call from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void setListeners() {
        mViewBinding.pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // mPassword is set only when the grid reports the input as finished; onTextChanged
                // leaves it untouched.
                mPassword = psw;
            }
        });

        mViewBinding.btnNext.setOnClickListener(view -> {
            // Next does nothing but toast until a finished password has been recorded.
            if (StringUtils.isEmpty(mPassword)) {
                ToastUtils.toastMessage(0, "请输入密码");
                return;
            }

            // The caller's extras, which must exist, are forwarded with the password added so the
            // confirmation screen can compare against it.
            Bundle bundle = getIntent().getExtras();
            bundle.putString("extras.password", mPassword);
            jumpActivityForResult(SurePayPasswordActivity.class, bundle, 1);
        });
    }

    /**
     * A successful return from the confirmation screen finishes this one with RESULT_OK, passing the result
     * up the chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || resultCode != RESULT_OK) return;
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Subscribe
    public void onEvent(AddBankEventBus bus) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in init, so a destroyed screen no longer
        // receives events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_password_set;
    }
}
