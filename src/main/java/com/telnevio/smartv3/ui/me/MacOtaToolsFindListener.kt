/*
 * Adapts a network library request listener to a ResultCallback. Parsed responses pass straight
 * through, and failures are reduced to an error code string.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.MacResponseData
import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class MacOtaToolsFindListener(
      private val callback: ResultCallback<Response<MacResponseData>>
) : ParsedRequestListener<Response<MacResponseData>> {

    override fun onResponse(response: Response<MacResponseData>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        // A code inside an error body that parses as Response is preferred over the transport
        // errorCode. If e is null, errorCode is null and handleError receives the string "null".
        val errorResponse: Response<*>? = e?.getErrorAsObject(Response::class.java)
        val errorCode = if (e != null && errorResponse != null) {
            errorResponse.code
        } else {
            e?.errorCode
        }
        callback.handleError(errorCode.toString())
    }

}
