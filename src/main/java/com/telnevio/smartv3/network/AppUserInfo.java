/*
 * Holds the relative path /appuser/info and one key, identity, with INSTANCE as the single object.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class AppUserInfo {
    @NonNull
    public final static String URL = "/appuser/info";

    @NonNull
    public final static String IDENTITY = "identity";

    @NonNull
    public final static AppUserInfo INSTANCE = new AppUserInfo();

    private AppUserInfo() {
    }
}
