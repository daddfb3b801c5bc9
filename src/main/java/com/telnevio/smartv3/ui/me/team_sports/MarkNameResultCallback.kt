/*
 * Wraps another ResultCallback for a request whose success body is untyped, routing responses and
 * error codes through NetWorkUtils with the caller's activity and closing the optional loading
 * popup.
 */
package com.telnevio.smartv3.ui.me.team_sports

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class MarkNameResultCallback(private val activity: Activity, private val callback: ResultCallback<Response<Any>>, private val popup: LoadingPopup?) : ResultCallback<Response<Any>> {

    override fun handleResponse(responseData: Response<Any>?) {
        LogUtils.d("responseData$responseData")
        var response = responseData
        // A missing response is reported as a failed one
        if (response == null) {
            response = Response()
            response.code = -1000
        }
        // The popup is dismissed only after the response has been handed on, while the error path
        // passes the popup to errorData instead.
        NetWorkUtils.responseWhenCheck(activity, response, callback)
        popup?.dismiss()
    }

    override fun handleError(errorCode: String) {
        // No null check is needed here, because errorCode is a non-null String, which may be the
        // text "null" from the request listener.
        NetWorkUtils.errorData(errorCode, callback, popup)
    }

}
