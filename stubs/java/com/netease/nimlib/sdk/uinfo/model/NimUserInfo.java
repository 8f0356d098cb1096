// Stands in for the IM SDK's NimUserInfo: an IM account's profile.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

/**
 * A map-backed class, unlike the SDK's interface, with getters only for account, name and avatar.
 */
public class NimUserInfo implements UserInfo, Serializable {
    private final String account;
    private final Map<UserInfoFieldEnum, Object> fields;

    public NimUserInfo(String account, Map<UserInfoFieldEnum, Object> fields) {
        this.account = account;
        this.fields = fields.isEmpty() ? new EnumMap<>(UserInfoFieldEnum.class) : new EnumMap<>(fields);
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return string(UserInfoFieldEnum.Name);
    }

    @Override
    public String getAvatar() {
        return string(UserInfoFieldEnum.AVATAR);
    }

    private String string(UserInfoFieldEnum field) {
        Object value = fields.get(field);
        return value == null ? null : value.toString();
    }
}
