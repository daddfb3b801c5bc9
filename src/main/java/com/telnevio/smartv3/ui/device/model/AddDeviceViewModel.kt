package com.telnevio.smartv3.ui.device.model

import androidx.lifecycle.ViewModel
import com.android.mltcode.paycertificationapi.DeviceCapabilities

/** The add-device screen's online device list; the callback tells whether one is held. */
class AddDeviceViewModel : ViewModel() {
    fun getNewDeviceListObject(onLoaded: (Boolean) -> Unit) = onLoaded(DeviceCapabilities.getOnlineDevices().isNotEmpty())
}
