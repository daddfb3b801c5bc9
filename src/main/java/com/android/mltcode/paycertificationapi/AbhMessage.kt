package com.android.mltcode.paycertificationapi

/**
 * Base of the GATT operations queued on the second BLE stack (read, notify, MTU request).
 */
abstract class AbhMessage
