// Stands in for the IM UI kit's TeamChangedObservable: passes the SDK's team updates and removals to the kit's observers.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * Relays the SDK's team updates and removals to registered observers, looping over a copy so an
 * observer may unregister mid-call.
 */
public class TeamChangedObservable {
    private final List<TeamDataChangedObserver> observers = new ArrayList<>();
    private final Observer<List<Team>> updateObserver = teams -> {
        for (TeamDataChangedObserver o : new ArrayList<>(observers)) {
            o.onUpdateTeams(teams);
        }
    };
    private final Observer<Team> removeObserver = team -> {
        for (TeamDataChangedObserver o : new ArrayList<>(observers)) {
            o.onRemoveTeam(team);
        }
    };

    public TeamChangedObservable() {
        NIMClient.getService(TeamServiceObserver.class).observeTeamUpdate(updateObserver, true);
        NIMClient.getService(TeamServiceObserver.class).observeTeamRemove(removeObserver, true);
    }

    public synchronized void registerTeamDataChangedObserver(TeamDataChangedObserver o, boolean register) {
        observers.remove(o);
        if (register) {
            observers.add(o);
        }
    }
}
