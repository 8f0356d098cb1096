// Stands in for the IM SDK's TeamService: creates teams, keeps their members and settings, and handles invites and applications, in memory.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.NimFuture;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A class here, where the SDK has an interface; every call is answered from the in-memory NimStore
 * instead of a server.
 */
public class TeamService {
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        return NimStore.get().createTeam(fields, type, postscript, members);
    }

    /** The logged-in account's teams. */
    public List<Team> queryTeamListBlock() {
        return NimStore.get().myTeams(null);
    }

    public int queryTeamCountByTypeBlock(TeamTypeEnum type) {
        return NimStore.get().myTeams(type).size();
    }

    /** Null for an unknown team. */
    public Team queryTeamBlock(String teamId) {
        return NimStore.get().team(teamId);
    }

    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        return NimFuture.success(NimStore.get().members(teamId));
    }

    /** Null when the account is not in the team. */
    public TeamMember queryTeamMemberBlock(String teamId, String account) {
        return NimStore.get().member(teamId, account);
    }

    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        return NimFuture.of(NimStore.get().updateTeam(teamId, Collections.singletonMap(field, value)));
    }

    public InvocationFuture<Void> updateMyTeamNick(String teamId, String nick) {
        return NimFuture.of(NimStore.get().updateMyTeamNick(teamId, nick));
    }

    public InvocationFuture<Void> addMembers(String teamId, List<String> accounts) {
        return NimFuture.of(NimStore.get().addMembers(teamId, accounts));
    }

    public InvocationFuture<Void> quitTeam(String teamId) {
        return NimFuture.of(NimStore.get().quitTeam(teamId));
    }

    public InvocationFuture<Void> dismissTeam(String teamId) {
        return NimFuture.of(NimStore.get().dismissTeam(teamId));
    }

    /** Code 808 when the application went to the team's managers. */
    public InvocationFuture<Team> applyJoinTeam(String teamId, String postscript) {
        return NimStore.get().applyJoinTeam(teamId, postscript);
    }

    public InvocationFuture<Void> passApply(String teamId, String account) {
        return NimFuture.of(NimStore.get().answerApply(teamId, account, true, null));
    }

    public InvocationFuture<Void> rejectApply(String teamId, String account, String reason) {
        return NimFuture.of(NimStore.get().answerApply(teamId, account, false, reason));
    }

    public InvocationFuture<Void> acceptInvite(String teamId, String inviter) {
        return NimFuture.of(NimStore.get().acceptInvite(teamId, inviter));
    }

    public InvocationFuture<Void> declineInvite(String teamId, String inviter, String reason) {
        return NimFuture.of(NimStore.get().declineInvite(teamId, inviter, reason));
    }
}
