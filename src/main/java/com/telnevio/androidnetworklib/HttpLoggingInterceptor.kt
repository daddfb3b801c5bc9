package com.telnevio.androidnetworklib

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Writes each request and its answer to the logger. CUSTOM writes one line a request (method, url,
 * body) and one an answer (code, time, body).
 */
class HttpLoggingInterceptor(private val level: Level, private val logger: (String) -> Unit) : Interceptor {
    enum class Level { NONE, BASIC, CUSTOM }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) return chain.proceed(request)
        val start = System.nanoTime()
        if (level == Level.CUSTOM) {
            val body = request.body?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8() } ?: ""
            logger("--> ${request.method} ${request.url} $body")
        } else {
            logger("--> ${request.method} ${request.url}")
        }
        val response = chain.proceed(request)
        val ms = (System.nanoTime() - start) / 1_000_000
        if (level == Level.CUSTOM) {
            logger("<-- ${response.code} ${request.url} (${ms}ms) ${response.peekBody(64 * 1024).string()}")
        } else {
            logger("<-- ${response.code} ${request.url} (${ms}ms)")
        }
        return response
    }
}
