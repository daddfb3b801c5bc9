/*
 * Forwards a parsed response to the wrapped callback as is. On failure it logs the error and
 * passes a single code string to handleError.
 */
package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

internal class DeleteServerMarkerErrorListener(private val callback: ResultCallback<Response<Any?>>) :
        ParsedRequestListener<Response<Any?>> {

    override fun onResponse(response: Response<Any?>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        val errorResponse = e?.getErrorAsObject(Response::class.java)
        // Prefers the code from an error body that parses as a Response, otherwise the transport
        // code. A null error gives the string "null".
        callback.handleError((if (errorResponse != null) errorResponse.code else e?.errorCode).toString())
    }
}
