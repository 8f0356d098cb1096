/*
 * Base screen that wraps each subclass layout in a shared frame with a toolbar, a title, a back
 * arrow and a right-side action area. It also offers helpers for navigation, runtime permissions
 * and a loading dialog. onCreate calls the overridden setContentView, which builds the frame, puts
 * the subclass layout inside it, sets up the immersive bars and then calls the abstract init and
 * setListeners. Subclasses can therefore use the toolbar fields from init. Each instance is
 * registered with ActivityStackManager through a weak reference, and resume and pause are reported
 * to MobclickAgent.
 */
package com.seldanix.commonlib.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.R;
import com.seldanix.commonlib.utils.ActivityStackManager;
import com.seldanix.commonlib.utils.SizeUtils;
import com.seldanix.commonlib.utils.StatusBarUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

	/**
	 * The dialog built by showLoadingDialog; each new call dismisses the previous one before
	 * replacing it.
	 */
	protected Dialog mLoadingDialog;

	protected Toolbar mTitleBarView;
	protected ImageView mBackImageView;
	protected TextView mTitleTextView;
	private LinearLayout mRightLayout;

	/**
	 * Request code used when opening this app's permission settings page; the result comes back
	 * through onActivityResult.
	 */
	protected static final int REQUEST_CODE_SETTING = 0x01;
	private FrameLayout mContainerLayout;
	private WeakReference<Activity> mActivityWeakReference;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Goes through the overridden setContentView, so init and setListeners run inside this
		// call, before the activity is added to the stack below.
		setContentView(getLayoutId());

		// 管理显示的所有 activity 实例
		mActivityWeakReference = new WeakReference<Activity>(this);
		// Held weakly so the stack manager does not keep a finished activity in memory.
		ActivityStackManager.getInstance().addActivity(mActivityWeakReference);
	}

	/**
	 * 如需改变标题  则调用setTitle（）方法
	 *
	 * @param layoutResID
	 */
	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		View view = LayoutInflater.from(this).inflate(R.layout.activtiy_base_layout, null, false);
		super.setContentView(view);
		// These lookups must happen before init, which subclasses may use to set titles or add
		// right-side views.
		mContainerLayout = view.findViewById(R.id.contanerLayout);
		mTitleBarView = view.findViewById(R.id.toolbar);
		mTitleTextView = view.findViewById(R.id.tv_title);
		mBackImageView = view.findViewById(R.id.iv_left);
		mRightLayout = view.findViewById(R.id.vg_right);
		View v=LayoutInflater.from(this).inflate(layoutResID,null);
		// Inserted at index 0 so it becomes the container's first child, ahead of anything the
		// base layout already placed there.
		mContainerLayout.addView(v, 0);
		ImmersionBar.with(this)
				.titleBar(R.id.toolbar)
				.navigationBarColor(R.color.purple)
				.keyboardEnable(true)
				.init();

		StatusBarUtils.setStatusBarDarkMode(this);

		// Runs from here rather than from onCreate, so a subclass that calls setContentView again
		// also reruns init and setListeners on the new frame.
		init();
		setListeners();
	}


	/**
	 * 布局文件id
	 *
	 * @return
	 */
	protected abstract int getLayoutId();

	/**
	 * 初始化视图和数据
	 */
	protected abstract void init();

	/**
	 * 设置监听器
	 */
	protected abstract void setListeners();

	/**
	 * 页面异常恢复时 保存的数据，系统内存不足时
	 *
	 * @param savedInstanceState
	 */
	protected void savedInstanceState(@Nullable Bundle savedInstanceState) {

	}


	/******************************
	 * 标题栏相关 ↓↓↓↓↓↓↓
	 *****************************/

	/**
	 * 初始化titlebar
	 *
	 * @param title 标题
	 */
	protected void initTitleBar(String title, boolean showBack) {
		initTitleBar(title, "", "", showBack);
	}

	/**
	 * 初始化titlebar
	 *
	 * @param title 标题
	 */
	protected void initTitleBar(String title, String backgroundColor, String titleColor, boolean showBack) {
		// An empty color keeps the gradient drawable; otherwise Color.parseColor reads the string
		// and throws IllegalArgumentException if it can't parse it.
		if (StringUtils.isEmpty(backgroundColor)) {
			mTitleBarView.setBackgroundResource(R.drawable.title_bar_gradient_bg);
		} else {
			mTitleBarView.setBackgroundColor(Color.parseColor(backgroundColor));
		}
		if (StringUtils.isEmpty(titleColor)) {
			// With no title color given, the title text defaults to white.
			titleColor = "#ffffff";
		}
		mTitleTextView.setText(title);
		mTitleTextView.setTextColor(Color.parseColor(titleColor));

		initBack(showBack);

	}

	protected void setTitle(String title) {
		mTitleTextView.setText(title);
	}

	/**
	 * 是否显示返回箭头
	 */
	private void initBack(boolean showBack) {
		if (showBack) {
			mBackImageView.setVisibility(View.VISIBLE);
			// The back arrow finishes the screen and then hides the soft keyboard.
			mBackImageView.setOnClickListener(view -> {
				finishActivity();
				SystemUtils.hideSoftInput(BaseActivity.this);
			});
		} else {
			mBackImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * The return type is inferred from whatever view type the caller assigns the result to.
	 */
	protected <T extends View> T findView(int id) {
		return findViewById(id);
	}

	private void addView(ViewGroup vg, View view, View.OnClickListener listener) {
		// Each right-side view takes its own width and the full bar height, centered vertically,
		// with 15dp of left padding to space it from the view before it.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		view.setLayoutParams(layoutParams);
		view.setPadding(SizeUtils.dp2px(this, 15), 0, 0, 0);
		if (view instanceof TextView) {
			((TextView) view).setGravity(Gravity.CENTER);
		}
		view.setOnClickListener(listener);
		vg.addView(view);
	}

	/**
	 * 右侧添加进入添加文本
	 *
	 * @param text
	 * @param listener
	 * @return
	 */
	public TextView addRightTextView(String text, View.OnClickListener listener) {
		TextView textView = getTextView(text);
		addView(mRightLayout, textView, listener);
		return textView;
	}

	/**
	 * 添加右侧图片
	 *
	 * @param res
	 * @param listener
	 * @return
	 */
	public ImageView addRightImageView(@DrawableRes int res, View.OnClickListener listener) {
		ImageView iv = getImageView(res);
		addView(mRightLayout, iv, listener);
		return iv;
	}

	private TextView getTextView(String text) {
		return getTextView(text, 0, 0);
	}

	private TextView getTextView(@StringRes int resid) {
		return getTextView(getResources().getString(resid));
	}


	private TextView getTextView(String str, int size, @ColorInt int color) {
		TextView textview = new TextView(this);
		textview.setText(str);
		// A size of 0 or below falls back to 16.
		textview.setTextSize(size > 0 ? size : 16);
		// Any color of zero or above, including the 0 passed by getTextView(String), becomes
		// white; negative values, such as opaque ARGB colors, are used as given.
		textview.setTextColor(color >= 0 ? Color.parseColor("#ffffff") : color);
		return textview;
	}

	private ImageView getImageView(@DrawableRes int res) {
		ImageView iv = new ImageView(this);
		iv.setImageResource(res);
		return iv;
	}


	/**
	 * 标题栏相关 ↑↑↑↑↑↑↑
	 */

	protected void jumpActivity(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(BaseActivity.this, cls);
		startActivity(intent);
		// Every jump plays the in-from-right and out-to-left transition.
		BaseActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	public void jumpActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(BaseActivity.this, cls);
		startActivity(intent);
		BaseActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	protected void jumpActivityForResult(Class<?> cls, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(BaseActivity.this, cls);
		startActivityForResult(intent, requestCode);
		BaseActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	protected void jumpActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(BaseActivity.this, cls);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
		BaseActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * 监听返回，自定义返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the screen here, and the event still goes on to the superclass handler
			// afterwards.
			finishActivity();//结束当前activity的方法
			SystemUtils.hideSoftInput(this);

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 系统内容 ↓↓↓↓↓↓↓
	 */


	/**
	 * 相当于 findView（R.id.toolbar） 调用
	 * <pre class="prettyprint">
	 *          Toolbar viewById = findViewById(R.id.toolbar);
	 *          setToolBar(viewById);
	 * </pre>
	 */
	protected void setToolBar(Toolbar toolBar) {
		// Pushes the toolbar content below the status bar and adds 30 px of bottom padding.
		toolBar.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 30);
	}

	/**
	 * 退出当前页面
	 */
	public void finishActivity() {
		SystemUtils.hideSoftInput(this);
		finish();
	}


	/**
	 * 退出当前页面
	 */
	public void finishActivity(View v) {
		// Does the same as finishActivity(), but takes a View so it can serve as a click handler.
		SystemUtils.hideSoftInput(this);
		finish();
	}

	/**
	 * 系统内容 ↑↑↑↑↑↑↑
	 */

	/**
	 * 动态权限 ↓↓↓↓↓↓↓
	 */
	protected void requestPermission(String... permission) {
		AndPermission.with(this)
				.runtime()
				.permission(permission)
				.rationale(new RuntimeRationale())
				.onGranted(permissions -> {
					// Permissions are allowed.
				})
				.onDenied(permissions -> {
					// Permissions are not allowed.
					ToastUtils.toastMessage(0, "授权失败！！");
					// Only permissions the user has refused permanently lead to the settings
					// dialog; any other denial just shows the toast.
					if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
						// 这些权限被用户总是拒绝。
						showSettingDialog(BaseActivity.this, permissions);
					}
				})
				.start();
	}

	/**
	 * Display setting dialog.
	 */
	public void showSettingDialog(Context context, final List<String> permissions) {
		// Turns the permission strings into readable names, which go into the message one per
		// line.
		List<String> permissionNames = Permission.transformText(context, permissions);
		String message = context.getString(R.string.message_permission_always_failed,
				TextUtils.join("\n", permissionNames));

		// The dialog can't be cancelled, so the user must pick either settings or cancel.
		new AlertDialog.Builder(context)
				.setCancelable(false)
				.setTitle(R.string.title_dialog)
				.setMessage(message)
				.setPositiveButton(R.string.setting, (dialog, which) -> setPermission())
				.setNegativeButton(R.string.cancel, (dialog, which) -> {
				})
				.show();
	}

	/**
	 * Set permissions.
	 */
	private void setPermission() {
		// Opens this app's system settings page, with REQUEST_CODE_SETTING as the request code.
		AndPermission.with(this)
				.runtime()
				.setting()
				.start(REQUEST_CODE_SETTING);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Passes every result on unchanged, including the return from the permission settings
		// page.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 动态权限 ↑↑↑↑↑↑↑
	 */

	/**
	 * 加载框 ↓↓↓↓↓↓
	 */

	/**
	 * 显示 加载进度框
	 *
	 * @param msg 弹出框的信息
	 */
	public void showLoadingDialog(String msg) {
		Display display = getWindowManager().getDefaultDisplay();
		// Each call dismisses any earlier dialog, then makes a new one and replaces mLoadingDialog.
		dismissDialog();
		mLoadingDialog = new Dialog(this, R.style.CommDialogStyle);
		mLoadingDialog.setContentView(R.layout.dialog_loading_layout);
		Window window = mLoadingDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		mLoadingDialog.setCanceledOnTouchOutside(false);
		mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Swallows the back key, so the dialog can't be closed that way while loading.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					//不执行任何操作
					return true;
				}
				return false;
			}
		});
		TextView msgText = mLoadingDialog.findViewById(R.id.tv_loading_text);
		// An empty message leaves the layout's default text in place.
		if (!StringUtils.isEmpty(msg)) {
			msgText.setText(msg);
		}

		// Portrait uses 60% of the width and 30% of the height, landscape 40% and 45%; a 1080×1920
		// portrait display gives a 648×576 dialog.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			lp.height = (int) (display.getHeight() * 0.3);
			lp.width = (int) (display.getWidth() * 0.6);
		} else {
			lp.height = (int) (display.getHeight() * 0.45);
			lp.width = (int) (display.getWidth() * 0.4);
		}
		window.setAttributes(lp);
		mLoadingDialog.show();
	}

	protected void setLoadingText(String msg) {
		if (mLoadingDialog != null) {
			TextView msgText = mLoadingDialog.findViewById(R.id.tv_loading_text);
			if (!StringUtils.isEmpty(msg)) {
				msgText.setText(msg);
			}
		}
	}

	public void dismissDialog() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * 加载框 ↑↑↑↑↑↑↑↑↑↑
	 */

	@Override
	public void onResume() {
		// After the superclass call, the analytics session is resumed with MobclickAgent; onPause
		// reports the pause in the same way.
		super.onResume();
		//友盟
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		//友盟
		MobclickAgent.onPause(this);
	}
}
