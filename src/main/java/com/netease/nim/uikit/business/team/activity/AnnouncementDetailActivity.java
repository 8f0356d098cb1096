/*
 * Shows one team announcement. start packs the team and the announcement as serializable extras,
 * and init reads them back under the same keys to fill the team avatar, team name, author-and-time
 * line, title and scrollable body. The screen only displays data and registers no listeners.
 */
package com.netease.nim.uikit.business.team.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.seldanix.commonlib.base.BaseActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.team.model.Announcement;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.team.model.Team;

public class AnnouncementDetailActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement_detail;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void init() {
        initTitleBar("群公告", true);
        HeadImageView teamHeadImageView = (HeadImageView) findView(R.id.team_head_image);
        TextView tvTeamNick = (TextView) findView(R.id.tv_team_nick);
        TextView tvTime = (TextView) findView(R.id.tv_time);
        TextView tvContent = (TextView) findView(R.id.tv_content);
        TextView tvATitle = (TextView) findView(R.id.tv_a_title);
        // Both extras are read under the keys that start writes, so this activity expects to be
        // launched through start; getExtras() is used without a null check.
        Team team = (Team) getIntent().getExtras().getSerializable("team");
        Announcement ann = (Announcement) getIntent().getExtras().getSerializable("announcement");
        tvTeamNick.setText(team.getName());
        // The time is multiplied by 1000L, so the product is computed in long arithmetic. The line
        // reads as the creator's display name within the team, a space, then the formatted time.
        tvTime.setText(TeamHelper.getTeamMemberDisplayName(ann.getTeamId(), ann.getCreator())+" "+
                TimeUtil.getTimeShowString(ann.getTime()*1000L,false));
        teamHeadImageView.loadTeamIconByTeam(team);
        tvContent.setText(ann.getContent());
        tvATitle.setText(ann.getTitle());
        // ScrollingMovementMethod lets long content scroll inside the TextView itself.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public static void start(Context context, Team team, Announcement a){
        Bundle bundle = new Bundle();
        bundle.putSerializable("team",team);
        bundle.putSerializable("announcement",a);
        Intent intent = new Intent(context,AnnouncementDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
