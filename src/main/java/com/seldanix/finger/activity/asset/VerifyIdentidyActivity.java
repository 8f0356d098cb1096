/*
 * Checks that a name and a well-formed ID card number have been entered, then opens
 * BankInfoActivity; nothing is sent to a server here. It subscribes on the default EventBus,
 * finishes when an AddBankEventBus event is posted, and unregisters in onDestroy.
 */
package com.seldanix.finger.activity.asset;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.utils.IDCardValidate;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.bus.AddBankEventBus;
import com.seldanix.finger.databinding.ActivityVerifyIdentidyBinding;
import com.netease.nim.uikit.common.util.string.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VerifyIdentidyActivity extends BaseDatabingActivity<ActivityVerifyIdentidyBinding> {

    @Override
    protected void init() {
        initTitleBar("验证本人身份",true);
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void setListeners() {

        mViewBinding.btnNext.setOnClickListener(view -> {

            String name = mViewBinding.etName.getText().toString().trim();
            String idcard = mViewBinding.etIdcard.getText().toString().trim();

            if(StringUtil.isEmpty(name)){
                ToastUtils.toastMessage(0,"请填写姓名");
                return;
            }

            // The checks run in order (name, blank ID number, ID format), and the first one that
            // fails shows its toast and stops the handler.
            if(StringUtils.isEmpty(idcard)){
                ToastUtils.toastMessage(0,"请填写持卡人身份证号");
                return;
            }
            if(!IDCardValidate.isIDCard(idcard)){
                ToastUtils.toastMessage(0,"请填写正确的身份证号");
                return;
            }

            jumpActivity(BankInfoActivity.class);
        });
    }

    @Subscribe
    public void onEvent(AddBankEventBus event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_identidy;
    }
}
