/*
 * Runs a TeamSportItem response through NetWorkUtils.responseWhenCheck with the activity and then
 * dismisses the optional loading popup. On error, NetWorkUtils.errorData is given the message, the
 * caller's callback and the popup.
 */
package com.telnevio.smartv3.ui.me.team_sports

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

internal class FetchTeamMembersResponseCallback(
    private val activity: Activity, private val callback: ResultCallback<Response<TeamSportItem?>>,
    private val loading: LoadingPopup?
) : ResultCallback<Response<TeamSportItem?>> {
    override fun handleResponse(response: Response<TeamSportItem?>?) {
        LogUtils.d("responseData$response")
        // A null response is replaced by an empty Response with code -1000 and no item, so the
        // check always receives an object.
        val data = response
                ?: Response<TeamSportItem?>().apply { code = -1000 }
        NetWorkUtils.responseWhenCheck(activity, data, callback)
        loading?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loading)
    }
}
