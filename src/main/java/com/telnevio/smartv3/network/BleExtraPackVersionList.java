/*
 * Holds only the relative path /ble_extra_pack_version/list, with no key names, and its single
 * INSTANCE.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class BleExtraPackVersionList {
    @NonNull
    public final static String URL = "/ble_extra_pack_version/list";

    @NonNull
    public final static BleExtraPackVersionList INSTANCE = new BleExtraPackVersionList();

    private BleExtraPackVersionList() {
    }
}
