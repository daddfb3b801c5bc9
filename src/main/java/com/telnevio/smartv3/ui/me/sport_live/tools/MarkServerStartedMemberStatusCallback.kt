/*
 * Callback for the member sport status update that ignores success and only logs failures. No
 * result or error reaches any caller.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils

class MarkServerStartedMemberStatusCallback : ResultCallback<Any> {
    override fun handleResponse(value: Any?) {
        // 队员状态已更新
    }

    override fun handleError(error: String) {
        LogUtils.w("SportLiveWatchGate -> update member sport status failed: $error")
    }
}
