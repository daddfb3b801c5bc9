/*
 * Kotlin one-argument function that captures an int and, when invoked with a BleHandleCallback,
 * passes both to BaseBleConnector.dispatchFindWatchState, returning its result.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import kotlin.jvm.functions.Function1;

public final class IntCallbackInvoker implements Function1 {
    public final int value;

    public IntCallbackInvoker(int i) {
        this.value = i;
    }

    public static IntCallbackInvoker of(int i) {
        return new IntCallbackInvoker(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-callback argument fails the cast.
        return BaseBleConnector.dispatchFindWatchState(this.value, (BleHandleCallback) obj);
    }
}
