/*
 * Holds only the path "/watchFace/specialSearch"; it declares no key names, just the path and one
 * shared instance.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetUserWatchDownloadRecord {
    @NonNull2
    public static final String URL = "/watchFace/specialSearch";

    private GetUserWatchDownloadRecord() {
    }

    @NonNull2
    public static final GetUserWatchDownloadRecord INSTANCE = new GetUserWatchDownloadRecord();
}
