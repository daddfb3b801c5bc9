/*
 * Two Function1 wrappers around one List. The outer class sends it to dispatchMedicationAlarms and
 * the nested Variant sends it to dispatchStocks, each with the callback passed to invoke.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListInvoker implements Function1 {
    /**
     * The list is held by reference, so its contents at the time of invoke are what gets
     * dispatched.
     */
    public final List list;

    public ListInvoker(List list) {
        this.list = list;
    }

    public static ListInvoker of(List list) {
        return new ListInvoker(list);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return BaseBleConnector.dispatchMedicationAlarms(this.list, (BleHandleCallback) obj);
    }

    /**
     * Has the same shape as the outer class; only the dispatch method differs.
     */
    public static final class Variant implements Function1 {
        public final List list;

        public Variant(List list) {
            this.list = list;
        }

        public static Variant of(List list) {
            return new Variant(list);
        }

        @Override
        public final Object invoke(Object p1) {
            return BaseBleConnector.dispatchStocks(this.list, (BleHandleCallback) p1);
        }
    }
}
