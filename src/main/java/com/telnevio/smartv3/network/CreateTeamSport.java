/*
 * Holds the relative path /sport/team/create and the keys for a team activity, its time window,
 * sport type and route file details.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class CreateTeamSport {
    @NonNull
    public final static String URL = "/sport/team/create";

    @NonNull
    public final static String IDENTITY = "identity";

    @NonNull
    public final static String TEAM_NAME = "teamName";

    @NonNull
    public final static String TYPE = "type";

    /**
     * TYPE_TEAM and TYPE_LIVE are values for the TYPE key rather than keys themselves, and they
     * are strings, so a comparison must use equals, not an int check.
     */
    @NonNull
    public final static String TYPE_TEAM = "1";

    @NonNull
    public final static String TYPE_LIVE = "2";

    /**
     * startTime and endTime are key names only; nothing here fixes their unit or format.
     */
    @NonNull
    public final static String START_TIME = "startTime";

    @NonNull
    public final static String END_TIME = "endTime";

    @NonNull
    public final static String SPORT_TYPE = "sportType";

    @NonNull
    public final static String ROUTE = "route";

    @NonNull
    public final static String FILE_DISTANCE = "fileDistance";

    @NonNull
    public final static String FILE_SIZE = "fileSize";

    @NonNull
    public final static String ROUTE_PREVIEW = "routePreview";

    @NonNull
    public final static String ROUTE_CLIMB = "routeClimb";

    @NonNull
    public final static String ROUTE_FILE = "routeFile";

    @NonNull
    public final static CreateTeamSport INSTANCE = new CreateTeamSport();

    private CreateTeamSport() {
    }
}
