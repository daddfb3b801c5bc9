/*
 * Passes each parsed Response, with the activity and optional callback, to
 * NetWorkUtils.responseWhenCheck, then dismisses the loading popup if one was given. Error strings
 * are passed to NetWorkUtils.errorData together with the callback and popup.
 */
package com.telnevio.smartv3.ui.me.sport_live

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class UploadMarkNameResponseCallback(
    private val activity: Activity,
    private val callback: ResultCallback<Any>?,
    private val loadingPopup: LoadingPopup?
) : ResultCallback<Response<Any>> {
    override fun handleResponse(response: Response<Any>?) {
        LogUtils.d("responseData$response")
        // A null response is swapped for a Response with code -1000, so responseWhenCheck is never
        // called with null.
        val responseData = response ?: Response<Any>().apply { code = -1000 }
        NetWorkUtils.responseWhenCheck(activity, responseData, callback)
        // Dismissal follows the check and is skipped without a popup.
        loadingPopup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loadingPopup)
    }
}
