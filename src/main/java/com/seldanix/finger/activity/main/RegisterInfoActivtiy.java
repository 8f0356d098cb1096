package com.seldanix.finger.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.HeadUploadActivity;
import com.seldanix.finger.activity.comm.NameInputActivtiy;
import com.seldanix.finger.api.ApiService;

/**
 * Lets a newly registered user optionally set a nickname and an avatar before moving on to
 * password login. init reads the mobile and nailNo extras that the registration step passes in.
 * The avatar and name screens are opened for result, and onActivityResult fills in the views and
 * mImageUrl. The "下一步" action either submits the collected info and then goes to login, or goes
 * straight to login when nothing was set.
 */
public class RegisterInfoActivtiy extends BaseActivity {
	private static final int REQUEST_NAME_CODE = 1;
	private static final int REQUEST_HEAD_CODE = 2;
	private ImageView mHeadImageView;
	private ImageView mCameraImageView;
	private TextView mNameTextView;
	private String mMobile;
	private String mNailNo;
	/**
	 * Holds the remote URL of the uploaded avatar. It is set only by a successful head-upload
	 * result and stays null until then.
	 */
	private String mImageUrl;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register_info;
	}

	@Override
	protected void init() {
		initTitleBar("个人信息", true);

		mHeadImageView = findView(R.id.iv_head);
		mNameTextView = findView(R.id.tv_name);
		mCameraImageView = findView(R.id.iv_camera);
		mMobile = getIntent().getExtras().getString("mobile");
		mNailNo = getIntent().getExtras().getString("nailNo");
	}

	@Override
	protected void setListeners() {
		mHeadImageView.setOnClickListener(view -> {
			Bundle bundle = new Bundle();
			// Both avatar views open the same upload screen with from = 1 and the same request
			// code, so their results are handled alike.
			bundle.putInt("extras.from", 1);
			jumpActivityForResult(HeadUploadActivity.class, bundle, REQUEST_HEAD_CODE);
		});

		mCameraImageView.setOnClickListener(view -> {
			Bundle bundle = new Bundle();
			bundle.putInt("extras.from", 1);
			jumpActivityForResult(HeadUploadActivity.class, bundle, REQUEST_HEAD_CODE);
		});

		mNameTextView.setOnClickListener(view -> {
			Bundle bundle = new Bundle();
			bundle.putInt("extras.from", 1);
			bundle.putString("extras.Nick", "");
			jumpActivityForResult(NameInputActivtiy.class, bundle, REQUEST_NAME_CODE);
		});

		addRightTextView("下一步", v -> {
			String name = mNameTextView.getText().toString();
			// Submission is skipped only when both the displayed name and the image URL are empty.
			// Setting either one alone sends the request, with the other value passed as it
			// stands.
			if (StringUtils.isEmpty(name) && StringUtils.isEmpty(mImageUrl)) {
				gotoLogin();

			} else {
				submitUserInfo(name);
			}
		});
	}

	/**
	 * Passes the mobile on under "extrasMobile", the key LoginPwdActivity is given here, and then
	 * calls finishActivity.
	 */
	private void gotoLogin() {
		Bundle bundle = new Bundle();
		bundle.putString("extrasMobile", mMobile);
		jumpActivity(LoginPwdActivity.class, bundle);
		finishActivity();
	}

	private void submitUserInfo(String name) {
		RetrofitManager.getInstance().createService(ApiService.class).submitUserInfo(mMobile, mImageUrl, name, mNailNo)
				.compose(RxHelper.observabelToMain())
				.subscribe(new BaseObserver<String>() {
					@Override
					public void onSuccess(JSONObject data) {
						// On success the server's "message" is toasted before moving to login. On
						// error the user stays on this screen and can press the action again.
						ToastUtils.toastMessage(0, data.getString("message"));
						dismissDialog();
						gotoLogin();
					}

					@Override
					public void onError(ApiException ex) {
						ToastUtils.toastMessage(0, ex.msg);
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are matched by request code and applied only on RESULT_OK, so a cancelled pick
		// leaves the current name or image unchanged.
		if (requestCode == REQUEST_NAME_CODE && resultCode == RESULT_OK) {
			String name = data.getStringExtra("name");
			mNameTextView.setText(name);
		} else if (requestCode == REQUEST_HEAD_CODE && resultCode == RESULT_OK) {
			// The local path is only used to display the picture, while the returned URL is what
			// submitUserInfo sends.
			String imagePath = data.getStringExtra("mImagePath");
			mImageUrl = data.getStringExtra("imageUrl");
			ImageUtils.loadImage(mHeadImageView, imagePath, 0);
		}
	}
}
