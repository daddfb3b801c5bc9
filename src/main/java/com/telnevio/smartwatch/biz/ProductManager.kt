package com.telnevio.smartwatch.biz

import com.android.mltcode.paycertificationapi.DeviceCapabilities

/** What the bound product supports, as its device information tells. */
object ProductManager {

    /** Whether the watch lets the temperature unit be set (then its cached unit decides). */
    fun isSupportTemperatureUnit(): Boolean = DeviceCapabilities.supportsTemperatureUnitSet
}
