package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Pairs the path "/watchFace/slideSearch" with a BLE name key and a firmware flag key. The flag
 * key's text is plain "flag".
 */
public final class GetWatchFaceBanner {
    @NonNull2
    public static final String URL = "/watchFace/slideSearch";
    @NonNull2
    public static final String BLE_NAME = "bleName";
    @NonNull2
    public static final String FIRMWARE_FLAG = "flag";

    private GetWatchFaceBanner() {
    }

    @NonNull2
    public static final GetWatchFaceBanner INSTANCE = new GetWatchFaceBanner();

}
