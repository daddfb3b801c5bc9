package com.telnevio.smartv3.ui.device.model

import androidx.lifecycle.ViewModel
import com.android.mltcode.paycertificationapi.PreferenceHolder
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.ResultCallback
import com.google.gson.Gson
import com.telnevio.smartv3.model.DeviceOnlineInfo
import com.telnevio.smartv3.network.GetThirdPartyDevices
import com.telnevio.smartv3.network.NetWorkUtils

/**
 * The add-device screen's online device list: fetched from the server and kept under
 * ONLINE_DEVICE_LIST_OBJECT, where DeviceCapabilities.getOnlineDevices reads it. The callback tells
 * whether a list came; a failure keeps the list stored before.
 */
class AddDeviceViewModel : ViewModel() {
    fun getNewDeviceListObject(onLoaded: (Boolean) -> Unit) {
        NetWorkUtils.post(GetThirdPartyDevices.URL, mapOf(GetThirdPartyDevices.PROJECT_ID to "1"), object : ResultCallback<List<DeviceOnlineInfo>> {
            override fun handleResponse(response: List<DeviceOnlineInfo>?) {
                if (response != null) PreferenceHolder.getSpUtils().put(PreferenceKeys.ONLINE_DEVICE_LIST_OBJECT, Gson().toJson(response))
                onLoaded(response != null)
            }

            override fun handleError(error: String) = onLoaded(false)
        })
    }
}
