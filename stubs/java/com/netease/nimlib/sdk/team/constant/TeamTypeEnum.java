// Stands in for the IM SDK's TeamTypeEnum: a normal (discussion) team or an advanced team.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal, Advanced
}
