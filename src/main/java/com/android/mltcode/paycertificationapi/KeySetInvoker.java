/*
 * Holds one BleSGKeySet and, when invoked with a BleHandleCallback, passes both to
 * BaseBleConnector.dispatchSGKeySet and returns that call's result.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleSGKeySet;

import kotlin.jvm.functions.Function1;

public final class KeySetInvoker implements Function1 {
    public final BleSGKeySet keySet;

    public KeySetInvoker(BleSGKeySet bleSGKeySet) {
        this.keySet = bleSGKeySet;
    }

    public static KeySetInvoker of(BleSGKeySet bleSGKeySet) {
        return new KeySetInvoker(bleSGKeySet);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument that is not a BleHandleCallback fails the cast with ClassCastException.
        return BaseBleConnector.dispatchSGKeySet(this.keySet, (BleHandleCallback) obj);
    }
}
