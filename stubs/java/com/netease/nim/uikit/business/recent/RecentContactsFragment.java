// Stands in for the IM UI kit's RecentContactsFragment: the logged-in account's sessions from the IM SDK, pinned first then newest first, kept current by its observers.
package com.netease.nim.uikit.business.recent;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.reminder.ReminderManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RecentContactsFragment extends Fragment {
    /** The tag bit of a pinned session. */
    private static final long TAG_TOP = 1L;

    private final List<RecentContact> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecentContactsCallback callback;
    private TextView emptyHint;
    protected RecentContactAdapter adapter;

    private final Observer<List<RecentContact>> recentObserver = changed -> {
        for (RecentContact r : changed) {
            removeItem(r);
            items.add(r);
        }
        refreshMessages(true);
    };
    /**
     * A null deleted contact is passed straight to removeItem here. The UI kit's fragment instead
     * treats null as "all sessions were removed", clears its whole list and refreshes.
     */
    private final Observer<RecentContact> deletedObserver = deleted -> {
        removeItem(deleted);
        refreshMessages(true);
    };
    private final Observer<LoginSyncStatus> loginObserver = status -> {
        if (status == LoginSyncStatus.SYNC_COMPLETED) {
            loadRecentContacts();
        }
    };

    /** Takes over item clicks, deleting, pinning, unread counting and digests. */
    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nim_recent_contacts_fragment, container, false);
        emptyHint = view.findViewById(R.id.nim_recent_empty);
        RecyclerView list = view.findViewById(R.id.nim_recent_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecentContactAdapter();
        list.setAdapter(adapter);
        registerObservers(true);
        loadRecentContacts();
        return view;
    }

    @Override
    public void onDestroyView() {
        registerObservers(false);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(deletedObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginObserver, register);
    }

    /**
     * Sessions are read with the blocking query on the calling thread as soon as the view is made.
     * The UI kit's fragment waits a short delay and then queries the SDK asynchronously, filling
     * the list in the callback.
     */
    private void loadRecentContacts() {
        items.clear();
        items.addAll(NIMClient.getService(MsgService.class).queryRecentContactsBlock());
        refreshMessages(true);
        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
    }

    /** Reloads the list from the SDK. */
    public void refresh() {
        if (adapter != null) {
            loadRecentContacts();
        }
    }

    protected void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    /** Sorts and redraws the list; with unreadChanged the total unread count is reported too. */
    protected void refreshMessages(boolean unreadChanged) {
        Collections.sort(items, (a, b) -> {
            boolean topA = CommonUtil.isTagSet(a, TAG_TOP);
            boolean topB = CommonUtil.isTagSet(b, TAG_TOP);
            if (topA != topB) {
                return topA ? -1 : 1;
            }
            return Long.compare(b.getTime(), a.getTime());
        });
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            emptyHint.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (unreadChanged) {
            int unread = 0;
            for (RecentContact r : items) {
                unread += r.getUnreadCount();
            }
            if (callback != null) {
                callback.onUnreadCountChange(unread);
            } else {
                ReminderManager.getInstance().updateSessionUnreadNum(unread);
            }
        }
    }

    private void removeItem(RecentContact contact) {
        for (Iterator<RecentContact> it = items.iterator(); it.hasNext(); ) {
            RecentContact r = it.next();
            if (r.getContactId().equals(contact.getContactId()) && r.getSessionType() == contact.getSessionType()) {
                it.remove();
            }
        }
    }

    private void onItemClick(RecentContact recent) {
        if (callback != null) {
            callback.onItemClick(recent);
        } else if (recent.getSessionType() == SessionTypeEnum.Team) {
            NimUIKit.startTeamSession(getActivity(), recent.getContactId());
        } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
            NimUIKit.startP2PSession(getActivity(), recent.getContactId());
        }
    }

    private void onDelete(SwipeMenuLayout swipe, RecentContact recent, int position) {
        if (callback != null) {
            callback.onDeleteRecentMsg(swipe, recent, position);
            return;
        }
        NIMClient.getService(MsgService.class).deleteRecentContact(recent);
        adapter.remove(position);
        swipe.quickClose();
        refreshMessages(true);
    }

    private void onTop(SwipeMenuLayout swipe, RecentContact recent, int position) {
        if (callback != null) {
            callback.onTopRecentMsg(swipe, recent, position);
            return;
        }
        if (CommonUtil.isTagSet(recent, TAG_TOP)) {
            CommonUtil.removeTag(recent, TAG_TOP);
        } else {
            CommonUtil.addTag(recent, TAG_TOP);
        }
        NIMClient.getService(MsgService.class).updateRecent(recent);
        swipe.quickClose();
        refreshMessages(false);
    }

    private String digest(RecentContact recent) {
        if (callback != null) {
            String custom = recent.getMsgType() == MsgTypeEnum.tip ? callback.getDigestOfTipMsg(recent)
                    : recent.getAttachment() != null ? callback.getDigestOfAttachment(recent, recent.getAttachment()) : null;
            if (custom != null) {
                return custom;
            }
        }
        switch (recent.getMsgType()) {
            case image:
                return getString(R.string.nim_digest_image);
            case audio:
                return getString(R.string.nim_digest_audio);
            case video:
                return getString(R.string.nim_digest_video);
            case location:
                return getString(R.string.nim_digest_location);
            case file:
                return getString(R.string.nim_digest_file);
            default:
                return recent.getContent();
        }
    }

    private static String name(RecentContact recent) {
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(recent.getContactId());
            return team == null || team.getName() == null || team.getName().isEmpty() ? recent.getContactId() : team.getName();
        }
        return ContactDataProvider.friendName(recent.getContactId());
    }

    /** The rows of the list; they stay in the fragment's list, which remove() changes too. */
    public class RecentContactAdapter extends RecyclerView.Adapter<RecentContactAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final SwipeMenuLayout swipe;
            final HeadImageView head;
            final TextView name;
            final TextView message;
            final TextView time;
            final TextView unread;
            final TextView top;

            Holder(View v) {
                super(v);
                swipe = (SwipeMenuLayout) v;
                head = v.findViewById(R.id.nim_recent_head);
                name = v.findViewById(R.id.nim_recent_name);
                message = v.findViewById(R.id.nim_recent_msg);
                time = v.findViewById(R.id.nim_recent_time);
                unread = v.findViewById(R.id.nim_recent_unread);
                top = v.findViewById(R.id.nim_recent_top);
                v.findViewById(R.id.nim_recent_content).setOnClickListener(x -> onItemClick(items.get(getAdapterPosition())));
                top.setOnClickListener(x -> onTop(swipe, items.get(getAdapterPosition()), getAdapterPosition()));
                v.findViewById(R.id.nim_recent_delete).setOnClickListener(x ->
                        onDelete(swipe, items.get(getAdapterPosition()), getAdapterPosition()));
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_recent_contact_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder h, int position) {
            RecentContact recent = items.get(position);
            boolean pinned = CommonUtil.isTagSet(recent, TAG_TOP);
            if (recent.getSessionType() == SessionTypeEnum.Team) {
                h.head.loadTeamIconByTeam(NIMClient.getService(TeamService.class).queryTeamBlock(recent.getContactId()));
            } else {
                h.head.loadBuddyAvatar(recent.getContactId());
            }
            h.name.setText(name(recent));
            h.message.setText(digest(recent));
            h.time.setText(recent.getTime() > 0 ? TimeUtil.getTimeShowString(recent.getTime(), true) : "");
            int unread = recent.getUnreadCount();
            h.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            h.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            h.top.setText(pinned ? R.string.nim_recent_untop : R.string.nim_recent_top);
            h.swipe.getChildAt(0).setBackgroundColor(pinned ? Color.parseColor("#F2F2F2") : Color.WHITE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void remove(int position) {
            if (position >= 0 && position < items.size()) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }
    }
}
