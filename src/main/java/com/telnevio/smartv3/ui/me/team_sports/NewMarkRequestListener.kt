/*
 * Bridges a request whose success body carries a TeamMarker to a ResultCallback, passing successes
 * straight through and reducing failures to a string error code.
 */
package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamMarker
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class NewMarkRequestListener(private val callback: ResultCallback<Response<TeamMarker>>) : ParsedRequestListener<Response<TeamMarker>> {

    override fun onResponse(response: Response<TeamMarker>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        val res = e?.getErrorAsObject(Response::class.java)
        // The code parsed from the error body is preferred, the ANError code is the fallback, and
        // a null error becomes the text "null".
        val code = if (res != null) res.code else e?.errorCode
        callback.handleError(code.toString())
    }

}
