/*
 * Adapts a parsed-request listener to a ResultCallback for team-member fetches. A successful parse
 * goes straight to handleResponse, while a failure is logged and reduced to one code string for
 * handleError.
 */
package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class FetchTeamMembersParsedListener(val callback: ResultCallback<Response<TeamSportItem>>) : ParsedRequestListener<Response<TeamSportItem>> {

    override fun onResponse(response: Response<TeamSportItem>) {

        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        // Prefer the code from the parsed error body, else the transport error code
        val response = e?.getErrorAsObject(Response::class.java)?.code ?: e?.errorCode
        // When e is null the elvis chain yields null, so handleError receives the text "null"
        // rather than a numeric code.
        callback.handleError(response.toString())
    }
}
