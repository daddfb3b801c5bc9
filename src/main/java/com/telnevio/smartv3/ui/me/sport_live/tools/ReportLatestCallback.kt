/*
 * Sets the reporter's shared reportInFlight flag back to false when the report request either
 * succeeds or fails.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import com.android.mltcode.paycertificationapi.ResultCallback

class ReportLatestCallback : ResultCallback<Any?> {
    override fun handleResponse(response: Any?) {
        SportLiveLocationReporter.reportInFlight = false
    }

    /**
     * Failure clears the flag too, so it never stays true once a reply has come back.
     */
    override fun handleError(error: String) {
        SportLiveLocationReporter.reportInFlight = false
    }
}
