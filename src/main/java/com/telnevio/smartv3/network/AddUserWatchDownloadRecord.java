/*
 * Pairs the relative path /watchFace/install with the keys identity and wid; as with the other
 * holders here, a private constructor makes INSTANCE the only object.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class AddUserWatchDownloadRecord {
    @NonNull
    public final static String URL = "/watchFace/install";

    @NonNull
    public final static String IDENTITY = "identity";

    @NonNull
    public final static String WID = "wid";

    @NonNull
    public final static AddUserWatchDownloadRecord INSTANCE = new AddUserWatchDownloadRecord();

    private AddUserWatchDownloadRecord() {
    }
}
