/*
 * Holds the relative path /sport/team/dissolve with the keys identity and teamId as static final
 * strings, and a private constructor so INSTANCE is the only object.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class DissolveTeamSport {
    @NonNull
    public final static String URL = "/sport/team/dissolve";

    @NonNull
    public final static String IDENTITY = "identity";

    @NonNull
    public final static String TEAM_ID = "teamId";

    @NonNull
    public final static DissolveTeamSport INSTANCE = new DissolveTeamSport();

    private DissolveTeamSport() {
    }
}
