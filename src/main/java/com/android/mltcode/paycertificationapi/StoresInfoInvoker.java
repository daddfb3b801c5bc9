/*
 * Keeps one BleIPCStoresInfo fixed from construction, and create is only a static shorthand for
 * the constructor.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleIPCStoresInfo;

import kotlin.jvm.functions.Function1;

/**
 * This Function1 passes the captured storesInfo and its argument to BaseBleConnector.dispatchIPCStoresInfo.
 */
public final class StoresInfoInvoker implements Function1 {
    public final BleIPCStoresInfo storesInfo;

    public static StoresInfoInvoker create(BleIPCStoresInfo storesInfo) {
        return new StoresInfoInvoker(storesInfo);
    }

    public StoresInfoInvoker(BleIPCStoresInfo storesInfo) {
        this.storesInfo = storesInfo;
    }

    @Override
    public final Object invoke(Object callback) {
        // Each call reuses the same storesInfo; an argument that is not a BleHandleCallback fails
        // the cast with ClassCastException.
        return BaseBleConnector.dispatchIPCStoresInfo(storesInfo, (BleHandleCallback) callback);
    }
}
