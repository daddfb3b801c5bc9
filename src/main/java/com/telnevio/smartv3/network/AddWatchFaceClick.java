/*
 * Holds the relative path /watchFace/click and its single key wid, the same value
 * AddUserWatchDownloadRecord uses for WID.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class AddWatchFaceClick {
    @NonNull
    public final static String URL = "/watchFace/click";

    @NonNull
    public final static String WID = "wid";

    @NonNull
    public final static AddWatchFaceClick INSTANCE = new AddWatchFaceClick();

    private AddWatchFaceClick() {
    }
}
