/*
 * Holds the path "/terabox/getTokenInfo" and a "token" key, the same text as in
 * GetTeraBoxRefreshToken, plus one shared instance.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetTeraBoxTokenInfo {
    @NonNull2
    public static final String URL = "/terabox/getTokenInfo";
    @NonNull2
    public static final String TOKEN = "token";

    private GetTeraBoxTokenInfo() {
    }

    @NonNull2
    public static final GetTeraBoxTokenInfo INSTANCE = new GetTeraBoxTokenInfo();
}
