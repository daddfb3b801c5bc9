package com.telnevio.smartv3.util.websocket.data

/**
 * The translation socket's error reply ("type": "error") about the audio time of a request, with its text.
 */
data class AudioTimeMessage(
    val type: String = "error",
    override val sessionId: String = "",
    override val request_id: String = "",
    val message: String = "",
) : WebSocketMessage()
