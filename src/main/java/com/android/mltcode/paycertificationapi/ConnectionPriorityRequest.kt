package com.android.mltcode.paycertificationapi

/** A request for the BLE link's connection priority (BluetoothGatt.CONNECTION_PRIORITY_*). */
class ConnectionPriorityRequest(val priority: Int)
