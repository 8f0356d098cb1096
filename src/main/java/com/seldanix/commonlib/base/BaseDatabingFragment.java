/*
 * Base fragment that inflates a data-binding layout once and returns the same view and binding
 * each time the fragment's view is recreated. onCreateView builds the binding on its first call
 * and then runs init and setListeners; later calls only detach the cached view from its old
 * parent. onViewCreated flushes pending bindings after every view creation. The other members
 * start activities with slide animations, show a fixed-size loading dialog and report resume and
 * pause to Umeng analytics.
 */
package com.seldanix.commonlib.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

/**
 * VB must be the binding class generated for the layout id returned by setContentView.
 */
public abstract class BaseDatabingFragment<VB extends ViewDataBinding> extends Fragment {

    protected VB mViewDataBinding;

    /**
     * Cached root view, kept for the life of the fragment instance rather than one view lifecycle.
     */
    private View mView;

    protected Dialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            mViewDataBinding = DataBindingUtil.inflate(inflater, setContentView(), container, false);
            // The fragment itself is the lifecycle owner, not its view lifecycle owner.
            mViewDataBinding.setLifecycleOwner(this);
            mView = mViewDataBinding.getRoot();
            // init and setListeners run only on this first inflation, not when the view is
            // recreated.
            init();
            setListeners();
        } else {
            // A view can have only one parent, so the cached view is removed from its old
            // container before being returned; adding a view that still has a parent throws
            // IllegalStateException.
            final ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }

        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mViewDataBinding != null) {
            // Applies bound values immediately instead of on the next frame.
            mViewDataBinding.executePendingBindings();
        }
    }

    protected abstract void init();

    /**
     * Returns the layout id to inflate; it sets no view itself.
     */
    public abstract int setContentView();

    /**
     * Optional, unlike init; empty unless overridden.
     */
    protected void setListeners() {


    }

    protected View getContentView() {
        return mView;
    }

    protected <T extends View> T findView(@IdRes int id) {
        // Needs onCreateView to have run at least once, since mView is null before that.
        return mView.findViewById(id);
    }


    protected void setToolBar(Toolbar toolBar) {
        toolBar.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 30);
    }

    protected void jumpActivity(Class<?> toActivity) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), toActivity);
        startActivity(intent);
        // getActivity() must be non-null here, so these helpers need the fragment to be attached.
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

    }

    protected void jumpActivity(Class<?> toActivity, Bundle bundle) {
        Intent intent2 = new Intent();
        intent2.putExtras(bundle);
        intent2.setClass(getActivity(), toActivity);
        startActivity(intent2);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

    }

    protected void jumpActivityForResult(Class<?> toActivity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), toActivity);
        // The fragment's own startActivityForResult sends the result to this fragment's
        // onActivityResult.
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
        // Same sizing and back-key handling as the activity version, measured through the host
        // activity's window manager.
        dismissDialog();
        mLoadingDialog = new Dialog(getActivity(), R.style.CommDialogStyle);
        mLoadingDialog.setContentView(R.layout.dialog_loading_layout);
        Window dialogWindow = mLoadingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        TextView tvLoadingText = mLoadingDialog.findViewById(R.id.tv_loading_text);
        if (!StringUtils.isEmpty(hintMessage)) {
            tvLoadingText.setText(hintMessage);
        }

        //计算对话框的宽和高
        // 竖屏

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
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

    /**
     * Keeps the reference after dismissing, so setLoadingText still reaches the last dialog.
     */
    protected void dismissDialog() {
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
