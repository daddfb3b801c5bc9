/*
 * Wraps a BleChatApp as a Kotlin Function1. When it is invoked with a BleHandleCallback, it passes
 * the stored app and that callback to BaseBleConnector.dispatchChatApp and returns that call's
 * result.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleChatApp;

import kotlin.jvm.functions.Function1;

public final class BleHandleCallbackInvoker implements Function1 {
    public final BleChatApp app;

    public BleHandleCallbackInvoker(BleChatApp app) {
        this.app = app;
    }

    public static BleHandleCallbackInvoker create(BleChatApp app) {
        return new BleHandleCallbackInvoker(app);
    }

    @Override
    public final Object invoke(Object callback) {
        // The argument is cast without a check, so anything other than a BleHandleCallback throws
        // ClassCastException.
        return BaseBleConnector.dispatchChatApp(this.app, (BleHandleCallback) callback);
    }
}
