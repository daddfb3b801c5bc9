/*
 * Holds a WebSocket message type with optional request and session IDs, and supplies fixed ping
 * text.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.util.websocket.data.WebSocketMessage

data class OtherMessage(
    val type: String,
    override val request_id: String?,
    override val sessionId: String?
) : WebSocketMessage() {
    /**
     * Returns constant JSON that ignores this message's own fields.
     */
    fun pingJson(): String = "{\"type\":\"ping\"} "

    override fun toString(): String =
        "PingPongMessage(type=$type, request_id=$request_id, sessionId=$sessionId)"
}
