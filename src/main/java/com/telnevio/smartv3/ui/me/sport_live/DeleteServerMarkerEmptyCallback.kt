/*
 * Implements ResultCallback with both methods doing nothing, for requests whose outcome is
 * ignored.
 */
package com.telnevio.smartv3.ui.me.sport_live

import com.android.mltcode.paycertificationapi.ResultCallback

class DeleteServerMarkerEmptyCallback : ResultCallback<Any> {
    override fun handleResponse(data: Any?) {
        // No-op.
    }

    override fun handleError(error: String) {
        // No-op.
    }
}
