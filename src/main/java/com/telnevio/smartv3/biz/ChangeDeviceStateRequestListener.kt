/*
 * Bridges the state upload network request to a ResultCallback. A parsed Response passes straight
 * through, and any failure becomes a single error string.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState

/**
 * 设备状态上报网络请求回调
 */
class ChangeDeviceStateRequestListener(
    private val callback: ResultCallback<Response<DeviceState>>
) : ParsedRequestListener<Response<DeviceState>> {

    override fun onResponse(response: Response<DeviceState>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        val errResult = e?.getErrorAsObject(Response::class.java)
        // The code from an error body parsed as Response wins over the network error code. If both
        // are absent, the string sent on is "null".
        val error: Any? = if (errResult != null) errResult.code else e?.errorCode
        callback.handleError(error.toString())
    }
}
