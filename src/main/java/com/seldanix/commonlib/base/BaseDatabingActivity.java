/*
 * Base activity that nests each screen's data-binding layout inside a shared title-bar layout. It
 * adds helpers for the title bar, slide-animated navigation, a loading dialog and runtime
 * permission requests. onCreate calls the overridden setContentView, which places the subclass
 * layout into the wrapper's container and then calls init and setListeners, so subclasses can use
 * mViewBinding and the title-bar fields from init onward. Each instance is added to
 * ActivityStackManager in onCreate and removed in onDestroy through the same weak reference.
 * Permission outcomes reach subclasses through the onGrantSuccess and onGrantFailed hooks, and
 * resume and pause are reported to Umeng analytics.
 */
package com.seldanix.commonlib.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.R;
import com.seldanix.commonlib.databinding.ActivtiyBaseLayoutBinding;
import com.seldanix.commonlib.dialog.RuntimeRationaleDlialog;
import com.seldanix.commonlib.utils.ActivityStackManager;
import com.seldanix.commonlib.utils.SizeUtils;
import com.seldanix.commonlib.utils.StatusBarUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.SystemUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * VB must be the binding class generated for the layout id returned by getLayoutId, because
 * mViewBinding is inflated from that layout and typed as VB.
 */
public abstract class BaseDatabingActivity<VB extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Kept so onDestroy hands ActivityStackManager the same reference object that onCreate
     * registered.
     */
    private WeakReference<Activity> addActivity;
    /**
     * title textview
     */
    protected TextView mTitleTextView;
    /**
     * 加载 dialog
     */
    protected Dialog mLoadingDialog;
    /**
     * 返回键
     */
    protected ImageView mBackImageView;
    /**
     * title bar 右侧容器
     */
    protected LinearLayout mRightLayout;

    /**
     * Binding of the shared wrapper layout; its toolbar, title, back icon, right container and
     * content container back the protected fields assigned in setContentView.
     */
    private ActivtiyBaseLayoutBinding mBaseBinding;

    protected Toolbar mTitleBarView;
    /**
     * Request code used when the settings dialog opens the app's permission settings screen.
     */
    protected static final int REQUEST_CODE_SETTING = 10000;
    /**
     * Binding of the subclass layout; null until setContentView runs inside onCreate.
     */
    public VB mViewBinding;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the overridden setContentView, so init and setListeners execute here, before this
        // activity is added to the stack.
        setContentView(getLayoutId());
        addActivity = new WeakReference<>(this);
        ActivityStackManager.getInstance().addActivity(addActivity);
    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The wrapper is inflated without a parent and becomes the window content below; the
        // subclass layout is nested inside it instead of being set directly.
        mBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activtiy_base_layout, null, false);
        mViewBinding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        super.setContentView(mBaseBinding.getRoot());
        mTitleBarView = mBaseBinding.toolbar;
        mTitleTextView = mBaseBinding.tvTitle;
        mBackImageView = mBaseBinding.ivLeft;
        mRightLayout = mBaseBinding.vgRight;
        // Index 0 makes the subclass root the first child of the wrapper's container.
        mBaseBinding.contanerLayout.addView(mViewBinding.getRoot(),0);
        // With the activity as lifecycle owner, LiveData used in the layout updates while it is
        // active; executePendingBindings applies the first values at once instead of on the next
        // frame.
        mViewBinding.setLifecycleOwner(this);
        mViewBinding.executePendingBindings();
        // Lets the status bar overlay the content with the toolbar as the title bar, colours the
        // navigation bar and turns on ImmersionBar's keyboard handling.
        ImmersionBar.with(this).titleBar(R.id.toolbar).navigationBarColor(R.color.purple).keyboardEnable(true).init();
        StatusBarUtils.setStatusBarDarkMode(this);
        // init runs only after the binding and title-bar fields are assigned, and setListeners
        // after init, so listeners can rely on views prepared in init.
        init();
        setListeners();

    }


    /**
     * Called from setContentView after every view and binding field is assigned.
     */
    protected abstract void init();

    /**
     * Must name a data-binding layout, since it is inflated through DataBindingUtil.
     */
    protected abstract int getLayoutId();

    protected abstract void setListeners();

    /**
     * 初始化title
     *
     * @param title
     * @param isShowBackBtn
     */
    protected void initTitleBar(String title, boolean isShowBackBtn) {
        initTitleBar(title, "", "", isShowBackBtn);
    }

    /**
     * 初始化title
     *
     * @param title
     * @param backgroundColor 背景颜色
     * @param titleColor      title 字体颜色
     * @param isShowBackBtn
     */
    protected void initTitleBar(String title, String backgroundColor, String titleColor, boolean isShowBackBtn) {

        // An empty background colour falls back to the gradient drawable; any other string goes
        // through Color.parseColor, so it needs a form such as #RRGGBB or #AARRGGBB.
        if (StringUtils.isEmpty(backgroundColor)) {
            mTitleBarView.setBackgroundResource(R.drawable.title_bar_gradient_bg);

        } else {
            mTitleBarView.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        // Empty title colour defaults to white, which is what the two-argument overload always
        // gets because it passes empty strings.
        if (StringUtils.isEmpty(titleColor)) {
            titleColor = "#ffffff";
        }
        mTitleTextView.setText(title);
        mTitleTextView.setTextColor(Color.parseColor(titleColor));
        initBack(isShowBackBtn);
    }

    /**
     * Takes colour ints, so unlike the string overload it never uses the gradient background.
     */
    protected void initTitleBar(String title, int backgroundColor, int titleColor, boolean isShowBackBtn) {
        mTitleBarView.setBackgroundColor(backgroundColor);
        mTitleTextView.setText(title);
        mTitleTextView.setTextColor(titleColor);
        initBack(isShowBackBtn);
    }

    protected void hideTitleBarView() {
        mTitleBarView.setVisibility(View.GONE);
    }


    protected void setToolBar(Toolbar toolBar) {
        // Top padding equals the status bar height so the toolbar content sits below the status
        // bar; the bottom padding is 30 px.
        toolBar.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 30);
    }

    /**
     * 设置 title 文本
     *
     * @param title
     */
    protected void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * @param isShowBackBtn 是否需要展示返回键
     */
    private void initBack(boolean isShowBackBtn) {
        if (isShowBackBtn) {
            mBackImageView.setVisibility(View.VISIBLE);
            // The back icon closes the screen through finishActivity, then hides the soft keyboard
            // for this activity.
            mBackImageView.setOnClickListener(view -> {
                finishActivity();
                SystemUtils.hideSoftInput(BaseDatabingActivity.this);
            });
        } else {
            mBackImageView.setVisibility(View.GONE);
        }
    }


    /**
     * Each right-side item gets wrap-content width, full height, vertical centring and a 15 dp
     * left padding; items are appended, so they appear left to right in the order they were added.
     */
    private void addView(ViewGroup parent, View child, View.OnClickListener clickListener) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        child.setLayoutParams(params);
        child.setPadding(SizeUtils.dp2px(this, 15), 0, 0, 0);
        if (child instanceof TextView) {
            ((TextView) child).setGravity(Gravity.CENTER);
        }
        child.setOnClickListener(clickListener);
        parent.addView(child);
    }

    /**
     * title bar 添加 字符串
     *
     * @param title 字符串
     */
    public TextView addRightTextView(String title, View.OnClickListener listener) {
        // The TextView gets getTextView's defaults: 16 sp and white.
        TextView textView = getTextView(title);
        addView(mRightLayout, textView, listener);
        return textView;
    }

    /**
     * @param title
     * @param textColor
     * @param listener
     * @return
     */
    public TextView addRightTextView(String title, int textColor, View.OnClickListener listener) {
        TextView textView = getTextView(title);
        // Replaces the white that getTextView applied.
        textView.setTextColor(textColor);
        addView(mRightLayout, textView, listener);
        return textView;
    }

    /**
     * 添加 左侧图片
     *
     * @param id 图片 id
     */
    public void addLeftImageView(@DrawableRes int id) {

        // Changes the back icon's background, not its image source.
        mBackImageView.setBackgroundResource(id);

    }

    /**
     * 添加 右侧图片
     *
     * @param id       图片 id
     * @param listener 监听事件
     */
    public ImageView addRightImageView(@DrawableRes int id, View.OnClickListener listener) {

        ImageView imageView = getImageView(id);
        addView(mRightLayout, imageView, listener);
        return imageView;

    }

    private TextView getTextView(String text) {
        // Size 0 and colour 0 select the defaults below: 16 sp text and white.
        return getTextView(text, 0, 0);
    }

    private TextView getTextView(@StringRes int stringRes) {

        return getTextView(getResources().getString(stringRes));
    }

    private TextView getTextView(String title, int fontSize, @ColorInt int fontColor) {

        TextView textView = new TextView(this);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        // Any size of 0 or less becomes 16 sp.
        textView.setTextSize(fontSize > 0 ? fontSize : 16);
        // Colour ints with the alpha bit set are negative, so an opaque colour such as 0xFF000000
        // is applied as given, while 0 or any other non-negative value gives white.
        textView.setTextColor(fontColor >= 0 ? Color.parseColor("#ffffff") : fontColor);
        return textView;

    }

    private ImageView getImageView(@DrawableRes int id) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(id);
        return imageView;
    }


    /**
     * 查找对应的控件
     *
     * @param id 控件id
     * @param <T>
     * @return
     */
    protected <T extends View> T findView(@IdRes int id) {
        // T is inferred from the caller, so assigning to the wrong view type fails with
        // ClassCastException at the call site.
        return findViewById(id);
    }


    /**
     * 返回键 处理
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard and finishes directly; returning true skips the default back
        // handling, and no exit animation is set on this path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SystemUtils.hideSoftInput(this);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    protected void jumpActivity(Class<?> toActivity) {
        Intent intent = new Intent();
        intent.setClass(this, toActivity);
        startActivity(intent);
        // Every jump helper in this class applies the same slide-in pair right after starting the
        // activity.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

    }

    protected void jumpActivity(Class<?> toActivity, Bundle bundle) {
        Intent intent2 = new Intent();
        intent2.putExtras(bundle);
        intent2.setClass(this, toActivity);
        startActivity(intent2);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

    }

    protected void jumpActivityForResult(Class<?> toActivity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, toActivity);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    protected void jumpActivityForResult(Class<?> toActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, toActivity);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    protected void finishActivity() {
        // Hides the keyboard, sets the exit animation pair and finishes; finishActivity(View)
        // below skips the keyboard step and its signature fits a layout onClick attribute.
        SystemUtils.hideSoftInput(this);
        overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
        finish();
    }

    public void finishActivity(View view) {
        overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
        finish();
    }

    protected void toastShort(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    /**
     * 展示Loading框
     *
     * @param hintMessage 显示的文字
     */
    protected void showLoadingDialog(String hintMessage) {
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        // Any dialog held from an earlier call is dismissed before the new one replaces it in
        // mLoadingDialog.
        dismissDialog();
        mLoadingDialog = new Dialog(this, R.style.CommDialogStyle);
        mLoadingDialog.setContentView(R.layout.dialog_loading_layout);
        Window dialogWindow = mLoadingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // Returning true consumes the back key, so together with setCanceledOnTouchOutside(false)
        // only dismissDialog closes this dialog.
        mLoadingDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        TextView tvLoadingText = mLoadingDialog.findViewById(R.id.tv_loading_text);
        // Empty text leaves the layout's default loading text.
        if (!StringUtils.isEmpty(hintMessage)) {
            tvLoadingText.setText(hintMessage);
        }

        //计算对话框的宽和高
        // 竖屏

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // A 1080 x 1920 portrait display gives a 576 px high, 648 px wide dialog; a 1920 x
            // 1080 landscape display takes the branch below and gives 486 px high, 768 px wide.
            lp.height = (int) (display.getHeight() * 0.3); // 高度设置为屏幕的0.3
            lp.width = (int) (display.getWidth() * 0.6); // 宽度设置为屏幕的0.6
        } else {
            lp.height = (int) (display.getHeight() * 0.45); // 高度设置为屏幕的0.45
            lp.width = (int) (display.getWidth() * 0.4); // 宽度设置为屏幕的0.4
        }
        // The new sizes apply only once the changed attributes are written back to the window.
        dialogWindow.setAttributes(lp);
        mLoadingDialog.show();
    }


    /**
     * 设置加载文本
     *
     * @param hintMessage hint 文本
     */
    protected void setLoadingText(String hintMessage) {
        // Does nothing before the first showLoadingDialog; after that it updates the last dialog
        // built, shown or not, because dismissDialog keeps the reference.
        if (mLoadingDialog != null) {
            TextView tvLoadingText = mLoadingDialog.findViewById(R.id.tv_loading_text);
            if (!StringUtils.isEmpty(hintMessage)) {
                tvLoadingText.setText(hintMessage);
            }
        }
    }

    public void dismissDialog() {

        // The reference is kept after dismissing; with no dialog built yet the call does nothing.
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this activity's resume to Umeng analytics; onPause reports the matching pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same weak reference that onCreate added.
        ActivityStackManager.getInstance().removeActivity(addActivity);
    }

    public void requestPermission(String... permissions) {
        // AndPermission shows RuntimeRationaleDlialog when a rationale is needed, then calls the
        // grant or denial callback with the affected permissions.
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationaleDlialog())
                .onGranted(permissions12 -> {
                    onGrantSuccess();
                })
                .onDenied(permissions1 -> {
                    // 永久拒绝时引导用户去设置页开启
                    if (AndPermission.hasAlwaysDeniedPermission(BaseDatabingActivity.this, permissions1)) {
                        showSettingDialog(BaseDatabingActivity.this, permissions1);
                    } else {
                        onGrantFailed();
                    }
                })
                .start();

    }

    /**
     * Display setting dialog.
     */
    private void showSettingDialog(Context context, final List<String> permissions) {
        // Permission names are turned into readable labels and joined one per line into the
        // message.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", permissionNames));

        // Not cancelable, so the user must pick settings or cancel; picking settings calls neither
        // hook.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton(R.string.setting, (dialog, which) -> setPermission())
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    onGrantFailed();
                    dialog.dismiss();
                })
                .show();
    }

    private void setPermission() {
        // Opens the app's permission settings screen with REQUEST_CODE_SETTING as the request
        // code.
        AndPermission.with(this)
                .runtime()
                .setting()
                .start(REQUEST_CODE_SETTING);
    }

    /**
     * Empty by default; called when every requested permission is granted.
     */
    public void onGrantSuccess() {

    }

    /**
     * Empty by default; called on an ordinary denial or when the settings dialog is cancelled.
     */
    public void onGrantFailed() {

    }
}
