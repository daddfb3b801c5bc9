/*
 * Pairs the path "/sport/team/leave" with the "teamId" and "identity" keys, matching the key text
 * in JoinTeamSport.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class LeaveTeamSport {
    @NonNull2
    public static final String URL = "/sport/team/leave";
    @NonNull2
    public static final String TEAM_ID = "teamId";
    @NonNull2
    public static final String IDENTITY = "identity";

    private LeaveTeamSport() {
    }

    @NonNull2
    public static final LeaveTeamSport INSTANCE = new LeaveTeamSport();
}
