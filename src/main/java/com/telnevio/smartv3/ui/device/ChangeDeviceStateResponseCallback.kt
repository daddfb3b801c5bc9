/*
 * Connects the parsed listener to the caller's DeviceState callback. Responses go through
 * NetWorkUtils.responseWhenCheck with the activity, and error strings go to NetWorkUtils.errorData
 * together with the loading popup.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState
import com.telnevio.smartv3.network.NetWorkUtils

class ChangeDeviceStateResponseCallback(
    private val activity: Activity,
    private val callback: ResultCallback<DeviceState>,
    private val popup: LoadingPopup?
) : ResultCallback<Response<DeviceState>> {

    override fun handleResponse(responseData: Response<DeviceState>?) {
        LogUtils.d("responseData$responseData")
        // A null response is replaced by one carrying code -1000, so responseWhenCheck always gets
        // a non-null object.
        val response = responseData ?: Response<DeviceState>().apply {
            code = -1000
        }
        NetWorkUtils.responseWhenCheck(activity, response, callback)
        // The popup, if any, is dismissed only after the check. On the error path it is handed to
        // errorData instead.
        popup?.dismiss()
    }

    override fun handleError(errorData: String) {
        NetWorkUtils.errorData(errorData, callback, popup)
    }

}
