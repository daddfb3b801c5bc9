/*
 * Holds one BleHanBaoSettings and, when invoked with a callback, passes both to
 * BaseBleConnector.dispatchHanBaoSettings and returns its result.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleHanBaoSettings;

import kotlin.jvm.functions.Function1;

public final class SettingsInvoker implements Function1 {
    public final BleHanBaoSettings settings;

    public SettingsInvoker(BleHanBaoSettings bleHanBaoSettings) {
        this.settings = bleHanBaoSettings;
    }

    public static SettingsInvoker of(BleHanBaoSettings bleHanBaoSettings) {
        return new SettingsInvoker(bleHanBaoSettings);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a BleHandleCallback, or the cast throws ClassCastException.
        return BaseBleConnector.dispatchHanBaoSettings(this.settings, (BleHandleCallback) obj);
    }
}
