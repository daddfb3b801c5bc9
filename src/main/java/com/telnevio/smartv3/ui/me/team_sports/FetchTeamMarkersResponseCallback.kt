/*
 * Checks a marker-array response with NetWorkUtils.responseWhenCheck against the activity, then
 * dismisses the optional popup. Errors go to NetWorkUtils.errorData, which receives the caller's
 * callback and that popup.
 */
package com.telnevio.smartv3.ui.me.team_sports

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamMarker
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils

internal class FetchTeamMarkersResponseCallback(
    private val activity: Activity, private val callback: ResultCallback<Response<Array<TeamMarker>?>>,
    private val loading: LoadingPopup?
) : ResultCallback<Response<Array<TeamMarker>?>> {
    override fun handleResponse(response: Response<Array<TeamMarker>?>?) {
        LogUtils.d("responseData$response")
        // With no response, an empty Response with code -1000 and no marker array is checked
        // instead. For example, a null input reaches responseWhenCheck with code -1000.
        val data = response
                ?: Response<Array<TeamMarker>?>().apply { code = -1000 }
        NetWorkUtils.responseWhenCheck(activity, data, callback)
        loading?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loading)
    }
}
