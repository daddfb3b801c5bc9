/*
 * A ResultCallback that ignores both the response and the error, returning Unit from each handler.
 */
package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.ResultCallback

internal class DeleteServerMarkerByIdCallback : ResultCallback<Any> {
    override fun handleResponse(o: Any?) = Unit

    override fun handleError(error: String) = Unit
}
