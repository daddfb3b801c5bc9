/*
 * Captures an int and adapts it into a Kotlin one-argument function that forwards the int,
 * together with the BleHandleCallback it receives, to BaseBleConnector.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import kotlin.jvm.functions.Function1;

public final class IntHandleFunction implements Function1 {
    public final int value;

    public IntHandleFunction(final int value) {
        this.value = value;
    }

    public static IntHandleFunction create(final int n) {
        return new IntHandleFunction(n);
    }

    @Override
    public final Object invoke(final Object o) {
        // Casting fails with ClassCastException for any argument other than a BleHandleCallback.
        return BaseBleConnector.dispatchStepGoal(this.value, (BleHandleCallback) o);
    }
}
