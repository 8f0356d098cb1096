/*
 * Edits the remark name for a friend, starting from the current nick passed in the extras. On "完成"
 * the trimmed text goes first to the app server, and only after the server succeeds is the alias
 * field updated in the NIM SDK for mNailNo. The loading dialog stays open across both calls. The
 * page returns the new name to its caller under EXTRAS_CONTENT with RESULT_OK only when the NIM
 * update reports code 200.
 */
package com.seldanix.finger.activity.comm;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.finger.R;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;

import java.util.HashMap;
import java.util.Map;

/*
 * 备注设置
 */
public class RemarkSettingActivity extends BaseActivity {

	/**
	 * Holds the remark being edited. It starts with the passed nick and is read again when "完成" is
	 * tapped.
	 */
	private ClearEditText mNameEditText;

	/**
	 * Intent传递数据的Key
	 */
	public static final String EXTRAS_USER_NICK = "extras.userNick";
	/**
	 * The user id goes to the app server, the nail number identifies the friend in NIM, and
	 * EXTRAS_CONTENT is the key the result is returned under.
	 */
	public static final String EXTRAS_USER_ID = "extras.userId";
	public static final String EXTRAS_USER_NIALNO = "extras.nialNo";
	public static final String EXTRAS_CONTENT = "extras.content";
	/**
	 * These start as "" but can become null when an extra is missing, since getString returns null
	 * for absent keys.
	 */
	private String mNick = "";
	private String mUserId = "";
	private String mNailNo = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_remark_setting;
	}

	@Override
	protected void init() {
		initTitleBar("设置备注", true);

		mNameEditText = (ClearEditText) findView(R.id.et_name);

		// The catch swallows every exception, for example from null extras. The fields keep the
		// values they held when it was thrown, and the page still opens.
		try {
			mNick = getIntent().getExtras().getString(EXTRAS_USER_NICK);
			mUserId = getIntent().getExtras().getString(EXTRAS_USER_ID);
			mNailNo = getIntent().getExtras().getString(EXTRAS_USER_NIALNO);
			if (StringUtils.isEmpty(mNick)) {
				mNameEditText.setText("");
			} else {
				mNameEditText.setText(mNick);
				// Puts the cursor after the prefilled nick so typing continues at its end.
				mNameEditText.setSelection(mNick.length());
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void setListeners() {
		addRightTextView("完成", (View.OnClickListener) v -> {
			// Whitespace-only input trims to "", and that empty name is still sent rather than
			// rejected.
			String text = mNameEditText.getText().toString().trim();
			final String name;
			if (StringUtils.isEmpty(text)) {
				name = "";
			} else {
				name = text;
			}

			// The dialog is shown before the server call. It is dismissed either by the server
			// error branch or by the NIM callback.
			showLoadingDialog("正在操作...");
			updateNick(name);
		});
	}

	/**
	 * 更新昵称
	 */
	private void updateNick(String name) {
		// The server is updated first. If it fails, NIM is never called and a failure toast is
		// shown.
		RetrofitManager.getInstance().createService(ApiService.class)
				.updateFriendsNick(ZjUtils.getToken(), mUserId, name)
				.compose(RxHelper.observabelToMain())
				.subscribe(new BaseObserver<String>() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						// The dialog is left open here on purpose, because the NIM callback
						// dismisses it when the second step finishes.
						updateYxNick(name);
					}

					@Override
					public void onError(ApiException e) {
						dismissDialog();
						ToastUtils.toastMessage(R.drawable.ic_toast_failed, "操作失败，请重试");
					}
				});
	}

	/**
	 * 更新网易昵称
	 * 
	 * @param nickname
	 */
	private void updateYxNick(String nickname) {

		// Only the ALIAS field is sent, so other friend fields in NIM are left unchanged.
		Map<FriendFieldEnum, Object> map = new HashMap<>();
		map.put(FriendFieldEnum.ALIAS, nickname);
		NIMClient.getService(FriendService.class).updateFriendFields(mNailNo, map)
				.setCallback(new RequestCallbackWrapper<Void>() {
					@Override
					public void onResult(int code, Void result, Throwable exception) {
						// Every code closes the loading dialog. Only code 200 closes the page,
						// returning the new name under EXTRAS_CONTENT with RESULT_OK. Code 408
						// shows the failure toast.
						dismissDialog();
						if (code == 200) {
							ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功！");
							// The keyboard is hidden before finish so it does not stay up over the
							// previous page.
							SystemUtils.hideSoftInput(RemarkSettingActivity.this);
							Intent intent = new Intent();
							intent.putExtra(EXTRAS_CONTENT, nickname);
							setResult(RESULT_OK, intent);
							finish();
						} else if (code == 408) {
							ToastUtils.toastMessage(R.drawable.ic_toast_failed, "操作失败，请重试");
						}
					}
				});
	}

}
