package com.telnevio.smartv3.util.websocket.data

/**
 * A message of the translation socket; each belongs to a request of a session.
 */
abstract class WebSocketMessage {
    abstract val request_id: String?
    abstract val sessionId: String?
}
