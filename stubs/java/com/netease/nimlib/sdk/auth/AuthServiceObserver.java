// Stands in for the IM SDK's AuthServiceObserver: tells when a login has its data in place.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

public class AuthServiceObserver {
    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        NimStore.get().observe(NimStore.EV_LOGIN_SYNC, observer, register);
    }
}
