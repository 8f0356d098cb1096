/*
 * Wraps NIM login, logout, friend and profile calls behind a small listener interface. Login
 * derives its token from the account through getYxToken and maps two known failure codes to
 * messages. Friend requests, blacklisting and deletion share OperateCallback, which turns the SDK
 * result code into onOperateSuccess or a failure message. Profile updates go straight to
 * UserUpdateHelper.
 */
package com.seldanix.finger.utils;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.seldanix.finger.nim.UserUpdateHelper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 网易云信操作：登录/退出、加好友、拉黑、删好友、更新个人资料。结果在主线程回到 IYxOperateListener
 */
public class IMUtils {

    /**
     * 云信的服务是全局的，context 只表明调用方
     */
    public IMUtils(Context context) {
    }

    /**
     * 云信登录，account 是服务端返回的 nailNo（不是手机号）；云信 token 由帐号算出，每次登录一致
     */
    public void loginYx(String account, IYxOperateListener listener) {
        // getYxToken gives a 32-character lowercase hex string for the account, and that string is
        // sent as the login token.
        NimUIKit.login(new LoginInfo(account, getYxToken(account)), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                listener.onOperateSuccess();
            }

            @Override
            public void onFailed(int code) {
                // Only wrong credentials and timeout get their own text; any other code is shown
                // as 登录失败： followed by the number.
                if (code == ResponseCode.RES_EUIDPASS) {
                    listener.onOperateFailed("帐号或密码错误");
                } else if (code == ResponseCode.RES_ETIMEOUT) {
                    listener.onOperateFailed("登录超时，请重试");
                } else {
                    listener.onOperateFailed("登录失败：" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                listener.onOperateFailed("登录异常");
            }
        });
    }

    /**
     * 云信退出
     */
    public void exitLogin() {
        NimUIKit.logout();
    }

    /**
     * 发送好友申请，对方同意后成为好友
     */
    public void addYxFriend(String account, String msg, IYxOperateListener listener) {
        NIMClient.getService(FriendService.class)
                .addFriend(new AddFriendData(account, VerifyType.VERIFY_REQUEST, msg))
                .setCallback(new OperateCallback(listener, "发送申请失败"));
    }

    /**
     * 加入云信黑名单
     */
    public void addYxBlackList(String account, IYxOperateListener listener) {
        NIMClient.getService(FriendService.class).addToBlackList(account)
                .setCallback(new OperateCallback(listener, "加入黑名单失败"));
    }

    /**
     * 删除云信好友
     */
    public void deleteFriend(String account, IYxOperateListener listener) {
        NIMClient.getService(FriendService.class).deleteFriend(account)
                .setCallback(new OperateCallback(listener, "删除好友失败"));
    }

    /**
     * 更新当前帐号的一项云信资料（头像、昵称...），callback 收到 code，200 为成功
     */
    public void update(UserInfoFieldEnum field, Object value, RequestCallbackWrapper<Void> callback) {
        UserUpdateHelper.update(field, value, callback);
    }

    private static String getYxToken(String account) {
        try {
            // String.valueOf turns a null account into the text null, so the hash is never
            // computed on a null reference.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(account).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps each signed byte to 0–255, so -1 prints as ff and not as
                // a sign-extended value; the 16 digest bytes give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // If MD5 is unavailable, the plain account text is used as the token.
            return String.valueOf(account);
        }
    }

    private static class OperateCallback extends RequestCallbackWrapper<Void> {
        private final IYxOperateListener mListener;
        private final String mFailedMsg;

        OperateCallback(IYxOperateListener listener, String failedMsg) {
            mListener = listener;
            mFailedMsg = failedMsg;
        }

        @Override
        public void onResult(int code, Void result, Throwable exception) {
            // A null listener means the caller wants no result, so the callback does nothing.
            if (mListener == null) {
                return;
            }
            // Only RES_SUCCESS counts as success. Any other code becomes the fixed prefix plus ：
            // and the code, for example 删除好友失败：408.
            if (code == ResponseCode.RES_SUCCESS) {
                mListener.onOperateSuccess();
            } else {
                mListener.onOperateFailed(mFailedMsg + "：" + code);
            }
        }
    }

    public interface IYxOperateListener {
        void onOperateSuccess();

        void onOperateFailed(String msg);
    }
}
