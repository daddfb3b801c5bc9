// Stand-in for the AI voice-chat socket service: no such service here, so nothing connects and an abort
// reaches no one; the session's audio goes to the speech stand-in instead.
package com.telnevio.smartv3.biz.voice.ai

import android.app.Application

object WebSocketManager {
    var isConnected = false
        private set

    fun init(app: Application, reconnect: Boolean) {
        isConnected = false
    }

    fun sendAbortMessage() {}
}
