package com.android.mltcode.paycertificationapi

/**
 * Base of the GATT operations (read, notify) queued on a service and characteristic.
 */
abstract class BleMessage

/** The same base under the name the notify message uses. */
typealias DeviceMessage = BleMessage
