/*
 * Ignores successful responses and logs each mark-ongoing failure as a warning that includes the
 * error string.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils

class MarkLiveOngoingLogCallback : ResultCallback<Any?> {
    override fun handleResponse(response: Any?) {}

    override fun handleError(error: String) {
        LogUtils.w("SportLiveLocationReporter -> mark ongoing failed: $error")
    }
}
