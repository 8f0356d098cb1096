/*
 * Fetches the user's fee summary once, when the screen opens, and fills in two purse amounts and
 * the invite count. If no data bean comes back, or the request fails, the state view switches to
 * an error. The income-detail link opens IncomeDetailActivtiy, and goNumOfInvitees opens
 * NumberOfInviteesActivity.
 */
package com.seldanix.finger.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.mine.UserFeeBean;
import com.seldanix.finger.utils.ZjUtils;

/**
 * 描          述：邀请好友
 */

public class InviteFriendsActivity extends BaseActivity {

    private StateView mStateView;
    private TextView mRuleTextView;
    private TextView mPriceTextView;
    private TextView mInviteNumView;
    private TextView mIncomeTextView;
    private TextView mIncomeDetailView;
    private TextView mReflectTextView;
    private Button mReflectButton;
    private Button mInviteButton;
    /**
     * Last parsed response; setValues reads it only after onSuccess has checked it for null.
     */
    private UserFeeBean mFeeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void init() {
        initTitleBar("邀请好友 获得奖励", true);

        mStateView = (StateView) findView(R.id.state_view);
        mRuleTextView = (TextView) findView(R.id.tv_rule);
        mPriceTextView = (TextView) findView(R.id.tv_price);
        mIncomeTextView = (TextView) findView(R.id.tv_income);
        mReflectTextView = (TextView) findView(R.id.tv_reflect);
        mReflectButton = (Button) findView(R.id.btn_reflect);
        mIncomeDetailView = (TextView) findView(R.id.tv_income_detail);
        mInviteNumView = (TextView) findView(R.id.tv_num);
        mInviteButton = (Button) findView(R.id.btn_invite);

        // Only called here, so values shown stay as first loaded when the user returns from
        // another screen.
        getUserFee();
    }

    @Override
    protected void setListeners() {

        mIncomeDetailView.setOnClickListener(listener -> {
            jumpActivity(IncomeDetailActivtiy.class);
        });
    }

    /**
     * 查看邀请人数
     */
    public void goNumOfInvitees(View view) {

        jumpActivity(NumberOfInviteesActivity.class);
    }

    private void getUserFee() {
        RetrofitManager.getInstance().createService(ApiService.class).getUserFee(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mFeeBean = ZjUtils.getDataBean(jsonObject, UserFeeBean.class);
                        // A response that parses to no bean is shown as a load failure.
                        if (mFeeBean != null) {
                            mStateView.setState(StateView.STATE_CONTENT);
                            setValues();
                        } else {
                            mStateView.setState(StateView.STATE_ERROR);
                            mStateView.setMessage("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setMessage(e.msg);
                    }
                });
    }

    private void setValues() {

        // Both purse amounts are shown as returned, prefixed with ¥ and not formatted.
        mIncomeTextView.setText("¥" + mFeeBean.getPurse().getAltFree());
        mReflectTextView.setText("¥" + mFeeBean.getPurse().getCanFree());
        // Concatenating with an empty string passes text to setText; a bare int would be taken as
        // a string resource id.
        mInviteNumView.setText("" + mFeeBean.getCount());
    }
}
