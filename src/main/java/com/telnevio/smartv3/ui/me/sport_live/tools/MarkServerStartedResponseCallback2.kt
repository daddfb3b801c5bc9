/*
 * Checks a Response<Any> before the wrapped ResultCallback gets it. Responses go through
 * NetWorkUtils.responseWhenCheck and then the optional popup is dismissed. Errors go to
 * NetWorkUtils.errorData with the callback and the popup.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class MarkServerStartedResponseCallback2(
    private val activity: Activity,
    private val callback: ResultCallback<Response<Any>>,
    private val loadingPopup: LoadingPopup?,
) : ResultCallback<Response<Any>> {
    override fun handleResponse(
        response: Response<Any>?,
    ) {
        LogUtils.d("responseData" + response)

        // A null response becomes an empty Response with code -1000, so the check never gets null.
        val processedResponse = response ?: Response<Any>().also {
            it.code = -1000
        }
        NetWorkUtils.responseWhenCheck(activity, processedResponse, callback)
        // This runs after responseWhenCheck returns, so the popup stays visible during the check.
        loadingPopup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loadingPopup)
    }
}
