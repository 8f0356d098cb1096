/*
 * One screen serves two forms chosen by the type int extra: feedback for TYPE_FEEDBACK and
 * signature editing for any other value. init sets title, hint and length tip per form and
 * pre-fills the text from the msg extra; the 完成 button checks the text and calls feedBack or
 * updateUserSign. Feedback just closes on success, while the signature form returns the new text
 * to the caller under userExplain with RESULT_OK.
 */
package com.seldanix.finger.activity.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nim.uikit.common.util.string.StringUtil;

/**
 * 帮助反馈; 编辑个性签名
 */
public class FeedbackActivtiy extends BaseActivity {
    public static final int TYPE_FEEDBACK = 0;
    public static final int TYPE_SIGN = 1;

    private EditText mMsgEditText;
    private TextView mTipTextView;
    /**
     * Any value other than TYPE_FEEDBACK is handled as signature mode.
     */
    private int mType;
    /**
     * Optional title bar color, read from the color extra and used only in feedback mode.
     */
    private String mBarColor = "";

    @Override
    protected void init() {
        mType = getIntent().getExtras().getInt("type");

        mMsgEditText = findView(R.id.et_content);
        mTipTextView = findView(R.id.tv_tip);
        try {
            mBarColor = getIntent().getStringExtra("color");
        } catch (Exception e) {

        }
        if (mType == TYPE_FEEDBACK) {
            // Without a color the default title bar is used; with one it is passed to
            // initTitleBar.
            if (StringUtil.isEmpty(mBarColor)){
                initTitleBar("帮助反馈", true);
            }else {
                initTitleBar("帮助反馈", mBarColor,"",true);
            }
            mTipTextView.setText("限100文字");
            mMsgEditText.setHint("请留下您宝贵的建议…");
        } else {
            initTitleBar("编辑个性签名", true);
            mTipTextView.setText("限20文字");
            mMsgEditText.setHint("编辑个性签名");
        }

        // The msg extra is optional; if it is missing, the exception from msg.length() is caught
        // and the field stays empty. setSelection puts the cursor at the end of the pre-filled
        // text.
        try {
            String msg = getIntent().getExtras().getString("msg");
            mMsgEditText.setText(msg);
            mMsgEditText.setSelection(msg.length());
        } catch (Exception e) {

        }
    }

    @Override
    protected void setListeners() {
        addRightTextView("完成", view -> {
            String msg = mMsgEditText.getText().toString().trim();
            if (mType == TYPE_FEEDBACK) {
                // Only feedback rejects empty text; an empty signature is sent as is.
                if (StringUtils.isEmpty(msg)) {
                    ToastUtils.toastMessage(0, "请输入内容");
                    return;
                }
                // Counted on the trimmed text: 100 characters pass, 101 are rejected.
                if (msg.length() > 100) {
                    ToastUtils.toastMessage(0, "只能输入100个文字");
                    return;
                }
                showLoadingDialog("提交中...");
                feedBack(msg);
            } else {
                // The signature limit is 20 characters after trimming.
                if (msg.length() > 20) {
                    ToastUtils.toastMessage(0, "只能输入20个文字");
                    return;
                }
                showLoadingDialog("修改中...");
                updateUserSign(msg);
            }
        });
    }

    private void updateUserSign(String msg) {
        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        apiService.updateUserSign(ZjUtils.getToken(), msg)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, "修改成功");
                        Intent intent = new Intent();
                        // The trimmed text that was sent is returned to the caller.
                        intent.putExtra("userExplain", msg);
                        setResult(RESULT_OK, intent);
                        finishActivity();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.toastMessage(0, "修改失败，请重试");
                        dismissDialog();
                    }
                });

    }

    private void feedBack(String msg) {
        showLoadingDialog("提交中...");
        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        apiService.feedback(ZjUtils.getToken(), msg)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "提交成功，谢谢您的宝贵意见！");
                        // Closes without setting a result.
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        ToastUtils.toastMessage(0, e.msg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_layout;
    }

}
