/*
 * Connects a networking ParsedRequestListener to a ResultCallback for the preview request. Parsed
 * responses pass through unchanged, and errors are reduced to a code string before handleError is
 * called.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class FetchLivePreviewParsedListener(
    private val callback: ResultCallback<Response<Array<TeamSportItem>>>
) : ParsedRequestListener<Response<Array<TeamSportItem>>> {
    override fun onResponse(response: Response<Array<TeamSportItem>>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody + ", " + e?.errorDetail)

        // Uses the code from the error body when it parses as a Response, and otherwise the
        // ANError's errorCode. If e is null, both are null and the string passed on is "null".
        val httpCode = e?.getErrorAsObject(Response::class.java)?.code ?: e?.errorCode
        callback.handleError(httpCode.toString())
    }
}
