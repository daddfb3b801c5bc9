/*
 * Converts the report-latest request's parsed-request listener into ResultCallback calls: a parsed
 * response is forwarded unchanged, and any failure is passed on as a string error code.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class ReportLatestParsedListener(
    private val callback: ResultCallback<Response<Any>?>
) : ParsedRequestListener<Response<Any>> {
    override fun onResponse(response: Response<Any>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        // The code is taken from the error body when it parses as a Response; otherwise the
        // ANError's errorCode is used, which prints as "null" when the error is missing.
        val errObj = e?.getErrorAsObject(Response::class.java)
        callback.handleError(if (e != null && errObj != null) errObj.getCode().toString() else e?.errorCode.toString())
    }
}
