/*
 * Adapts a list into a Kotlin one-argument function. invoke casts its argument to
 * BleHandleCallback and returns what BaseBleConnector.dispatchWorldClocks gives for the stored
 * list and that callback.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListCallbackInvoker implements Function1 {
    public final List list;

    public ListCallbackInvoker(List list) {
        this.list = list;
    }

    public static ListCallbackInvoker create(List list) {
        return new ListCallbackInvoker(list);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The list is raw, so its element types are not checked here.
        return BaseBleConnector.dispatchWorldClocks(this.list, (BleHandleCallback) obj);
    }
}
