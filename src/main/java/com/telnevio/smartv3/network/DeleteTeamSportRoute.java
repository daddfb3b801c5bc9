/*
 * Holds the relative path /sport/team/route/delete with the keys identity and teamId, the same two
 * keys DissolveTeamSport uses under a different path.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class DeleteTeamSportRoute {
    @NonNull
    public final static String URL = "/sport/team/route/delete";

    @NonNull
    public final static String IDENTITY = "identity";

    @NonNull
    public final static String TEAM_ID = "teamId";

    @NonNull
    public final static DeleteTeamSportRoute INSTANCE = new DeleteTeamSportRoute();

    private DeleteTeamSportRoute() {
    }
}
