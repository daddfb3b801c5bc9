/*
 * Wraps the caller's DeviceState callback for the device state query. Non-null or defaulted
 * responses are checked by NetWorkUtils.responseWhenCheck against the activity, and error strings
 * plus the popup go to NetWorkUtils.errorData.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState
import com.telnevio.smartv3.network.NetWorkUtils

class GetDeviceStateResponseCallback(
    private val activity: Activity,
    private val callback: ResultCallback<DeviceState>,
    private val popup: LoadingPopup?
) : ResultCallback<Response<DeviceState>> {

    override fun handleResponse(responseData: Response<DeviceState>?) {
        LogUtils.d("responseData$responseData")
        // A missing response is replaced with a Response coded -1000, so the check never receives
        // null.
        val response = responseData ?: Response<DeviceState>().apply {
            code = -1000
        }
        NetWorkUtils.responseWhenCheck(activity, response, callback)
        // The popup is closed only after the check has run. It may be null, and then nothing is
        // dismissed.
        popup?.dismiss()
    }

    override fun handleError(errorData: String) {
        NetWorkUtils.errorData(errorData, callback, popup)
    }

}
