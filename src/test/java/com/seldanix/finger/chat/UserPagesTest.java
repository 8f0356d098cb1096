/*
 * Checks the user profile screens: the home page, the more-info page with remark and delete,
 * clearing one's visit record, renaming oneself, and the tabbed and list profile pages. page opens
 * a user's home page and returns only once it has loaded, and visited reads visit rows from the
 * test store; visits are written asynchronously, so tests poll for them. Results are read from
 * screens and toasts, from server calls made as a given user, and from the IM friend service,
 * which some tests switch between users with Chat.im.
 */
package com.seldanix.finger.chat;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.chat.Chat.dialog;
import static com.seldanix.finger.chat.Chat.follow;
import static com.seldanix.finger.chat.Chat.id;
import static com.seldanix.finger.chat.Chat.name;
import static com.seldanix.finger.chat.Chat.no;
import static com.seldanix.finger.chat.Chat.open;
import static com.seldanix.finger.chat.Chat.started;
import static com.seldanix.finger.chat.Chat.tap;
import static com.seldanix.finger.chat.Chat.text;
import static com.seldanix.finger.chat.Chat.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.seldanix.commonlib.widget.ItemInfoView;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.MoreInfoActivity;
import com.seldanix.finger.activity.comm.NameInputActivtiy;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.activity.comm.RemarkSettingActivity;
import com.seldanix.finger.activity.comm.SendRequestActivity;
import com.seldanix.finger.activity.comm.TabUserInfoActivity;
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.activity.comm.UserInfoActivity;
import com.seldanix.finger.dialog.ClearAccessRecordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** A user's page: profile, follow, remark name, deleting a friend, one's visit and clearing it. */
@RunWith(AppRunner.class)
public class UserPagesTest {

    /**
     * Returns only once the name field shows of's name, so callers can read the other fields at
     * once; it is package-private so other tests can reuse it.
     */
    static UserHomePageActivity page(TestUsers of) throws Exception {
        Bundle extras = new Bundle();
        extras.putString(UserHomePageActivity.EXTRAS_NIALNO, no(of));
        UserHomePageActivity page = open(UserHomePageActivity.class, extras);
        String shown = name(of);
        assertTrue(waitFor(() -> shown.equals(text(page, R.id.tv_user_name))));
        return page;
    }

    private static boolean visited(TestUsers visitor, TestUsers of) throws Exception {
        long who = id(visitor), whom = id(of);
        // A visit counts when one userCalls row holds both the visitor's id and the visited user's
        // id.
        return store().table("userCalls").stream().anyMatch(c -> c.getLongValue("userInfoId") == who
                && c.getLongValue("visitedId") == whom);
    }

    @Test
    public void aProfileIsFollowedAndUnfollowedAndRecordsTheVisit() throws Exception {
        TestUsers b = TestUsers.register();
        // b sets an explanation on the server before the page is opened, so it must show as the
        // signature.
        b.call("userInfo/reviseUserExplain", "userExplain=爱爬山");
        TestUsers a = Chat.user();
        UserHomePageActivity page = page(b);
        assertEquals("ID:" + no(b), text(page, R.id.tv_nail_no));
        assertEquals("爱爬山", text(page, R.id.tv_user_sign));
        assertEquals("关注", text(page, R.id.tv_attend));
        // visited declares a checked exception, so the lambda turns any failure into false and
        // polling goes on.
        assertTrue(waitFor(() -> {
            try {
                return visited(a, b);
            } catch (Exception e) {
                return false;
            }
        }));

        Chat.click(page.findViewById(R.id.tv_attend));
        // The expected toast spans two lines.
        assertTrue(toast("关注对方成功\n并已订阅对方动态"));
        assertEquals("已关注", text(page, R.id.tv_attend));
        // After the follow, b's total for work=2 on the server rises to 1.
        assertEquals(1, b.call("userInfo/queryUserFollow", "work=2").getJSONObject("data").getIntValue("total"));

        Chat.click(page.findViewById(R.id.tv_attend));
        // Unfollowing asks for confirmation first; afterwards the total falls back to 0.
        tap(dialog(), "确定");
        assertTrue(toast("取消成功"));
        assertEquals("关注", text(page, R.id.tv_attend));
        assertEquals(0, b.call("userInfo/queryUserFollow", "work=2").getJSONObject("data").getIntValue("total"));
    }

    @Test
    public void aFriendGetsARemarkNameAndIsDeleted() throws Exception {
        TestUsers a = TestUsers.register().logIn();
        TestUsers b = TestUsers.register();
        Chat.friends(a, b);
        Chat.im(a);
        UserHomePageActivity page = page(b);
        // For a friend, the add button shows the send-message text instead.
        assertEquals("发消息", text(page, R.id.tv_add_friend));

        Chat.click(page.findViewById(R.id.iv_more));
        MoreInfoActivity more = follow(page, MoreInfoActivity.class);
        ItemInfoView remark = more.findViewById(R.id.view_remark);
        // Without a remark, the remark row shows the friend's own name.
        assertEquals(name(b), remark.getContent());
        Chat.click(remark);
        // Remark editing is not followed automatically; the setting screen is built from the
        // started intent.
        Intent asked = started(more, RemarkSettingActivity.class);
        RemarkSettingActivity setting = org.robolectric.Robolectric.buildActivity(RemarkSettingActivity.class, asked).setup().get();
        ((EditText) setting.findViewById(R.id.et_name)).setText("老王");
        tap(setting, "完成");
        assertTrue(toast("操作成功！"));
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        // The result is handed back to the more screen by hand, and this is what updates its
        // remark row.
        shadowOf(more).receiveResult(asked, Activity.RESULT_OK, shadowOf(setting).getResultIntent());
        assertEquals("老王", remark.getContent());
        assertEquals("老王", a.call("userInfo/queryUserFriend", "").getJSONArray("data").getJSONObject(0).getString("nicknameNote"));
        // A fresh home page with the same extras shows the remark in place of the name.
        UserHomePageActivity again = open(UserHomePageActivity.class, page.getIntent().getExtras());
        assertTrue(waitFor(() -> "老王".equals(text(again, R.id.tv_user_name))));
        // the chat service refuses the remark while logged out; its loading dialog still closes
        NIMClient.getService(AuthService.class).logout();
        // A second setting screen from the same intent, opened after the IM logout.
        RemarkSettingActivity offline = org.robolectric.Robolectric.buildActivity(RemarkSettingActivity.class, asked).setup().get();
        ((EditText) offline.findViewById(R.id.et_name)).setText("老李");
        tap(offline, "完成");
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // The server still takes the new remark even though the IM call was refused.
        assertEquals("老李", a.call("userInfo/queryUserFriend", "").getJSONArray("data").getJSONObject(0).getString("nicknameNote"));
        // Logged back into the IM, since deleting the friend is checked through it.
        Chat.im(a);

        Chat.click(more.findViewById(R.id.tv_delete_friend));
        tap(dialog(), "确认");
        assertTrue(toast("删除成功~"));
        // The more screen closes itself after the delete.
        assertTrue(more.isFinishing());
        assertFalse(NIMClient.getService(FriendService.class).isMyFriend(no(b)));
        assertEquals(0, a.call("userInfo/queryUserFriend", "").getJSONArray("data").size());
        // The friendship is gone on both sides: neither user's server list holds anyone.
        assertEquals(0, b.call("userInfo/queryUserFriend", "").getJSONArray("data").size());
    }

    @Test
    public void clearingOnesVisitNeedsSvip() throws Exception {
        TestUsers b = TestUsers.register();
        TestUsers a = Chat.user();
        UserHomePageActivity page = page(b);
        assertTrue(waitFor(() -> {
            try {
                return visited(a, b);
            } catch (Exception e) {
                return false;
            }
        }));

        // Clearing asks for confirmation; without membership, confirming brings up a dialog
        // offering three packages.
        Chat.click(page.findViewById(R.id.iv_right));
        tap(dialog(), "确定");
        assertTrue(waitFor(() -> dialog() instanceof ClearAccessRecordDialog && dialog().isShowing()));
        RecyclerView packages = dialog().findViewById(R.id.recyclerView);
        assertEquals(3, packages.getAdapter().getItemCount());
        Chat.click(dialog().findViewById(R.id.btn_buy));
        // Buying starts payment asynchronously, so the test waits for the next started activity.
        assertTrue(waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent pay = started(page, PayOrderActivity.class);
        // The order number is taken from the first memberOrders row and must match the one passed
        // to the payment screen.
        String orderNo = store().table("memberOrders").get(0).getString("orderNo");
        assertEquals(orderNo, pay.getStringExtra("extras.orderNo"));
        // Nothing was paid, so the visit is still on record.
        assertTrue(visited(a, b));

        // Sets a's vipExpireTime one day (86,400,000 ms) after now, so the same steps now clear
        // the visit.
        a.record().put("vipExpireTime", System.currentTimeMillis() + 86400000L);
        Chat.click(page.findViewById(R.id.iv_right));
        tap(dialog(), "确定");
        assertTrue(toast("清除成功"));
        // After a successful clear, the page closes and the visit row is gone.
        assertTrue(page.isFinishing());
        assertFalse(visited(a, b));
    }

    @Test
    public void myNameIsChangedUnderItsRules() throws Exception {
        TestUsers a = Chat.user();
        Bundle extras = new Bundle();
        extras.putInt(NameInputActivtiy.EXTRAS_FROM, NameInputActivtiy.FROM_UPDATE);
        extras.putString(NameInputActivtiy.EXTRAS_NICK, name(a));
        NameInputActivtiy input = open(NameInputActivtiy.class, extras);
        EditText field = input.findViewById(R.id.et_name);
        // The rules are checked in order: blank input, unchanged name, too long, then success;
        // whitespace alone counts as blank.
        field.setText("  ");
        tap(input, "完成");
        assertTrue(toast("请输入昵称"));
        field.setText(name(a));
        tap(input, "完成");
        assertTrue(toast("与原昵称相同，请修改"));
        // Nine characters are refused as too long, while the four-character name below is
        // accepted.
        field.setText("一二三四五六七八九");
        tap(input, "完成");
        assertTrue(toast("昵称太长"));
        field.setText("小明同学");
        tap(input, "完成");
        assertTrue(toast("修改成功！"));
        // The new name goes back to the caller under "nick", and name(a) gives it back afterwards.
        assertEquals("小明同学", shadowOf(input).getResultIntent().getStringExtra("nick"));
        assertEquals("小明同学", name(a));
    }

    @Test
    public void theTabbedProfileAcceptsTheRequestItWasOpenedFor() throws Exception {
        TestUsers b = TestUsers.register();
        TestUsers me = TestUsers.register().logIn();
        // b asks me as the app does, which leaves a friend-request system message for me.
        FriendsTest.ask(b, me, "认识一下");
        Chat.im(me);
        Bundle extras = new Bundle();
        extras.putString(TabUserInfoActivity.EXTRAS_NIALNO, no(b));
        extras.putInt(TabUserInfoActivity.EXTRAS_FROM, TabUserInfoActivity.FROM_REQUEST);
        // The request's system message goes with the screen, which lets the screen accept that
        // request.
        extras.putSerializable(TabUserInfoActivity.EXTRAS_MESSAGE,
                NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, 1).get(0));
        TabUserInfoActivity tab = open(TabUserInfoActivity.class, extras);
        // The agree button appears only after the profile loads, so both its presence and its
        // visibility are awaited.
        assertTrue(waitFor(() -> tab.findViewById(R.id.tv_agree) != null && tab.findViewById(R.id.tv_agree).isShown()));
        assertEquals(name(b), text(tab, R.id.tv_title));

        Chat.click(tab.findViewById(R.id.tv_agree));
        // After agreeing, the greet button turns into a message button and the apply section is
        // hidden.
        assertTrue(waitFor(() -> "发消息".equals(text(tab, R.id.tv_greet))));
        assertFalse(tab.findViewById(R.id.layout_apply).isShown());
        assertTrue(NIMClient.getService(FriendService.class).isMyFriend(no(b)));
        // me's server friend list now starts with b.
        assertEquals(no(b), me.call("userInfo/queryUserFriend", "").getJSONArray("data").getJSONObject(0).getString("nailNo"));
    }

    @Test
    public void theListProfileShowsTheCardAndFollows() throws Exception {
        TestUsers b = TestUsers.register();
        Chat.user();
        Bundle extras = new Bundle();
        extras.putString(UserInfoActivity.EXTRAS_NIALNO, no(b));
        // With the FROM_ELSE origin, the page shows an add-friend button rather than request
        // answers, as the next checks show.
        extras.putInt(UserInfoActivity.EXTRAS_FROM, UserInfoActivity.FROM_ELSE);
        UserInfoActivity info = open(UserInfoActivity.class, extras);
        String bName = name(b);
        assertTrue(waitFor(() -> bName.equals(text(info, R.id.tv_user_name))));
        // This page labels the number with its own prefix, unlike the ID: prefix on the home page.
        assertEquals("指尖号：" + no(b), text(info, R.id.tv_zjh));
        assertEquals("加好友", text(info, R.id.tv_add));
        Chat.click(info.findViewById(R.id.tv_attention));
        assertTrue(toast("关注对方成功\n并已订阅对方动态"));
        assertEquals("已关注", text(info, R.id.tv_attention));
        // Adding a friend starts the request screen with a StrangerBean whose nail number matches
        // b's record.
        Chat.click(info.findViewById(R.id.tv_add));
        assertEquals(b.record().getString("nailNo"), ((com.seldanix.finger.bean.comm.StrangerBean)
                started(info, SendRequestActivity.class).getSerializableExtra("bean")).getNailNo());
    }
}
