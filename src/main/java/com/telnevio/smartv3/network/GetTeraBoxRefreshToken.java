/*
 * Holds the TeraBox token refresh path and its single "token" key, with a shared instance.
 * GetTeraBoxTokenInfo uses the same "token" key text.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetTeraBoxRefreshToken {
    @NonNull2
    public static final String URL = "/terabox/refreshToken";
    @NonNull2
    public static final String TOKEN = "token";

    private GetTeraBoxRefreshToken() {
    }

    @NonNull2
    public static final GetTeraBoxRefreshToken INSTANCE = new GetTeraBoxRefreshToken();
}
