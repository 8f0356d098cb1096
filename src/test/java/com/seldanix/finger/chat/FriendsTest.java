/*
 * Covers adding friends: searching a user from the add-friend screen, walking from the result to
 * their home page and the request screen, and answering requests in the IM friend-request list.
 * Requests are made either through the screens or with ask, which does both the IM request and the
 * server call. Outcomes are checked in toasts, in the test store or server calls, and in the IM
 * friend and system-message services. A server refusal reaches the test as an
 * IllegalStateException whose message holds the server's words.
 */
package com.seldanix.finger.chat;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.chat.Chat.follow;
import static com.seldanix.finger.chat.Chat.id;
import static com.seldanix.finger.chat.Chat.name;
import static com.seldanix.finger.chat.Chat.no;
import static com.seldanix.finger.chat.Chat.open;
import static com.seldanix.finger.chat.Chat.row;
import static com.seldanix.finger.chat.Chat.shown;
import static com.seldanix.finger.chat.Chat.tap;
import static com.seldanix.finger.chat.Chat.text;
import static com.seldanix.finger.chat.Chat.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.AddFriendActivity;
import com.seldanix.finger.activity.comm.SendRequestActivity;
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.nim.session.activity.FriendRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

/** Finding a user by number and asking to be friends; answering the requests. */
@RunWith(AppRunner.class)
public class FriendsTest {

    /**
     * ShadowToast.reset clears the toasts seen so far, so a toast check after this search sees
     * only what the search showed; onEditorAction with IME_ACTION_SEARCH acts like pressing the
     * keyboard's search key.
     */
    private static void search(AddFriendActivity screen, String key) {
        EditText field = screen.findViewById(R.id.keyEditText);
        field.setText(key);
        org.robolectric.shadows.ShadowToast.reset();
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** From asks to be friends as the app does it: the request through the IM, then to the server. */
    static void ask(TestUsers from, TestUsers to, String words) throws Exception {
        // Both halves of a request are made: the IM request first, after Chat.im for the sender,
        // then the server call with nailNo and msg. It is package-private so UserPagesTest can
        // reuse it.
        Chat.im(from);
        new com.seldanix.finger.utils.IMUtils(org.robolectric.RuntimeEnvironment.getApplication())
                .addYxFriend(no(to), words, null);
        from.call("userInfo/addFriendByNailNo", "nailNo=" + no(to) + "&msg=" + words);
    }

    @Test
    public void aUserFoundByNumberIsAskedToBeFriends() throws Exception {
        TestUsers b = TestUsers.register();
        TestUsers a = Chat.user();
        AddFriendActivity add = open(AddFriendActivity.class, null);
        search(add, no(b));
        RecyclerView found = add.findViewById(R.id.recyclerView);
        // The search result arrives asynchronously, so the test polls until exactly one row is
        // there.
        assertTrue(waitFor(() -> found.getAdapter().getItemCount() == 1));
        assertEquals(name(b) + "|", shown(found));

        Chat.click(row(found, 0));
        UserHomePageActivity page = follow(add, UserHomePageActivity.class);
        String bName = name(b);
        // The home page fills in the profile after it opens, so the name is awaited before the
        // other fields are read.
        assertTrue(waitFor(() -> bName.equals(text(page, R.id.tv_user_name))));
        assertEquals("ID:" + no(b), text(page, R.id.tv_nail_no));
        assertEquals("加好友", text(page, R.id.tv_add_friend));

        Chat.click(page.findViewById(R.id.tv_add_friend));
        SendRequestActivity send = follow(page, SendRequestActivity.class);
        EditText reason = send.findViewById(R.id.et_reason);
        // The reason field comes prefilled with a default text, which the test replaces.
        assertEquals("请求添加您为好友", reason.getText().toString());
        reason.setText("我是老同学");
        tap(send, "发送");
        assertTrue(toast("请求成功"));
        assertTrue(send.isFinishing());
        long from = id(a), to = id(b);
        // The stored request must hold the sender's id, the receiver's id and the typed reason.
        assertTrue(store().table("friendRequests").stream().anyMatch(q -> q.getLongValue("fromId") == from
                && q.getLongValue("toId") == to && "我是老同学".equals(q.getString("msg"))));

        Chat.im(b);
        // Read as b: the first system message returned for offset 0 and limit 1 must be the
        // add-friend request from a, carrying the same reason.
        SystemMessage got = NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, 1).get(0);
        assertEquals(SystemMessageType.AddFriend, got.getType());
        assertEquals(no(a), got.getFromAccount());
        assertEquals("我是老同学", got.getContent());
    }

    @Test
    public void anEmptyOrUnknownNumberFindsNoOne() throws Exception {
        Chat.user();
        AddFriendActivity add = open(AddFriendActivity.class, null);
        // Whitespace alone counts as empty and is refused before any lookup, while an unknown
        // number reaches the lookup and is reported as not found.
        search(add, "   ");
        assertTrue(toast("请输入搜索内容"));
        search(add, "19999999999");
        assertTrue(toast("该用户不存在"));
        RecyclerView found = add.findViewById(R.id.recyclerView);
        // Neither search leaves a row behind.
        assertEquals(0, found.getAdapter().getItemCount());
    }

    @Test
    public void anAcceptedRequestMakesBothFriends() throws Exception {
        TestUsers b = TestUsers.register();
        TestUsers a = TestUsers.register();
        TestUsers c = TestUsers.register();
        // a asks before c, so c's request is the newer one.
        ask(a, b, "hello");
        ask(c, b, "hi");
        b.logIn();
        Chat.im(b);

        FriendRequestActivity requests = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        ListView list = requests.findViewById(R.id.messageListView);
        String rows = shown(list);
        // c's words must come before a's and be present, so the newest request is listed first.
        assertTrue(rows, rows.indexOf("hi") < rows.indexOf("hello") && rows.indexOf("hi") >= 0);
        // Only c ends up a friend below, so the agree that is tapped is the one on c's row.
        tap(requests, "同意");
        // The request screen closes itself once the accept completes, which is awaited.
        assertTrue(waitFor(requests::isFinishing));

        assertTrue(NIMClient.getService(FriendService.class).isMyFriend(no(c)));
        assertFalse(NIMClient.getService(FriendService.class).isMyFriend(no(a)));
        // b's server list holds exactly one friend and c's list holds b, so the friendship exists
        // on both sides.
        assertEquals(1, b.call("userInfo/queryUserFriend", "").getJSONArray("data").size());
        List<?> theirs = c.call("userInfo/queryUserFriend", "").getJSONArray("data");
        assertEquals(no(b), ((com.alibaba.fastjson.JSONObject) theirs.get(0)).getString("nailNo"));
        // Switching the IM to c checks the friendship from c's side as well.
        Chat.im(c);
        assertTrue(NIMClient.getService(FriendService.class).isMyFriend(no(b)));
    }

    @Test
    public void aRequestIsAcceptedOnlyOnce() throws Exception {
        TestUsers b = TestUsers.register();
        TestUsers a = TestUsers.register();
        try {
            // The AssertionError sits inside the try but is not an IllegalStateException, so it
            // escapes the catch and fails the test if the call is not refused.
            b.call("userInfo/passUserFriend", "userInfoId=" + id(a));
            throw new AssertionError("accepted without a request");
        } catch (IllegalStateException refused) {
            assertTrue(refused.getMessage().contains("没有该好友申请"));
        }
        a.call("userInfo/addFriendByNailNo", "nailNo=" + no(b) + "&msg=x");
        // With a request pending, the same pass now goes through.
        b.call("userInfo/passUserFriend", "userInfoId=" + id(a));
        try {
            // Once the two are friends, a second request is refused with a different message.
            a.call("userInfo/addFriendByNailNo", "nailNo=" + no(b) + "&msg=x");
            throw new AssertionError("asked a friend again");
        } catch (IllegalStateException refused) {
            assertTrue(refused.getMessage().contains("对方已是您的好友"));
        }
    }

    @Test
    public void theImContactSearchFindsAFriendAndOpensTheirPage() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        TestUsers b = TestUsers.register();
        TestUsers c = TestUsers.register();
        Chat.friends(me, b);
        Chat.friends(me, c);
        Chat.im(me);
        com.seldanix.finger.nim.session.activity.SearchContactActivity search =
                Robolectric.buildActivity(com.seldanix.finger.nim.session.activity.SearchContactActivity.class).setup().get();
        ListView results = search.findViewById(R.id.searchResultList);
        // The results list stays hidden until text is typed into the search field.
        assertFalse(results.isShown());
        ((EditText) search.findViewById(R.id.et_search)).setText(no(c));
        assertTrue(results.isShown());
        assertTrue(shown(results).contains(no(c)));
        assertFalse(shown(results).contains(no(b)));
        // The last row is clicked, and it must be c's, since the list names c and not b.
        int at = results.getAdapter().getCount() - 1;
        results.performItemClick(results.getChildAt(at), at, at);
        // The home page must be started for c through the EXTRAS_NIALNO extra.
        assertEquals(no(c), Chat.started(search, UserHomePageActivity.class).getStringExtra(UserHomePageActivity.EXTRAS_NIALNO));
    }
}
