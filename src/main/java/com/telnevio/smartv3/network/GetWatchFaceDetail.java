package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Pairs the path "/watchFace/appFindById" with an "id" key and an "identity" key, plus one shared
 * instance.
 */
public final class GetWatchFaceDetail {
    @NonNull2
    public static final String URL = "/watchFace/appFindById";
    @NonNull2
    public static final String ID = "id";
    @NonNull2
    public static final String IDENTITY = "identity";

    private GetWatchFaceDetail() {
    }

    @NonNull2
    public static final GetWatchFaceDetail INSTANCE = new GetWatchFaceDetail();
}
