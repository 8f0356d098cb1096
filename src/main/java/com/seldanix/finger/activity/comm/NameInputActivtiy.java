/*
 * Lets the user edit a nickname that arrives prefilled through the launching intent, and checks
 * it: it must be non-empty after trimming, differ from the current name and be at most 8
 * characters. When the screen is opened for registration, the name goes straight back to the
 * caller as the result extra "name". Otherwise it is saved first to the NetEase IM user profile
 * through UserUpdateHelper, and only after that callback reports code 200 does updateNick send it
 * to the app server, returning it as extra "nick". The loading dialog shown before the IM update
 * is dismissed on every failure path and on final success.
 */
package com.seldanix.finger.activity.comm;

import android.content.Intent;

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
import com.seldanix.finger.nim.UserUpdateHelper;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class NameInputActivtiy extends BaseActivity {

    /**
     * 保存从哪里跳转的标记
     */
    private int mFrom;
    /**
     * Both extras are read in init; EXTRAS_NICK also becomes the baseline that the edited name is
     * compared against.
     */
    public static final String EXTRAS_FROM = "extras.from";
    public static final String EXTRAS_NICK = "extras.Nick";

    /**
     * 从账户注册跳转
     */
    public final static int FROM_LOGIN = 1;

    /**
     * 从账户设置界面跳转
     */
    public final static int FROM_UPDATE = 2;

    /**
     * Key into the local map built in the listener, where it is mapped to UserInfoFieldEnum.Name,
     * the only profile field this screen changes.
     */
    public final static int KEY_NICKNAME = 1;

    private ClearEditText mNameEdit;
    // 用户名
    // 账户设置界面传递进来的用户名信息
    private String mNick;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_name;
    }

    @Override
    protected void init() {
        initTitleBar("设置名称", true);

        mNameEdit = (ClearEditText) findView(R.id.et_name);

        // Any value other than FROM_LOGIN, including the 0 returned when the extra is absent,
        // takes the server-update path.
        mFrom = getIntent().getExtras().getInt(EXTRAS_FROM);
        mNick = getIntent().getExtras().getString(EXTRAS_NICK);
        mNameEdit.setText(mNick);
        // Places the cursor after the prefilled text so the user can keep typing or delete from
        // the end.
        mNameEdit.setSelection(mNick.length());
        mNameEdit.requestFocus();
    }

    @Override
    protected void setListeners() {
        addRightTextView("完成", v -> {
            String nick = mNameEdit.getText().toString().trim();
            if (StringUtils.isEmpty(nick)) {
                ToastUtils.toastMessage(0, "请输入昵称");
                return;
            }
            // The check runs on the trimmed input, so typing " Tom " when the current name is
            // "Tom" is rejected as unchanged.
            if (mNick.equals(nick)) {
                ToastUtils.toastMessage(0, "与原昵称相同，请修改");
                return;
            }
            // length() counts UTF-16 chars, so eight Chinese characters pass and a ninth is
            // rejected.
            if (nick.length() > 8) {
                ToastUtils.toastMessage(0, "昵称太长");
                return;
            }
            SystemUtils.hideSoftInput(NameInputActivtiy.this);
            // Registration only hands the name back to the caller; no network call is made here.
            if (mFrom == FROM_LOGIN) {// 注册界面
                Intent intent = new Intent();
                intent.putExtra("name", nick);
                setResult(RESULT_OK, intent);
                finishActivity();
            } else {
                // 更新用户信息
                showLoadingDialog("正在修改昵称");
                final Map<Integer, UserInfoFieldEnum> map = new HashMap<>();
                map.put(KEY_NICKNAME, UserInfoFieldEnum.Name);
                // 更新网易服务器
                UserUpdateHelper.update(map.get(KEY_NICKNAME), nick, new RequestCallbackWrapper<Void>() {

                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code == 200) {
                            updateNick(nick);
                        } else {
                            dismissDialog();
                            ToastUtils.toastMessage(0, "设置失败，请重试");
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the nickname together with the stored token; on success it closes the dialog, shows a
     * success toast and returns the name to the caller as extra "nick".
     */
    final void updateNick(String nickName) {
        RetrofitManager.getInstance().createService(ApiService.class)
                .updateUserNick(ZjUtils.getToken(), nickName)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        NameInputActivtiy.this.dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "修改成功！");
                        Intent intent = new Intent();
                        intent.putExtra("nick", nickName);
                        setResult(RESULT_OK, intent);
                        finishActivity();
                    }

                    @Override
                    public void onError(ApiException e) {
                        NameInputActivtiy.this.dismissDialog();
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "设置失败，请重试");
                    }
                });
    }
}
