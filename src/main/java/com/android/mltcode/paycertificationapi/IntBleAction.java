/*
 * A function wrapper. When invoked with a callback, it forwards its stored int and that callback
 * to BaseBleConnector.dispatchPower and returns that call's result.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import kotlin.jvm.functions.Function1;

/**
 * The stored int and the callback are handed to BaseBleConnector.dispatchPower.
 */
public final class IntBleAction implements Function1 {
    public final int value;

    public IntBleAction(int n) {
        this.value = n;
    }

    public static IntBleAction create(int n) {
        return new IntBleAction(n);
    }

    @Override
    public final Object invoke(Object callback) {
        // The argument must be a BleHandleCallback, or the cast throws.
        return BaseBleConnector.dispatchPower(this.value, (BleHandleCallback) callback);
    }
}
