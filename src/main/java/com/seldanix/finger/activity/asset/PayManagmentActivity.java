/*
 * Shows whether the user has a bank card linked and gates the password actions on it. The asset
 * bean comes from the extras under "bean". An empty bank value shows "未认证"; otherwise it shows
 * "已认证" and hides the arrow. The change-password and forgot-password entries open their screens
 * only when the bank value is non-empty, and otherwise ask for a card first.
 */
package com.seldanix.finger.activity.asset;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.asset.UserAssetPkBean;
import com.seldanix.finger.databinding.ActivityPayManageBinding;

/**
 * -------------------------------------------------------
 * @description : 支付管理
 * -------------------------------------------------------
 */
public class PayManagmentActivity extends BaseDatabingActivity<ActivityPayManageBinding> {

    private UserAssetPkBean mAssetPkBean;

    @Override
    protected void init() {
        initTitleBar("支付管理", true);
        // The caller must put a Serializable UserAssetPkBean under the key "bean"; the fields
        // below depend on it.
        mAssetPkBean = (UserAssetPkBean) getIntent().getExtras().getSerializable("bean");

        // Uses the same emptiness test as both click handlers, so the displayed status and the
        // allowed actions always agree.
        if (mAssetPkBean.getUserBank().isEmpty()) {
            mViewBinding.viewIdentity.setContent("未认证");
        } else {
            mViewBinding.viewIdentity.setContent("已认证");
            mViewBinding.viewIdentity.setArrowVisibility(false);
        }
    }

    @Override
    protected void setListeners() {
        //修改支付密码
        mViewBinding.viewAlertPay.setOnClickListener(view -> {
            // With no linked bank, a toast is shown and no screen opens.
            if (mAssetPkBean.getUserBank().isEmpty()) {
                ToastUtils.toastMessage(0, "请先添加银行卡");
            } else {
                jumpActivity(AlertPayPassordActivity.class);
            }
        });

        //忘记支付密码
        mViewBinding.viewForgetPay.setOnClickListener(view -> {
            if (mAssetPkBean.getUserBank().isEmpty()) {
                ToastUtils.toastMessage(0, "请先添加银行卡");
            } else {
                jumpActivity(VerifyIdentidyActivity.class);
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_manage;
    }
}
