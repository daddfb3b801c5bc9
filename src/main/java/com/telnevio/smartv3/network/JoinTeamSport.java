/*
 * Pairs the path "/sport/team/join" with the "teamId" and "identity" keys. LeaveTeamSport holds
 * the same two key strings with its own leave path.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class JoinTeamSport {
    @NonNull2
    public static final String URL = "/sport/team/join";
    @NonNull2
    public static final String TEAM_ID = "teamId";
    @NonNull2
    public static final String IDENTITY = "identity";

    private JoinTeamSport() {
    }

    @NonNull2
    public static final JoinTeamSport INSTANCE = new JoinTeamSport();
}
