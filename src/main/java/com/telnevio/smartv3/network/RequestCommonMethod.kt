package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.DeviceConfigSync
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.AppConfigInfo
import com.telnevio.smartv3.model.DeviceConfigInfo
import com.telnevio.smartv3.model.FirmwareVersion
import com.valrevia.smable3.BleKey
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

    /**
     * Reports the connected watch (update2) and keeps the config the server answers for it under
     * DeviceConfigInfo's name, where DeviceCapabilities reads it; the settings that hang on it then
     * go to the watch again. A failure keeps the config stored before.
     */
    fun fetchDeviceConfig() {
        val params = mapOf(
            UpdateDevice2.IDENTITY to AppFeatureGate.getUserIdentity(),
            UpdateDevice2.MAC_ADDRESS to BleCache.mBleAddress,
            UpdateDevice2.BLE_NAME to BleCache.mBleName,
            UpdateDevice2.PROJECT_ID to "1",
            UpdateDevice2.PLATFORM to BleCache.mPlatform,
            UpdateDevice2.PROTOTYPE to BleCache.mPrototype,
            UpdateDevice2.FIRMWARE_VERSION to BleCache.getString(BleKey.FIRMWARE_VERSION),
            UpdateDevice2.UI_VERSION to BleCache.getString(BleKey.UI_PACK_VERSION),
            UpdateDevice2.FIRMWARE_FLAG to BleCache.mFirmwareFlag,
        )
        NetWorkUtils.post(UpdateDevice2.URL, params, object : ResultCallback<DeviceConfigInfo> {
            override fun handleResponse(response: DeviceConfigInfo?) {
                if (response == null) return
                SpStore.getSpUtils().put(DeviceConfigInfo::class.java.name, Gson().toJson(response))
                DeviceConfigSync.onDeviceConfigChanged()
            }

            override fun handleError(error: String) {}
        })
    }

    /** Keeps the address of the AGPS file the server offers the bound watch (latest_agps) in BleCache.mAGpsFileUrl, where the GPS screens and the AGPS sync download it. */
    fun fetchAgpsFileUrl() {
        val params = mapOf(
            BleExtraPackVersionGPSFirmware.BLE_NAME to BleCache.mBleName,
            BleExtraPackVersionGPSFirmware.VERSION to BleCache.getString(BleKey.FIRMWARE_VERSION),
            BleExtraPackVersionGPSFirmware.MAC_ADDRESS to BleCache.mBleAddress,
            BleExtraPackVersionGPSFirmware.PROJECT_ID to "1",
        )
        NetWorkUtils.post(BleExtraPackVersionGPSFirmware.URL, params, object : ResultCallback<FirmwareVersion> {
            override fun handleResponse(response: FirmwareVersion?) {
                if (response != null) BleCache.mAGpsFileUrl = response.fileUrl
            }

            override fun handleError(error: String) {}
        })
    }

    /** Keeps the app's config (the value kept for the app's key) under AppConfigInfo's name, where DeviceCapabilities reads it. */
    fun fetchAppConfig() {
        NetWorkUtils.post(GetSelectByKey.URL, mapOf(GetSelectByKey.KEY to AppFeatureGate.getAppKey()), object : ResultCallback<AppConfigInfo> {
            override fun handleResponse(response: AppConfigInfo?) {
                if (response != null) SpStore.getAppConfigSp().put(AppConfigInfo::class.java.name, Gson().toJson(response))
            }

            override fun handleError(error: String) {}
        })
    }
}
