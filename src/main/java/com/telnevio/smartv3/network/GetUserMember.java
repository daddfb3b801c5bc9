/*
 * Holds the membership account path and its only key, "identity", plus one shared instance. There
 * is no other state.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetUserMember {
    @NonNull2
    public static final String URL = "/user/memberships/account";

    @NonNull2
    public static final String IDENTITY = "identity";

    private GetUserMember() {
    }

    @NonNull2
    public static final GetUserMember INSTANCE = new GetUserMember();
}
