// Stands in for the IM UI kit's AdvancedTeamInfoActivity: a team's info page (name, announcements, my nickname, QR code, verification, complaint).
package com.netease.nim.uikit.business.team.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.dialog.TeamNickDialog;
import com.netease.nim.uikit.business.team.helper.AnnouncementHelper;
import com.netease.nim.uikit.business.team.model.Announcement;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * Only the name, announcements, my nickname, QR code, verification and complaint rows are offered
 * here. The UI kit's team info page also shows the member grid and team settings such as mute and
 * invite rules.
 */
public class AdvancedTeamInfoActivity extends UI {
    private static final String EXTRA_ID = "EXTRA_ID";

    private String teamId;
    private Team team;
    private TeamMember me;
    private TeamNickDialog nickDialog;

    public static void start(Context context, String teamId) {
        context.startActivity(new Intent(context, AdvancedTeamInfoActivity.class).putExtra(EXTRA_ID, teamId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_team_info_activity);
        teamId = getIntent().getStringExtra(EXTRA_ID);
        findView(R.id.nim_team_info_back).setOnClickListener(v -> finish());
        findView(R.id.nim_team_info_announce).setOnClickListener(v -> {
            List<Announcement> latest = AnnouncementHelper.getAnnouncements(teamId, team.getAnnouncement(), 1);
            if (!latest.isEmpty()) {
                AnnouncementDetailActivity.start(this, team, latest.get(0));
            }
        });
        findView(R.id.nim_team_info_new_announce).setOnClickListener(v -> newAnnouncement());
        findView(R.id.nim_team_info_nick).setOnClickListener(v -> {
            nickDialog = new TeamNickDialog(this, me.getTeamNick(), nick -> NIMClient.getService(TeamService.class)
                    .updateMyTeamNick(teamId, nick).setCallback(done(() -> nickDialog.dismiss())));
            nickDialog.show();
        });
        findView(R.id.nim_team_info_qrcode).setOnClickListener(v ->
                startActivity(new Intent(this, TeamQrcodeActivity.class).putExtra("team", team)));
        findView(R.id.nim_team_info_verify).setOnClickListener(v -> startActivity(new Intent(this, VerificationManagerActivity.class)
                .putExtra(VerificationManagerActivity.EXTRAS_TEAM, team).putExtra(VerificationManagerActivity.EXTRA_ID, teamId)));
        findView(R.id.nim_team_info_complaint).setOnClickListener(v -> startActivity(new Intent(this, TeamComplaintActivity.class)
                .putExtra(TeamComplaintActivity.EXTRAS_TEAM_ID, teamId)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        me = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, NimUIKit.getAccount());
        if (team == null || me == null) {
            finish();
            return;
        }
        ((TextView) findView(R.id.nim_team_info_name)).setText("群名称  " + team.getName());
        List<Announcement> latest = AnnouncementHelper.getAnnouncements(teamId, team.getAnnouncement(), 1);
        ((TextView) findView(R.id.nim_team_info_announce)).setText("群公告  " + (latest.isEmpty() ? "暂无公告" : latest.get(0).getTitle()));
        String nick = me.getTeamNick();
        ((TextView) findView(R.id.nim_team_info_nick)).setText("我在本群的昵称  " + (nick == null || nick.isEmpty() ? "未设置" : nick));
        boolean manager = me.getType() == TeamMemberType.Owner || me.getType() == TeamMemberType.Manager;
        findView(R.id.nim_team_info_new_announce).setVisibility(manager ? View.VISIBLE : View.GONE);
        findView(R.id.nim_team_info_verify).setVisibility(manager ? View.VISIBLE : View.GONE);
    }

    private void newAnnouncement() {
        EditText title = new EditText(this);
        title.setHint("标题");
        EditText content = new EditText(this);
        content.setHint("内容");
        LinearLayout fields = new LinearLayout(this);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(title);
        fields.addView(content);
        new AlertDialog.Builder(this).setTitle("发布群公告").setView(fields).setNegativeButton("取消", null)
                .setPositiveButton("发布", (d, w) -> {
                    if (title.getText().toString().trim().isEmpty() || content.getText().toString().trim().isEmpty()) {
                        ToastHelper.showToast(this, "请输入标题和内容");
                        return;
                    }
                    String announce = AnnouncementHelper.makeAnnounceJson(team.getAnnouncement(),
                            title.getText().toString().trim(), content.getText().toString().trim());
                    NIMClient.getService(TeamService.class).updateTeam(teamId, TeamFieldEnum.Announcement, announce)
                            .setCallback(done(null));
                }).show();
    }

    private RequestCallbackWrapper<Void> done(Runnable then) {
        return new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code != 200) {
                    ToastHelper.showToast(AdvancedTeamInfoActivity.this, "操作失败，错误码：" + code);
                    return;
                }
                if (then != null) {
                    then.run();
                }
                refresh();
            }
        };
    }
}
