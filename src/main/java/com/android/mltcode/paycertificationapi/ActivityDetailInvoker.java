/*
 * Wraps one BleActivityDetail so Kotlin code that expects a one-argument function can run it
 * against a callback. The detail is fixed when the object is built, and invoke returns whatever
 * BaseBleConnector.dispatchActivityDetail returns.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleActivityDetail;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin one-argument function: it passes the stored detail and the callback to
 * BaseBleConnector.dispatchActivityDetail.
 */
public final class ActivityDetailInvoker implements Function1 {
    public final BleActivityDetail detail;

    public ActivityDetailInvoker(BleActivityDetail detail) {
        this.detail = detail;
    }

    public static ActivityDetailInvoker of(BleActivityDetail detail) {
        return new ActivityDetailInvoker(detail);
    }

    @Override
    public final Object invoke(Object callback) {
        // The cast throws ClassCastException for any argument that is not a BleHandleCallback. A
        // null argument passes the cast.
        return BaseBleConnector.dispatchActivityDetail(this.detail, (BleHandleCallback) callback);
    }
}
