/*
 * Exercises the main screen's contacts tab under Robolectric with the test server. friendOf
 * creates real friendships through server API calls. The tab is then opened through MainScreens,
 * and its list, empty state and new-request badge are read. Opening a row, the add button, the
 * team entry and search are each checked by the class name of the activity the main screen starts,
 * with P as the package prefix.
 */
package com.seldanix.finger.main;

import static com.seldanix.finger.main.MainScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seldanix.commonlib.bean.ContactsBean;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.commonlib.widget.bottomTab.BottomTabIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The contacts tab: friends from the server, new friend requests, opening a contact. */
@RunWith(AppRunner.class)
public class ContactsTest {
    private static final String P = "com.seldanix.finger.";

    /** A new user who asks to be the user's friend and is accepted (with the user's note for them). */
    private static TestUsers friendOf(TestUsers user, String nickname, String note) throws Exception {
        // A fresh user sets a nickname and asks to befriend the user by the user's nailNo. The
        // user accepts and, if a note is given, sets it; the note then replaces the nickname in
        // the user's list, as 老李 shows below.
        TestUsers friend = TestUsers.register();
        friend.call("userInfo/reviseHeadAndNickName", "phone=" + friend.phone + "&nickname=" + nickname);
        friend.call("userInfo/addFriendByNailNo", "nailNo=" + user.record().getString("nailNo"));
        String id = friend.record().getString("nailNo");
        // Accepting and noting are both keyed by the friend's nailNo, sent as userInfoId.
        user.call("userInfo/passUserFriend", "userInfoId=" + id);
        if (note != null) user.call("userInfo/reviseUserFriendByNicknameNote", "userInfoId=" + id + "&nicknameNote=" + note);
        return friend;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden view reads as "", so a row without a letter header compares equal to "" rather
        // than to any text left in the view.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void showsFriendsByLetterAndOpensOne() throws Exception {
        TestUsers user = MainScreens.user();
        friendOf(user, "张三", null);
        TestUsers li = friendOf(user, "李四", "老李");
        friendOf(user, "bob", null);
        // The main screen is built after all three friendships exist, so its load can see them.
        MainActivity main = MainScreens.main().get();
        View contacts = MainScreens.tab(main, 3);
        ListView list = contacts.findViewById(R.id.listView);
        // Waiting for an adapter keeps the count from being read before the friends load.
        AppRunner.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // Rows are grouped by the first letter of the shown name: bob under B, the note 老李 under L
        // rather than 李四, and 张三 under Z. Latin and Chinese names sort in one sequence.
        String[][] rows = {{"B", "bob"}, {"L", "老李"}, {"Z", "张三"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i][0], text(row, R.id.catalog));
            assertEquals(rows[i][1], text(row, R.id.tv_nick));
        }

        // Position 1 is the 老李 row, so the started page must carry that friend's nailNo.
        shadowOf(list).performItemClick(1);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(P + "activity.comm.UserHomePageActivity", open.getComponent().getClassName());
        assertEquals(li.record().getString("nailNo"), open.getStringExtra("extras.nialNo"));
        // getIntExtra's default of 0 makes a missing extra fail this check.
        assertEquals(2, open.getIntExtra("extras.from", 0));
    }

    @Test
    public void noFriendsSaysSo() throws Exception {
        MainScreens.user();
        MainActivity main = MainScreens.main().get();
        View contacts = MainScreens.tab(main, 3);
        StateView state = contacts.findViewById(R.id.state_view);
        // The poll waits for state 3, the state this test then expects to show the empty message.
        AppRunner.waitFor(() -> state.getState() == 3);
        assertTrue(state.isShown());
        assertEquals("暂无好友，请添加", state.getMessage());

        // The tab's entries work even with no friends. started reads and clears each intent, so
        // every check sees only its own tap.
        contacts.findViewById(R.id.iv_add).performClick();
        assertEquals(P + "activity.comm.AddFriendActivity", started(main));
        contacts.findViewById(R.id.tv_team).performClick();
        assertEquals(P + "activity.chat.TeamListActivity", started(main));
        contacts.findViewById(R.id.layout_search).performClick();
        assertEquals(P + "activity.comm.SearchContactActivity", started(main));
    }

    @Test
    public void friendRequestsShowAsUnread() throws Exception {
        TestUsers user = MainScreens.user();
        String nailNo = user.record().getString("nailNo");
        for (int i = 0; i < 2; i++) {
            // Two separate new users send IM friend requests, and each im call blocks until its
            // request reports success.
            MainScreens.im(TestUsers.register(), (im, done) -> im.addYxFriend(nailNo, "你好", done));
        }
        // The user logs in to IM only after both requests are sent.
        MainScreens.im(user, null);
        MainActivity main = MainScreens.main().get();
        BottomTabIndicator tabs = main.findViewById(R.id.tabIndicator);
        // Both the badge on tab 3 and the label inside the tab show the request count of 2.
        assertEquals("2", MainScreens.visible(tabs.getTabView(3), "2").getText().toString());
        View contacts = MainScreens.tab(main, 3);
        TextView label = contacts.findViewById(R.id.tab_new_msg_label);
        assertTrue(label.isShown());
        assertEquals("2", label.getText().toString());

        contacts.findViewById(R.id.layout_new).performClick();
        assertEquals(P + "nim.session.activity.FriendRequestActivity", started(main));
    }
}
