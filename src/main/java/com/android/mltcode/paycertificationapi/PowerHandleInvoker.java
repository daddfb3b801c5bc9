/*
 * Adapts one BlePower2 into a Kotlin one-argument function. invoke casts its argument to
 * BleHandleCallback and returns what BaseBleConnector.dispatchPower2 gives for the stored value
 * and that callback.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BlePower2;

import kotlin.jvm.functions.Function1;

public final class PowerHandleInvoker implements Function1 {
    public final BlePower2 power;

    public PowerHandleInvoker(BlePower2 blePower2) {
        this.power = blePower2;
    }

    public static PowerHandleInvoker create(BlePower2 blePower2) {
        return new PowerHandleInvoker(blePower2);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-BleHandleCallback argument throws ClassCastException before dispatch.
        return BaseBleConnector.dispatchPower2(this.power, (BleHandleCallback) obj);
    }
}
