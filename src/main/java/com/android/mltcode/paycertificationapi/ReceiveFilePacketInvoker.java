/*
 * Wraps a BleReceiveFilePacket in a Kotlin Function1. invoke casts its argument to
 * BleHandleCallback and returns the result of BaseBleConnector.dispatchReceiveFilePacket for the
 * stored packet.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleReceiveFilePacket;

import kotlin.jvm.functions.Function1;

public final class ReceiveFilePacketInvoker implements Function1 {
    public final BleReceiveFilePacket packet;

    public ReceiveFilePacketInvoker(BleReceiveFilePacket packet) {
        this.packet = packet;
    }

    public static ReceiveFilePacketInvoker of(BleReceiveFilePacket packet) {
        return new ReceiveFilePacketInvoker(packet);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The packet is fixed at construction, so each invoke sends the same packet to whichever
        // callback it gets, and a non-callback argument throws ClassCastException.
        return BaseBleConnector.dispatchReceiveFilePacket(this.packet, (BleHandleCallback) obj);
    }
}
