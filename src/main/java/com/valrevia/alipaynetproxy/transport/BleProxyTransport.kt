/*
 * Sends proxy frames through the BLE connector's stream channel under the THIRD_PARTY_DATA key,
 * and can abort a stream in progress.
 */
package com.valrevia.alipaynetproxy.transport

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector

/**
 * 基于 BLE 流传输的代理传输实现.
 */
class BleProxyTransport : ProxyTransport {

    override fun send(frame: ByteArray): ProxyTransport.SendResult {
        if (!BleConnector.isAvailable()) return ProxyTransport.SendResult.UNAVAILABLE
        // A stream already in flight yields BUSY, and nothing is queued here.
        if (BleConnector.isSendStream()) return ProxyTransport.SendResult.BUSY
        return if (BleConnector.sendStream(BleKey.THIRD_PARTY_DATA, frame, 5))
            ProxyTransport.SendResult.SENT
        else
            ProxyTransport.SendResult.UNAVAILABLE
    }

    override fun abort() {
        // Resets the messenger before stopping the stream on the current connector.
        BleConnector.getCurBleConnector().apply {
            mBleMessenger.reset()
            stopStream()
        }
    }
}
