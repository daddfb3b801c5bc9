/*
 * Pairs the path "/ble_device/markSearch" with three keys: type, MAC and BLE name. The MAC key's
 * text is "mac", the same as in GetSparkAuthorize.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class SearchOpRecord {
    @NonNull2
    public static final String URL = "/ble_device/markSearch";
    @NonNull2
    public static final String TYPE = "type";
    @NonNull2
    public static final String MAC_ADDRESS = "mac";
    @NonNull2
    public static final String BLE_NAME = "bleName";

    private SearchOpRecord() {
    }

    @NonNull2
    public static final SearchOpRecord INSTANCE = new SearchOpRecord();
}
