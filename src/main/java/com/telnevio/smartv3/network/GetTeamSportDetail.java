/*
 * Pairs the path "/sport/team/detail" with the "teamId" and "identity" keys. These are separate
 * copies of the strings in GetTeamMarkerList, not references to them.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetTeamSportDetail {
    @NonNull2
    public static final String URL = "/sport/team/detail";
    @NonNull2
    public static final String TEAM_ID = "teamId";
    @NonNull2
    public static final String IDENTITY = "identity";

    private GetTeamSportDetail() {
    }

    @NonNull2
    public static final GetTeamSportDetail INSTANCE = new GetTeamSportDetail();
}
