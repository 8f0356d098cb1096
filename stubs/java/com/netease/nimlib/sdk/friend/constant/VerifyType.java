// Stands in for the IM SDK's friend VerifyType: add at once, or ask the other side first.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD, VERIFY_REQUEST
}
