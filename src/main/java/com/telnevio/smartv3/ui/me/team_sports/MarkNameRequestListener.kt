/*
 * Adapts a parsed network request listener to a ResultCallback, passing successes straight through
 * and turning failures into a string error code.
 */
package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class MarkNameRequestListener(private val callback: ResultCallback<Response<Any>>) : ParsedRequestListener<Response<Any>> {

    override fun onResponse(response: Response<Any>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        val res = e?.getErrorAsObject(Response::class.java)
        // A code from a Response parsed out of the error body wins over the ANError code, and a
        // null error yields the string "null".
        val code = if (res != null) res.code else e?.errorCode
        callback.handleError(code.toString())
    }

}
