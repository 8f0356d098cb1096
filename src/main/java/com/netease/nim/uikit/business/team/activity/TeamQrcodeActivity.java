/*
 * Shows a team's QR code. init reads the Team extra, fills the avatar and the name, then runs
 * CreateQRCodeTask on a string made of a fixed prefix and the team id. The code listener puts the
 * resulting bitmap into the image view. The screen registers no listeners of its own.
 */
package com.netease.nim.uikit.business.team.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.utils.CreateQRCodeTask;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamQrcodeActivity extends BaseActivity {
    private TextView mNickTextView;
    private HeadImageView mHeadImageView;
    private ImageView mQrCodeImageView;
    private Team mTeam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_qrcode;
    }

    @Override
    protected void init() {
        initTitleBar("群聊二维码", true);
        // The team comes from the "team" extra, read without a null check on the extras.
        mTeam = (Team) getIntent().getExtras().getSerializable("team");
        mNickTextView = (TextView) findView(R.id.tv_team_nick);
        mHeadImageView = (HeadImageView) findView(R.id.team_head_image);
        mQrCodeImageView = (ImageView) findView(R.id.iv_qrcode);
        mHeadImageView.loadTeamIconByTeam(mTeam);
        mNickTextView.setText(mTeam.getName());
        // The QR content is this literal prefix followed by the team id, so a scan yields exactly
        // that text.
        String qrcodeContent = "zjhTeam//:" + mTeam.getId();
        CreateQRCodeTask qrCodeTask = new CreateQRCodeTask(TeamQrcodeActivity.this, null);
        qrCodeTask.execute(qrcodeContent);
        qrCodeTask.setCodeListener(bitmap -> mQrCodeImageView.setImageBitmap(bitmap));
    }

    @Override
    protected void setListeners() {

    }
}
