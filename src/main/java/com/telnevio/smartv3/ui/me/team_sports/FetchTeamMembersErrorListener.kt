/*
 * Connects a request parsed as a Response of TeamSportItem to a ResultCallback. A success is
 * passed on unchanged, and an error is logged and reduced to a code string.
 */
package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

internal class FetchTeamMembersErrorListener(private val callback: ResultCallback<Response<TeamSportItem?>>) :
        ParsedRequestListener<Response<TeamSportItem?>> {

    override fun onResponse(response: Response<TeamSportItem?>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        // Parses the error body as an untyped Response, because only its code is used, not a
        // TeamSportItem.
        val errorResponse = e?.getErrorAsObject(Response::class.java)
        // When parsing gives no object, the transport error code is used; a null error produces
        // the string "null".
        callback.handleError((if (errorResponse != null) errorResponse.code else e?.errorCode).toString())
    }
}
