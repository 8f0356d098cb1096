/*
 * Lets the user set gender as 1 or 2 and saves it. init reads the current value from EXTRAS_GENDER
 * and shows the mark for that choice; any other value becomes -1 with both marks hidden. selectMan
 * and selectFemale take a View, the signature Android uses for onClick attributes in layouts, and
 * each sets the value and swaps the two marks. 完成 refuses -1, otherwise sends the value with the
 * token and returns it under gender with RESULT_OK.
 */
package com.seldanix.finger.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.utils.ZjUtils;

/**
 * 性别选择
 */
public class GenderSelectActivity extends BaseActivity {
    /**
     * 性别参数
     */
    public final static String EXTRAS_GENDER = "extras.Gender";

    private ImageView mManImageView, mFemafeImageView;
    /**
     * -1 means none chosen; 1 shows the man mark, 2 the female mark.
     */
    private int mGender = -1;


    @Override
    protected void init() {
        initTitleBar("设置性别", true);
        mManImageView = findView(R.id.iv_man);
        mFemafeImageView = findView(R.id.iv_female);
        // getInt gives 0 when the key is missing, which falls into the else branch and becomes -1.
        mGender = getIntent().getExtras().getInt(EXTRAS_GENDER);

        if (mGender == 1) {
            mFemafeImageView.setVisibility(View.GONE);
            mManImageView.setVisibility(View.VISIBLE);
        } else if (mGender == 2) {
            mFemafeImageView.setVisibility(View.VISIBLE);
            mManImageView.setVisibility(View.GONE);
        } else {
            mGender = -1;
            mFemafeImageView.setVisibility(View.GONE);
            mManImageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListeners() {
        addRightTextView("完成", view -> {
            // Stops the request until one of the two options has been tapped.
            if (mGender == -1){
                ToastUtils.toastMessage(0,"请选择性别");
                return;
            }
            showLoadingDialog("正在修改...");
            updateGender();
        });
    }

    public void selectMan(View view) {
        mGender = 1;
        mFemafeImageView.setVisibility(View.GONE);
        mManImageView.setVisibility(View.VISIBLE);
    }

    public void selectFemale(View view) {
        mGender = 2;
        mFemafeImageView.setVisibility(View.VISIBLE);
        mManImageView.setVisibility(View.GONE);
    }

    private void updateGender() {
        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        // Sent as the int 1 or 2; -1 is excluded by the check in setListeners.
        apiService.updateGender(ZjUtils.getToken(), mGender)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success,"修改成功！");
                        Intent intent = new Intent();
                        // The saved value goes back to the caller as an int.
                        intent.putExtra("gender", mGender);
                        setResult(RESULT_OK,intent);
                        finishActivity();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed,"修改失败，请重试");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_gender;
    }

}
