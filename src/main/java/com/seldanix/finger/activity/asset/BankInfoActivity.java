/*
 * Collects a bank card number and the card's reserved phone number, checks them together with
 * agreement to the user protocol, and then opens VerificationCodeActivity with the phone. The
 * screen registers on the default EventBus in init and unregisters in onDestroy. In between, any
 * posted AddBankEventBus event finishes it.
 */
package com.seldanix.finger.activity.asset;

import android.os.Bundle;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.webview.ProtocolWebViewActivity;
import com.seldanix.finger.bean.bus.AddBankEventBus;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.databinding.ActivityBankInfoBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <b>Package:</b> com.seldanix.finger.activity.asset <br>
 * <b>ClassName:</b> BankInfoActivity <br>
 * <b>Description:</b> 填写银行卡信息 <br>
 */
public class BankInfoActivity extends BaseDatabingActivity<ActivityBankInfoBinding> {

    /**
     * Mirrors the agreement checkbox. It starts false, so the user must tick the box before
     * continuing.
     */
    private boolean isAgress = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_info;
    }

    @Override
    protected void init() {
        initTitleBar("填写银行卡信息", true);
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void setListeners() {
        mViewBinding.cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> isAgress = isChecked);
        mViewBinding.btnNextStep.setOnClickListener(v -> {
            String bankCode = mViewBinding.etBankCode.getText().toString().trim();
            String mobile = mViewBinding.etMobile.getText().toString().trim();

            if (StringUtils.isEmpty(bankCode)) {
                ToastUtils.toastMessage(0, "请填写银行卡号");
                return;
            }

            // Only the length is checked here: 15 to 19 characters after trimming, so 16 passes
            // and 14 fails.
            if (bankCode.length() < 15 || bankCode.length() > 19) {
                ToastUtils.toastMessage(0, "请输入正确的银行卡");
                return;
            }

            if (StringUtils.isEmpty(mobile)) {
                ToastUtils.toastMessage(0, "请输入银行预留手机号");
                return;
            }

            if (!StringUtils.isPhone(mobile)) {
                ToastUtils.toastMessage(0, "请输入正确的手机号");
                return;
            }

            if (!isAgress) {
                ToastUtils.toastMessage(0, "请同意协议");
                return;
            }

            // Passes the phone under "extras.phone" and a true "extras_restPwd" flag; these
            // literal keys must match what the receiving activity reads.
            Bundle args = new Bundle();
            args.putString("extras.phone", mobile);
            args.putBoolean("extras_restPwd", true);
            jumpActivity(VerificationCodeActivity.class, args);
        });

        mViewBinding.tvUserProtocol.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("extras.title", "用户协议");
            // The protocol page URL is the shared base with "5" appended.
            args.putString("extras.url", Constants.PROTOCOL_URL + "5");
            jumpActivity(ProtocolWebViewActivity.class, args);
        });
    }

    /**
     * Subscribed with default options, so it runs on the thread that posts the event.
     */
    @Subscribe
    public void onEvent(AddBankEventBus eventBus) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
