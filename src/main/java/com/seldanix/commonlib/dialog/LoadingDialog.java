/*
 * Wraps a plain Dialog that shows a centered loading view with one text line. The constructor
 * builds the window once and sizes it as a fraction of the screen, depending on orientation. Each
 * show and dismiss method checks isShowing first, so repeated calls do nothing.
 */
package com.seldanix.commonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seldanix.commonlib.R;
import com.seldanix.commonlib.utils.StringUtils;

/**
 * Description：加载框
 */
public class LoadingDialog {

    private Context mContext;
    private Dialog mDialog;
    private View mDialogContentView;//加载框可用显示,隐藏的内容对象
    private TextView mLoadTextView;//加载提示信息

    public LoadingDialog(Context context) {
        mDialog = new Dialog(context, R.style.CommDialogStyle);
        mContext = context;
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        mDialogContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading_layout, null);
        mLoadTextView = mDialogContentView.findViewById(R.id.tv_loading_text);//提示文字
        mDialog.setContentView(mDialogContentView);
        // Touches outside do not close the dialog; cancelling with the back key is left at the
        // Dialog default.
        mDialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // For portrait 1080x1920 this gives height 576 and width 648; for landscape 1920x1080 it
        // gives height 378 and width 576. Orientation is read only here, so the size does not
        // follow a later rotation.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            lp.height = (int) (display.getHeight() * 0.3);// 高度设置为屏幕的0.3
            lp.width = (int) (display.getWidth() * 0.6);//宽度为屏幕宽度的0.6
        } else {
            lp.height = (int) (display.getHeight() * 0.35);// 高度设置为屏幕的0.35
            lp.width = (int) (display.getWidth() * 0.3);//宽度为屏幕宽度的0.3
        }
        dialogWindow.setAttributes(lp);
    }

    public void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Empty text falls back to showDialog and keeps whatever text was shown last. The text is
     * replaced only when the dialog is not already showing; setLoadText changes it while the
     * dialog is visible.
     */
    public void showDialog(String loadText) {
        if (StringUtils.isEmpty(loadText)) {
            showDialog();
        } else {
            if (mDialog != null && !mDialog.isShowing()) {
                mLoadTextView.setText(loadText);
                mDialog.show();
            }
        }
    }

    public void setLoadText(String loadText) {
        if (!StringUtils.isEmpty(loadText)) {
            mLoadTextView.setText(loadText);
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Whether to dismiss is decided at call time. The dismiss itself is posted through the content
     * view and runs after delayTimes milliseconds.
     */
    public void dismissDialog(long delayTimes) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialogContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDialog.dismiss();
                }
            }, delayTimes);
        }
    }

}
