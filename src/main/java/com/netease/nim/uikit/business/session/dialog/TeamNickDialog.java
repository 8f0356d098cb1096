/*
 * Dialog for editing a nickname: it opens with the current nick filled in and returns the trimmed
 * entry through OnSureNickListener when the confirm button is tapped. Views are bound in
 * onCreateView and their click listeners are set in setUiBeforShow, which runs after it.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.seldanix.commonlib.widget.ClearEditText;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.string.StringUtil;

public class TeamNickDialog extends BaseDialog<TeamNickDialog> {

    private ClearEditText mEtNick;
    private TextView mCancelTextView;
    private TextView mSureTextView;
    private OnSureNickListener mOnSureNickListener;
    private String mNick;

    public TeamNickDialog(Context context, String nick, OnSureNickListener listener) {
        super(context);
        mNick = nick;
        mOnSureNickListener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View mView = View.inflate(mContext, R.layout.dialog_team_nick, null);
        mEtNick = mView.findViewById(R.id.rt_nick);
        mCancelTextView = mView.findViewById(R.id.tv_cancel);
        mSureTextView = mView.findViewById(R.id.tv_sure);
        // Puts the cursor after the prefilled text so that typing appends to it; an empty or null
        // nick leaves the field blank.
        if (!StringUtil.isEmpty(mNick)) {
            mEtNick.setText(mNick);
            mEtNick.setSelection(mNick.length());
        }
        return mView;
    }

    @Override
    public void setUiBeforShow() {
        mCancelTextView.setOnClickListener(v -> {
            dismiss();
        });
        mSureTextView.setOnClickListener(v -> {
            // Trimming drops surrounding spaces, so "  Tom " becomes "Tom". An all-space entry
            // reaches the listener as an empty string, and confirming does not dismiss the dialog
            // here.
            String nick = mEtNick.getText().toString().trim();
            if (StringUtil.isEmpty(nick)) {
                nick = "";
            }
            if (mOnSureNickListener != null) {
                mOnSureNickListener.onNickClick(nick);
            }
        });
    }

    /**
     * 回调监听
     */
    public interface OnSureNickListener {

        void onNickClick(String nick);
    }

}
