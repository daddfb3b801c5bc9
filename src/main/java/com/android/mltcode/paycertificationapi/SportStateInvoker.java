/*
 * Adapts an app sport-state value into a Kotlin one-argument function. invoke casts its argument
 * to BleHandleCallback and returns the result of BaseBleConnector.dispatchAppSportState for the
 * stored state.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleAppSportState;

import kotlin.jvm.functions.Function1;

public final class SportStateInvoker implements Function1 {
    public final BleAppSportState state;

    public SportStateInvoker(BleAppSportState state) {
        this.state = state;
    }

    public static SportStateInvoker of(BleAppSportState state) {
        return new SportStateInvoker(state);
    }

    @Override
    public final Object invoke(Object p1) {
        // An argument that is not a BleHandleCallback throws ClassCastException.
        return BaseBleConnector.dispatchAppSportState(state, (BleHandleCallback) p1);
    }
}
