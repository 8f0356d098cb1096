// Stands in for the IM SDK's MsgServiceObserve: reports received messages, recent-contact changes and custom notifications.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * A plain class here, where the SDK has an interface got through NIMClient.getService; each call
 * just hands the observer and the register flag to the in-memory NimStore.
 */
public class MsgServiceObserve {
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimStore.get().observe(NimStore.EV_RECEIVE_MSG, observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimStore.get().observe(NimStore.EV_RECENT, observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        NimStore.get().observe(NimStore.EV_RECENT_DELETED, observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        NimStore.get().observe(NimStore.EV_CUSTOM, observer, register);
    }
}
