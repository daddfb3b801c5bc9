/*
 * Checks a preview response before the caller's ResultCallback gets it. A response goes through
 * NetWorkUtils.responseWhenCheck with the activity, and then the optional loading popup is
 * dismissed. Errors go to NetWorkUtils.errorData along with the callback and the popup.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class FetchLivePreviewResponseCallback(
    private val activity: Activity,
    private val callback: ResultCallback<Response<Array<TeamSportItem>>>,
    private val loadingPopup: LoadingPopup?,
) : ResultCallback<Response<Array<TeamSportItem>>> {
    override fun handleResponse(
        response: Response<Array<TeamSportItem>>?,
    ) {
        LogUtils.d("responseData" + response)

        // A null response is replaced by an empty Response with code -1000, so responseWhenCheck
        // never gets null.
        val processedResponse = response ?: Response<Array<TeamSportItem>>().also {
            it.code = -1000
        }
        NetWorkUtils.responseWhenCheck(activity, processedResponse, callback)
        // This runs only after responseWhenCheck returns, so the popup stays up during the check.
        loadingPopup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loadingPopup)
    }
}
