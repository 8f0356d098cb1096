/*
 * Exercises the team screens of the IM UI kit with the logged-in user as the one who creates each
 * team. teamInfo builds the fixture as the app does: it makes two friends, creates an advanced
 * team through TeamCreateHelper, follows the chat that opens and from there the team info page,
 * which each test then drives. team re-reads the team from the IM service by the info page's
 * EXTRA_ID, so every call sees changes made since. Results are checked on the screens, in toasts,
 * in the test store and in the IM team service.
 */
package com.seldanix.finger.chat;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.chat.Chat.click;
import static com.seldanix.finger.chat.Chat.dialog;
import static com.seldanix.finger.chat.Chat.follow;
import static com.seldanix.finger.chat.Chat.no;
import static com.seldanix.finger.chat.Chat.row;
import static com.seldanix.finger.chat.Chat.shown;
import static com.seldanix.finger.chat.Chat.started;
import static com.seldanix.finger.chat.Chat.tap;
import static com.seldanix.finger.chat.Chat.text;
import static com.seldanix.finger.chat.Chat.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.dialog.OperateDialog;
import com.netease.nim.uikit.business.session.dialog.TeamNickDialog;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamInfoActivity;
import com.netease.nim.uikit.business.team.activity.AnnouncementDetailActivity;
import com.netease.nim.uikit.business.team.activity.TeamComplaintActivity;
import com.netease.nim.uikit.business.team.activity.TeamQrcodeActivity;
import com.netease.nim.uikit.business.team.activity.VerificationManagerActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.chat.TeamListActivity;
import com.seldanix.finger.nim.team.TeamCreateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/** Teams: created, listed, their info page, my nickname, announcements, QR code, complaint, verification. */
@RunWith(AppRunner.class)
public class TeamTest {

    /** Me (logged in, app and IM) in a new team with two friends, made as the app makes it; its info page. */
    private static AdvancedTeamInfoActivity teamInfo(TestUsers me, TestUsers b, TestUsers c) throws Exception {
        // Both members are made friends first, and Chat.im for me comes before creation so the
        // team is made under me.
        Chat.friends(me, b);
        Chat.friends(me, c);
        Chat.im(me);
        // A bare activity is the starting point, so the chat that creation opens can be followed
        // from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TeamCreateHelper.createAdvancedTeam(from, new ArrayList<>(Arrays.asList(no(b), no(c))));
        // Creation finishes through posted callbacks, which the idle runs before the chat is
        // followed.
        shadowOf(Looper.getMainLooper()).idle();
        MessageActivity chat = follow(from, MessageActivity.class);
        // The info page is reached through the chat's team-info button, as a user would reach it.
        click(chat.findViewById(R.id.nim_message_team_info));
        return follow(chat, AdvancedTeamInfoActivity.class);
    }

    private static AdvancedTeamInfoActivity teamInfo(TestUsers me) throws Exception {
        // Two newly registered users fill the team, for tests that never refer to them.
        return teamInfo(me, TestUsers.register(), TestUsers.register());
    }

    private static Team team(AdvancedTeamInfoActivity info) {
        // Looked up on each call rather than kept, so the verify type and other changes made on
        // the page are seen.
        return NIMClient.getService(TeamService.class).queryTeamBlock(info.getIntent().getStringExtra("EXTRA_ID"));
    }

    @Test
    public void createdTeamsAreListedAndOpenTheirChat() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // Two teams are created, so the list must show more than one and the right row must be
        // picked.
        String first = team(teamInfo(me)).getName();
        String second = team(teamInfo(me)).getName();

        TeamListActivity list = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        ListView teams = list.findViewById(com.seldanix.finger.R.id.group_list);
        String rows = shown(teams);
        assertTrue(rows, rows.contains(first) && rows.contains(second));
        int at = -1;
        for (int i = 0; i < teams.getChildCount(); i++) {
            // at < 0 keeps the first row showing the first team's name, even if a later row also
            // shows it.
            if (at < 0 && shown(teams.getChildAt(i)).contains(first)) at = i;
        }
        teams.performItemClick(teams.getChildAt(at), at, at);
        // The click only starts the chat; the chat is built from the started intent so its title
        // can be checked.
        Intent chat = started(list, MessageActivity.class);
        MessageActivity opened = Robolectric.buildActivity(MessageActivity.class, chat).setup().get();
        assertEquals(first, ((TextView) opened.findViewById(R.id.nim_message_title)).getText().toString());
    }

    @Test
    public void myTeamNicknameAndAnAnnouncementAreSet() throws Exception {
        AdvancedTeamInfoActivity info = teamInfo(TestUsers.register().logIn());
        // Before a nickname is set, the row shows a placeholder after two spaces.
        assertEquals("我在本群的昵称  未设置", text(info, R.id.nim_team_info_nick));
        click(info.findViewById(R.id.nim_team_info_nick));
        assertTrue(dialog() instanceof TeamNickDialog);
        ((EditText) dialog().findViewById(R.id.rt_nick)).setText("群主大人");
        // Confirming the dialog updates the row at once, with no looper idle needed.
        tap(dialog(), "确定");
        assertEquals("我在本群的昵称  群主大人", text(info, R.id.nim_team_info_nick));

        assertEquals("群公告  暂无公告", text(info, R.id.nim_team_info_announce));
        click(info.findViewById(R.id.nim_team_info_new_announce));
        AlertDialog ask = (AlertDialog) dialog();
        // The dialog's fields are reached as the parent of its first EditText, whose child 0 is
        // the title and child 1 the content; the test depends on both fields being siblings in
        // that order.
        ViewGroup fields = (ViewGroup) ((EditText) find(ask.getWindow().getDecorView(), EditText.class)).getParent();
        ((EditText) fields.getChildAt(0)).setText("周六聚餐");
        ((EditText) fields.getChildAt(1)).setText("晚上六点老地方");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idled so the announcement is saved before the row is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("群公告  周六聚餐", text(info, R.id.nim_team_info_announce));

        click(info.findViewById(R.id.nim_team_info_announce));
        AnnouncementDetailActivity detail = follow(info, AnnouncementDetailActivity.class);
        assertEquals("周六聚餐", text(detail, R.id.tv_a_title));
        assertEquals("晚上六点老地方", text(detail, R.id.tv_content));
        assertEquals(team(info).getName(), text(detail, R.id.tv_team_nick));
        // The time line starts with the author's team nickname and a space, which is why the
        // nickname is set before the announcement.
        assertTrue(text(detail, R.id.tv_time).startsWith("群主大人 "));
    }

    /**
     * Native graphics mode gives the QR image real pixels, which decoding it needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTeamQrCodeCarriesTheTeam() throws Exception {
        AdvancedTeamInfoActivity info = teamInfo(TestUsers.register().logIn());
        click(info.findViewById(R.id.nim_team_info_qrcode));
        TeamQrcodeActivity qr = follow(info, TeamQrcodeActivity.class);
        assertEquals(team(info).getName(), text(qr, R.id.tv_team_nick));
        // The code must carry the text zjhTeam//: followed by the team id.
        assertEquals("zjhTeam//:" + team(info).getId(), Chat.decode(qr.findViewById(R.id.iv_qrcode)));
    }

    @Test
    public void aComplaintNeedsAReasonTextAndAPicture() throws Exception {
        AdvancedTeamInfoActivity info = teamInfo(TestUsers.register().logIn());
        click(info.findViewById(R.id.nim_team_info_complaint));
        TeamComplaintActivity complaint = follow(info, TeamComplaintActivity.class);
        RecyclerView reasons = complaint.findViewById(R.id.recyclerView);
        // The four complaint reasons load asynchronously and are awaited before any check.
        assertTrue(waitFor(() -> reasons.getAdapter().getItemCount() == 4));
        View submit = complaint.findViewById(R.id.tv_submit);
        // Submit checks in a fixed order: a reason must be picked, then text typed, then a picture
        // added; each later submit gets one step further.
        click(submit);
        assertTrue(toast("请选择投诉理由"));
        click(row(reasons, 0));
        // Rows 0 and 2 are picked, so the stored complaint has two type ids.
        click(row(reasons, 2));
        click(submit);
        assertTrue(toast("请输入投诉的理由"));
        EditText reason = complaint.findViewById(R.id.et_reason);
        // Typing past the limit leaves exactly 300 characters, puts the cursor at the end and
        // shows a toast naming the limit.
        Chat.typePastLimit(reason, 300);
        assertEquals(300, reason.length());
        assertEquals(300, reason.getSelectionStart());
        assertTrue(toast("最多输入300字"));
        reason.setText("发广告");
        // The counter reads length over limit: the three-character text gives 3/300.
        assertEquals("3/300", text(complaint, R.id.tv_word_num));
        click(submit);
        assertTrue(toast("请上传图片证据"));

        RecyclerView pictures = complaint.findViewById(R.id.tv_pic);
        click(row(pictures, 0).findViewById(com.seldanix.commonlib.R.id.addImageView));
        // Adding a picture starts a picker, whose result is fed back by hand as a list of one path
        // under "result".
        Intent picker = shadowOf(complaint).getNextStartedActivity();
        assertNotNull(picker);
        shadowOf(complaint).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", photo()));
        // One picture of at most six, so the counter turns to (1/6).
        assertTrue(waitFor(() -> "请上传图片证据(1/6)".equals(text(complaint, R.id.tv_upload_num))));
        Chat.freshClicks();
        click(submit);
        assertTrue(toast("提交成功..."));
        String teamId = team(info).getId();
        // The stored complaint must name the team by crowdkey and hold the text, two type ids and
        // one image.
        assertTrue(store().table("crowdComplaints").stream().anyMatch(c -> teamId.equals(c.getString("crowdkey"))
                && "发广告".equals(c.getString("msg")) && c.getJSONArray("typeIds").size() == 2
                && c.getJSONArray("img").size() == 1));
    }

    @Test
    public void theOwnerManagesHowMembersJoin() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        TestUsers member = TestUsers.register();
        // member is kept so that the same team can later be opened from their side.
        AdvancedTeamInfoActivity info = teamInfo(me, member, TestUsers.register());
        click(info.findViewById(R.id.nim_team_info_verify));
        VerificationManagerActivity verify = follow(info, VerificationManagerActivity.class);
        View row = verify.findViewById(R.id.team_authentication_layout);
        // A new team starts out needing identity verification.
        assertEquals("需要身份验证", ((TextView) row.findViewById(R.id.item_detail)).getText().toString());
        click(row);
        assertTrue(dialog() instanceof OperateDialog);
        tap(dialog(), "不允许任何人申请加入");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不允许任何人申请加入", ((TextView) row.findViewById(R.id.item_detail)).getText().toString());
        // The choice reaches the IM team as the Private verify type.
        assertEquals(VerifyTypeEnum.Private, team(info).getVerifyType());

        Chat.im(member);
        // Chat.im was last called for the member, so the invite is accepted from their side and
        // the page below opens as theirs.
        NIMClient.getService(TeamService.class).acceptInvite(team(info).getId(), no(me));
        shadowOf(Looper.getMainLooper()).idle();
        // The same intent opens the same team; as a plain member, the verify and new-announcement
        // rows are hidden while the complaint row stays visible.
        AdvancedTeamInfoActivity theirs = Robolectric.buildActivity(AdvancedTeamInfoActivity.class, info.getIntent()).setup().get();
        assertEquals(View.GONE, theirs.findViewById(R.id.nim_team_info_verify).getVisibility());
        assertEquals(View.GONE, theirs.findViewById(R.id.nim_team_info_new_announce).getVisibility());
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.nim_team_info_complaint).getVisibility());
    }

    private static ArrayList<String> photo() throws Exception {
        // A one-path list, the shape the picker result carries.
        return new ArrayList<>(Arrays.asList(Chat.picture("evidence.png")));
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search from root, root included, returning the first view of the type in
        // child order, or null.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
