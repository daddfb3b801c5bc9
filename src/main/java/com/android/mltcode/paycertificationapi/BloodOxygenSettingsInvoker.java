/*
 * Lets stored blood-oxygen settings travel as a one-argument Kotlin function whose argument is the
 * callback, so the dispatch waits until invoke runs.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleBloodOxyGenSettings;

import kotlin.jvm.functions.Function1;

/**
 * Binds a BleBloodOxyGenSettings so it can later be passed, with a callback, to
 * BaseBleConnector.dispatchBloodOxyGenSettings.
 */
public final class BloodOxygenSettingsInvoker implements Function1 {
    public final BleBloodOxyGenSettings settings;

    public BloodOxygenSettingsInvoker(BleBloodOxyGenSettings settings) {
        this.settings = settings;
    }

    /**
     * Same as calling the constructor.
     */
    public static BloodOxygenSettingsInvoker of(BleBloodOxyGenSettings settings) {
        return new BloodOxygenSettingsInvoker(settings);
    }

    @Override
    public final Object invoke(Object object) {
        // An argument that is not a BleHandleCallback throws ClassCastException here; the dispatch
        // call's result is returned unchanged.
        return BaseBleConnector.dispatchBloodOxyGenSettings(this.settings, (BleHandleCallback) object);
    }
}
