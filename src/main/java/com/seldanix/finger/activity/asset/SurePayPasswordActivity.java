/*
 * Second step of entering a payment password: the user re-enters it, and once it matches the first
 * entry the screen either adds a bank card with that password or resets the payment password. The
 * first entry arrives as an intent extra, along with the card and holder details needed for the
 * card case. The EXTRAS_REST_PWD flag chooses the path. Card adding reports RESULT_OK to the
 * caller, while the reset posts an AddBankEventBus event; both finish on success and stay open
 * with a toast on failure.
 */
package com.seldanix.finger.activity.asset;

import android.content.Intent;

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

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认密码
 */
public class SurePayPasswordActivity extends BaseDatabingActivity<ActivityPayPasswordSetBinding> {


    /**
     * Keys of the card and holder extras that addBank copies into the add-card request.
     */
    public static final String EXTRAS_USER_NAME = "extras.manName";
    public static final String EXTRAS_USER_NO = "extras.papersNo";
    public static final String EXTRAS_BANK_IMG = "extras.bankphoto";
    public static final String EXTRAS_BANK_NO = "extras.bankNo";
    public static final String EXTRAS_BANK_NAME = "extras.bankName";
    public static final String EXTRAS_BANK_TYPE = "extras.bankType";
    public static final String EXTRAS_MOBILE = "extras.phone";
    /**
     * The first password entry, compared with the re-entered one before either request.
     */
    public static final String EXTRAS_PASSWORD = "extras.password";

    /**
     * Boolean extra choosing the reset path; when it is absent, the screen takes the card-adding
     * path.
     */
    public static final String EXTRAS_REST_PWD = "extras_restPwd";

    private String mPassword;
    private String mNewPassword;
    private boolean isRestPwd;

    @Override
    protected void init() {

        initTitleBar("设置密码", true);
        mViewBinding.tvWarm.setText("请再次填写以确认");
        mPassword = getIntent().getExtras().getString(EXTRAS_PASSWORD);
        mViewBinding.btnNext.setText("完成");
        // Any exception while reading the flag is swallowed and leaves isRestPwd false, so the
        // screen falls back to adding a card.
        try {
            isRestPwd = getIntent().getBooleanExtra(EXTRAS_REST_PWD, false);
        }catch (Exception e){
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
                // The confirmation is stored only when the grid is complete, so a partly filled
                // grid on the first attempt leaves it null and the empty check fires.
                mNewPassword = psw;
            }
        });
        mViewBinding.btnNext.setOnClickListener(view -> {

            if (StringUtils.isEmpty(mNewPassword)) {
                ToastUtils.toastMessage(0, "请输入密码");
                return;
            }
            // The first entry is the receiver of equals, so the EXTRAS_PASSWORD extra must be
            // present.
            if (!mPassword.equals(mNewPassword)) {
                ToastUtils.toastMessage(0, "两次输入密码不一致");
                return;
            }
            if (!isRestPwd) {
                addBank();
            }else {
                restPayPwd();
            }
        });
    }

    /**
     * 请求网络添加
     */
    private void addBank() {
        // bankNo, bankId and bankTypeId may be absent. The four extras wrapped in requireNonNull
        // must be present, or a NullPointerException is thrown before the request is built.
        showLoadingDialog("正在操作...");
        Map<String, String> map = new HashMap<>();
        map.put("bankNo", getIntent().getExtras().getString(EXTRAS_BANK_NO));
        // bankId and bankTypeId come as string extras and become "1" when absent.
        map.put("bankId", getIntent().getExtras().getString(EXTRAS_BANK_NAME, "1"));
        map.put("bankTypeId", getIntent().getExtras().getString(EXTRAS_BANK_TYPE, "1"));
        map.put("bankphoto", Objects.requireNonNull(getIntent().getExtras().getString(EXTRAS_BANK_IMG)));
        map.put("manName", Objects.requireNonNull(getIntent().getExtras().getString(EXTRAS_USER_NAME)));
        // papersType is always "1", and payPwd carries the confirmed password.
        map.put("papersType", "1");
        map.put("papersNo", Objects.requireNonNull(getIntent().getExtras().getString(EXTRAS_USER_NO)));
        map.put("phone", Objects.requireNonNull(getIntent().getExtras().getString(EXTRAS_MOBILE)));
        map.put("payPwd", mNewPassword);
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .addUserBank(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {

                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功");
                        dismissDialog();
                        // The empty Intent only signals success; the caller gets no data back.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {

                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "" + e.msg);
                        dismissDialog();
                    }
                });
    }

    /**
     * 重设支付密码
     */
    private void restPayPwd() {
        showLoadingDialog("正在操作...");

        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .restPayPassword(ZjUtils.getToken(), mNewPassword)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // This path reports the outcome through an AddBankEventBus event instead
                        // of an activity result.
                        EventBus.getDefault().post(new AddBankEventBus());
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功");
                        dismissDialog();
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {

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
