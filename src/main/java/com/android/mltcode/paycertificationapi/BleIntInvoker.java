package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that keeps an int handle and forwards it to BaseBleConnector.dispatchHidState.
 */
public final class BleIntInvoker implements Function1 {
    public final int handle;

    public BleIntInvoker(int handle) {
        this.handle = handle;
    }

    public static BleIntInvoker of(int i) {
        return new BleIntInvoker(i);
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a BleHandleCallback, or the cast throws ClassCastException.
        return BaseBleConnector.dispatchHidState(this.handle, (BleHandleCallback) object);
    }

}
