/*
 * Callback for the team status update that ignores success and only logs failures. Nothing is
 * passed back to a caller.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils

class MarkServerStartedTeamStatusCallback : ResultCallback<Any> {
    override fun handleResponse(value: Any?) {
        // 队伍状态已更新
    }

    override fun handleError(error: String) {
        LogUtils.w("SportLiveWatchGate -> update team status failed: $error")
    }
}
