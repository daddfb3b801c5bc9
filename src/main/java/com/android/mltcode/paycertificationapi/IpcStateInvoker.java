/*
 * Lets a stored IPC state travel as a one-argument Kotlin function whose argument is the callback,
 * so the dispatch waits until invoke runs.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleIPCState;

import kotlin.jvm.functions.Function1;

/**
 * Binds a BleIPCState so it can later be passed, with a callback, to BaseBleConnector.dispatchIPCState.
 */
public final class IpcStateInvoker implements Function1 {
    public final BleIPCState state;

    public IpcStateInvoker(BleIPCState state) {
        this.state = state;
    }

    public static IpcStateInvoker of(BleIPCState state) {
        return new IpcStateInvoker(state);
    }

    @Override
    public final Object invoke(Object object) {
        // An argument that is not a BleHandleCallback throws ClassCastException; the dispatch
        // result is returned as is.
        return BaseBleConnector.dispatchIPCState(this.state, (BleHandleCallback) object);
    }
}
