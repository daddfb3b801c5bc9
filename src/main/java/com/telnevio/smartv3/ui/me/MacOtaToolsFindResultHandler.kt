/*
 * Wraps a ResultCallback so that each response is checked through NetWorkUtils.responseWhenCheck
 * before it reaches the callback. Errors go through NetWorkUtils.errorData along with the loading
 * popup.
 */
package com.telnevio.smartv3.ui.me

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.MacResponseData
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class MacOtaToolsFindResultHandler(
    private val activity: Activity,
    private val callback: ResultCallback<Response<MacResponseData>>,
    private val loadingPopup: LoadingPopup?
) : ResultCallback<Response<MacResponseData>> {

    override fun handleResponse(response: Response<MacResponseData>?) {
        LogUtils.d("responseData$response")
        // A missing response is replaced by one with code -1000, so responseWhenCheck always gets
        // a non-null object.
        val respResult = response ?: Response<MacResponseData>().apply {
            code =  -1000
        }

        NetWorkUtils.responseWhenCheck(activity, respResult, callback)
        // The popup is dismissed only after the check has run, and nothing happens if it is null.
        loadingPopup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loadingPopup)
    }

}
