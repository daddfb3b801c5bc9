package com.android.mltcode.paycertificationapi

/** The MTU asked of the device, the same 247 the first BLE stack requests. */
const val M_REQUEST_MTU = 247

object BleConstants {
    @JvmStatic
    fun defaultMtu(): Int = M_REQUEST_MTU
}
