package com.telnevio.smartv3.util.websocket.data

/**
 * A speech-to-text result of the translation socket ("type": "stt"): the text heard in the
 * request [request_id] of session [sessionId], its translation if any, and the audio's length in seconds.
 */
data class STTMessage(
    val type: String = "stt",
    override val sessionId: String = "",
    override val request_id: String = "",
    val text: String = "",
    val translation: String? = null,
    val duration: Float = 0f,
) : WebSocketMessage()
