/*
 * Wraps a BleDeviceInfo in a Kotlin Function1 so that it can be applied to a callback. invoke
 * casts its argument to BleHandleCallback and returns whatever BaseBleConnector.dispatchDeviceInfo
 * returns for the stored info.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleDeviceInfo;

import kotlin.jvm.functions.Function1;

public final class DeviceInfoInvoker implements Function1 {
    public final BleDeviceInfo deviceInfo;

    public DeviceInfoInvoker(BleDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public static DeviceInfoInvoker of(BleDeviceInfo deviceInfo) {
        return new DeviceInfoInvoker(deviceInfo);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument that is not a BleHandleCallback makes the cast throw ClassCastException.
        return BaseBleConnector.dispatchDeviceInfo(this.deviceInfo, (BleHandleCallback) obj);
    }
}
