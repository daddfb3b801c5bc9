package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin function that passes the stored classic Bluetooth state and the callback argument to
 * BaseBleConnector.dispatchClassicBluetoothState.
 */
public final class BleHandleInvoker implements Function1 {
    public final int state;

    public BleHandleInvoker(int i) {
        this.state = i;
    }

    public static BleHandleInvoker of(int m) {
        return new BleHandleInvoker(m);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any argument that is not a BleHandleCallback throws ClassCastException here.
        return BaseBleConnector.dispatchClassicBluetoothState(this.state, (BleHandleCallback) obj);
    }
}
