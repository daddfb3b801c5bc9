/*
 * Adapts a BleCPListener into a Kotlin one-argument function, so the listener can be handed to
 * code expecting a Function1 that receives a BleHandleCallback. The stored listener and the
 * incoming callback are both forwarded to BaseBleConnector.dispatchCPListener.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleCPListener;

import kotlin.jvm.functions.Function1;

public final class BleListenerFunction implements Function1 {
    public final BleCPListener listener;

    public BleListenerFunction(final BleCPListener bleCPListener) {
        this.listener = bleCPListener;
    }

    public static BleListenerFunction create(final BleCPListener bleCPListener) {
        return new BleListenerFunction(bleCPListener);
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument must be a BleHandleCallback; any other type throws ClassCastException
        // before OL is reached.
        return BaseBleConnector.dispatchCPListener(this.listener, (BleHandleCallback)o);
    }
}
