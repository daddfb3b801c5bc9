/*
 * Turns an array-based ResultCallback into a lambda that takes one nullable TeamSportItem. On
 * success it passes the first item; on failure it logs a warning and passes null.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.blankj.utilcode.util.LogUtils

class FetchLivePreviewCallback(
    private val callback: (TeamSportItem?) -> Unit
) : ResultCallback<Array<TeamSportItem>> {
    override fun handleResponse(items: Array<TeamSportItem>?) {
        // A null or empty array also gives null.
        callback.invoke(items?.firstOrNull())
    }

    override fun handleError(error: String) {
        LogUtils.w("SportLiveWatchGate -> fetch preview failed: $error")
        callback.invoke(null)
    }
}
