/*
 * Feeds the state upload response, or a -1000 placeholder when it is null, through
 * NetWorkUtils.responseWhenCheck into the DeviceState callback, then closes the optional popup.
 */
package com.telnevio.smartv3.biz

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
    private val popup: LoadingPopup? = null
) : ResultCallback<Response<DeviceState>?> {
    override fun handleResponse(response: Response<DeviceState>?) {
        LogUtils.d("responseData$response")
        // 无响应时以 -1000 错误码代替
        val result = response ?: Response<DeviceState>().apply { code = -1000 }
        NetWorkUtils.responseWhenCheck(activity, result, callback)
        // The popup closes after the callback has been given its result. On the error path,
        // closing the popup is left to errorData.
        popup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, popup)
    }
}
