// Stands in for the IM SDK's FriendServiceObserve: reports friend notice (mute) changes.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;

public class FriendServiceObserve {
    public void observeMuteListChangedNotify(Observer<MuteListChangedNotify> observer, boolean register) {
        NimStore.get().observe(NimStore.EV_MUTE, observer, register);
    }
}
