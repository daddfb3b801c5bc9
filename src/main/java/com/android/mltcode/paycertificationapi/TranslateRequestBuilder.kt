/*
 * Collects query parameters and headers through chained setters, then builds an OkHttp request for
 * the translate WebSocket path on ServerConfig.host(). Parameters live in an insertion-ordered
 * map, so setting the same key twice keeps the last value, and the query lists keys in first-set
 * order. Booleans and numbers are stored as their string form, e.g. "true" or "5000".
 */
package com.android.mltcode.paycertificationapi

import java.net.URLEncoder
import okhttp3.Request

internal class TranslateRequestBuilder {

    private val params = mutableMapOf<String, String>()
    private val headers = mutableMapOf<String, String>()

    fun setRoomId(roomId: String): TranslateRequestBuilder {
        params["roomId"] = roomId
        return this
    }

    fun setSessionId(sessionId: String): TranslateRequestBuilder {
        params["sessionId"] = sessionId
        return this
    }

    fun setTo(to: String): TranslateRequestBuilder {
        params["to"] = to
        return this
    }

    fun setFrom(from: String): TranslateRequestBuilder {
        this.params["from"] = from
        return this
    }

    fun setUserId(userId: String): TranslateRequestBuilder {
        this.params["uid"] = userId
        return this
    }

    fun setModel(model: String): TranslateRequestBuilder {
        this.params["model"] = model
        return this
    }

    fun setTts(tts: Boolean): TranslateRequestBuilder {
        this.params["tts"] = "$tts"
        return this
    }

    fun setTtsLang(ttsLang: String): TranslateRequestBuilder {
        this.params["ttsLang"] = ttsLang
        return this
    }

    fun setSilenceTimeout(silenceTimeout: Long): TranslateRequestBuilder {
        this.params["silenceTimeout"] = "$silenceTimeout"
        return this
    }

    // 是否流式响应
    fun setStream(stream: Boolean): TranslateRequestBuilder {
        this.params["stream"] = "$stream"
        return this
    }

    fun setAudioFrom(audioFrom: String): TranslateRequestBuilder {
        this.params["audioFrom"] = audioFrom
        return this
    }

    fun addHeader(name: String, value: String): TranslateRequestBuilder {
        this.headers[name] = value
        return this
    }

    /**
     * The host and path are fixed, and only params and headers vary per call.
     */
    fun buildRequest(): Request {
        val wsUrl = "wss://" + ServerConfig.host() + "/ai/ws/translate"
        val body = wsUrl.appendQuery(params)

        return Request.Builder().url(body).apply {
            // The label targets this builder's headers map rather than Request.Builder. It
            // overwrites any Content-Type the caller set, and the forEach below copies that header
            // into the request.
            this@TranslateRequestBuilder.addHeader("Content-Type", "application/json")
            headers.forEach { (t, u) ->
                addHeader(t, u)
            }
        }.build()
    }

    private fun String.appendQuery(params: Map<String, String>): String {
        // With no parameters the URL is returned unchanged, without a trailing "?".
        if (params.isEmpty()) return this
        val sb = StringBuilder(this)
        // Uses "&" when the URL already has a query, so existing parameters are kept.
        if (contains("?")) {
            sb.append("&")
        } else {
            sb.append("?")
        }

        sb.append(
            params.entries.joinToString("&") { encodeEntry(it) }
        )
        return sb.toString()
    }

    private fun encodeEntry(entry: Map.Entry<String, String>) =
        "${URLEncoder.encode(entry.key, "UTF-8")}=${URLEncoder.encode(entry.value, "UTF-8")}"

}
