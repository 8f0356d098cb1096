// Stands in for the IM SDK's AuthService: logs an account in to (and out of) the in-memory IM.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.NimFuture;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;

public class AuthService {
    /** The first login of an account creates it with that token; later logins must give the same token. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || info.getAccount() == null || info.getAccount().isEmpty()) {
            return NimFuture.failed(ResponseCode.RES_EPARAM);
        }
        int code = NimStore.get().login(info.getAccount(), info.getToken());
        return code == ResponseCode.RES_SUCCESS ? NimFuture.success(info) : NimFuture.<LoginInfo>failed(code);
    }

    public void logout() {
        NimStore.get().logout();
    }
}
