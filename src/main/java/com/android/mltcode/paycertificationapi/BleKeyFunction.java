/*
 * Wraps a BLE key and flag as a one-argument Kotlin function for code that supplies a
 * BleHandleCallback later; invoking it dispatches the command with a send timeout through
 * BaseBleConnector.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import kotlin.jvm.functions.Function1;

public final class BleKeyFunction implements Function1 {
    public final BleKey key;
    public final BleKeyFlag flag;

    public BleKeyFunction(BleKey bleKey, BleKeyFlag bleKeyFlag) {
        this.key = bleKey;
        this.flag = bleKeyFlag;
    }

    public static BleKeyFunction create(BleKey bleKey, BleKeyFlag bleKeyFlag) {
        return new BleKeyFunction(bleKey, bleKeyFlag);
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a BleHandleCallback fails here with a ClassCastException.
        return BaseBleConnector.dispatchCommandSendTimeout(this.key, this.flag, (BleHandleCallback) obj);
    }
}
