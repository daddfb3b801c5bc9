package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import kotlin.jvm.functions.Function1;

/**
 * Captures a key, a flag and whether the device took the write, for one later call with a callback.
 */
public final class KeyFlagInvoker implements Function1 {
    public final BleKey key;
    public final BleKeyFlag flag;
    public final boolean done;

    public KeyFlagInvoker(BleKey bleKey, BleKeyFlag bleKeyFlag, boolean z) {
        this.key = bleKey;
        this.flag = bleKeyFlag;
        this.done = z;
    }

    public static KeyFlagInvoker of(BleKey bleKey, BleKeyFlag bleKeyFlag, boolean z) {
        return new KeyFlagInvoker(bleKey, bleKeyFlag, z);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The captured values are passed in field order; a non-callback argument throws
        // ClassCastException.
        return BaseBleConnector.dispatchCommandReply(this.key, this.flag, this.done, (BleHandleCallback) obj);
    }
}
