/*
 * Reads realtime weather from the server over HTTP and pushes it to the watch. init must run
 * first, because it stores the application that lastLocation needs and registers the callback that
 * starts a sync on each connection. Each syncWeather call does its network work on a new thread,
 * and any failure there is only logged, so nothing is sent and no event is posted.
 */
package com.telnevio.smartv3.initializer

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.LocationManager
import com.android.mltcode.paycertificationapi.AppInitializer
import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.WEATHER_REALTIME_CHANGE
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.GetWeatherRealtime
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWeather2
import com.valrevia.smable3.entity.BleWeatherRealtime2
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.concurrent.thread

/**
 * Keeps the watch's weather current: on each connection, and when asked (syncWeather), it fetches
 * the realtime weather at the phone's last location from the server, sends it to the watch and tells
 * the app's listeners (weather_realtime_change).
 */
object WeatherInitializer : AppInitializer {
    private lateinit var app: Application
    /**
     * Built on first use, which happens on a worker thread; every later sync reuses the same
     * client.
     */
    private val client by lazy { OkHttpClient() }

    private val callback = object : BleHandleCallback {
        override fun onSessionStateChange(status: Boolean) {
            if (status) syncWeather()
        }
    }

    override fun init(app: Application) {
        this.app = app
        BleConnector.addHandleCallback(callback)
    }

    fun syncWeather() {
        // Before init there is no application to read the location from, and without a connection
        // there is nothing to send to.
        if (!this::app.isInitialized || !BleConnector.isAvailable()) return
        val location = lastLocation() ?: return
        // A URL that fails to parse ends the sync silently.
        val url = (Api.BASE_URL + GetWeatherRealtime.URL).toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter(GetWeatherRealtime.LAT, location.first.toString())
            ?.addQueryParameter(GetWeatherRealtime.LON, location.second.toString())
            ?.build() ?: return
        thread {
            runCatching {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body?.string()
                    // An error status or a missing body sends nothing and posts no event.
                    if (!response.isSuccessful || body == null) return@use
                    val json = JsonParser.parseString(body).asJsonObject
                    // Fields are read from "data" when the response wraps them there, otherwise
                    // from the top level; a "data" that is not an object throws, and runCatching
                    // logs it.
                    val data = json.getAsJsonObject("data") ?: json
                    val weather = BleWeather2(
                        mCurrentTemperature = data.int("temperature"),
                        mMaxTemperature = data.int("maxTemperature"),
                        mMinTemperature = data.int("minTemperature"),
                        mWeatherCode = data.int("weatherCode"),
                        mWindSpeed = data.int("windSpeed"),
                        mHumidity = data.int("humidity"),
                    )
                    // The watch gets the send time in whole seconds: 1700000000123 ms becomes
                    // 1700000000.
                    BleConnector.sendObject(BleKey.WEATHER_REALTIME2, BleKeyFlag.UPDATE, BleWeatherRealtime2((System.currentTimeMillis() / 1000).toInt(), weather))
                    EventBus.postEvent(WEATHER_REALTIME_CHANGE, weather)
                }
            }.onFailure { LogUtils.d("WeatherInitializer syncWeather -> ${it.message}") }
        }
    }

    /**
     * A missing, null or non-primitive field gives 0; numbers are truncated, so 23.7 becomes 23
     * and -3.5 becomes -3. A non-numeric string throws, which fails the whole sync.
     */
    private fun JsonObject.int(name: String): Int = get(name)?.takeIf { it.isJsonPrimitive }?.asDouble?.toInt() ?: 0

    /** The phone's last known position (latitude, longitude), or null when none is known or allowed. */
    @SuppressLint("MissingPermission")
    private fun lastLocation(): Pair<Double, Double>? = runCatching {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Checks only enabled providers and keeps the newest fix; any exception, such as a missing
        // permission, yields null.
        manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            ?.let { it.latitude to it.longitude }
    }.getOrNull()
}
