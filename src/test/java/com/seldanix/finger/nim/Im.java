package com.seldanix.finger.nim;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.concurrent.atomic.AtomicInteger;

/** IM accounts for the tests: each test uses fresh account names, as the IM keeps every account it met. */
final class Im {
    private static final AtomicInteger seq = new AtomicInteger();

    static String newAccount() {
        return "im" + System.nanoTime() % 1000000 + "_" + seq.incrementAndGet();
    }

    /** Logs the account in as the app does, and waits for the answer. */
    static void login(String account) {
        NimUIKit.login(new LoginInfo(account, "token-" + account), new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int code, LoginInfo result, Throwable exception) {
            }
        });
        idle();
    }

    /** From asks to to be friends; to is logged in afterwards and gets the request as its newest system message. */
    static SystemMessage friendRequest(String from, String to, String words) {
        login(from);
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(to, VerifyType.VERIFY_REQUEST, words));
        idle();
        login(to);
        return NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, 1).get(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Im() {
    }
}
