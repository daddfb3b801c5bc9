/*
 * Holds the short path "/account" and its only key, "identity", plus one shared instance created
 * when the class loads.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetUserPoints {
    @NonNull2
    public static final String URL = "/account";

    @NonNull2
    public static final String IDENTITY = "identity";

    private GetUserPoints() {
    }

    @NonNull2
    public static final GetUserPoints INSTANCE = new GetUserPoints();
}
