/*
 * Turns parsed-request results for a device state query into ResultCallback calls. A Response is
 * forwarded as is, and a failure is logged and converted to a code string.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState

class GetDeviceStateParsedListener(private val callback: ResultCallback<Response<DeviceState>>) :
    ParsedRequestListener<Response<DeviceState>> {

    override fun onResponse(response: Response<DeviceState>) {
        callback.handleResponse(response)
    }

    override fun onError(error: ANError?) {
        LogUtils.d("errorCode:${error?.errorCode}, errorBody:${error?.errorBody}, ${error?.errorDetail}")
        val errorObject = error?.getErrorAsObject(Response::class.java)
        // Uses the code from the error body read as Response when it parses. Otherwise it uses the
        // network error code, and a null error becomes "null".
        val errorCode = if (errorObject != null) errorObject.code else error?.errorCode
        callback.handleError(errorCode.toString())
    }

}
