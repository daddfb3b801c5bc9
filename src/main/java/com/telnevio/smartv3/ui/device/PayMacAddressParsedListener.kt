/*
 * Adapts the networking library's parsed-request listener to ResultCallback: successes pass
 * through unchanged, and failures become a code string.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState

class PayMacAddressParsedListener(private val callback: ResultCallback<Response<DeviceState>>) :
    ParsedRequestListener<Response<DeviceState>> {

    override fun onResponse(response: Response<DeviceState>) {
        callback.handleResponse(response)
    }

    override fun onError(error: ANError?) {
        LogUtils.d("errorCode:${error?.errorCode}, errorBody:${error?.errorBody}, ${error?.errorDetail}")
        val errorResponse = error?.getErrorAsObject(Response::class.java)
        // A code from an error body parsed as Response wins over ANError's errorCode; if the error
        // is null, both are null and the string passed on is "null".
        callback.handleError((errorResponse?.code ?: error?.errorCode).toString())
    }
}
