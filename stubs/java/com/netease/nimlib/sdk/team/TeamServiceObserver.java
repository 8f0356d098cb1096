// Stands in for the IM SDK's TeamServiceObserver: reports changed and removed teams.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public class TeamServiceObserver {
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        NimStore.get().observe(NimStore.EV_TEAM_UPDATE, observer, register);
    }

    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        NimStore.get().observe(NimStore.EV_TEAM_REMOVE, observer, register);
    }
}
