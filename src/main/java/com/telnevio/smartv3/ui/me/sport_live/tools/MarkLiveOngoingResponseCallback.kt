/*
 * Turns the mark-ongoing response into a call on the caller's callback through
 * NetWorkUtils.responseWhenCheck, and dismisses the loading popup afterwards. Error strings go to
 * NetWorkUtils.errorData with the callback and popup.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class MarkLiveOngoingResponseCallback(
    private val activity: Activity?,
    private val callback: ResultCallback<Any?>,
    private val popup: LoadingPopup?
) : ResultCallback<Response<Any>?> {
    override fun handleResponse(response: Response<Any>?) {
        var responseData = response
        LogUtils.d("responseData$responseData")
        // A null response is swapped for an empty Response with code -1000 before the check, so
        // null is never passed on.
        if (responseData == null) {
            responseData = Response()
            responseData.setCode(-1000)
        }
        NetWorkUtils.responseWhenCheck(activity, responseData, callback)
        popup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, popup)
    }
}
