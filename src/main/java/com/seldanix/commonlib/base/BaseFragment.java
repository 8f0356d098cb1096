/*
 * Base fragment for plain layouts without data binding. The layout from getLayoutId is inflated on
 * the first onCreateView and the same view is returned on later calls, with init and setListeners
 * run only on that first inflation. It offers the same helpers as the other base classes: starting
 * activities with slide animations, showing a fixed-size loading dialog that only dismissDialog
 * closes, and reporting resume and pause to Umeng analytics.
 */
package com.seldanix.commonlib.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seldanix.commonlib.R;
import com.seldanix.commonlib.utils.StatusBarUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

    protected Dialog mLoadingDialog;

    /**
     * Cached root view, kept for the whole fragment instance.
     */
    private View mContentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContentView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view to
            // container itself.
            mContentView = inflater.inflate(getLayoutId(), container, false);
            init();
            // Runs once per fragment instance; later calls go straight to returning the cached
            // view.
            setListeners();
        }

        return mContentView;
    }

    protected abstract void init();

    /**
     * Plain layout id; it is inflated with LayoutInflater, so no binding object is created.
     */
    protected abstract int getLayoutId();

    protected abstract void setListeners();

    protected View getContentView() {
        return mContentView;
    }

    protected <T extends View> T findView(@IdRes int id) {
        // Requires onCreateView to have run first, since mContentView is null before that.
        return mContentView.findViewById(id);
    }


    protected void setToolBar(Toolbar toolBar) {
        // Pads the given toolbar by the status bar height at the top and 30 px at the bottom.
        toolBar.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 30);
    }

    /**
     * Public, unlike the data-binding fragment's jump helpers, so other classes can start
     * navigation through this fragment.
     */
    public void jumpActivity(Class<?> toActivity) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), toActivity);
        startActivity(intent);
        // getActivity() must be non-null, so call only while the fragment is attached.
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void jumpActivity(Class<?> toActivity, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), toActivity);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    protected void jumpActivityForResult(Class<?> toActivity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), toActivity);
        // The fragment's own startActivityForResult sends the result to this fragment.
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    protected void jumpActivityForResult(Class<?> toActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), toActivity);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }


    /**
     * 展示Loading框
     *
     * @param hintMessage 显示的文字
     */
    protected void showLoadingDialog(String hintMessage) {
        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        // Any dialog from an earlier call is dismissed before a new one is built.
        dismissDialog();
        mLoadingDialog = new Dialog(getActivity(), R.style.CommDialogStyle);
        mLoadingDialog.setContentView(R.layout.dialog_loading_layout);
        Window dialogWindow = mLoadingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // Consuming the back key leaves dismissDialog as the only way to close the dialog.
        mLoadingDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        TextView tvLoadingText = mLoadingDialog.findViewById(R.id.tv_loading_text);
        if (!StringUtils.isEmpty(hintMessage)) {
            tvLoadingText.setText(hintMessage);
        }

        //计算对话框的宽和高
        // 竖屏

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait 1080 x 1920 gives 576 px high and 648 px wide; landscape 1920 x 1080 gives
            // 486 px high and 768 px wide.
            lp.height = (int) (display.getHeight() * 0.3); // 高度设置为屏幕的0.3
            lp.width = (int) (display.getWidth() * 0.6); // 宽度设置为屏幕的0.6
        } else {
            lp.height = (int) (display.getHeight() * 0.45); // 高度设置为屏幕的0.45
            lp.width = (int) (display.getWidth() * 0.4); // 宽度设置为屏幕的0.4
        }
        dialogWindow.setAttributes(lp);
        mLoadingDialog.show();
    }


    /**
     * 设置加载文本
     *
     * @param hintMessage hint 文本
     */
    protected void setLoadingText(String hintMessage) {

        if (mLoadingDialog != null) {
            TextView tvLoadingText = mLoadingDialog.findViewById(R.id.tv_loading_text);
            if (!StringUtils.isEmpty(hintMessage)) {
                tvLoadingText.setText(hintMessage);
            }
        }

    }

    public void dismissDialog() {
        // Keeps the reference after dismissing; a later call dismisses that same dialog again.
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }
}
