package com.telnevio.smartv3.util.websocket.data

/**
 * A text-to-speech reply of the translation socket ("type": "tts"): the text spoken for the request.
 */
data class TTSMessage(
    val type: String = "tts",
    override val sessionId: String = "",
    override val request_id: String = "",
    val text: String = "",
) : WebSocketMessage()
