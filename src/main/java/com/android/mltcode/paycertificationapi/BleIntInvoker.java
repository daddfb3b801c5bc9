/*
 * Wraps a fixed int as a one-argument function for code that takes a Function1, and every invoke
 * reuses that same stored value.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that keeps the HID state and forwards it to BaseBleConnector.dispatchHidState.
 */
public final class BleIntInvoker implements Function1 {
    public final int hidState;

    public BleIntInvoker(int hidState) {
        this.hidState = hidState;
    }

    public static BleIntInvoker of(int i) {
        return new BleIntInvoker(i);
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a BleHandleCallback, or this cast throws ClassCastException.
        return BaseBleConnector.dispatchHidState(this.hidState, (BleHandleCallback) object);
    }

}
