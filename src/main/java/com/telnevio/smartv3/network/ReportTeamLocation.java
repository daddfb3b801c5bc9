/*
 * Pairs the path "/sport/team/location/report" with twelve key names for a location report. They
 * cover user status, coordinates, heart rate, current and average pace, sport time, distance, team
 * id, identity, sport detail and total climb.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class ReportTeamLocation {
    @NonNull2
    public static final String URL = "/sport/team/location/report";
    @NonNull2
    public static final String USER_STATUS = "userStatus";
    /**
     * Longitude uses the text "lng", not the "lon" used in GetWeatherRealtime, so the two
     * constants cannot be swapped.
     */
    @NonNull2
    public static final String LNG = "lng";
    @NonNull2
    public static final String LAT = "lat";
    @NonNull2
    public static final String HEART_RATE = "heartRate";
    @NonNull2
    public static final String PACE = "pace";
    @NonNull2
    public static final String AVG_PACE = "avgPace";
    @NonNull2
    public static final String SPORT_TIME = "sportTime";
    @NonNull2
    public static final String DISTANCE = "distance";
    @NonNull2
    public static final String TEAM_ID = "teamId";
    @NonNull2
    public static final String IDENTITY = "identity";
    /**
     * The sport detail and total climb keys sit alongside the per-point values above.
     */
    @NonNull2
    public static final String SPORT_DETAIL = "sportDetail";
    @NonNull2
    public static final String TOTAL_CLIMB = "totalClimb";

    private ReportTeamLocation() {
    }

    @NonNull2
    public static final ReportTeamLocation INSTANCE = new ReportTeamLocation();
}
