package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleSGSet;

import kotlin.jvm.functions.Function1;

public final class BleSetCallback implements Function1 {
    public final BleSGSet set;

    public BleSetCallback(BleSGSet set) {
        super();
        this.set = set;
    }

    public static BleSetCallback create(BleSGSet set) {
        return new BleSetCallback(set);
    }

    /**
     * The argument must be a BleHandleCallback, or the cast throws. The set captured at
     * construction goes to BaseBleConnector.dispatchSGSet.
     */
    @Override
    public final Object invoke(Object callback) {
        return BaseBleConnector.dispatchSGSet(this.set, (BleHandleCallback) callback);
    }
}
