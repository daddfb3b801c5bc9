/*
 * Holds the relative path /sport/team/marker/delete with the keys identity and markerId, the
 * delete path matching AddTeamMarker's /sport/team/marker/add.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class DeleteTeamMarker {
    @NonNull
    public final static String URL = "/sport/team/marker/delete";

    @NonNull
    public final static String IDENTITY = "identity";

    @NonNull
    public final static String MARKER_ID = "markerId";

    @NonNull
    public final static DeleteTeamMarker INSTANCE = new DeleteTeamMarker();

    private DeleteTeamMarker() {
    }
}
