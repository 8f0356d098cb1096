/*
 * Centred dialog that asks for the login password before an identity change. Once the user
 * confirms a non-empty password, the user id and state from the constructor are passed back
 * unchanged, together with the typed password, to the OnSureListener.
 */
package com.seldanix.finger.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;

public class IdentityPwdDialog extends BaseDialog<IdentityPwdDialog> {

    private long mUserId;
    private int mState;

    private EditText mPwdEditText;//登录密码
    private TextView mCancelTextView;//取消
    private TextView mSureTextView;//确定

    private OnSureListener mOnSureListener;

    public IdentityPwdDialog(Context context, long userId, int state) {
        super(context);
        mUserId = userId;
        mState = state;
    }

    @Override
    public View onCreateView() {
        // Sized to 70% of the screen width and 50% of the screen height, with a light grey
        // background and 5 dp rounded corners.
        widthScale(0.7f);
        heightScale(0.5f);
        View v = View.inflate(mContext, R.layout.dialog_change_identity_pwd, null);
        mPwdEditText = v.findViewById(R.id.et_password);
        mCancelTextView = v.findViewById(R.id.tv_cancel);
        mSureTextView = v.findViewById(R.id.tv_sure);
        v.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#F5F5F5"),dp2px(5)));
        return v;
    }

    @Override
    public void setUiBeforShow() {
        mCancelTextView.setOnClickListener(v -> dismiss());
        mSureTextView.setOnClickListener(v -> {
            // Without a listener, the confirm button does nothing and the dialog stays open.
            if (mOnSureListener != null) {
                String password = mPwdEditText.getText().toString().trim();
                // Input is trimmed first, so a password of only spaces counts as empty; a prompt
                // is shown and the dialog stays open.
                if (StringUtils.isEmpty(password)) {
                    ToastUtils.toastMessage(0, "请输入密码");
                    return;
                }
                // The dialog closes before the listener runs.
                dismiss();
                mOnSureListener.onSure(mUserId, mState, password);
            }
        });
    }

    public interface OnSureListener {
        void onSure(long userId, int state, String pwd);
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        mOnSureListener = onSureListener;
    }
}
