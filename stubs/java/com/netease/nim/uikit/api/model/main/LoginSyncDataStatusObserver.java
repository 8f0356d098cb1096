// Stands in for the IM UI kit's LoginSyncDataStatusObserver: tells when the logged-in account's data is in place.
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;
import java.util.List;

public class LoginSyncDataStatusObserver {
    private static final LoginSyncDataStatusObserver INSTANCE = new LoginSyncDataStatusObserver();

    private final List<Observer<Void>> observers = new ArrayList<>();
    private LoginSyncStatus status = LoginSyncStatus.NO_BEGIN;

    public static LoginSyncDataStatusObserver getInstance() {
        return INSTANCE;
    }

    private LoginSyncDataStatusObserver() {
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(s -> {
            status = s;
            if (s == LoginSyncStatus.SYNC_COMPLETED) {
                List<Observer<Void>> waiting = new ArrayList<>(observers);
                observers.clear();
                for (Observer<Void> o : waiting) {
                    o.onEvent(null);
                }
            }
        }, true);
    }

    /**
     * True when the data is already in place (the observer is then not called); otherwise the
     * observer is called once, when the next login has synced.
     */
    public boolean observeSyncDataCompletedEvent(Observer<Void> observer) {
        if (status == LoginSyncStatus.SYNC_COMPLETED) {
            return true;
        }
        observers.add(observer);
        return false;
    }
}
