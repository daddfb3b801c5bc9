package com.android.mltcode.paycertificationapi

/**
 * Base of the queued GATT operations that write to the device (the MTU request among them).
 */
abstract class WriteMessage
