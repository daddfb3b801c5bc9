/*
 * init has to run once before any request. It stores the application, builds an OkHttp client from
 * HttpConfig and installs it in AndroidNetworking. Inside the client, the header interceptor runs
 * before the logging one, so the logger sees the added headers.
 */
package com.telnevio.androidnetworklib

import android.app.Application
import com.androidnetworking.AndroidNetworking
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Sets up the one HTTP client the app's requests go through.
 */
object NetworkManager {
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var app: Application
        private set

    fun init(app: Application, config: HttpConfig, level: HttpLoggingInterceptor.Level, logger: (String) -> Unit) {
        this.app = app
        val client = OkHttpClient.Builder()
            .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
            .readTimeout(config.readTimeout, TimeUnit.SECONDS)
            .writeTimeout(config.readTimeout, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                // header() replaces any header of the same name already on the request.
                config.headers.forEach { (k, v) -> builder.header(k, v) }
                chain.proceed(builder.build())
            }
            .addInterceptor(HttpLoggingInterceptor(level, logger))
            .build()
        AndroidNetworking.initialize(client)
    }
}
