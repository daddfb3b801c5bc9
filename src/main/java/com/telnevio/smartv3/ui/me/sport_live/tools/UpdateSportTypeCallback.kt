/*
 * Ends a sportType update on both success and failure. It clears SportLiveWatchGate.syncInProgress
 * and then runs onComplete. The sportType and teamId values are used only for logging.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils

class UpdateSportTypeCallback(
    private val sportType: Int,
    private val teamId: String?,
    private val onComplete: (() -> Unit)?
) : ResultCallback<Any> {
    override fun handleResponse(value: Any?) {
        // The flag is cleared before onComplete, so anything onComplete starts sees no sync in
        // progress.
        SportLiveWatchGate.syncInProgress.set(false)
        LogUtils.d("SportLiveWatchGate -> sportType updated to $sportType, teamId=$teamId")
        onComplete?.invoke()
    }

    override fun handleError(error: String) {
        // Failure clears the flag the same way, so a failed update does not leave the sync marked
        // as running.
        SportLiveWatchGate.syncInProgress.set(false)
        LogUtils.w("SportLiveWatchGate -> update sportType failed: $error")
        // 即使失败也继续后续流程
        onComplete?.invoke()
    }
}
