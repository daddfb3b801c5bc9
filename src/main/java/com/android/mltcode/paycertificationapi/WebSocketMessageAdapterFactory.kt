/*
 * A Gson factory that decodes the WebSocketMessage base type into one of its concrete classes by
 * looking at the JSON. It takes only that exact type, gets the normal delegate adapters for five
 * classes, and wraps them in WebSocketMessageTypeAdapter. That adapter parses each message into a
 * tree, picks a delegate and hands the tree to it. Writing is not supported, so serializing a
 * WebSocketMessage through this Gson throws.
 */
package com.android.mltcode.paycertificationapi

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.telnevio.smartv3.util.websocket.data.AudioEndMessage
import com.telnevio.smartv3.util.websocket.data.AudioTimeMessage
import com.telnevio.smartv3.util.websocket.data.STTMessage
import com.telnevio.smartv3.util.websocket.data.TTSMessage
import com.telnevio.smartv3.util.websocket.data.WebSocketMessage

class WebSocketMessageAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // The match must be exact. Subclasses such as STTMessage get null here, so Gson gives them
        // other adapters, and the delegate lookups below do not come back into this factory.
        if (type.rawType != WebSocketMessage::class.java) {
            return null
        }

        // getDelegateAdapter skips this factory, so each delegate is the adapter Gson would use
        // for the class without it.
        val sttAdapter = gson.getDelegateAdapter(this, TypeToken.get(STTMessage::class.java))
        val ttsAdapter = gson.getDelegateAdapter(this, TypeToken.get(TTSMessage::class.java))
        val audioEndAdapter = gson.getDelegateAdapter(this, TypeToken.get(AudioEndMessage::class.java))
        val audioTimeAdapter = gson.getDelegateAdapter(this, TypeToken.get(AudioTimeMessage::class.java))
        val otherAdapter = gson.getDelegateAdapter(this, TypeToken.get(OtherMessage::class.java))

        // The arguments follow the constructor order, which puts audioTime before audioEnd. This
        // is not the order of the lookups above.
        @Suppress("UNCHECKED_CAST")
        return WebSocketMessageTypeAdapter(
            sttAdapter,
            ttsAdapter,
            audioTimeAdapter,
            audioEndAdapter,
            otherAdapter
        ) as TypeAdapter<T>
    }

    class WebSocketMessageTypeAdapter(
        val sttAdapter: TypeAdapter<*>,
        val ttsAdapter: TypeAdapter<*>,
        val audioTimeAdapter: TypeAdapter<*>,
        val audioEndAdapter: TypeAdapter<*>,
        val otherAdapter: TypeAdapter<*>,
    ) : TypeAdapter<Any>() {
        override fun read(input: JsonReader): Any? {
            val ele = JsonParser.parseReader(input)
            // The message must be a JSON object. Any other JSON value makes asJsonObject throw.
            val json = ele.asJsonObject

            // If the "type" field is missing, this is null, so none of the type checks match and
            // only the "audio_end" check and the fallback remain.
            val type = json.get("type")?.asString
            if (type == "stt") {
                return sttAdapter.fromJsonTree(ele)
            }
            // The "type" checks run before the "audio_end" check. So
            // {"type":"stt","audio_end":true} decodes as STTMessage.
            if (type == "tts") {
                return ttsAdapter.fromJsonTree(ele)
            }
            if (type == "error") {
                return audioTimeAdapter.fromJsonTree(ele)
            }
            if (json.has("audio_end")) {
                return audioEndAdapter.fromJsonTree(ele)
            }

            // Any message that matches no rule above is decoded as OtherMessage.
            return otherAdapter.fromJsonTree(ele)
        }

        override fun write(writer: JsonWriter?, value: Any?) {
            throw UnsupportedOperationException("Not supported")
        }
    }
}
