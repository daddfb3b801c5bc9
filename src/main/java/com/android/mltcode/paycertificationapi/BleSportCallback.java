/*
 * Adapts a Kotlin one-argument function to sport data dispatch: it holds the BleSportLiveData
 * given at construction, and invoke passes it and the argument, cast to BleHandleCallback, to
 * BaseBleConnector.dispatchSportLiveData, returning that result.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleSportLiveData;

import kotlin.jvm.functions.Function1;

public final class BleSportCallback implements Function1 {

    public final BleSportLiveData sportLiveData;

    public BleSportCallback(BleSportLiveData bleSportLiveData) {
        this.sportLiveData = bleSportLiveData;
    }

    public static BleSportCallback of(BleSportLiveData bleSportLiveData) {
        return new BleSportCallback(bleSportLiveData);
    }

    @Override 
    public final Object invoke(Object bleHandleCallback) {
        return BaseBleConnector.dispatchSportLiveData(this.sportLiveData, (BleHandleCallback) bleHandleCallback);
    }
}
