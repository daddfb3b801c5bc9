/*
 * Constants for the team member sport status update request: its relative path, three field keys,
 * and three coded values for the sportStatus field.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UpdateTeamMemberSportStatus {
    @NonNull2 public static final String URL = "/sport/team/sportStatus/update";
    @NonNull2 public static final String TEAM_ID = "teamId";
    @NonNull2 public static final String IDENTITY = "identity";
    @NonNull2 public static final String SPORT_STATUS = "sportStatus";

    /**
     * The status codes are strings "0" to "2", so they go into the request as text, not numbers.
     */
    @NonNull2 public static final String STATUS_NOT_STARTED = "0";
    @NonNull2 public static final String STATUS_STARTED = "1";
    @NonNull2 public static final String STATUS_FINISHED = "2";

    @NonNull2 public static final UpdateTeamMemberSportStatus INSTANCE = new UpdateTeamMemberSportStatus();

    private UpdateTeamMemberSportStatus() {}
}
