/*
 * Second step of changing the pay password, which collects the new password. It adds the password
 * as "new_pwd" to the extras this screen was started with and forwards them to
 * SureAlertPasswordActivity. AlertPayPassordActivity puts "old_password" in those extras. It
 * registers on the default EventBus in init and unregisters in onDestroy, and an AddBankEventBus
 * event closes the screen.
 */
package com.seldanix.finger.activity.asset;

import android.os.Bundle;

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
 * 修改支付密码——设置密码
 */
public class AlertPasswordOfSetActivity extends BaseDatabingActivity<ActivityPayPasswordSetBinding> {


    /**
     * Holds the last complete entry reported by onInputFinish; onTextChanged does not update it.
     */
    private String mPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_password_set;
    }

    @Override
    protected void init() {
        initTitleBar("", true);

        mViewBinding.tvWarm.setText("设置支付密码");
        mViewBinding.tvName.setText("请设置支付密码，用于支付验证。");

        // The isRegistered check keeps a repeated init from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void setListeners() {
        mViewBinding.pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                mPassword = psw;
            }
        });

        mViewBinding.btnNext.setOnClickListener(v -> {
            if (StringUtils.isEmpty(mPassword)) {
                ToastUtils.toastMessage(0, "请输入密码");
                return;
            }

            // Reusing the incoming bundle carries the earlier step's values forward alongside the
            // new password.
            Bundle bundle = getIntent().getExtras();
            bundle.putString("new_pwd", mPassword);

            jumpActivity(SureAlertPasswordActivity.class, bundle);
        });
    }

    /**
     * Each screen in the password chain subscribes to this event, so one post closes all of them.
     */
    @Subscribe
    public void onEvent(AddBankEventBus eventMessage) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
