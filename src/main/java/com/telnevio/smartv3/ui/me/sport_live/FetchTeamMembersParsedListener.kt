/*
 * Bridges a request parsed as a Response of TeamSportItem to a ResultCallback typed for Any. The
 * typed Response is passed through unchanged on success. On error, the details are logged and one
 * code string is reported.
 */
package com.telnevio.smartv3.ui.me.sport_live

import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class FetchTeamMembersParsedListener(
    private val callback: ResultCallback<Any>
) : ParsedRequestListener<Response<TeamSportItem>> {
    override fun onResponse(response: Response<TeamSportItem>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody + ", " + e?.errorDetail)
        val data: Response<*>? = e?.getErrorAsObject(Response::class.java)
        // When the error body parses into a Response, its code is reported. Otherwise e.errorCode
        // is used, and a null error yields "null".
        callback.handleError((if (data != null) data.code else e?.errorCode).toString())
    }
}
