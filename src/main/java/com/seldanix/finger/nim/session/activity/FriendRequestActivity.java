/*
 * Shows the IM SDK's stored system messages (friend requests, team invites and join applications)
 * in a list that loads more when scrolled to the end, and lets the user accept, reject or delete
 * each one. onCreate first makes sure an IM account is logged in, then loads the first page and
 * registers for incoming system messages. The adapter draws straight from items, and the loading,
 * incoming-message, redraw and delete paths all change that list. loadOffset is the read position
 * in the SDK store and moves with every load, arrival and delete so later pages stay aligned.
 * Accepting a friend request also confirms it through the app's HTTP API and then closes the
 * screen.
 */
package com.seldanix.finger.nim.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.RefreshFriendRequestBus;
import com.seldanix.finger.bean.bus.UpdateContactBus;
import com.seldanix.finger.bean.comm.StrangerBean;
import com.seldanix.finger.nim.DemoCache;
import com.seldanix.finger.nim.session.adapter.SystemMessageAdapter;
import com.seldanix.finger.nim.session.viewholder.SystemMessageViewHolder;
import com.seldanix.finger.utils.IMUtils;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.netease.nim.uikit.common.ui.listview.ListViewUtil;
import com.netease.nim.uikit.common.ui.listview.MessageListView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendRequestActivity extends UI implements TAdapterDelegate, AutoRefreshListView.OnRefreshListener, SystemMessageViewHolder.SystemMessageListener {
    private static final String TAG = "SystemMessageActivity";

    /**
     * Page size for each SDK query, and also the number of kept messages one loadMessages call
     * aims to add.
     */
    private static final int LOAD_MESSAGE_COUNT = 10;

    private static final boolean MERGE_ADD_FRIEND_VERIFY = false;

    private SystemMessageAdapter adapter;
    private MessageListView listView;

    /**
     * Backing list handed to the adapter; incoming messages go in at index 0, loaded pages are
     * appended.
     */
    private List<SystemMessage> items = new ArrayList<>();
    /**
     * Ids recorded by duplicateFilter; only loadMessages fills it, so it holds ids of messages
     * read from the store.
     */
    private Set<Long> itemIds = new HashSet<>();
    /**
     * Stays true until the first finished load, which is the only one that scrolls the list to the
     * top.
     */
    private boolean firstLoad = true;
    /**
     * Number of stored messages already consumed; each query starts here, and arrivals (+1) and
     * deletes (−1) shift it.
     */
    private int loadOffset = 0;
    private Set<String> addFriendVerifyRequestAccounts = new HashSet<>();

    /**
     * Opens the screen with no extras and with CLEAR_TOP.
     */
    public static void start(Context context) {
        start(context, null, true);
    }

    /**
     * SINGLE_TOP reuses an instance already on top; with clearTop, activities above an existing
     * instance are closed. Extras from the given intent are copied when it is not null.
     */
    public static void start(Context context, Intent intent, boolean clearTop) {
        Intent i = new Intent();
        i.setClass(context, FriendRequestActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (clearTop) {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (intent != null) {
            i.putExtras(intent);
        }
        context.startActivity(i);
    }

    /**
     * Rows are never enabled as list items; agree, reject, long press and avatar taps reach this
     * class through the SystemMessageListener callbacks below.
     */
    @Override
    public boolean enabled(int position) {
        return false;
    }

    /**
     * Every row uses SystemMessageViewHolder, so there is a single view type.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return SystemMessageViewHolder.class;
    }

    /**
     * Left empty because the list runs in END mode and only loads older messages.
     */
    @Override
    public void onRefreshFromStart() {
    }

    /**
     * Fired when the user reaches the end of the list; loads the next page from loadOffset.
     */
    @Override
    public void onRefreshFromEnd() {
        loadMessages();
    }

    /**
     * The adapter must exist before initListView attaches it. When DemoCache has no account, login
     * uses the account saved under "sp_zjh", and loading plus observer registration wait for
     * success; on failure nothing is loaded and no observer is registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_system_notification_message);
        // The guard keeps EventBus from throwing on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initAdapter();
        initListView();
        if (StringUtil.isEmpty(DemoCache.getAccount())) {
            String account = (String) SharedPreUtils.getSPValue(this, "sp_zjh", "");
            IMUtils utils = new IMUtils(this);
            utils.loginYx(account, new IMUtils.IYxOperateListener() {
                @Override
                public void onOperateSuccess() {
                    loadMessages();
                    registerSystemObserver(true);
                }

                @Override
                public void onOperateFailed(String msg) {

                }
            });
        } else {
            loadMessages();
            registerSystemObserver(true);
        }
        findView(R.id.iv_left).setOnClickListener(view -> finish());
        ImmersionBar.with(this)
                .titleBar(findView(R.id.ntoolbar))
                .navigationBarColor(R.color.purple)
                .init();
    }

    /**
     * Clears the SDK's unread system-message count each time the screen comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
    }

    /**
     * Clears it again on leaving, so messages that arrived while the screen was open are not left
     * counted as unread.
     */
    @Override
    protected void onStop() {
        super.onStop();
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
    }

    /**
     * Undoes both registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerSystemObserver(false);
        EventBus.getDefault().unregister(this);
    }

    private void initAdapter() {
        adapter = new SystemMessageAdapter(this, items, this, this);
    }

    /**
     * END mode makes a pull at the bottom call onRefreshFromEnd.
     */
    private void initListView() {
        listView = (MessageListView) findViewById(R.id.messageListView);
        listView.setMode(AutoRefreshListView.Mode.END);

        // Turns off over-scroll on API 9 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
    }

    /**
     * Keeps querying pages until LOAD_MESSAGE_COUNT messages survive the filters or the store runs
     * short. Example: the first page returns 10 with 2 duplicates, so 8 are kept, count is 8 and
     * the loop goes on at offset 10. The next page returns 10; after 2 are kept count reaches 10,
     * and loadOffset becomes 20 − 10 + 2 = 12. The next call then starts right after the last
     * message kept.
     */
    public void loadMessages() {
        listView.onRefreshStart(AutoRefreshListView.Mode.END);

        // Distinct sender accounts of the kept messages, checked against the profile cache at the
        // end.
        List<String> unknownAccounts = new ArrayList<>(LOAD_MESSAGE_COUNT);
        boolean needRefresh;
        int count = 0;
        while (true) {
            List<SystemMessage> messages = NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(loadOffset, LOAD_MESSAGE_COUNT);
            if (messages != null && messages.size() > 0) {
                loadOffset += messages.size();
                // A page shorter than the page size means the store is exhausted, so this round
                // ends after the page.
                needRefresh = messages.size() < LOAD_MESSAGE_COUNT;

                int added = 0;

                for (SystemMessage msg : messages) {
                    if (duplicateFilter(msg)) {
                        continue;
                    }

                    if (addFriendVerifyFilter(msg)) {
                        continue;
                    }

                    items.add(msg);
                    added++;

                    if (!unknownAccounts.contains(msg.getFromAccount())) {
                        unknownAccounts.add(msg.getFromAccount());
                    }

                    // On reaching the quota, the offset is rewound to the start of this page plus
                    // the messages kept from it, so the rest of the page is read again next time.
                    if (++count >= LOAD_MESSAGE_COUNT) {
                        loadOffset -= messages.size();
                        loadOffset += added;
                        needRefresh = true;
                        break;
                    }
                }
            } else {
                // nothing left to load
                needRefresh = true;
            }

            if (needRefresh) {
                refresh();
                // The flag is cleared before the scroll, so only the very first completed load
                // jumps to the top.
                boolean firstLoad = this.firstLoad;
                this.firstLoad = false;
                if (firstLoad) {
                    ListViewUtil.scrollToPosition(listView, 0, 0);
                }
                // Reports the number added against the page size so the list can end its loading
                // state.
                listView.onRefreshComplete(count, LOAD_MESSAGE_COUNT, true);

                collectAndRequestUnknownUserInfo(unknownAccounts);
                return;
            }
        }
    }

    /**
     * Adds a newly received system message at the top of the list, then fetches the sender's
     * profile if it is not cached.
     */
    private void onIncomingMessage(SystemMessage message) {
        // merge repeated add-friend verify requests
        if (addFriendVerifyFilter(message)) {
            // find old message
            SystemMessage oldMessage = null;

            // Looks for an earlier add-friend verify request from the same sender, so the new one
            // can replace it.
            for (SystemMessage m1 : items) {
                if (!m1.getFromAccount().equals(message.getFromAccount())) {
                    continue;
                }
                if (m1.getType() != SystemMessageType.AddFriend) {
                    continue;
                }
                AddFriendNotify attachData = (AddFriendNotify) m1.getAttachObject();
                if (attachData == null) {
                    continue;
                }
                if (attachData.getEvent() != AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                    continue;
                }
                oldMessage = m1;
                break;
            }
            // delete old
            if (oldMessage != null) {
                items.remove(oldMessage);
            }
        }

        // Moves the offset by one to account for the message now shown at the top, so the next
        // page starts past it.
        loadOffset++;
        // update new
        items.add(0, message);
        Log.e(TAG, "system message , customInfo = " + message.getCustomInfo());
        Log.e(TAG, "system message , content = " + message.getContent());
        refresh();

        // A one-element list lets the same profile-lookup path serve a single sender.
        List<String> accounts = new ArrayList<>(1);
        accounts.add(message.getFromAccount());
        collectAndRequestUnknownUserInfo(accounts);
    }

    /**
     * Returns true for an id already recorded; otherwise it records the id and returns false.
     * Because of this side effect, a second call with the same message returns true.
     */
    private boolean duplicateFilter(SystemMessage message) {
        if (itemIds.contains(message.getMessageId())) {
            return true;
        }

        itemIds.add(message.getMessageId());

        return false;
    }

    private boolean addFriendVerifyFilter(SystemMessage message) {
        return false;
    }

    /**
     * Keeps only accounts that UIKit's user info provider has no profile for, and makes no request
     * when none are missing.
     */
    private void collectAndRequestUnknownUserInfo(List<String> accounts) {
        List<String> unknownAccounts = new ArrayList<>();
        for (String account : accounts) {
            if (NimUIKit.getUserInfoProvider().getUserInfo(account) == null) {
                unknownAccounts.add(account);
            }
        }

        if (!unknownAccounts.isEmpty()) {
            requestUnknownUser(unknownAccounts);
        }
    }

    /**
     * Agree and reject share one handler, which differs only in the pass flag.
     */
    @Override
    public void onAgree(SystemMessage message) {
        onSystemNotificationDeal(message, true);
    }

    @Override
    public void onReject(SystemMessage message) {
        onSystemNotificationDeal(message, false);
    }

    @Override
    public void onLongPressed(SystemMessage message) {
        showLongClickMenu(message);
    }

    /**
     * Opens the sender's home page with the message itself and from = 1. SearchContactActivity
     * opens the same page with from = 2.
     */
    @Override
    public void onAvatarClick(SystemMessage message) {
        Bundle bundle = new Bundle();
        bundle.putString("extras.nialNo", message.getFromAccount());
        bundle.putSerializable("extras.message", message);
        bundle.putInt("extras.from", 1);
        Intent intent = new Intent(this, UserHomePageActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     *
     * @param message
     * @param pass true：同意；false：拒绝
     */
    private void onSystemNotificationDeal(final SystemMessage message, final boolean pass) {
        // Success stores the new status, and a failure code goes to onProcessFailed. An exception
        // only shows a toast and leaves the status as it was. The SDK call is chosen by message
        // type: team invites and join applications have separate accept and decline calls with an
        // empty reason, and friend requests use a single ack call with pass. Any other type makes
        // no call.
        RequestCallback<Void> callback = new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                onProcessSuccess(pass, message);
            }

            @Override
            public void onFailed(int code) {
                onProcessFailed(code, message);
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToastLong(FriendRequestActivity.this, "failed, error=" + exception);
            }
        };

        if (message.getType() == SystemMessageType.TeamInvite) {
            if (pass) {
                NIMClient.getService(TeamService.class).acceptInvite(message.getTargetId(), message.getFromAccount()).setCallback(callback);
            } else {
                NIMClient.getService(TeamService.class).declineInvite(message.getTargetId(), message.getFromAccount(), "").setCallback(callback);
            }
        } else if (message.getType() == SystemMessageType.ApplyJoinTeam) {
            if (pass) {
                NIMClient.getService(TeamService.class).passApply(message.getTargetId(), message.getFromAccount()).setCallback(callback);
            } else {
                NIMClient.getService(TeamService.class).rejectApply(message.getTargetId(), message.getFromAccount(), "").setCallback(callback);
            }
        } else if (message.getType() == SystemMessageType.AddFriend) {
            NIMClient.getService(FriendService.class).ackAddFriendRequest(message.getFromAccount(), pass).setCallback(callback);
        }
    }

    /**
     * Saves passed or declined both in the SDK store and on the in-memory message, then redraws
     * its row.
     */
    private void onProcessSuccess(boolean pass, SystemMessage message) {
        SystemMessageStatus status = pass ? SystemMessageStatus.passed : SystemMessageStatus.declined;
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);
        refreshViewHolder(message);
        // An approved friend request is registered with the app's own server as well.
        if (pass && message.getType() == SystemMessageType.AddFriend) {
            getAddFriendInfo(message.getFromAccount());
        }
    }

    /**
     * Code 408 only shows a toast and leaves the message's status unchanged. Any other code marks
     * it expired in the store and in memory, then redraws the row.
     */
    private void onProcessFailed(int code, SystemMessage message) {
        ToastHelper.showToastLong(this, "failed, error code=" + code);
        if (code == 408) {
            return;
        }

        SystemMessageStatus status = SystemMessageStatus.expired;
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);
        refreshViewHolder(message);
    }

    /**
     * Posts to the UI thread, so login, SDK and network callbacks can call it from any thread.
     */
    private void refresh() {
        runOnUiThread(() -> adapter.notifyDataSetChanged());
    }

    /**
     * Handles RefreshFriendRequestBus events from elsewhere in the app by redrawing the carried
     * message's row. refreshViewHolder does its drawing on the UI thread.
     */
    @Subscribe
    public void onRefreshRequest(RefreshFriendRequestBus event) {
        refreshViewHolder(event.message);
    }

    /**
     * Puts the message in place of the one with its id and redraws that row. Nothing happens when
     * the message id is no longer in items; the list changes but no row is redrawn when that index
     * has no SystemMessageViewHolder.
     */
    private void refreshViewHolder(final SystemMessage message) {
        long messageId = message.getMessageId();

        int index = -1;

        int i = 0;
        for (SystemMessage msg : items) {
            if (messageId == msg.getMessageId()) {
                index = i;
                break;
            }
            i++;
        }

        if (index < 0) {
            return;
        }
        // The list keeps the updated message, so a later redraw or delete uses it.
        items.set(index, message);

        final int position = index;

        runOnUiThread(() -> {
            if (position < 0) {
                return;
            }

            // Looks up the row by data index; rows scrolled out of view give no
            // SystemMessageViewHolder and are skipped.
            Object holder = ListViewUtil.getViewHolderByIndex(listView, position);
            if (holder instanceof SystemMessageViewHolder) {
                ((SystemMessageViewHolder) holder).refreshDirectly(message);
            }
        });
    }

    /**
     * Kept as one field so the unregister call in onDestroy passes the same instance that was
     * registered.
     */
    Observer<SystemMessage> systemMessageObserver = message -> onIncomingMessage(message);

    /**
     * 监听系统消息
     * @param register 注册/注销
     */
    private void registerSystemObserver(boolean register) {
        // true subscribes the observer to received system messages and false unsubscribes it.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
    }

    /**
     * Fetches the missing profiles in the background and redraws the list only on code 200 with a
     * non-empty result.
     */
    private void requestUnknownUser(List<String> unknownAccounts) {
        NimUIKit.getUserInfoProvider().getUserInfoAsync(unknownAccounts, (success, result, code) -> {
            if (code == 200 && result != null && !result.isEmpty()) {
                refresh();
            }
        });
    }

    /**
     * Empties the SDK store and the in-memory list, and resets the unread count.
     */
    private void deleteAllMessages() {
        NIMClient.getService(SystemMessageService.class).clearSystemMessages();
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
        items.clear();
        refresh();
        ToastHelper.showToast(this, R.string.clear_all_success);
    }

    /**
     * Long-press menu with a single delete entry.
     */
    private void showLongClickMenu(final SystemMessage message) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setTitle(R.string.delete_tip);
        alertDialog.addItem(getString(R.string.delete_system_message), () -> deleteSystemMessage(message));
        alertDialog.show();
    }

    /**
     * Deletes the message from the store and the list, and lowers loadOffset by one so the next
     * page query still starts at the first unread stored message.
     */
    private void deleteSystemMessage(SystemMessage message) {
        NIMClient.getService(SystemMessageService.class).deleteSystemMessage(message.getMessageId());
        items.remove(message);
        loadOffset--;
        refresh();
        ToastHelper.showToast(this, R.string.delete_success);
    }

    /************************************** 网络请求 *************************************/
    private void getAddFriendInfo(String accountYx) {
        // Looks up the app-side profile for the IM account, then confirms the friendship using its
        // userInfoId. Errors are shown to the user.
        RetrofitManager.getInstance().createService(ApiService.class)
                .getAddFriendInfo(ZjUtils.getToken(), accountYx)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Parses the response's "data" object into a StrangerBean; a null bean
                        // skips the confirmation without any message.
                        String resultObj = response.getJSONObject("data").toJSONString();
                        StrangerBean adBean = JSONUtils.parseDataToBean(resultObj, StrangerBean.class);
                        if (adBean != null) {
                            passFriendApply(String.valueOf(adBean.getUserInfoId()));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastHelper.showToastLong(FriendRequestActivity.this, e.msg);
                    }
                });
    }

    /**
     * Sends the userInfoId to the friend-approval endpoint. On success it posts UpdateContactBus
     * for contact-list subscribers and closes this screen; errors show the server's message.
     */
    private void passFriendApply(String userInfoId) {
        Map<String, String> params = new HashMap<>();
        params.put("userInfoId", userInfoId);
        RetrofitManager.getInstance().createService(ApiService.class)
                .passFriendApply(ZjUtils.getToken(), params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        EventBus.getDefault().post(new UpdateContactBus());
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastHelper.showToastLong(FriendRequestActivity.this, e.msg);
                    }
                });
    }
}
