/*
 * Wraps one NetEase NIM SDK SystemMessage in a serializable holder through a public field.
 */
package com.seldanix.finger.bean.bus;

import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.io.Serializable;

public class RefreshFriendRequestBus implements Serializable {
    public RefreshFriendRequestBus(SystemMessage message) {
        this.message = message;
    }

    public SystemMessage message;
}
