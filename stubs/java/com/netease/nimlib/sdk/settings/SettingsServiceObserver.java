// Stands in for the IM SDK's SettingsServiceObserver: reports push settings changed on another device of the account.
package com.netease.nimlib.sdk.settings;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.Observer;

public class SettingsServiceObserver {
    public void observeMultiportPushConfigNotify(Observer<Boolean> observer, boolean register) {
        NimStore.get().observe(NimStore.EV_PUSH_CONFIG, observer, register);
    }
}
