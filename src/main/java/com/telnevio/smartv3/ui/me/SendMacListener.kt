/*
 * Forwards results of the send-mac request to a ResultCallback. Successful parsed responses pass
 * through unchanged, while failures are turned into a single code string.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.MacResponseData
import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

// 设置数据的监听
class SendMacListener(
    private val callback: ResultCallback<Response<MacResponseData>>
) : ParsedRequestListener<Response<MacResponseData>> {

    override fun onResponse(response: Response<MacResponseData>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        // The code inside an error body parsed as Response is used first; otherwise the ANError
        // errorCode is used. A null e yields the string "null".
        val errorResponse: Response<*>? = e?.getErrorAsObject(Response::class.java)
        val errorCode = if (e != null && errorResponse != null) {
            errorResponse.code
        } else {
            e?.errorCode
        }
        callback.handleError(errorCode.toString())
    }

}
