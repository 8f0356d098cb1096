/*
 * Shows the account's nail number and a formatted phone number, both read from the UserInfoBean
 * passed in the "info" extra, and opens the password-change screen from the password row.
 */
package com.seldanix.finger.activity.mine;

import android.os.Bundle;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.widget.ItemInfoView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.mine.UserInfoBean;

/**
 * describe:账户设置
 */

public class AccoutSettingActivity extends BaseActivity {
    private ItemInfoView mZjhView;//指尖号
    private ItemInfoView mMobileView;//手机号
    private ItemInfoView mPasswordView;//账户密码
    private UserInfoBean mInfoBean;

    @Override
    protected void init() {
        initTitleBar("账户设置",true);
        // The caller must put a UserInfoBean under "info", because init reads it before filling
        // any view and setListeners uses it again.
        mInfoBean = (UserInfoBean) getIntent().getExtras().getSerializable("info");
        mZjhView = findView(R.id.iv_zjh);
        mMobileView = findView(R.id.iv_mobile);
        mPasswordView = findView(R.id.iv_password);
        mZjhView.setContent(mInfoBean.getNailNo());
        mMobileView.setContent(StringUtils.formatMobile(mInfoBean.getPhone()));


    }

    @Override
    protected void setListeners() {
        mPasswordView.setOnClickListener(v->{
            Bundle bundle = new Bundle();
            // The raw phone from the bean is passed on, not the formatted text shown in the row.
            bundle.putString("extras.mobile",mInfoBean.getPhone());
            jumpActivity(ChangePasswordActivity.class,bundle);
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_setting;
    }
}
