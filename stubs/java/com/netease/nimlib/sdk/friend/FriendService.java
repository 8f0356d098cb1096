// Stands in for the IM SDK's FriendService: friend requests, friends, aliases and the blacklist, in memory.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.NimFuture;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.List;
import java.util.Map;

public class FriendService {
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        return NimFuture.of(NimStore.get().addFriend(data.getAccount(), data.getVerifyType(), data.getMsg()));
    }

    public InvocationFuture<Void> ackAddFriendRequest(String account, boolean pass) {
        return NimFuture.of(NimStore.get().ackFriendRequest(account, pass));
    }

    public InvocationFuture<Void> deleteFriend(String account) {
        return NimFuture.of(NimStore.get().deleteFriend(account));
    }

    public List<String> getFriendAccounts() {
        return NimStore.get().friends();
    }

    public boolean isMyFriend(String account) {
        return NimStore.get().isFriend(account);
    }

    /** Null when the account is no friend. */
    public Friend getFriendByAccount(String account) {
        // A new Friend is built on each call holding only account and alias, while the SDK's
        // Friend also carries an extension.
        return isMyFriend(account) ? new Friend(account, NimStore.get().alias(account)) : null;
    }

    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        return NimFuture.of(NimStore.get().updateFriend(account, fields));
    }

    public InvocationFuture<Void> addToBlackList(String account) {
        return NimFuture.of(NimStore.get().setBlack(account, true));
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        return NimFuture.of(NimStore.get().setBlack(account, false));
    }

    public List<String> getBlackList() {
        return NimStore.get().blackList();
    }

    public boolean isInBlackList(String account) {
        return NimStore.get().isBlack(account);
    }
}
