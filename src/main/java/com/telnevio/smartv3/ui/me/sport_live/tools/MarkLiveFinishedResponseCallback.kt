/*
 * Relays the mark-finished response to the caller's callback through
 * NetWorkUtils.responseWhenCheck and then dismisses the loading popup. Error strings are handed to
 * NetWorkUtils.errorData together with the callback and the popup.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class MarkLiveFinishedResponseCallback(
    private val activity: Activity?,
    private val callback: ResultCallback<Any?>,
    private val popup: LoadingPopup?
) : ResultCallback<Response<Any>?> {
    override fun handleResponse(response: Response<Any>?) {
        var responseData = response
        LogUtils.d("responseData$responseData")
        // A missing response is replaced with a Response coded -1000, so the check step always
        // receives an object.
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
