package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getCheckFirmwareVersionBody

/** Tells whether the server's device list is held (ONLINE_DEVICE_LIST_OBJECT). */
object DeviceInfoChecker {
    fun checkDeviceInfo(onResult: (Boolean) -> Unit = {}) = onResult(DeviceCapabilities.getOnlineDevices().isNotEmpty())

    /** The same check, as a newly bound watch's tools call it. */
    fun post() = checkDeviceInfo()

    fun checkAfterBind() = checkDeviceInfo()

    /** Asks the server for the newest firmware of the bound watch ([flag] as the firmware screens send it). */
    fun checkFirmware(callback: ResultCallback<FirmwareVersion>, flag: String) =
        NetWorkUtils.post("/ble_firmware_version/latest", getCheckFirmwareVersionBody(flag), callback)
}
