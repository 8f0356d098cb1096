// Stands in for the IM SDK's MixPushService: the account's push switches, kept in memory.
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.NimFuture;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.InvocationFuture;

public class MixPushService {
    public InvocationFuture<Void> enable(boolean enable) {
        return NimFuture.of(NimStore.get().setPush(enable));
    }

    public boolean isPushShowNoDetail() {
        return NimStore.get().pushShowNoDetail();
    }

    public InvocationFuture<Void> setPushShowNoDetail(boolean showNoDetail) {
        return NimFuture.of(NimStore.get().setPushShowNoDetail(showNoDetail));
    }

    /** Times as HH:mm. */
    public InvocationFuture<Void> setPushNoDisturbConfig(boolean isOpen, String startTime, String stopTime) {
        return NimFuture.of(NimStore.get().setNoDisturb(isOpen, startTime, stopTime));
    }
}
