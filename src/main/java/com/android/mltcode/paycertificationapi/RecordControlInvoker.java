/*
 * Adapts a BLE record-control value into a Kotlin one-argument function. The control is captured
 * at creation, and invoke casts its argument to BleHandleCallback and returns the result of
 * BaseBleConnector.dispatchRecordControl.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleRecordControl;

import kotlin.jvm.functions.Function1;

public final class RecordControlInvoker implements Function1 {
    public final BleRecordControl control;

    public RecordControlInvoker(BleRecordControl control) {
        this.control = control;
    }

    public static RecordControlInvoker of(BleRecordControl control) {
        return new RecordControlInvoker(control);
    }

    @Override
    public final Object invoke(Object p1) {
        // An argument that is not a BleHandleCallback throws ClassCastException.
        return BaseBleConnector.dispatchRecordControl(this.control, (BleHandleCallback) p1);
    }
}
