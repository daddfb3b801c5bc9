/*
 * Pairs the duration lookup path "/durationPackage/findDuration" with an identity key and a BLE
 * info key.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetTranslationTime {
    @NonNull2
    public static final String URL = "/durationPackage/findDuration";

    @NonNull2
    public static final String IDENTITY = "identity";
    /**
     * The text starts with a capital B, "BleInfo", unlike every other key string in these classes.
     */
    @NonNull2
    public static final String BLEINFO = "BleInfo";

    private GetTranslationTime() {
    }

    @NonNull2
    public static final GetTranslationTime INSTANCE = new GetTranslationTime();
}
