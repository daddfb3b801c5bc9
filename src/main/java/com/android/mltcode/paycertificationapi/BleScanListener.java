/*
 * Receives scan events: each device found, the scan stopping, and scanning-state changes.
 */
package com.android.mltcode.paycertificationapi;

import com.brinomex.baseble.scanner.BleDevice;

public interface BleScanListener {
    void onDeviceFound(@NonNull BleDevice bleDevice);

    void onScanStopped();

    void onScanStateChanged(boolean scanning);
}
