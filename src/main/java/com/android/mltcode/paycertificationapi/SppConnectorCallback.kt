package com.android.mltcode.paycertificationapi

import com.telnevio.device.connector.ConnectionState
import com.telnevio.device.connector.DeviceConnector

/** Hears a connector's state changes, on the main thread. */
interface SppConnectorCallback<T> {
    fun onConnectionStateChanged(connector: DeviceConnector<T>, state: ConnectionState)
}
