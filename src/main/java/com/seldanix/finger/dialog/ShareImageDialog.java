/*
 * Displays a bitmap preview with three share choices and a cancel option, forwarding the chosen
 * one to a caller-supplied listener. The bitmap given to the constructor is shown in the image
 * view and handed back unchanged in every callback, paired with one of the TYPE_SHARE_ constants.
 * onCreateView binds the views and sets the image, and setUiBeforShow wires the clicks. The dialog
 * itself does no sharing or saving.
 */
package com.seldanix.finger.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.seldanix.finger.R;

public class ShareImageDialog extends BaseDialog<ShareImageDialog> {

    /**
     * Codes passed as the type argument of onShareClick; the listener tells the three choices
     * apart only by these values.
     */
    public static final int TYPE_SHARE_WX = 1;
    public static final int TYPE_SHARE_CIRCLE = 2;
    public static final int TYPE_SHARE_SAVE = 3;

    private ImageView mShareImageView;
    private TextView mWxTextView, mWxCircleTextView, mSaveTextView,mCancelTextView;
    private Bitmap mBitmap;

    /**
     * Optional; while null, a choice click only closes the dialog.
     */
    private OnShareClickListener mShareClickListener;

    public ShareImageDialog(Context context, Bitmap bitmap){
        super(context);
        this.mBitmap = bitmap;
    }


    @Override
    public View onCreateView() {
        View contentView = View.inflate(mContext, R.layout.dialog_share_img, null);
        mShareImageView = (ImageView) contentView.findViewById(R.id.iv_share_image);
        mWxTextView = (TextView) contentView.findViewById(R.id.tv_wx);
        mWxCircleTextView = (TextView) contentView.findViewById(R.id.tv_wx_circle);
        mSaveTextView = (TextView) contentView.findViewById(R.id.tv_save);
        mCancelTextView = (TextView) contentView.findViewById(R.id.tv_cancel);
        mShareImageView.setImageBitmap(mBitmap);
        return contentView;
    }

    @Override
    public void setUiBeforShow() {
       // Cancel closes without notifying the listener.
       mCancelTextView.setOnClickListener(v -> dismiss());

        mWxTextView.setOnClickListener(v -> {
            if (mShareClickListener != null) {
                mShareClickListener.onShareClick(mBitmap, TYPE_SHARE_WX);
            }
            dismiss();
        });

        mWxCircleTextView.setOnClickListener(v -> {
            if (mShareClickListener != null) {
                mShareClickListener.onShareClick(mBitmap, TYPE_SHARE_CIRCLE);
            }
            dismiss();
        });


        mSaveTextView.setOnClickListener(v -> {
            if (mShareClickListener != null) {
                mShareClickListener.onShareClick(mBitmap, TYPE_SHARE_SAVE);
            }
            dismiss();
        });

    }

    public interface OnShareClickListener {
        void onShareClick(Bitmap bitmap, int type);
    }

    /**
     * Can be set before or after showing, since each handler reads the field when clicked.
     */
    public void setShareClickListener(OnShareClickListener shareClickListener) {
        mShareClickListener = shareClickListener;
    }

}
