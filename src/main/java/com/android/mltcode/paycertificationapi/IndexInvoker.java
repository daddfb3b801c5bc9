/*
 * Acts as a Kotlin one-argument function over a stored int, and each invoke forwards that index to
 * dispatchWatchFaceSwitch.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import kotlin.jvm.functions.Function1;

public final class IndexInvoker implements Function1 {
    public final int index;

    /**
     * Captures index for a later BaseBleConnector.dispatchWatchFaceSwitch call.
     */
    public static IndexInvoker create(int index) {
        return new IndexInvoker(index);
    }

    public IndexInvoker(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object callback) {
        // The argument must be a BleHandleCallback; any other type fails the cast with
        // ClassCastException.
        return BaseBleConnector.dispatchWatchFaceSwitch(index, (BleHandleCallback) callback);
    }
}
