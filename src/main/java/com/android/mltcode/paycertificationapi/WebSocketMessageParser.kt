/*
 * Turns a JSON string into a WebSocketMessage using one shared Gson that includes
 * WebSocketMessageAdapterFactory. Any exception during parsing is logged under the WebSocket tag
 * and yields null instead of propagating.
 */
package com.android.mltcode.paycertificationapi

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telnevio.smartv3.util.websocket.data.WebSocketMessage

object WebSocketMessageParser {

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(WebSocketMessageAdapterFactory())
        .create()

    fun parse(jsonStr: String): WebSocketMessage? {
        return try {
            gson.fromJson(jsonStr, WebSocketMessage::class.java)
        } catch (e: Exception) {
            Log.e("WebSocket", "Failed to parse WS message", e)
            null
        }
    }
}
