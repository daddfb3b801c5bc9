package com.telnevio.smartv3.initializer

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.android.mltcode.paycertificationapi.AppInitializer
import com.valrevia.smable3.component.BleConnector

/**
 * The app's periodic work while it runs: on the minute tick, once an hour has passed since the last
 * run, it pulls the watch's new data and refreshes the watch's weather.
 */
object WorkInitializer : AppInitializer {
    const val INTERVAL_MS = 60 * 60 * 1000L

    var lastRun = 0L
        private set

    override fun init(app: Application) {
        lastRun = System.currentTimeMillis()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = onTick(System.currentTimeMillis())
        }
        app.registerReceiver(receiver, IntentFilter(Intent.ACTION_TIME_TICK))
    }

    fun onTick(now: Long) {
        if (now - lastRun < INTERVAL_MS) return
        lastRun = now
        if (BleConnector.isAvailable()) {
            BleConnector.syncData()
            WeatherInitializer.syncWeather()
        }
    }
}
