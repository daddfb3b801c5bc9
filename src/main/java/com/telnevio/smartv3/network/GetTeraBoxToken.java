/*
 * Pairs the TeraBox token path with five key names: code, project id, MAC, firmware flag and BLE
 * name.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetTeraBoxToken {
    @NonNull2
    public static final String URL = "/terabox/getToken";
    @NonNull2
    public static final String CODE = "code";
    @NonNull2
    public static final String PROJECT_ID = "projectId";
    @NonNull2
    public static final String MAC = "mac";
    /**
     * The field is named for firmware, but the key text is plain "flag", which is also the text of
     * FLAG in GetSparkAuthorize.
     */
    @NonNull2
    public static final String FIRMWARE_FLAG = "flag";
    @NonNull2
    public static final String BLE_NAME = "bleName";

    private GetTeraBoxToken() {
    }

    @NonNull2
    public static final GetTeraBoxToken INSTANCE = new GetTeraBoxToken();
}
