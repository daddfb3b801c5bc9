/*
 * Adapts a network request listener to a ResultCallback: a parsed response is passed on unchanged,
 * and a failure is reduced to one error string.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState

class AutoCheckRequestListener(private val callback: ResultCallback<Response<DeviceState>>) :
    ParsedRequestListener<Response<DeviceState>> {
    override fun onResponse(response: Response<DeviceState>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        val errResult = e?.getErrorAsObject(
            Response::class.java
        )
        // The code inside an error body parsed as Response is used first; if that parse gives
        // null, the network error code is used. If the error itself is null, toString on null
        // hands the callback the text "null".
        val error = if (errResult != null) {
            errResult.code
        } else {
            e?.errorCode
        }
        callback.handleError(error.toString())
    }
}
