package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Pairs the path "/watchFace/appGuessSearch" with four keys: watch id, identity, BLE name and
 * firmware flag.
 */
public final class GetWatchFaceDetailList {
    @NonNull2
    public static final String URL = "/watchFace/appGuessSearch";
    /**
     * Holds "wid", not "id". This ID is not interchangeable with GetWatchFaceDetail.ID, although
     * the field names match.
     */
    @NonNull2
    public static final String ID = "wid";
    @NonNull2
    public static final String IDENTITY = "identity";
    @NonNull2
    public static final String BLE_NAME = "bleName";
    @NonNull2
    public static final String FIRMWARE_FLAG = "flag";

    private GetWatchFaceDetailList() {
    }

    @NonNull2
    public static final GetWatchFaceDetailList INSTANCE = new GetWatchFaceDetailList();

}
