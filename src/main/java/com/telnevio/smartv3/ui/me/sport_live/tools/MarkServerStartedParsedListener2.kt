/*
 * Connects a networking ParsedRequestListener to a ResultCallback of Response<Any>. Parsed
 * responses go straight to handleResponse, and errors become a code string for handleError.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class MarkServerStartedParsedListener2(
    private val callback: ResultCallback<Response<Any>>
) : ParsedRequestListener<Response<Any>> {
    override fun onResponse(response: Response<Any>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody + ", " + e?.errorDetail)

        // Uses the code from the error body when it parses as a Response, and otherwise errorCode.
        // A null e gives the string "null".
        val httpCode = e?.getErrorAsObject(Response::class.java)?.code ?: e?.errorCode
        callback.handleError(httpCode.toString())
    }
}
