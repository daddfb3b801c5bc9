/*
 * Sits between the parsed listener and the caller's callback for the finish-sport request. A
 * response is checked by NetWorkUtils.responseWhenCheck against the activity and the callback,
 * then the loading popup is dismissed. An error string goes to NetWorkUtils.errorData along with
 * the same callback and popup.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class FinishLiveSportResponseCallback(
    private val activity: Activity?,
    private val callback: ResultCallback<Any?>,
    private val popup: LoadingPopup?
) : ResultCallback<Response<Any>?> {
    override fun handleResponse(response: Response<Any>?) {
        var responseData = response
        LogUtils.d("responseData$responseData")
        // A null response becomes an empty Response with code -1000, so responseWhenCheck never
        // gets null here.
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
