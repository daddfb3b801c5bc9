/*
 * Acts as a one-argument function bound to one BleHrvMonitoringSettings value. invoke treats its
 * argument as the BLE callback and returns whatever the static connector call returns.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleHrvMonitoringSettings;

import kotlin.jvm.functions.Function1;

/**
 * Passes the stored settings and the given callback to {@link BaseBleConnector}.
 */
public final class HrvMonitoringInvoker implements Function1 {
    public static HrvMonitoringInvoker of(BleHrvMonitoringSettings settings) {
        return new HrvMonitoringInvoker(settings);
    }

    public HrvMonitoringInvoker(BleHrvMonitoringSettings settings) {
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object callback) {
        // An argument that is not a BleHandleCallback fails here with ClassCastException.
        return BaseBleConnector.handleHrvMonitoringSettings(settings, (BleHandleCallback) callback);
    }

    public final BleHrvMonitoringSettings settings;
}
