/*
 * Wraps a downstream ResultCallback for team-member fetches, adding an Activity and an optional
 * loading popup. A response, or a placeholder with code -1000 when none arrives, goes through
 * NetWorkUtils.responseWhenCheck before it reaches the wrapped callback. Errors go to
 * NetWorkUtils.errorData along with the popup.
 */
package com.telnevio.smartv3.ui.me.team_sports

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

class FetchTeamMembersResultCallback(val activity: Activity, val callback: ResultCallback<Response<TeamSportItem>>, val loadingPopup: LoadingPopup?) : ResultCallback<Response<TeamSportItem>> {

    override fun handleResponse(response: Response<TeamSportItem>?) {

        var responseData = response

        LogUtils.d("responseData$responseData")

        // A missing response is reported as a failure with code -1000
        if (responseData == null) {
            responseData = Response()
            responseData.setCode(-1000)
        }

        NetWorkUtils.responseWhenCheck(activity, responseData, callback)
        // The popup is dismissed only after the response check returns, and a null popup is
        // skipped.
        loadingPopup?.dismiss()


    }

    override fun handleError(error: String) {
        // This method does not dismiss the popup itself; it hands it to errorData with the error
        // text.
        NetWorkUtils.errorData(error, callback, loadingPopup)
    }
}
