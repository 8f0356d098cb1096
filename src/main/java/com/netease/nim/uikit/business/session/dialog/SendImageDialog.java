/*
 * Confirmation dialog that previews the image at a path together with a user's avatar and nick,
 * and hands the same path back when Send is tapped. The constructor stores the values,
 * onCreateView inflates the layout and loads them, and setUiBeforShow wires the two buttons.
 * setUiBeforShow therefore relies on the views created in onCreateView.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.seldanix.commonlib.utils.ImageUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class SendImageDialog extends BaseDialog<SendImageDialog> {

    private OnSendPicListener mOnSendPicListener;
    private HeadImageView mIvAvatar;
    private TextView mTvNick;
    private ImageView mIvPic;
    private TextView mTvCancel;
    private TextView mTvSend;
    private String mAvatar;
    private String mNick;
    private String mPath;

    public SendImageDialog(Context context, String avatar, String nick, String path, OnSendPicListener listener) {
        super(context);
        mAvatar = avatar;
        mNick = nick;
        mPath = path;
        mOnSendPicListener = listener;
    }

    @Override
    public View onCreateView() {
        // Sets the dialog width to 80% of the screen width.
        widthScale(0.8f);
        View mView = View.inflate(mContext, R.layout.dialog_send_img, null);
        mIvAvatar = mView.findViewById(R.id.iv_user_avatar);
        mTvNick = mView.findViewById(R.id.tv_user_name);
        mIvPic = mView.findViewById(R.id.iv_pic);
        mTvCancel = mView.findViewById(R.id.tv_cancel);
        mTvSend = mView.findViewById(R.id.tv_send);
        ImageUtils.loadImage(mIvAvatar, mAvatar, 1);
        ImageUtils.loadImage(mIvPic, mPath, 1);
        mTvNick.setText(mNick);
        return mView;
    }

    @Override
    public void setUiBeforShow() {
        mTvCancel.setOnClickListener(v -> dismiss());
        // Send only notifies the listener; the dialog stays open unless the listener dismisses it.
        // With a null listener, the tap does nothing.
        mTvSend.setOnClickListener(v -> {
            if (mOnSendPicListener != null) {
                mOnSendPicListener.onSendPicClick(mPath);
            }
        });
    }

    public interface OnSendPicListener {

        void onSendPicClick(String path);
    }
}
