/*
 * Handles the report-latest reply. It passes the response and activity to
 * NetWorkUtils.responseWhenCheck for the caller's callback and then dismisses the loading popup.
 * Errors are routed through NetWorkUtils.errorData with the same callback and popup.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class ReportLatestResponseCallback(
    private val activity: Activity?,
    private val callback: ResultCallback<Any?>,
    private val popup: LoadingPopup?
) : ResultCallback<Response<Any>?> {
    override fun handleResponse(response: Response<Any>?) {
        var res = response
        LogUtils.d("responseData${res}")
        // A null reply is replaced by an empty Response coded -1000, so responseWhenCheck always
        // gets a value.
        if (res == null) {
            res = Response()
            res.setCode(-1000)
        }
        NetWorkUtils.responseWhenCheck(activity, res, callback)
        popup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, popup)
    }
}
