/*
 * Constants for the team status update request: the relative path, four field keys, and two coded
 * values for the status field.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UpdateTeamSportStatus {
    @NonNull2 public static final String URL = "/sport/team/status/update";
    @NonNull2 public static final String TEAM_ID = "teamId";
    @NonNull2 public static final String OWNER_ID = "ownerId";
    @NonNull2 public static final String STATUS = "status";
    @NonNull2 public static final String IDENTITY = "identity";

    /**
     * Both codes are strings, and they start at "1".
     */
    @NonNull2 public static final String STATUS_ONGOING = "1";
    @NonNull2 public static final String STATUS_FINISHED = "2";

    @NonNull2 public static final UpdateTeamSportStatus INSTANCE = new UpdateTeamSportStatus();

    private UpdateTeamSportStatus() {}
}
