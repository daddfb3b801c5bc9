package com.valrevia.smable3.component

import com.android.mltcode.paycertificationapi.ConnectionPriorityRequest

/** Link-level requests for the connector's GATT link, beside its frames. */
class BleMessenger internal constructor(private val mConnector: BaseBleConnector) {

    /** Asks the link for [ConnectionPriorityRequest.priority]. */
    fun enqueueMessage(message: ConnectionPriorityRequest): Boolean =
        mConnector.mBluetoothGatt?.requestConnectionPriority(message.priority) ?: false

    /** Drops the frames that wait to be sent. */
    fun reset() = mConnector.clearPending()
}
