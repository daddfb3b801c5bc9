/*
 * Lets a stored monthly record travel as a one-argument Kotlin function whose argument is the
 * callback, so the dispatch waits until invoke runs.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleGirlCareMonthly;

import kotlin.jvm.functions.Function1;

/**
 * Binds a BleGirlCareMonthly so it can later be passed, with a callback, to BaseBleConnector.dispatchGirlCareMonthly.
 */
public final class GirlCareMonthlyInvoker implements Function1 {
    public final BleGirlCareMonthly monthly;

    public GirlCareMonthlyInvoker(BleGirlCareMonthly monthly) {
        this.monthly = monthly;
    }

    /**
     * Same as calling the constructor.
     */
    public static GirlCareMonthlyInvoker of(BleGirlCareMonthly monthly) {
        return new GirlCareMonthlyInvoker(monthly);
    }

    @Override
    public final Object invoke(Object object) {
        // An argument that is not a BleHandleCallback throws ClassCastException here; the dispatch
        // result is returned as is.
        return BaseBleConnector.dispatchGirlCareMonthly(this.monthly, (BleHandleCallback) object);
    }
}
