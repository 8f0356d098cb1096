/*
 * Tests the dynamics tab's '+' popup. open builds a logged-in user's main screen on tab 0. tapPlus
 * opens the popup, taps one item, and checks that the popup closed and the window alpha is back to
 * 1. Each test then checks what the item started; the scan and group-creation tests feed a result
 * back with receiveResult to follow the flow to its end.
 */
package com.seldanix.finger.main;

import static com.seldanix.finger.main.MainScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The '+' of the dynamics tab (MessagePopup). */
@RunWith(AppRunner.class)
public class PopupTest {
    private static final String P = "com.seldanix.finger.activity.";

    private TestUsers user;
    private MainActivity main;
    private View dynamics;

    @Before
    public void open() throws Exception {
        user = MainScreens.user();
        main = MainScreens.main().get();
        dynamics = MainScreens.tab(main, 0);
        // Lets work queued by the tab switch run before the popup is used.
        AppRunner.waitFor(() -> true);
    }

    /** Opens the '+' popup and taps its item. */
    private void tapPlus(int item) {
        dynamics.findViewById(R.id.ivAdd).performClick();
        // The latest popup window the application shows is taken to be the '+' popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(item).performClick();
        assertFalse(popup.isShowing());
        // Alpha back at exactly 1 shows the window dimming is undone once an item closes the
        // popup.
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void itemsOpenWhatTheyName() {
        tapPlus(R.id.tv_friend);
        assertEquals(P + "comm.AddFriendActivity", started(main));
        tapPlus(R.id.tv_identity);
        assertEquals(P + "mine.AddIdentityActivity", started(main));
        tapPlus(R.id.tv_dynamic);
        Intent release = shadowOf(main).getNextStartedActivity();
        assertEquals(P + "dynamic.ReleaseDynamicActivity", release.getComponent().getClassName());
        // Only the presence of extras.first is checked, not its value.
        assertTrue(release.hasExtra("extras.first"));
        tapPlus(R.id.tv_events);
        assertEquals(P + "events.ReleaseEventsActivity", started(main));
    }

    @Test
    public void scanningAFriendsCodeOpensTheirPage() {
        tapPlus(R.id.tv_scan);
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(P + "comm.QRCodeScanActivity", scan.getComponent().getClassName());
        // The scanner's result is JSON text with flag friend and a nailNo, and that nailNo must
        // reach the home page unchanged.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("resultScan", "{\"flag\":\"friend\",\"nailNo\":\"10002000\"}"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(P + "comm.UserHomePageActivity", page.getComponent().getClassName());
        assertEquals("10002000", page.getStringExtra("extras.nialNo"));
    }

    @Test
    public void creatingAGroupInvitesTheChosenFriends() throws Exception {
        TestUsers friend = TestUsers.register();
        // The friend logs in to IM before the user, so the invited account exists when the group
        // is created.
        MainScreens.im(friend, null);
        MainScreens.im(user, null);
        tapPlus(R.id.tv_create_group);
        Intent select = shadowOf(main).getNextStartedActivity();
        assertEquals("com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity",
                select.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(friend.record().getString("nailNo"));
        // RESULT_DATA carries the chosen accounts by nailNo, here the single friend.
        shadowOf(main).receiveResult(select, Activity.RESULT_OK, new Intent().putStringArrayListExtra("RESULT_DATA", chosen));
        // Team creation is asynchronous. waitFor's result is not checked here, so the assertEquals
        // that follows is what fails if the toast never comes.
        AppRunner.waitFor(() -> "创建群聊成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("创建群聊成功", ShadowToast.getTextOfLatestToast());
        List<Team> teams = NIMClient.getService(TeamService.class).queryTeamListBlock();
        // A new user starts with no teams, so exactly one team means the popup created it.
        assertEquals(1, teams.size());
    }

    @Test
    public void aThirdIdentityIsRefused() throws Exception {
        // The second identity is added before a new screen is built, replacing the one from open
        // so its tab fetches a list with two identities.
        MainScreens.secondIdentity(user, "小号");
        main = MainScreens.main().get();
        dynamics = MainScreens.tab(main, 0);
        // the identity count comes with the tab's identity list fetch
        Object tab = null;
        // The tab fragment is found by class among the activity's fragments; if several match, the
        // last one wins.
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.seldanix.finger.fragment.DynamicTabFragment) tab = f;
        }
        // The count is read by reflection, and the refusal below depends on it being filled in.
        java.lang.reflect.Field count = tab.getClass().getDeclaredField("mIndentityNum");
        count.setAccessible(true);
        // A final copy of tab for the lambda, because tab is reassigned inside the loop.
        Object fragment = tab;
        AppRunner.waitFor(() -> {
            try {
                return count.getInt(fragment) == 2;
            } catch (IllegalAccessException e) {
                return false;
            }
        });
        // With two identities this item shows a toast instead of starting AddIdentityActivity.
        tapPlus(R.id.tv_identity);
        assertNull(started(main));
        assertEquals("身份超过限制，目前只支持两个", ShadowToast.getTextOfLatestToast());
    }
}
