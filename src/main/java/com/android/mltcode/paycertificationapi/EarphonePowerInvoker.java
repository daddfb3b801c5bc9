/*
 * Kotlin one-argument function that holds an earphone power value and, when invoked with a
 * callback, forwards both to BaseBleConnector.dispatchEarphonePower and returns its result.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleEarphonePower;

import kotlin.jvm.functions.Function1;

public final class EarphonePowerInvoker implements Function1 {
    public final BleEarphonePower power;

    public EarphonePowerInvoker(BleEarphonePower bleEarphonePower) {
        this.power = bleEarphonePower;
    }

    public static EarphonePowerInvoker of(BleEarphonePower bleEarphonePower) {
        return new EarphonePowerInvoker(bleEarphonePower);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast unchecked, so anything not a BleHandleCallback throws
        // ClassCastException.
        return BaseBleConnector.dispatchEarphonePower(this.power, (BleHandleCallback) obj);
    }
}
