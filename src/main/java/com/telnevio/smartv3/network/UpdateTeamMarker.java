/*
 * Groups the relative path of the team marker update request with the three field-name keys its
 * parameters use.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UpdateTeamMarker {
    @NonNull2 public static final String URL = "/sport/team/marker/update";
    @NonNull2 public static final String NAME = "name";
    @NonNull2 public static final String IDENTITY = "identity";
    @NonNull2 public static final String MARKER_ID = "markerId";

    /**
     * The only instance; the private constructor stops any other from being made.
     */
    @NonNull2 public static final UpdateTeamMarker INSTANCE = new UpdateTeamMarker();

    private UpdateTeamMarker() {
    }
}
