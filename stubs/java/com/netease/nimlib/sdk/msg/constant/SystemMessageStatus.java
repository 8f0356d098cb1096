// Stands in for the IM SDK's SystemMessageStatus: how a system message (request, invite) was answered.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    init, passed, declined, ignored, expired
}
