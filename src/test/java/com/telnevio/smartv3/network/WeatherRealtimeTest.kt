package com.telnevio.smartv3.network

import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.initializer.WeatherInitializer
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.start.StandIns
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleWeatherRealtime2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherRealtimeTest {
    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theWeatherNearestThePhoneReachesTheWatchOnConnecting() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.start(app)
        StandInServer.start().putWeather(48.85, 2.35, mapOf("temperature" to 21, "maxTemperature" to 25, "minTemperature" to 14, "humidity" to 60))
        StandInServer.start().putWeather(40.71, -74.0, mapOf("temperature" to 5, "maxTemperature" to 8, "minTemperature" to 1, "humidity" to 80))
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.86; longitude = 2.34; time = System.currentTimeMillis() })
        BleCache.init(app)
        WeatherInitializer.init(app)

        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        val watch = StandInWatchGatt.watch!!
        val deadline = System.currentTimeMillis() + 10_000
        while (watch.setting(BleKey.WEATHER_REALTIME2) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val weather = BleReadable.fromBytes(BleWeatherRealtime2::class.java, watch.setting(BleKey.WEATHER_REALTIME2)!!).mWeather!!
        assertEquals(listOf(21, 25, 14, 60), listOf(weather.mCurrentTemperature, weather.mMaxTemperature, weather.mMinTemperature, weather.mHumidity))
    }
}
