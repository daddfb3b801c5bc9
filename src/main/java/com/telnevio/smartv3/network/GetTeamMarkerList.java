/*
 * Pairs the team marker list path with the "teamId" and "identity" keys. GetTeamSportDetail,
 * JoinTeamSport and LeaveTeamSport declare their own copies of the same two strings, so editing
 * one file leaves the others unchanged.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetTeamMarkerList {
    @NonNull2
    public static final String URL = "/sport/team/marker/list";
    @NonNull2
    public static final String TEAM_ID = "teamId";
    @NonNull2
    public static final String IDENTITY = "identity";

    private GetTeamMarkerList() {
    }

    @NonNull2
    public static final GetTeamMarkerList INSTANCE = new GetTeamMarkerList();
}
