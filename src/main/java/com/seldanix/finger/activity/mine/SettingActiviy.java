/*
 * Settings screen that shows the cache size and clears the cache, logs out, and opens sub-settings
 * screens. Some rows get listeners in `setListeners`. Others are reached through public methods
 * that take a `View`, the signature Android's layout `onClick` attribute calls. Logout asks the
 * server first. Only on success does it clear shared preferences, close every activity, open the
 * login screen with an empty mobile extra and log out of IM. On failure, everything stays as it
 * was and a toast is shown.
 */
package com.seldanix.finger.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ActivityStackManager;
import com.seldanix.commonlib.utils.DataCleanManager;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.ItemInfoView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.main.LoginPwdActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.utils.IMUtils;
import com.seldanix.finger.utils.ZjUtils;

public class SettingActiviy extends BaseActivity {


    private ItemInfoView mCacheView;
    private TextView mExitTextView;
    private ItemInfoView mFeedbackView;
    private ItemInfoView mAboutView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        initTitleBar("设置", true);
        mCacheView = findView(R.id.view_cache);
        mExitTextView = findView(R.id.tv_exit);
        mFeedbackView = findView(R.id.view_feedback);
        mAboutView = findView(R.id.view_about);

        // Shows the size string that `DataCleanManager` computes for this context.
        mCacheView.setContent(DataCleanManager.getTotalCacheSize(this));
    }

    @Override
    protected void setListeners() {
        mExitTextView.setOnClickListener(v -> {
            showLoadingDialog("正在退出登录");
            exitLogin();
        });

        mCacheView.setOnClickListener(v -> {
            showLoadingDialog("正在清除...");
            // The clear is posted to run 500 ms later on the main thread. The dialog is dismissed
            // and the row set to "0M" right away, without waiting for it.
            new Handler().postDelayed(() -> DataCleanManager.clearAllCache(this), 500);
            dismissDialog();
            mCacheView.setContent("0M");
        });

        mFeedbackView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Type 0 opens `FeedbackActivtiy` for feedback; `PersonalInfoActivity` uses type 1 for
            // signature editing.
            bundle.putInt("type", 0);
            jumpActivity(FeedbackActivtiy.class, bundle);
        });
        mAboutView.setOnClickListener(v -> {
            //关于我们
            jumpActivity(AboutUsActivtiy.class);
        });
    }


    //账号设置
    public void accoutSetting(View view) {
        // Passes this activity's own intent extras on unchanged.
        jumpActivity(AccoutSettingActivity.class, getIntent().getExtras());
    }

    //隐私设置
    public void identitySetting(View view) {
        jumpActivity(IdentitySettingActivtiy.class);
    }

    //消息提醒设置
    public void notifitionSetting(View view) {
        jumpActivity(NotificationSettingActivity.class);
    }

    //黑名单
    public void blackList(View view) {
        jumpActivity(BlackListActivity.class);
    }

    private void exitLogin() {
        RetrofitManager.getInstance().createService(ApiService.class)
                .loginOut(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject t) {
                        // Order on success: preferences cleared, activity stack killed, login
                        // screen started, then IM logout using this activity as its context.
                        dismissDialog();
                        //清空数据
                        SharedPreUtils.clearAll(SettingActiviy.this);
                        //清空Activity栈
                        ActivityStackManager.getInstance().killAllActivity();
                        Bundle bundle = new Bundle();
                        // The login screen receives an empty `"extrasMobile"` string.
                        bundle.putString("extrasMobile", "");
                        jumpActivity(LoginPwdActivity.class, bundle);
                        new IMUtils(SettingActiviy.this).exitLogin();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed logout leaves preferences, the activity stack and the IM
                        // session untouched.
                        dismissDialog();
                        ToastUtils.toastMessage(0, "退出登录失败");

                    }
                });
    }

}
