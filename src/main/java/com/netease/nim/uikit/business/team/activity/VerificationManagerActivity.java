/*
 * Lets the user view and change four settings of one team: its verify type, invite mode, update
 * mode and be-invite mode. init reads a Team and its id from the launching intent's extras, fills
 * each row's detail text from the Team's current enum values, and registers a team-change observer
 * that onDestroy unregisters. Tapping a row opens an OperateDialog preselected at the current
 * value. The chosen item is mapped back to an enum and sent through the SDK's
 * TeamService.updateTeam, whose callback rewrites that row's text on success or rolls the dialog
 * back on failure.
 */
package com.netease.nim.uikit.business.team.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.seldanix.commonlib.base.BaseActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.business.session.dialog.OperateDialog;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public class VerificationManagerActivity extends BaseActivity {
    // data
    private Team mTeam;
    /**
     * Id used for every updateTeam call and for matching observer callbacks, so it must name the
     * same team as mTeam.
     */
    private String teamId;
    /**
     * Intent extra keys; init needs both, reading a serialized Team under EXTRAS_TEAM and the team
     * id string under EXTRA_ID.
     */
    public static final String EXTRAS_TEAM = "extras.team";
    public static final String EXTRA_ID = "extras.id";
    private TextView authenticationText;// 验证方式
    private TextView infoUpdateText;// 群资料修改验证
    private TextView inviteText;// 邀请他人模式
    private TextView inviteeAutenText;// 被邀请人身份验证
    // dialog
    private OperateDialog authenDialog;
    /**
     * Each dialog field holds the most recent menu of its row, so a repeat tap while it is showing
     * is ignored and the request's failure callback can reach it; opening the menu again replaces
     * it with a new instance.
     */
    private OperateDialog inviteDialog;
    private OperateDialog teamInfoUpdateDialog;
    private OperateDialog teamInviteeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activtiy_verification_manager;
    }

    @Override
    protected void init() {
        initTitleBar("验证管理", true);
        // getExtras() must be non-null and carry a Team, or init fails here or at the first
        // getVerifyType() call below.
        mTeam = (Team) getIntent().getExtras().getSerializable(EXTRAS_TEAM);
        teamId = getIntent().getExtras().getString(EXTRA_ID);
        // The four findLayout calls assign the detail TextView fields, so they must run before the
        // setText lines that follow.
        findLayoutAuthentication();
        findLayoutInfoUpdate();
        findLayoutInvite();
        findLayoutInviteeAuthen();
        authenticationText.setText(TeamHelper.getVerifyString(mTeam.getVerifyType()));
        inviteText.setText(TeamHelper.getInviteModeString(mTeam.getTeamInviteMode()));
        infoUpdateText.setText(TeamHelper.getInfoUpdateModeString(mTeam.getTeamUpdateMode()));
        inviteeAutenText.setText(TeamHelper.getBeInvitedModeString(mTeam.getTeamBeInviteMode()));
        // Registered only after teamId is set, because the observer compares incoming team ids
        // against it.
        registerObservers(true);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer registered in init, so it no longer refers to this finished
        // activity.
        registerObservers(false);
    }

    // 验证方式
    private void findLayoutAuthentication() {
        View layoutAuthentication = findViewById(R.id.team_authentication_layout);
        TextView itemTitle = (TextView) layoutAuthentication.findViewById(R.id.item_title);
        itemTitle.setText(R.string.team_authentication);
        authenticationText = (TextView) layoutAuthentication.findViewById(R.id.item_detail);
        layoutAuthentication.setOnClickListener(v -> showTeamAuthenMenu());
    }

    // 邀请模式
    private void findLayoutInvite() {
        View layoutInvite = findViewById(R.id.team_invite_layout);
        TextView itemTitle = (TextView) layoutInvite.findViewById(R.id.item_title);
        itemTitle.setText(R.string.team_invite);
        inviteText = (TextView) layoutInvite.findViewById(R.id.item_detail);
        layoutInvite.setOnClickListener(v -> showTeamInviteMenu());
    }

    // 群资料修改方式
    private void findLayoutInfoUpdate() {
        View layout = findViewById(R.id.team_info_update_layout);
        TextView itemTitle = (TextView) layout.findViewById(R.id.item_title);
        itemTitle.setText(R.string.team_info_update);
        infoUpdateText = (TextView) layout.findViewById(R.id.item_detail);
        layout.setOnClickListener(v -> showTeamInfoUpdateMenu());
    }

    // 被邀请人身份验证
    private void findLayoutInviteeAuthen() {
        View layout = findViewById(R.id.team_invitee_authen_layout);
        TextView itemTitle = (TextView) layout.findViewById(R.id.item_title);
        itemTitle.setText(R.string.team_invitee_authentication);
        inviteeAutenText = (TextView) layout.findViewById(R.id.item_detail);
        layout.setOnClickListener(v -> showTeamInviteeAuthenMenu());
    }

    // 群认证方式
    private void showTeamAuthenMenu() {
        // A second tap while this menu is open returns early instead of stacking another dialog.
        if (authenDialog != null && authenDialog.isShowing()) {
            return;
        }
        List<String> items = TeamHelper.createAuthenMenuStrings();
        // The enum's numeric value is used directly as the preselected menu position, so the
        // strings from createAuthenMenuStrings must be in enum-value order; a verify type whose
        // value is 2 preselects the third item.
        int initIndex = mTeam.getVerifyType().getValue();
        authenDialog = new OperateDialog(this, items, initIndex, selected -> {
            authenDialog.dismiss();
            // A null result means the selected position maps to no verify type, and no request is
            // sent.
            VerifyTypeEnum type = TeamHelper.getVerifyTypeEnum(selected);
            if (type != null) {
                setAuthen(type);
            }
        });
        authenDialog.show();
    }

    private void setAuthen(final VerifyTypeEnum type) {
        // The progress dialog is shown before the request and each of the three callbacks
        // dismisses it.
        DialogMaker.showProgressDialog(this, getString(R.string.empty));
        NIMClient.getService(TeamService.class).updateTeam(teamId, TeamFieldEnum.VerifyType, type).setCallback(new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void result) {
                DialogMaker.dismissProgressDialog();
                // The row text is built from the requested type rather than re-read from the
                // server; mTeam is not changed here and is refreshed only through
                // teamDataObserver.
                authenticationText.setText(TeamHelper.getVerifyString(type));
                ToastHelper.showToast(VerificationManagerActivity.this, R.string.update_success);
            }

            @Override
            public void onFailed(int code) {
                // On a server rejection the dialog's selection is rolled back with undoLastSelect,
                // and the error code is formatted into the update_failed string for the toast.
                authenDialog.undoLastSelect();
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(VerificationManagerActivity.this, String.format(getString(R.string
                        .update_failed), code));
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
            }
        });
    }

    // 邀请他人模式
    private void showTeamInviteMenu() {
        if (inviteDialog != null && inviteDialog.isShowing()) {
            return;
        }
        List<String> items = TeamHelper.createInviteMenuStrings();
        // The invite mode's value is the preselected position, so createInviteMenuStrings must
        // list modes in value order.
        int initIndex = mTeam.getTeamInviteMode().getValue();
        inviteDialog = new OperateDialog(this, items, initIndex, selected -> {
            inviteDialog.dismiss();
            TeamInviteModeEnum type = TeamHelper.getInviteModeEnum(selected);
            if (type != null) {
                updateInviteMode(type);
            }
        });
        inviteDialog.show();
    }

    private void updateInviteMode(final TeamInviteModeEnum type) {
        DialogMaker.showProgressDialog(this, getString(R.string.empty));
        // Sends only the InviteMode field; the other three settings are left unchanged by this
        // request.
        NIMClient.getService(TeamService.class).updateTeam(teamId, TeamFieldEnum.InviteMode, type).setCallback(new
                RequestCallback<Void>() {

                    @Override
                    public void onSuccess(Void result) {
                        DialogMaker.dismissProgressDialog();
                        inviteText.setText(TeamHelper.getInviteModeString(type));
                        ToastHelper.showToast(VerificationManagerActivity.this, R.string.update_success);
                    }

                    @Override
                    public void onFailed(int code) {
                        // Rolls back the invite menu's selection before the toast reports the
                        // failure code.
                        inviteDialog.undoLastSelect();
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(VerificationManagerActivity.this, String.format(getString(R.string
                                .update_failed), code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                    }
                });
    }

    // 群资料修改
    private void showTeamInfoUpdateMenu() {
        if (teamInfoUpdateDialog != null && teamInfoUpdateDialog.isShowing()) {
            return;
        }
        List<String> items = TeamHelper.createTeamInfoUpdateMenuStrings();
        // Preselection again relies on the enum value matching the menu position in
        // createTeamInfoUpdateMenuStrings.
        int initIndex = mTeam.getTeamUpdateMode().getValue();
        teamInfoUpdateDialog = new OperateDialog(this, items, initIndex, selected -> {
            teamInfoUpdateDialog.dismiss();
            TeamUpdateModeEnum type = TeamHelper.getUpdateModeEnum(selected);
            if (type != null) {
                updateInfoUpdateMode(type);
            }
        });
        teamInfoUpdateDialog.show();
    }

    private void updateInfoUpdateMode(final TeamUpdateModeEnum type) {
        DialogMaker.showProgressDialog(this, getString(R.string.empty));
        // Updates only the TeamUpdateMode field and, on success, the info-update row text.
        NIMClient.getService(TeamService.class).updateTeam(teamId, TeamFieldEnum.TeamUpdateMode, type).setCallback(new
                RequestCallback<Void>() {

                    @Override
                    public void onSuccess(Void result) {
                        DialogMaker.dismissProgressDialog();
                        infoUpdateText.setText(TeamHelper.getInfoUpdateModeString(type));
                        ToastHelper.showToast(VerificationManagerActivity.this, R.string.update_success);
                    }

                    @Override
                    public void onFailed(int code) {
                        teamInfoUpdateDialog.undoLastSelect();
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(VerificationManagerActivity.this, String.format(getString(R.string
                                .update_failed), code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                    }
                });
    }

    // 被邀请人身份验证
    private void showTeamInviteeAuthenMenu() {
        if (teamInviteeDialog != null && teamInviteeDialog.isShowing()) {
            return;
        }
        List<String> items = TeamHelper.createTeamInviteeAuthenMenuStrings();
        // The be-invite mode's value selects the initial item, so the menu strings must follow
        // enum-value order.
        int initIndex = mTeam.getTeamBeInviteMode().getValue();
        teamInviteeDialog = new OperateDialog(this, items, initIndex, selected -> {
            teamInviteeDialog.dismiss();
            TeamBeInviteModeEnum type = TeamHelper.getBeInvitedModeEnum(selected);
            if (type != null) {
                updateBeInvitedMode(type);
            }
        });
        teamInviteeDialog.show();
    }

    private void updateBeInvitedMode(final TeamBeInviteModeEnum type) {
        DialogMaker.showProgressDialog(this, getString(R.string.empty));
        // Updates only the BeInviteMode field; success rewrites inviteeAutenText from the
        // requested type.
        NIMClient.getService(TeamService.class).updateTeam(teamId, TeamFieldEnum.BeInviteMode, type).setCallback(new
                RequestCallback<Void>() {

                    @Override
                    public void onSuccess(Void result) {
                        DialogMaker.dismissProgressDialog();
                        inviteeAutenText.setText(TeamHelper.getBeInvitedModeString(type));
                        ToastHelper.showToast(VerificationManagerActivity.this, R.string.update_success);
                    }

                    @Override
                    public void onFailed(int code) {
                        teamInviteeDialog.undoLastSelect();
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(VerificationManagerActivity.this, String.format(getString(R.string
                                .update_failed), code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                    }
                });
    }

    /**
     * The flag chooses between adding the observer (true, from init) and removing it (false, from
     * onDestroy).
     */
    private void registerObservers(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
    }

    /**
     * Keeps mTeam current when the team is changed elsewhere, so each menu opened later preselects
     * the latest value; the row texts are not redrawn here.
     */
    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            // Only the first team whose id equals teamId replaces mTeam; updates to other teams in
            // the list are ignored.
            for (Team t : teams) {
                if (t.getId().equals(teamId)) {
                    mTeam = t;
                    break;
                }
            }
        };

        @Override
        public void onRemoveTeam(Team team) {
            // When this team is removed the screen closes, because its settings can no longer be
            // edited.
            if (team.getId().equals(teamId)) {
                mTeam = team;
                finish();
            }
        }
    };
}
