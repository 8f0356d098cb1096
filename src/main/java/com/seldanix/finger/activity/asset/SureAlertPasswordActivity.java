/*
 * Confirms a new payment password and submits a change from the old password to the new one. It
 * reuses the set-password layout with different texts and takes the two passwords from the
 * "new_pwd" and "old_password" extras. The re-entered value is captured when the grid is complete,
 * and the button compares it with the new password before calling the change endpoint. A
 * successful change posts an AddBankEventBus event and closes the screen.
 */
package com.seldanix.finger.activity.asset;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.gridpasswordview.GridPasswordView;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.AddBankEventBus;
import com.seldanix.finger.databinding.ActivityPayPasswordSetBinding;
import com.seldanix.finger.utils.ZjUtils;

import org.greenrobot.eventbus.EventBus;

public class SureAlertPasswordActivity extends BaseDatabingActivity<ActivityPayPasswordSetBinding> {


    private String mNewPasswrod;
    private String mOldPasswrod;
    /**
     * The re-entered password; it is assigned only when the grid reports a finished entry, so it
     * stays null until the grid has been fully filled once.
     */
    private String mPassword;

    @Override
    protected void init() {

        initTitleBar("", true);
        mViewBinding.tvWarm.setText("设置支付密码");
        mViewBinding.tvName.setText("请再次填写以确认");
        mViewBinding.btnNext.setText("完成");
        mNewPasswrod = getIntent().getExtras().getString("new_pwd");

        mOldPasswrod = getIntent().getExtras().getString("old_password");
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
        mViewBinding.btnNext.setOnClickListener(view -> {

            // Checks run in order: nothing entered, then a mismatch with the new password. Each
            // shows a toast and stops without sending a request.
            if (StringUtils.isEmpty(mPassword)) {
                ToastUtils.toastMessage(0, "请再次输入密码");
                return;
            }
            if (!mNewPasswrod.equals(mPassword)) {
                ToastUtils.toastMessage(0, "两次输入密码不一致");
                return;
            }
            alertPassowrd();

        });
    }

    /**
     * 请求网络修改支付密码
     */
    private void alertPassowrd() {
        showLoadingDialog("正在操作...");
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .alertPayPassword(ZjUtils.getToken(), mOldPasswrod, mNewPasswrod)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {

                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功");
                        dismissDialog();
                        // Listeners of AddBankEventBus are notified before the screen closes.
                        EventBus.getDefault().post(new AddBankEventBus());
                        finishActivity();
                    }

                    @Override
                    public void onError(ApiException e) {

                        // On failure the screen stays open with the server message, so the user
                        // can retry.
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "" + e.msg);
                        dismissDialog();
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_password_set;
    }
}
