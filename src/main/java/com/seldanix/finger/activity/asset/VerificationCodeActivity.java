/*
 * SMS verification step: shows the phone number passed in the intent extras, sends a code when the
 * code text is tapped, and checks the entered code before opening PayPasswordActivity. getCode
 * starts a 60-second countdown on that text only after the server accepts the send request.
 * vertifyCode passes the received extras on, sets RESULT_OK and closes the screen. The activity
 * also subscribes on the default EventBus and finishes when an AddBankEventBus event is posted.
 * onDestroy cancels the countdown and unregisters from the bus.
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
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.AddBankEventBus;
import com.seldanix.finger.databinding.ActivityVerificationCodeBinding;
import com.seldanix.finger.utils.TimeCountDown;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VerificationCodeActivity extends BaseDatabingActivity<ActivityVerificationCodeBinding> {

    /**
     * Phone number from the "extras.phone" extra, used for the display text and for both requests.
     */
    private String mMobile;
    /**
     * Counts down 60 seconds in 1-second steps, driving tvCode.
     */
    private TimeCountDown mTimeCountDown;
    @Override
    protected void init() {
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initTitleBar("输入短信验证码",true);
        mMobile = getIntent().getExtras().getString("extras.phone");
        mTimeCountDown = new TimeCountDown(60 * 1000, 1 * 1000, mViewBinding.tvCode);
        mViewBinding.tvMobile.setText("接收验证码:" + StringUtils.formatMobile(mMobile));
    }

    @Override
    protected void setListeners() {
        mViewBinding.tvCode.setOnClickListener(view -> getCode(mMobile));

        mViewBinding.btnNext.setOnClickListener(view -> {

            String code = mViewBinding.etCode.getText().toString().trim();
            // Blank or whitespace-only input stops here, before any request is made.
            if(StringUtils.isEmpty(code)){
                ToastUtils.toastMessage(0,"请填写短信验证码");
                return;
            }
            vertifyCode(mMobile,code);
        });
    }

    private void getCode(String mobile){
        showLoadingDialog("正在获取验证码...");
        RetrofitManager.getInstance().createService(ApiService.class).getVerfityCode(mobile)
                .compose(RxHelper.<String>observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissDialog();
                        // The countdown is started only on success, so a failed send does not
                        // start the countdown.
                        mTimeCountDown.start();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success,"验证码发送成功！");
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed,e.msg);
                    }
                });
    }

    private void vertifyCode(String mobile,String code){
        showLoadingDialog("正在验证...");
        RetrofitManager.getInstance().createService(ApiService.class).verifyCode(mobile,code)
                .compose(RxHelper.<String>observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The same extras bundle this screen received, including the phone number,
                        // is handed to the pay-password screen.
                        jumpActivity(PayPasswordActivity.class,getIntent().getExtras());
                        // The result is set before finish so any caller waiting for a result
                        // receives it.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed,e.msg);
                    }
                });
    }

    @Subscribe
    public void onEvent(AddBankEventBus event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further countdown ticks from updating tvCode after the screen is
        // destroyed.
        if (mTimeCountDown != null) {
            mTimeCountDown.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code;
    }
}
