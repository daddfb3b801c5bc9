package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import kotlin.jvm.functions.Function1;

public final class IntValueInvoker implements Function1 {
    public final int value;

    public IntValueInvoker(int i) {
        this.value = i;
    }

    public static IntValueInvoker of(int i) {
        return new IntValueInvoker(i);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a BleHandleCallback, or the cast throws ClassCastException.
        return BaseBleConnector.o0Ooo0O(this.value, (BleHandleCallback) obj);
    }
}
