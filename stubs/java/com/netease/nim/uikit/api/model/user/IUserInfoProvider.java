// Stands in for the IM UI kit's IUserInfoProvider: where the kit gets the names and pictures of accounts.
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public interface IUserInfoProvider<T extends UserInfo> {
    /** Null when the account's info is not at hand. */
    T getUserInfo(String account);

    void getUserInfoAsync(List<String> accounts, SimpleCallback<List<T>> callback);
}
