/*
 * Holds the relative path /ble_firmware/list_no_verify and the keys page, limit and filter as
 * static final strings; the private constructor leaves INSTANCE as the single object.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class BleFirmwareList {
    @NonNull
    public final static String URL = "/ble_firmware/list_no_verify";

    @NonNull
    public final static String PAGE = "page";

    @NonNull
    public final static String LIMIT = "limit";

    @NonNull
    public final static String FILTER = "filter";

    @NonNull
    public final static BleFirmwareList INSTANCE = new BleFirmwareList();

    private BleFirmwareList() {
    }
}
