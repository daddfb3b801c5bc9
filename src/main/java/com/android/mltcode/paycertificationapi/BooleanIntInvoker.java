package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import kotlin.jvm.functions.Function1;

/**
 * Binds a flag and an int so both can later be passed, with a callback, to
 * BaseBleConnector.dispatchCameraResponse.
 */
public final class BooleanIntInvoker implements Function1 {
    public final boolean flag;
    public final int value;

    public BooleanIntInvoker(boolean flag, int value) {
        this.flag = flag;
        this.value = value;
    }

    public static BooleanIntInvoker of(boolean flag, int value) {
        return new BooleanIntInvoker(flag, value);
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a BleHandleCallback, or the cast throws ClassCastException.
        return BaseBleConnector.dispatchCameraResponse(this.flag, this.value, (BleHandleCallback) object);
    }
}
