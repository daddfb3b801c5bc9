/*
 * Wraps a list as a Function1 so that it can be run later against a BLE handle callback.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListCallbackFunction implements Function1 {
    public final List items;

    public ListCallbackFunction(List items) {
        this.items = items;
    }

    public static ListCallbackFunction of(List items) {
        return new ListCallbackFunction(items);
    }

    /**
     * Casts the argument to BleHandleCallback, which throws ClassCastException for other types,
     * and returns whatever dispatchAlarms returns for the stored list.
     */
    @Override
    public final Object invoke(Object p1) {
        return BaseBleConnector.dispatchAlarms(this.items, (BleHandleCallback) p1);
    }
}
