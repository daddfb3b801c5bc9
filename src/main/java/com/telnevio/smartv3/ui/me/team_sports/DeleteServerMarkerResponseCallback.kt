/*
 * Routes a response through NetWorkUtils.responseWhenCheck with the activity, then dismisses the
 * optional loading popup. Error strings go to NetWorkUtils.errorData along with the caller's
 * callback and that popup.
 */
package com.telnevio.smartv3.ui.me.team_sports

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

internal class DeleteServerMarkerResponseCallback(
    private val activity: Activity, private val callback: ResultCallback<Response<Any?>>,
    private val loading: LoadingPopup?
) : ResultCallback<Response<Any?>> {
    override fun handleResponse(response: Response<Any?>?) {
        LogUtils.d("responseData$response")
        // A null response is swapped for an empty Response with code -1000, so responseWhenCheck
        // never receives null.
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
