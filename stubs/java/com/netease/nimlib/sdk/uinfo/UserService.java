// Stands in for the IM SDK's UserService: the IM accounts' profiles (name, avatar), in memory.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.NimFuture;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserService {
    /** Updates the logged-in account's profile. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        return NimFuture.of(NimStore.get().updateUserInfo(fields));
    }

    /** Null for an account the IM does not know. */
    public NimUserInfo getUserInfo(String account) {
        Map<UserInfoFieldEnum, Object> info = NimStore.get().userInfo(account);
        return info == null ? null : new NimUserInfo(account, info);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = getUserInfo(account);
            if (info != null) {
                list.add(info);
            }
        }
        return NimFuture.success(list);
    }
}
