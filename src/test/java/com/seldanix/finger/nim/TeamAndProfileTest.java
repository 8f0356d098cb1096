/*
 * Covers team creation, IM name changes and contact search rows against the IM SDK, each test with
 * fresh accounts from Im. Accounts log in one after another, so each name change or query applies
 * to whichever account logged in last; Im.idle runs the main looper so callbacks finish before the
 * checks. rename ignores its result code, while the name test captures it to see a refused update.
 */
package com.seldanix.finger.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.nim.session.viewholder.SearchContactHolder;
import com.seldanix.finger.nim.team.TeamCreateHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Creating a team, changing the IM name, and the contact search rows. */
@RunWith(AppRunner.class)
public class TeamAndProfileTest {

    /**
     * Changes the IM name of the account logged in at that moment and waits for the answer.
     */
    private static void rename(String name) {
        UserUpdateHelper.update(UserInfoFieldEnum.Name, name, new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
            }
        });
        Im.idle();
    }

    @Test
    public void aNewTeamIsNamedAfterItsFirstMembersInvitesTheOthersAndOpensItsChat() {
        String a = Im.newAccount();
        String b = Im.newAccount();
        String c = Im.newAccount();
        String d = Im.newAccount();
        // Each member sets its own name while logged in as itself, so the names exist when the
        // creator names the team.
        for (String account : Arrays.asList(b, c, d)) {
            Im.login(account);
            rename("N" + account);
        }
        Im.login(a);
        rename("Na");
        // A bare activity stands in as the creating screen; the test only reads what it starts.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        TeamCreateHelper.createAdvancedTeam(screen, new ArrayList<>(Arrays.asList(b, c, d)));
        Im.idle();

        List<Team> teams = NIMClient.getService(TeamService.class).queryTeamListBlock();
        assertEquals(1, teams.size());
        // The name joins the creator and the first two invitees with "、", giving "Na、N" plus b's
        // account, then "、N" plus c's; d is invited but not named.
        assertEquals("Na、N" + b + "、N" + c, teams.get(0).getName());
        Intent chat = shadowOf(screen).getNextStartedActivity();
        // After creation, the team's chat screen is opened.
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());

        Im.login(d);
        SystemMessage invite = NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, 1).get(0);
        assertEquals(SystemMessageType.TeamInvite, invite.getType());
        // The invite d receives must name the created team's id.
        assertEquals(teams.get(0).getId(), invite.getTargetId());
    }

    @Test
    public void theImNameChangesOnlyForTheLoggedInAccount() {
        String account = Im.newAccount();
        Im.login(account);
        assertEquals(account, DemoCache.getAccount());
        rename("小明");
        assertEquals("小明", NIMClient.getService(UserService.class).getUserInfo(account).getName());

        NimUIKit.logout();
        assertNull(DemoCache.getAccount());
        // A one-element array lets the anonymous callback write back the result code.
        int[] code = {0};
        UserUpdateHelper.update(UserInfoFieldEnum.Name, "小红", new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int c, Void result, Throwable exception) {
                code[0] = c;
            }
        });
        Im.idle();
        // With no account logged in, the update must end with code 1000, and the earlier name must
        // stay unchanged.
        assertEquals(1000, code[0]);
        assertEquals("小明", NIMClient.getService(UserService.class).getUserInfo(account).getName());
    }

    @Test
    public void aSearchRowShowsTheFriendsNameAndNumber() {
        SystemMessage request = Im.friendRequest(Im.newAccount(), Im.newAccount(), "");
        // The receiver, logged in last, accepts, so the requester becomes its friend and can be
        // found by search.
        NIMClient.getService(com.netease.nimlib.sdk.friend.FriendService.class).ackAddFriendRequest(request.getFromAccount(), true);
        Im.idle();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The strategy puts every item in the single group "?", so results are not split into
        // named sections.
        ContactDataAdapter adapter = new ContactDataAdapter(screen, new ContactGroupStrategy() {
            {
                add("?", 0, "");
            }

            @Override
            public String belongs(com.netease.nim.uikit.business.contact.core.item.AbsContactItem item) {
                return "?";
            }
        }, new ContactDataProvider(1));
        // The search holder is registered for type 1, the same value the provider is built with.
        adapter.addViewHolder(1, SearchContactHolder.class);
        adapter.query(request.getFromAccount());

        // The test expects the found friend at position 0.
        View row = adapter.getView(0, null, new ListView(screen));
        assertEquals(request.getFromAccount(), ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        // The number is shown after a fixed label; for these accounts it equals the account name.
        assertEquals("指尖号：" + request.getFromAccount(), ((TextView) row.findViewById(R.id.tv_zjh)).getText().toString());
    }
}
