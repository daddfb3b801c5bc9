/*
 * Receives the result of a device state change and only writes it to the debug log: either the
 * returned state, which may be null, or the error text.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.model.DeviceState

class ChangeDeviceStateLogCallback : ResultCallback<DeviceState> {

    override fun handleResponse(deviceState: DeviceState?) {
        LogUtils.d("changeDeviceState -> $deviceState")
    }

    override fun handleError(errorData: String) {
        LogUtils.d("changeDeviceState -> error = $errorData")
    }

}
