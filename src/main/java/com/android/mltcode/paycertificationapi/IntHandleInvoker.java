package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import kotlin.jvm.functions.Function1;

/**
 * This binds one int and forwards it, with the callback passed to invoke, to
 * BaseBleConnector.dispatchDeviceOp.
 */
public final class IntHandleInvoker implements Function1 {
    public final int value;

    public IntHandleInvoker(int value) {
        this.value = value;
    }

    public static IntHandleInvoker of(int value) {
        return new IntHandleInvoker(value);
    }

    @Override
    public final Object invoke(Object callback) {
        // A non-BleHandleCallback argument throws ClassCastException.
        return BaseBleConnector.dispatchDeviceOp(value, (BleHandleCallback) callback);
    }
}
