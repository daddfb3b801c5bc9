/*
 * Two Kotlin one-argument functions that each capture an int and, when invoked with a
 * BleHandleCallback, hand both to a BaseBleConnector dispatch method: the outer class calls
 * dispatchBacklight, the nested Variant calls dispatchVibration.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import kotlin.jvm.functions.Function1;

public final class IntValueInvoker implements Function1 {
    public final int value;

    public IntValueInvoker(int i) {
        this.value = i;
    }

    /**
     * Factory equivalent to the constructor; each call creates a new instance.
     */
    public static IntValueInvoker of(int i) {
        return new IntValueInvoker(i);
    }

    @Override
    public final Object invoke(Object obj) {
        return BaseBleConnector.dispatchBacklight(this.value, (BleHandleCallback) obj);
    }

    /**
     * The same adapter, handing its value to the other BaseBleConnector entry.
     */
    public static final class Variant implements Function1 {
        public final int value;

        public Variant(int i) {
            this.value = i;
        }

        public static Variant of(int i) {
            return new Variant(i);
        }

        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object obj) {
            // The argument is cast unchecked, so a non-callback throws ClassCastException.
            return BaseBleConnector.dispatchVibration(this.value, (BleHandleCallback) obj);
        }
    }
}
