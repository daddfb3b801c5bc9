/*
 * Adapts a parsed-request listener to a ResultCallback for the mark-finished request: parsed
 * responses are forwarded unchanged, and failures are turned into a string code.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class MarkLiveFinishedParsedListener(
    private val callback: ResultCallback<Response<Any>?>
) : ParsedRequestListener<Response<Any>> {
    override fun onResponse(response: Response<Any>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        // The code is read from the error body when it parses as a Response; otherwise it falls
        // back to the ANError's errorCode, or to "null" when the error is null.
        val data = e?.getErrorAsObject(Response::class.java)
        callback.handleError(if (e != null && data != null) data.getCode().toString() else e?.errorCode.toString())
    }
}
