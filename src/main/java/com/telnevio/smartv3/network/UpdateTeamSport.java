/*
 * Names the relative path of the team update request and the nine field keys a caller puts into
 * its parameters; nothing here builds or sends the request.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UpdateTeamSport {
    @NonNull2 public static final String URL = "/sport/team/update";
    @NonNull2 public static final String TEAM_ID = "teamId";
    @NonNull2 public static final String IDENTITY = "identity";
    @NonNull2 public static final String TEAM_NAME = "teamName";
    /**
     * Route data uses three separate keys, route, routePreview and routeFile, so each part is sent
     * under its own name.
     */
    @NonNull2 public static final String ROUTE = "route";
    @NonNull2 public static final String ROUTE_PREVIEW = "routePreview";
    @NonNull2 public static final String ROUTE_FILE = "routeFile";
    @NonNull2 public static final String SPORT_TYPE = "sportType";
    @NonNull2 public static final String FILE_SIZE = "fileSize";
    @NonNull2 public static final String FILE_DISTANCE = "fileDistance";

    @NonNull2 public static final UpdateTeamSport INSTANCE = new UpdateTeamSport();

    private UpdateTeamSport() {
    }
}
