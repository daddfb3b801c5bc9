package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.ResultCallback
import com.valrevia.smable3.component.BleCache

/**
 * Requests several screens send alike.
 */
object RequestCommonMethod {
    /** Tells the server which watch the user has now: its address, name, platform and firmware. */
    fun updateDeviceInfo(callback: ResultCallback<String>) {
        val params = mapOf(
            UpdateDevice.IDENTITY to AppFeatureGate.getUserIdentity(),
            UpdateDevice.ADDRESS to BleCache.mBleAddress,
            UpdateDevice.NAME to BleCache.mBleName,
            UpdateDevice.PROJECT_ID to "1",
            UpdateDevice.PLATFORM to BleCache.mPlatform,
            UpdateDevice.PROTOTYPE to BleCache.mPrototype,
            UpdateDevice.FIRMWARE_FLAG to BleCache.mFirmwareFlag,
        )
        NetWorkUtils.post(UpdateDevice.URL, params, callback)
    }
}
