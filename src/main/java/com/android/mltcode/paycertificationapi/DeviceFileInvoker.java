/*
 * Wraps one BleDeviceFile2 so Kotlin code that expects a one-argument function can run it against
 * a callback. invoke returns whatever BaseBleConnector.dispatchDeviceFileV2 returns for the stored
 * file.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleDeviceFile2;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin one-argument function: it passes the stored file and the callback to
 * BaseBleConnector.dispatchDeviceFileV2.
 */
public final class DeviceFileInvoker implements Function1 {
    public final BleDeviceFile2 file;

    public DeviceFileInvoker(BleDeviceFile2 file) {
        this.file = file;
    }

    public static DeviceFileInvoker of(BleDeviceFile2 file) {
        return new DeviceFileInvoker(file);
    }

    @Override
    public final Object invoke(Object callback) {
        // The cast throws ClassCastException for any argument that is not a BleHandleCallback. A
        // null argument passes the cast.
        return BaseBleConnector.dispatchDeviceFileV2(this.file, (BleHandleCallback) callback);
    }
}
