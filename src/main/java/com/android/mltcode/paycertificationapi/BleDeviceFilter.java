/*
 * Single-method boolean check applied to one scanned BLE device.
 */
package com.android.mltcode.paycertificationapi;

import com.brinomex.baseble.scanner.BleDevice;

public interface BleDeviceFilter {
    boolean filter(@NonNull2 BleDevice bleDevice);
}
