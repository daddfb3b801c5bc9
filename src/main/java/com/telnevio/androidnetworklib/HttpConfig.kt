package com.telnevio.androidnetworklib

/**
 * How the client talks to the server: its timeouts in seconds and the headers every request carries.
 */
class HttpConfig(
    val connectTimeout: Long,
    val readTimeout: Long,
    val headers: Map<String, String>,
)
