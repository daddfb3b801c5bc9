package com.telnevio.smartv3.util.websocket.data

/**
 * Sent by the translation socket when a request's audio has ended (the message has an "audio_end" key).
 */
data class AudioEndMessage(
    override val sessionId: String = "",
    override val request_id: String = "",
    val audio_end: Boolean = true,
) : WebSocketMessage()
