package com.android.mltcode.paycertificationapi

import android.app.Application
import com.valrevia.alipaynetproxy.AlipayBleNetProxyManager
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

/**
 * Starts the watch's network proxy when the watch connects: the first connection initializes it,
 * and a connection after a stop starts it again. The proxy then follows the link itself.
 */
internal object AlipayProxyInitializer : AppInitializer {
    override fun initialize(app: Application) {
        BleConnector.addHandleCallback(object : BleHandleCallback {
            override fun onSessionStateChange(connected: Boolean) {
                if (connected && !AlipayBleNetProxyManager.isRunning()) {
                    AlipayBleNetProxyManager.initialize(app)
                    AlipayBleNetProxyManager.start()
                }
            }
        })
    }
}
