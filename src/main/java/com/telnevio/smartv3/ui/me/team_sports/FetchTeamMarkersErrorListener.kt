/*
 * Adapts a request parsed as a Response holding a TeamMarker array to a ResultCallback. Success is
 * forwarded unchanged, and failure is logged and collapsed to one error-code string.
 */
package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamMarker
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

internal class FetchTeamMarkersErrorListener(private val callback: ResultCallback<Response<Array<TeamMarker>?>>) :
        ParsedRequestListener<Response<Array<TeamMarker>?>> {

    override fun onResponse(response: Response<Array<TeamMarker>?>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        // The error body is parsed as a plain Response rather than the typed array; only its code
        // is read, so the payload type does not matter here.
        val errorResponse = e?.getErrorAsObject(Response::class.java)
        // Falls back to the transport error code when no error object parses, and to the string
        // "null" when the error is null.
        callback.handleError((if (errorResponse != null) errorResponse.code else e?.errorCode).toString())
    }
}
