/*
 * Opens the IM team chat screen for a team id by handing both arguments straight to NimUIKit.
 */
package com.seldanix.finger.nim.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * 打开会话界面
 */
public class SessionHelper {

    public static void startTeamSession(Context context, String tid) {
        NimUIKit.startTeamSession(context, tid);
    }
}
