/*
 * Holds the relative path /sport/team/marker/add and the key names identity, teamId, address,
 * name, type, lat and lng as compile-time constants, so callers get the values inlined and must be
 * rebuilt if one changes.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class AddTeamMarker {
    @NonNull
    public final static String URL = "/sport/team/marker/add";

    @NonNull
    public final static String IDENTITY = "identity";

    @NonNull
    public final static String TEAM_ID = "teamId";

    @NonNull
    public final static String ADDRESS = "address";

    @NonNull
    public final static String NAME = "name";

    @NonNull
    public final static String LNG = "lng";

    @NonNull
    public final static String TYPE = "type";

    @NonNull
    public final static String LAT = "lat";

    @NonNull
    public final static AddTeamMarker INSTANCE = new AddTeamMarker();

    private AddTeamMarker() {
    }
}
