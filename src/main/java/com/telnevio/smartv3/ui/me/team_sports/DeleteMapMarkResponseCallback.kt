/*
 * Sends a response through NetWorkUtils.responseWhenCheck with the activity and then dismisses the
 * optional popup. Errors are delegated to NetWorkUtils.errorData, which is handed the caller's
 * callback and the popup.
 */
package com.telnevio.smartv3.ui.me.team_sports

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

internal class DeleteMapMarkResponseCallback(
    private val activity: Activity, private val callback: ResultCallback<Response<Any?>>,
    private val loading: LoadingPopup?
) : ResultCallback<Response<Any?>> {
    override fun handleResponse(response: Response<Any?>?) {
        LogUtils.d("responseData$response")
        // A missing response is replaced by an empty Response carrying code -1000, so the check
        // always gets a non-null value.
        val data = response ?: Response<Any?>().apply {
            code = -1000
        }
        NetWorkUtils.responseWhenCheck(activity, data, callback)
        loading?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loading)
    }
}
