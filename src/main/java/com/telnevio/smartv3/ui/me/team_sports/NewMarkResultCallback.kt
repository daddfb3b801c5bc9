/*
 * Wraps a TeamMarker ResultCallback so that successes and failures both go through NetWorkUtils
 * with the caller's activity, and the optional loading popup is closed once a response has been
 * handed on.
 */
package com.telnevio.smartv3.ui.me.team_sports

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamMarker
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class NewMarkResultCallback(private val activity: Activity, private val callback: ResultCallback<Response<TeamMarker>>, private val popup: LoadingPopup?) : ResultCallback<Response<TeamMarker>> {

    override fun handleResponse(responseData: Response<TeamMarker>?) {
        LogUtils.d("responseData$responseData")
        var response = responseData
        // A missing response is reported as a failed one
        if (response == null) {
            response = Response()
            response.code = -1000
        }
        NetWorkUtils.responseWhenCheck(activity, response, callback)
        // With a null popup, only the response handling above takes place.
        popup?.dismiss()
    }

    override fun handleError(errorCode: String) {
        // The popup is handed to errorData rather than being dismissed here, unlike in
        // handleResponse.
        NetWorkUtils.errorData(errorCode, callback, popup)
    }

}
