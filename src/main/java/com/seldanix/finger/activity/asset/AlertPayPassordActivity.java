/*
 * First step of changing the pay password, which checks the current password with the server. On
 * success it opens AlertPasswordOfSetActivity with the entered password as "old_password". On any
 * error it shows a dialog whose buttons either clear the grid for another try or open
 * VerifyIdentidyActivity. It shares its layout with the next step, changing only the texts and
 * background. Like the next step, it closes itself when an AddBankEventBus event arrives.
 */
package com.seldanix.finger.activity.asset;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.NormalDialog;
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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修改支付密码——验证原密码
 */
public class AlertPayPassordActivity extends BaseDatabingActivity<ActivityPayPasswordSetBinding> {

    /**
     * Holds the last complete entry from the password grid; it stays null until the grid has been
     * filled once.
     */
    private String mPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_password_set;
    }

    @Override
    protected void init() {
        initTitleBar("", true);

        mViewBinding.tvWarm.setText("请验证支付密码确认本人操作");
        mViewBinding.tvName.setText("修改密码");

        mViewBinding.layoutRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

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

            // The server call runs only after a complete entry exists.
            checkPayPassword(mPassword);
        });
    }

    @Subscribe
    public void onEvent(AddBankEventBus eventMessage) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the entry as "payPwd" together with the user token; the server's verdict decides which
     * callback runs.
     */
    private void checkPayPassword(String payPwd) {
        Map<String, String> map = new HashMap<>();
        map.put("payPwd", payPwd);

        RetrofitManager.getInstance().createService(ApiService.class)
                .checkPayPassword(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        Bundle bundle = new Bundle();
                        // The verified value goes forward under "old_password", and the next step
                        // keeps it in the bundle it passes on.
                        bundle.putString("old_password", mPassword);

                        jumpActivity(AlertPasswordOfSetActivity.class, bundle);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Every ApiException, whatever its cause, leads to the same wrong-password
                        // dialog.
                        showPasswordErrorDialog();
                    }
                });
    }

    private void showPasswordErrorDialog() {
        NormalDialog dialog = new NormalDialog(this);

        dialog.isTitleShow(false);
        dialog.content("支付密码错误，请重试");
        dialog.contentTextColor(ContextCompat.getColor(this, R.color.gray6));
        dialog.btnNum(2);
        dialog.btnText("重试", "找回密码");
        // The first listener belongs to the retry button and empties the grid; the second belongs
        // to the recovery button.
        dialog.setOnBtnClickL(() -> {
            mViewBinding.pswView.clearPassword();
            dialog.dismiss();
        }, () -> {
            dialog.dismiss();

            jumpActivity(VerifyIdentidyActivity.class);
        });

        dialog.show();
    }
}
