/*
 * Shows the launch screen, asks for runtime permissions, then briefly shows an advertised image
 * before routing to the guide, main or login screen. Granting the permissions triggers the ad
 * request, and both its result and its failure schedule mLaunchRunnable on mHandler after 2000 ms.
 * onDestroy removes that pending callback. A "don't ask again" denial leads to a settings dialog,
 * whose return re-runs the permission request through onActivityResult. Any other denial finishes
 * the activity.
 */
package com.seldanix.finger.activity.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldanix.commonlib.dialog.RuntimeRationaleDlialog;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.AppAdBean;
import com.seldanix.finger.utils.ZjUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 功能：启动界面
 */
public class SplashActivity extends AppCompatActivity {
	private static final int REQUEST_CODE_SETTING = 1;
	private ImageView mSplashImageView;
	private final Handler mHandler = new Handler();
	/**
	 * Kept as one field so that the same Runnable instance, posted from several places, can be
	 * removed in onDestroy.
	 */
	private final Runnable mLaunchRunnable = this::launchActivity;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		mSplashImageView = findViewById(R.id.iv_splash);
		grantPermission();
	}

	private void getNetworkImage() {
		RetrofitManager.getInstance().createService(ApiService.class).getAppAdImg(ZjUtils.getToken())
				.compose(RxHelper.observabelToMain())
				.subscribe(new BaseObserver<String>() {
					@Override
					public void onSuccess(JSONObject data) {
						List<AppAdBean> list = ZjUtils.getListOfData(data, AppAdBean.class);
						// Only the first ad entry is shown. A null or empty list skips the image
						// and simply waits 2000 ms before launching.
						if (list != null && list.size() > 0) {
							AppAdBean adBean = list.get(0);
							loadPic(adBean.getImg());
						} else {
							mHandler.postDelayed(mLaunchRunnable, 2000);
						}
					}

					@Override
					public void onError(ApiException ex) {
						mHandler.postDelayed(mLaunchRunnable, 2000);
					}
				});
	}

	@SuppressLint("CheckResult")
	private void loadPic(String url) {
		Glide.with(this)
				.load(url)
				.apply(new RequestOptions()
						.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
						.placeholder(R.color.white)
						.error(R.drawable.splash_bg)
						.dontAnimate())
				.into(mSplashImageView);
		// The delay is posted right after the load is requested, not when the image arrives.
		// Routing therefore happens 2000 ms later whether or not loading has finished, and a
		// failed load shows splash_bg.
		mHandler.postDelayed(mLaunchRunnable, 2000);
	}

	private void grantPermission() {
		AndPermission.with(this)
				.runtime()
				.permission("android.permission.WRITE_EXTERNAL_STORAGE",
						"android.permission.RECORD_AUDIO",
						"android.permission.CAMERA",
						"android.permission.ACCESS_FINE_LOCATION",
						"android.permission.ACCESS_COARSE_LOCATION",
						"android.permission.CALL_PHONE")
				.rationale(new RuntimeRationaleDlialog())
				.onGranted(list -> getNetworkImage())
				.onDenied(list -> {
					// If any denied permission was refused permanently, the user is offered the
					// settings screen; otherwise the activity finishes.
					if (AndPermission.hasAlwaysDeniedPermission(this, list)) {
						showSettingDialog(SplashActivity.this, list);
					} else {
						finish();
					}
				})
				.start();
	}

	private void launchActivity() {
		// isFirstOpen defaults to true, so the first launch goes to the guide and clears the flag.
		// Later launches open MainActivity when a token is stored, and otherwise LoginPwdActivity
		// with an empty mobile.
		boolean isFirstOpen = (Boolean) SharedPreUtils.getSPValue(this, "isFirstOpen", true);
		if (!isFirstOpen) {
			String token = ZjUtils.getToken();
			if (!StringUtils.isEmpty(token)) {
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("extrasMobile", "");
				intent.setClass(this, LoginPwdActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		} else {
			SharedPreUtils.setSPValue(this, "isFirstOpen", false);
			Intent intent2 = new Intent();
			intent2.setClass(this, GuideActivity.class);
			startActivity(intent2);
			finish();
		}
	}

	private void showSettingDialog(Context context, List<String> permissions) {
		List<String> permissionNames = Permission.transformText(context, permissions);
		String message = context.getString(R.string.message_permission_always_failed,
				TextUtils.join("\n", permissionNames));

		new AlertDialog.Builder(context)
				.setCancelable(false)
				.setTitle("提示")
				.setMessage(message)
				.setPositiveButton(R.string.setting, (dialog, which) -> setPermission())
				.setNegativeButton(R.string.cancel, (dialog, which) -> {
					SplashActivity.this.finish();
					dialog.dismiss();
				})
				.show();
	}

	private void setPermission() {
		// Opens the app's system permission settings; the return arrives in onActivityResult under
		// REQUEST_CODE_SETTING.
		AndPermission.with(this).runtime().setting().start(REQUEST_CODE_SETTING);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending Runnable stops a delayed launch from starting another activity
		// after this one is gone.
		mHandler.removeCallbacks(mLaunchRunnable);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		switch (requestCode) {
			case REQUEST_CODE_SETTING: {
				// Requests the permissions again after returning from settings, which restarts the
				// whole grant, ad and launch sequence.
				grantPermission();
				break;
			}
		}
	}

}
