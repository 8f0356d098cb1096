// Stands in for the IM SDK's SystemMessageObserver: reports new system messages and the unread count.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class SystemMessageObserver {
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        NimStore.get().observe(NimStore.EV_SYS_MSG, observer, register);
    }

    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        NimStore.get().observe(NimStore.EV_SYS_UNREAD, observer, register);
    }
}
