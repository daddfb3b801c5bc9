package com.telnevio.smartv3.util

import android.content.Context
import com.telnevio.androidnetworklib.HttpConfig
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils

/**
 * The client's settings: 15 seconds to connect and to read, and the app's headers on each request.
 */
fun getHttpConfig(context: Context): HttpConfig =
    HttpConfig(connectTimeout = 15, readTimeout = 15, headers = NetWorkUtils.getHeadersMap() + ("package" to context.packageName))

/** The server the app's requests go to now. */
fun currentServer(): String = Api.BASE_URL

fun getServerAddress(): String = currentServer()

fun getServerUrl(): String = currentServer()
