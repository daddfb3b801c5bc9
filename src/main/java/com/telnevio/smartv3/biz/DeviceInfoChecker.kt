package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.DeviceCapabilities

/** Tells whether the server's device list is held (ONLINE_DEVICE_LIST_OBJECT). */
object DeviceInfoChecker {
    fun checkDeviceInfo(onResult: (Boolean) -> Unit = {}) = onResult(DeviceCapabilities.getOnlineDevices().isNotEmpty())

    /** The same check, as a newly bound watch's tools call it. */
    fun post() = checkDeviceInfo()

    fun checkAfterBind() = checkDeviceInfo()
}
