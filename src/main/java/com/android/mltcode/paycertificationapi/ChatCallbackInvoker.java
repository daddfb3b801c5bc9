/*
 * Adapts one BleCPChat into a Kotlin one-argument function. invoke casts its argument to
 * BleHandleCallback and returns what BaseBleConnector.dispatchCPChat gives for the stored chat and
 * that callback.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleCPChat;

import kotlin.jvm.functions.Function1;

public final class ChatCallbackInvoker implements Function1 {
    public final BleCPChat chat;

    public ChatCallbackInvoker(BleCPChat bleCPChat) {
        this.chat = bleCPChat;
    }

    public static ChatCallbackInvoker create(BleCPChat bleCPChat) {
        return new ChatCallbackInvoker(bleCPChat);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any argument that is not a BleHandleCallback throws ClassCastException here, before
        // dispatch.
        return BaseBleConnector.dispatchCPChat(this.chat, (BleHandleCallback) obj);
    }
}
