/*
 * Path and field keys for the device mark request; the MAC_ADDRESS constant maps to the short key
 * "mac", so the constant name and the sent key differ.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UploadOpRecord {
    @NonNull2 public static final String URL = "/ble_device/mark";
    @NonNull2 public static final String TYPE = "type";
    @NonNull2 public static final String MAC_ADDRESS = "mac";
    @NonNull2 public static final String BLE_NAME = "bleName";

    @NonNull2 public static final UploadOpRecord INSTANCE = new UploadOpRecord();

    private UploadOpRecord() {
    }
}
