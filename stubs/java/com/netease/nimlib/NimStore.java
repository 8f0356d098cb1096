// Stands in for the IM server and the IM SDK's local store: accounts, friends, teams, messages and system messages in memory.
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One store for every account that used the IM in this process. Only the logged-in account's
 * observers hear of changes; what happens to other accounts waits for their next login.
 */
public final class NimStore {
    public static final String EV_RECEIVE_MSG = "receiveMessage";
    public static final String EV_RECENT = "recentContact";
    public static final String EV_RECENT_DELETED = "recentContactDeleted";
    public static final String EV_CUSTOM = "customNotification";
    public static final String EV_SYS_MSG = "systemMessage";
    public static final String EV_SYS_UNREAD = "systemMessageUnread";
    public static final String EV_MUTE = "muteList";
    public static final String EV_TEAM_UPDATE = "teamUpdate";
    public static final String EV_TEAM_REMOVE = "teamRemove";
    public static final String EV_PUSH_CONFIG = "multiportPushConfig";
    public static final String EV_LOGIN_SYNC = "loginSync";

    private static final NimStore INSTANCE = new NimStore();

    public StatusBarNotificationConfig notificationConfig;
    public boolean notificationOn = true;

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, TeamData> teams = new LinkedHashMap<>();
    private final Map<String, List<Observer<?>>> observers = new HashMap<>();
    private String current;
    private String chattingId;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;
    private long lastTime;
    private long systemSeq;
    private long teamSeq = 2000000;

    private static final class Account {
        final String id;
        String token;
        final Map<UserInfoFieldEnum, Object> info = new EnumMap<>(UserInfoFieldEnum.class);
        final Map<String, String> friends = new LinkedHashMap<>();
        final Set<String> friendRequestsFrom = new LinkedHashSet<>();
        final Set<String> black = new LinkedHashSet<>();
        final Map<String, List<IMMessage>> sessions = new HashMap<>();
        final Map<String, RecentContact> recents = new LinkedHashMap<>();
        final List<SystemMessage> system = new ArrayList<>();
        boolean pushOn = true;
        boolean pushShowNoDetail;
        boolean noDisturb;
        String noDisturbBegin;
        String noDisturbEnd;

        Account(String id) {
            this.id = id;
        }
    }

    private static final class TeamData {
        final Team team;
        final Map<String, TeamMember> members = new LinkedHashMap<>();
        final Set<String> invited = new LinkedHashSet<>();
        final Set<String> applicants = new LinkedHashSet<>();

        TeamData(Team team) {
            this.team = team;
        }

        boolean isManager(String account) {
            TeamMember m = members.get(account);
            return m != null && m.getType() != TeamMemberType.Normal;
        }
    }

    public static NimStore get() {
        return INSTANCE;
    }

    /** Runs on the main looper, where the SDK reports results and events. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ---------------------------------------------------------------- observers

    public synchronized void observe(String event, Observer<?> observer, boolean register) {
        List<Observer<?>> list = observers.get(event);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(event, list);
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> void fire(String event, T value) {
        List<Observer<?>> list = observers.get(event);
        if (list == null) {
            return;
        }
        for (Observer<?> o : new ArrayList<>(list)) {
            post(() -> {
                if (isRegistered(event, o)) {
                    ((Observer<T>) o).onEvent(value);
                }
            });
        }
    }

    private synchronized boolean isRegistered(String event, Observer<?> o) {
        List<Observer<?>> list = observers.get(event);
        return list != null && list.contains(o);
    }

    private <T> void fireFor(Account account, String event, T value) {
        if (account.id.equals(current)) {
            fire(event, value);
        }
    }

    // ---------------------------------------------------------------- accounts

    private Account account(String id) {
        Account a = accounts.get(id);
        if (a == null) {
            a = new Account(id);
            accounts.put(id, a);
        }
        return a;
    }

    private Account me() {
        return current == null ? null : accounts.get(current);
    }

    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /** The first login creates the account with its token; later ones must bring the same token. */
    public synchronized int login(String id, String token) {
        // Any id the store has not seen before is taken as a new account, so a login here never
        // fails for an unknown account; the IM service itself refuses to log in an account it has
        // not registered.
        Account a = account(id);
        if (a.token == null) {
            a.token = token;
        } else if (!a.token.equals(token)) {
            return ResponseCode.RES_EUIDPASS;
        }
        current = id;
        chattingId = null;
        chattingType = SessionTypeEnum.None;
        fire(EV_LOGIN_SYNC, LoginSyncStatus.SYNC_COMPLETED);
        return ResponseCode.RES_SUCCESS;
    }

    public synchronized void logout() {
        current = null;
        chattingId = null;
        chattingType = SessionTypeEnum.None;
    }

    public synchronized String currentAccount() {
        return current;
    }

    public synchronized int updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        Account me = me();
        if (me == null) {
            return ResponseCode.RES_EXCEPTION;
        }
        me.info.putAll(fields);
        return ResponseCode.RES_SUCCESS;
    }

    /** Null for an account the IM never heard of. */
    public synchronized Map<UserInfoFieldEnum, Object> userInfo(String id) {
        Account a = accounts.get(id);
        return a == null ? null : new EnumMap<>(a.info);
    }

    private String nameOf(String id) {
        Object name = account(id).info.get(UserInfoFieldEnum.Name);
        return name == null ? id : name.toString();
    }

    // ---------------------------------------------------------------- messages

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    public synchronized int send(IMMessage message) {
        Account me = me();
        if (me == null) {
            return ResponseCode.RES_EXCEPTION;
        }
        String to = message.getSessionId();
        if (to == null || to.isEmpty()) {
            return ResponseCode.RES_EPARAM;
        }
        List<String> receivers = new ArrayList<>();
        int code = ResponseCode.RES_SUCCESS;
        if (message.getSessionType() == SessionTypeEnum.Team) {
            TeamData td = teams.get(to);
            if (td == null) {
                return ResponseCode.RES_TEAM_ENOTEXIST;
            }
            if (!td.members.containsKey(me.id)) {
                return ResponseCode.RES_TEAM_ENACCESS;
            }
            for (String member : td.members.keySet()) {
                if (!member.equals(me.id)) {
                    receivers.add(member);
                }
            }
        } else if (message.getSessionType() == SessionTypeEnum.P2P) {
            if (account(to).black.contains(me.id)) {
                code = ResponseCode.RES_IN_BLACK_LIST;
            } else {
                receivers.add(to);
            }
        } else {
            return ResponseCode.RES_EPARAM;
        }
        message.sent(me.id, nameOf(me.id), now());
        deliver(me, to, message, false);
        for (String receiver : receivers) {
            String sessionId = message.getSessionType() == SessionTypeEnum.Team ? to : me.id;
            deliver(account(receiver), sessionId, message.copyFor(sessionId, MsgDirectionEnum.In), true);
        }
        return code;
    }

    private void deliver(Account a, String sessionId, IMMessage message, boolean incoming) {
        String k = key(sessionId, message.getSessionType());
        List<IMMessage> list = a.sessions.get(k);
        if (list == null) {
            list = new ArrayList<>();
            a.sessions.put(k, list);
        }
        list.add(message);
        RecentContact recent = a.recents.remove(k);
        if (recent == null) {
            recent = new RecentContact(sessionId, message.getSessionType());
        }
        a.recents.put(k, recent);
        recent.setLastMessage(message);
        boolean read = a.id.equals(current) && sessionId.equals(chattingId) && chattingType == message.getSessionType();
        if (incoming && !read) {
            recent.setUnreadCount(recent.getUnreadCount() + 1);
        }
        if (incoming) {
            fireFor(a, EV_RECEIVE_MSG, Collections.singletonList(message));
        }
        fireFor(a, EV_RECENT, Collections.singletonList(recent.copy()));
    }

    public synchronized int sendCustomNotification(CustomNotification notification) {
        Account me = me();
        if (me == null) {
            return ResponseCode.RES_EXCEPTION;
        }
        notification.setFromAccount(me.id);
        notification.setTime(now());
        if (notification.getSessionType() == SessionTypeEnum.Team) {
            TeamData td = teams.get(notification.getSessionId());
            if (td == null) {
                return ResponseCode.RES_TEAM_ENOTEXIST;
            }
            for (String member : td.members.keySet()) {
                if (!member.equals(me.id)) {
                    fireFor(account(member), EV_CUSTOM, notification);
                }
            }
        } else {
            fireFor(account(notification.getSessionId()), EV_CUSTOM, notification);
        }
        return ResponseCode.RES_SUCCESS;
    }

    /** The session's messages, oldest first. */
    public synchronized List<IMMessage> messages(String sessionId, SessionTypeEnum type) {
        Account me = me();
        List<IMMessage> list = me == null ? null : me.sessions.get(key(sessionId, type));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized void clearHistory(String sessionId, SessionTypeEnum type) {
        Account me = me();
        if (me != null) {
            me.sessions.remove(key(sessionId, type));
        }
    }

    /** Newest first. */
    public synchronized List<RecentContact> recents() {
        List<RecentContact> list = new ArrayList<>();
        Account me = me();
        if (me != null) {
            for (RecentContact r : me.recents.values()) {
                list.add(r.copy());
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public synchronized RecentContact recent(String sessionId, SessionTypeEnum type) {
        Account me = me();
        RecentContact r = me == null ? null : me.recents.get(key(sessionId, type));
        return r == null ? null : r.copy();
    }

    public synchronized RecentContact createEmptyRecent(String sessionId, SessionTypeEnum type, long tag, long time) {
        Account me = me();
        if (me == null) {
            return null;
        }
        String k = key(sessionId, type);
        RecentContact r = me.recents.get(k);
        if (r == null) {
            r = new RecentContact(sessionId, type);
            r.setTime(time);
            me.recents.put(k, r);
        }
        r.setTag(tag);
        return r.copy();
    }

    /** Keeps the caller's tag on the stored contact. */
    public synchronized void updateRecent(RecentContact contact, boolean notify) {
        Account me = me();
        RecentContact r = me == null ? null : me.recents.get(key(contact.getContactId(), contact.getSessionType()));
        if (r == null) {
            return;
        }
        r.setTag(contact.getTag());
        if (notify) {
            fire(EV_RECENT, Collections.singletonList(r.copy()));
        }
    }

    public synchronized void deleteRecent(RecentContact contact) {
        Account me = me();
        RecentContact r = me == null ? null : me.recents.remove(key(contact.getContactId(), contact.getSessionType()));
        if (r != null) {
            fire(EV_RECENT_DELETED, r.copy());
        }
    }

    public synchronized void clearUnread(String sessionId, SessionTypeEnum type) {
        Account me = me();
        RecentContact r = me == null ? null : me.recents.get(key(sessionId, type));
        if (r != null && r.getUnreadCount() > 0) {
            r.setUnreadCount(0);
            fire(EV_RECENT, Collections.singletonList(r.copy()));
        }
    }

    /** Messages of the session being chatted in arrive read. */
    public synchronized void setChatting(String sessionId, SessionTypeEnum type) {
        chattingId = sessionId;
        chattingType = type;
        if (sessionId != null && type != SessionTypeEnum.None) {
            clearUnread(sessionId, type);
        }
    }

    // ---------------------------------------------------------------- system messages

    private void addSystem(Account to, SystemMessageType type, String from, String target, String content, Object attach) {
        SystemMessage m = new SystemMessage(++systemSeq, type, from, target, content, attach, now());
        to.system.add(0, m);
        fireFor(to, EV_SYS_MSG, m.copy());
        fireFor(to, EV_SYS_UNREAD, unread(to));
    }

    private static int unread(Account a) {
        int n = 0;
        for (SystemMessage m : a.system) {
            if (m.isUnread()) {
                n++;
            }
        }
        return n;
    }

    /** Newest first. */
    public synchronized List<SystemMessage> systemMessages(int offset, int limit) {
        List<SystemMessage> list = new ArrayList<>();
        Account me = me();
        if (me != null) {
            for (int i = Math.max(offset, 0); i < me.system.size() && list.size() < limit; i++) {
                list.add(me.system.get(i).copy());
            }
        }
        return list;
    }

    public synchronized int systemUnread() {
        Account me = me();
        return me == null ? 0 : unread(me);
    }

    public synchronized void resetSystemUnread() {
        Account me = me();
        if (me == null) {
            return;
        }
        for (SystemMessage m : me.system) {
            m.setUnread(false);
        }
        fire(EV_SYS_UNREAD, 0);
    }

    public synchronized void setSystemStatus(long messageId, SystemMessageStatus status) {
        SystemMessage m = findSystem(messageId);
        if (m != null) {
            m.setStatus(status);
        }
    }

    public synchronized void deleteSystem(long messageId) {
        SystemMessage m = findSystem(messageId);
        if (m != null) {
            me().system.remove(m);
            if (m.isUnread()) {
                fire(EV_SYS_UNREAD, unread(me()));
            }
        }
    }

    public synchronized void clearSystem() {
        Account me = me();
        if (me != null) {
            boolean hadUnread = unread(me) > 0;
            me.system.clear();
            if (hadUnread) {
                fire(EV_SYS_UNREAD, 0);
            }
        }
    }

    private SystemMessage findSystem(long messageId) {
        Account me = me();
        if (me != null) {
            for (SystemMessage m : me.system) {
                if (m.getMessageId() == messageId) {
                    return m;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- friends

    /** A request reaches the other account as an AddFriend system message, unless it blocked the sender. */
    public synchronized int addFriend(String target, VerifyType verifyType, String msg) {
        Account me = me();
        if (me == null) {
            return ResponseCode.RES_EXCEPTION;
        }
        if (target == null || target.isEmpty() || target.equals(me.id)) {
            return ResponseCode.RES_EPARAM;
        }
        Account other = account(target);
        if (me.friends.containsKey(target) || other.black.contains(me.id)) {
            return ResponseCode.RES_SUCCESS;
        }
        if (verifyType == VerifyType.DIRECT_ADD) {
            befriend(me, other);
            addSystem(other, SystemMessageType.AddFriend, me.id, target, msg,
                    new AddFriendNotify(me.id, AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT, msg));
        } else {
            other.friendRequestsFrom.add(me.id);
            addSystem(other, SystemMessageType.AddFriend, me.id, target, msg,
                    new AddFriendNotify(me.id, AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST, msg));
        }
        return ResponseCode.RES_SUCCESS;
    }

    /** Answers a pending request from the account; the requester hears the answer. */
    public synchronized int ackFriendRequest(String from, boolean pass) {
        Account me = me();
        if (me == null) {
            return ResponseCode.RES_EXCEPTION;
        }
        if (!me.friendRequestsFrom.remove(from)) {
            return ResponseCode.RES_OPERATION_INVALID;
        }
        Account other = account(from);
        if (pass) {
            befriend(me, other);
        }
        addSystem(other, SystemMessageType.AddFriend, me.id, from, "", new AddFriendNotify(me.id,
                pass ? AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND : AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND, ""));
        return ResponseCode.RES_SUCCESS;
    }

    private static void befriend(Account a, Account b) {
        if (!a.friends.containsKey(b.id)) {
            a.friends.put(b.id, null);
        }
        if (!b.friends.containsKey(a.id)) {
            b.friends.put(a.id, null);
        }
        a.friendRequestsFrom.remove(b.id);
        b.friendRequestsFrom.remove(a.id);
    }

    /**
     * Removing a friend, like adding one, reaches no observer in this store, whereas the IM SDK
     * reports friend changes to the observers of its friend service.
     */
    public synchronized int deleteFriend(String account) {
        Account me = me();
        if (me == null) {
            return ResponseCode.RES_EXCEPTION;
        }
        if (!me.friends.containsKey(account)) {
            return ResponseCode.RES_ENONEXIST;
        }
        me.friends.remove(account);
        account(account).friends.remove(me.id);
        return ResponseCode.RES_SUCCESS;
    }

    public synchronized List<String> friends() {
        Account me = me();
        return me == null ? new ArrayList<>() : new ArrayList<>(me.friends.keySet());
    }

    public synchronized boolean isFriend(String account) {
        Account me = me();
        return me != null && me.friends.containsKey(account);
    }

    public synchronized String alias(String account) {
        Account me = me();
        return me == null ? null : me.friends.get(account);
    }

    public synchronized int updateFriend(String account, Map<FriendFieldEnum, Object> fields) {
        Account me = me();
        if (me == null) {
            return ResponseCode.RES_EXCEPTION;
        }
        if (!me.friends.containsKey(account)) {
            return ResponseCode.RES_ENONEXIST;
        }
        if (fields.containsKey(FriendFieldEnum.ALIAS)) {
            Object alias = fields.get(FriendFieldEnum.ALIAS);
            me.friends.put(account, alias == null ? null : alias.toString());
        }
        return ResponseCode.RES_SUCCESS;
    }

    public synchronized int setBlack(String account, boolean black) {
        Account me = me();
        if (me == null) {
            return ResponseCode.RES_EXCEPTION;
        }
        if (account == null || account.isEmpty() || account.equals(me.id)) {
            return ResponseCode.RES_EPARAM;
        }
        if (black) {
            me.black.add(account);
            account(account);
        } else {
            me.black.remove(account);
        }
        return ResponseCode.RES_SUCCESS;
    }

    public synchronized List<String> blackList() {
        Account me = me();
        return me == null ? new ArrayList<>() : new ArrayList<>(me.black);
    }

    public synchronized boolean isBlack(String account) {
        Account me = me();
        return me != null && me.black.contains(account);
    }

    // ---------------------------------------------------------------- push settings

    public synchronized int setPush(boolean on) {
        Account me = me();
        if (me == null) {
            return ResponseCode.RES_EXCEPTION;
        }
        me.pushOn = on;
        return ResponseCode.RES_SUCCESS;
    }

    public synchronized boolean pushShowNoDetail() {
        Account me = me();
        return me != null && me.pushShowNoDetail;
    }

    public synchronized int setPushShowNoDetail(boolean noDetail) {
        Account me = me();
        if (me == null) {
            return ResponseCode.RES_EXCEPTION;
        }
        me.pushShowNoDetail = noDetail;
        return ResponseCode.RES_SUCCESS;
    }

    public synchronized int setNoDisturb(boolean on, String begin, String end) {
        Account me = me();
        if (me == null) {
            return ResponseCode.RES_EXCEPTION;
        }
        if (on && (begin == null || end == null || !begin.matches("\\d\\d:\\d\\d") || !end.matches("\\d\\d:\\d\\d"))) {
            return ResponseCode.RES_EPARAM;
        }
        me.noDisturb = on;
        me.noDisturbBegin = begin;
        me.noDisturbEnd = end;
        return ResponseCode.RES_SUCCESS;
    }

    // ---------------------------------------------------------------- teams

    private Team snapshot(TeamData td) {
        Team t = td.team.copy();
        t.memberCount = td.members.size();
        t.myTeam = current != null && td.members.containsKey(current);
        return t;
    }

    private void teamChanged(TeamData td) {
        fire(EV_TEAM_UPDATE, Collections.singletonList(snapshot(td)));
    }

    private void addMember(TeamData td, String account, TeamMemberType type) {
        td.members.put(account, new TeamMember(td.team.id, account, type, now()));
        td.invited.remove(account);
        td.applicants.remove(account);
    }

    /** Normal teams and teams whose invitees need not agree take the account at once; others send it an invite. */
    private void invite(TeamData td, Account inviter, String account, String postscript) {
        if (td.members.containsKey(account)) {
            return;
        }
        if (td.team.type == TeamTypeEnum.Normal || td.team.teamBeInviteMode == TeamBeInviteModeEnum.NoAuth) {
            addMember(td, account, TeamMemberType.Normal);
        } else if (td.invited.add(account)) {
            addSystem(account(account), SystemMessageType.TeamInvite, inviter.id, td.team.id, postscript, null);
        }
    }

    /**
     * No limit on a team's size is checked here or in invite, while the IM service caps how many
     * members a team can hold.
     */
    public synchronized NimFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                               String postscript, List<String> members) {
        Account me = me();
        if (me == null) {
            return NimFuture.failed(ResponseCode.RES_EXCEPTION);
        }
        Team team = new Team();
        team.id = String.valueOf(++teamSeq);
        team.type = type == null ? TeamTypeEnum.Advanced : type;
        team.creator = me.id;
        team.createTime = now();
        team.name = "";
        TeamData td = new TeamData(team);
        if (fields != null) {
            apply(team, fields);
        }
        teams.put(team.id, td);
        addMember(td, me.id, TeamMemberType.Owner);
        if (members != null) {
            for (String account : new LinkedHashSet<>(members)) {
                if (account != null && !account.isEmpty() && !account.equals(me.id)) {
                    invite(td, me, account, postscript);
                }
            }
        }
        teamChanged(td);
        return NimFuture.success(new CreateTeamResult(snapshot(td), new ArrayList<>()));
    }

    private static void apply(Team team, Map<TeamFieldEnum, Serializable> fields) {
        for (Map.Entry<TeamFieldEnum, Serializable> e : fields.entrySet()) {
            Serializable v = e.getValue();
            String s = v == null ? null : v.toString();
            switch (e.getKey()) {
                case Name:
                    team.name = s;
                    break;
                case ICON:
                    team.icon = s;
                    break;
                case Introduce:
                    team.introduce = s;
                    break;
                case Announcement:
                    team.announcement = s;
                    break;
                case Extension:
                    team.extension = s;
                    break;
                case VerifyType:
                    team.verifyType = (VerifyTypeEnum) v;
                    break;
                case InviteMode:
                    team.teamInviteMode = (TeamInviteModeEnum) v;
                    break;
                case BeInviteMode:
                    team.teamBeInviteMode = (TeamBeInviteModeEnum) v;
                    break;
                case TeamUpdateMode:
                    team.teamUpdateMode = (TeamUpdateModeEnum) v;
                    break;
                default:
                    break;
            }
        }
    }

    /** Settings need the owner or a manager; the profile too, unless the team lets everyone change it. */
    public synchronized int updateTeam(String tid, Map<TeamFieldEnum, Serializable> fields) {
        TeamData td = teams.get(tid);
        if (td == null) {
            return ResponseCode.RES_TEAM_ENOTEXIST;
        }
        if (current == null || !td.members.containsKey(current)) {
            return ResponseCode.RES_TEAM_ENACCESS;
        }
        boolean manager = td.isManager(current);
        for (TeamFieldEnum field : fields.keySet()) {
            boolean setting = field == TeamFieldEnum.VerifyType || field == TeamFieldEnum.InviteMode
                    || field == TeamFieldEnum.BeInviteMode || field == TeamFieldEnum.TeamUpdateMode;
            if (!manager && (setting || td.team.teamUpdateMode == TeamUpdateModeEnum.Manager)) {
                return ResponseCode.RES_TEAM_ENACCESS;
            }
        }
        apply(td.team, fields);
        teamChanged(td);
        return ResponseCode.RES_SUCCESS;
    }

    /**
     * The new nick is stored but reported to no observer, whereas the IM SDK reports a member's
     * changes to its team-member observers.
     */
    public synchronized int updateMyTeamNick(String tid, String nick) {
        TeamData td = teams.get(tid);
        if (td == null) {
            return ResponseCode.RES_TEAM_ENOTEXIST;
        }
        TeamMember m = current == null ? null : td.members.get(current);
        if (m == null) {
            return ResponseCode.RES_TEAM_ENACCESS;
        }
        m.setTeamNick(nick);
        return ResponseCode.RES_SUCCESS;
    }

    public synchronized int addMembers(String tid, List<String> accounts) {
        TeamData td = teams.get(tid);
        if (td == null) {
            return ResponseCode.RES_TEAM_ENOTEXIST;
        }
        if (current == null || !td.members.containsKey(current)
                || (td.team.teamInviteMode == TeamInviteModeEnum.Manager && !td.isManager(current))) {
            return ResponseCode.RES_TEAM_ENACCESS;
        }
        for (String account : accounts) {
            invite(td, me(), account, "");
        }
        teamChanged(td);
        return ResponseCode.RES_SUCCESS;
    }

    public synchronized int acceptInvite(String tid, String inviter) {
        TeamData td = teams.get(tid);
        if (td == null) {
            return ResponseCode.RES_TEAM_ENOTEXIST;
        }
        if (current == null || !td.invited.contains(current)) {
            return td.members.containsKey(current) ? ResponseCode.RES_TEAM_ALREADY_IN : ResponseCode.RES_OPERATION_INVALID;
        }
        addMember(td, current, TeamMemberType.Normal);
        teamChanged(td);
        return ResponseCode.RES_SUCCESS;
    }

    public synchronized int declineInvite(String tid, String inviter, String reason) {
        TeamData td = teams.get(tid);
        if (td == null) {
            return ResponseCode.RES_TEAM_ENOTEXIST;
        }
        if (current == null || !td.invited.remove(current)) {
            return ResponseCode.RES_OPERATION_INVALID;
        }
        addSystem(account(inviter), SystemMessageType.DeclineTeamInvite, current, tid, reason, null);
        return ResponseCode.RES_SUCCESS;
    }

    /** A free team takes the applicant at once; a team that verifies asks its owner and managers (code 808). */
    public synchronized NimFuture<Team> applyJoinTeam(String tid, String postscript) {
        TeamData td = teams.get(tid);
        if (td == null) {
            return NimFuture.failed(ResponseCode.RES_TEAM_ENOTEXIST);
        }
        if (current == null) {
            return NimFuture.failed(ResponseCode.RES_EXCEPTION);
        }
        if (td.members.containsKey(current)) {
            return NimFuture.failed(ResponseCode.RES_TEAM_ALREADY_IN);
        }
        if (td.team.verifyType == VerifyTypeEnum.Private) {
            return NimFuture.failed(ResponseCode.RES_TEAM_ENACCESS);
        }
        if (td.team.verifyType == VerifyTypeEnum.Free) {
            addMember(td, current, TeamMemberType.Normal);
            teamChanged(td);
            return NimFuture.success(snapshot(td));
        }
        if (td.applicants.add(current)) {
            for (TeamMember m : td.members.values()) {
                if (m.getType() != TeamMemberType.Normal) {
                    addSystem(account(m.getAccount()), SystemMessageType.ApplyJoinTeam, current, tid, postscript, null);
                }
            }
        }
        return NimFuture.failed(ResponseCode.RES_TEAM_APPLY_SUCCESS);
    }

    public synchronized int answerApply(String tid, String account, boolean pass, String reason) {
        TeamData td = teams.get(tid);
        if (td == null) {
            return ResponseCode.RES_TEAM_ENOTEXIST;
        }
        if (current == null || !td.isManager(current)) {
            return ResponseCode.RES_TEAM_ENACCESS;
        }
        if (!td.applicants.remove(account)) {
            return td.members.containsKey(account) ? ResponseCode.RES_TEAM_ALREADY_IN : ResponseCode.RES_OPERATION_INVALID;
        }
        if (pass) {
            addMember(td, account, TeamMemberType.Normal);
            teamChanged(td);
        } else {
            addSystem(account(account), SystemMessageType.RejectTeamApply, current, tid, reason, null);
        }
        return ResponseCode.RES_SUCCESS;
    }

    /** The owner cannot quit; it dismisses the team instead. */
    public synchronized int quitTeam(String tid) {
        TeamData td = teams.get(tid);
        if (td == null) {
            return ResponseCode.RES_TEAM_ENOTEXIST;
        }
        TeamMember m = current == null ? null : td.members.get(current);
        if (m == null || m.getType() == TeamMemberType.Owner) {
            return ResponseCode.RES_TEAM_ENACCESS;
        }
        td.members.remove(current);
        fire(EV_TEAM_REMOVE, snapshot(td));
        return ResponseCode.RES_SUCCESS;
    }

    public synchronized int dismissTeam(String tid) {
        TeamData td = teams.get(tid);
        if (td == null) {
            return ResponseCode.RES_TEAM_ENOTEXIST;
        }
        TeamMember m = current == null ? null : td.members.get(current);
        if (m == null || m.getType() != TeamMemberType.Owner) {
            return ResponseCode.RES_TEAM_ENACCESS;
        }
        teams.remove(tid);
        td.members.clear();
        fire(EV_TEAM_REMOVE, snapshot(td));
        return ResponseCode.RES_SUCCESS;
    }

    /** The logged-in account's teams, oldest first. */
    public synchronized List<Team> myTeams(TeamTypeEnum type) {
        List<Team> list = new ArrayList<>();
        for (TeamData td : teams.values()) {
            if (current != null && td.members.containsKey(current) && (type == null || td.team.type == type)) {
                list.add(snapshot(td));
            }
        }
        return list;
    }

    public synchronized Team team(String tid) {
        TeamData td = teams.get(tid);
        return td == null ? null : snapshot(td);
    }

    public synchronized List<TeamMember> members(String tid) {
        List<TeamMember> list = new ArrayList<>();
        TeamData td = teams.get(tid);
        if (td != null) {
            for (TeamMember m : td.members.values()) {
                list.add(m.copy());
            }
        }
        return list;
    }

    public synchronized TeamMember member(String tid, String account) {
        TeamData td = teams.get(tid);
        TeamMember m = td == null ? null : td.members.get(account);
        return m == null ? null : m.copy();
    }
}
