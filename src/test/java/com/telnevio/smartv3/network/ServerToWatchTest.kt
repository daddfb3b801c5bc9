package com.telnevio.smartv3.network

import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.brinomex.baseble.data.BleReadable
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.initializer.StockInitializer
import com.telnevio.smartv3.initializer.WeatherInitializer
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.Stock
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.start.StandIns
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleWeatherRealtime2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
/** What the app fetches from the server for the watch: the weather, the user's stocks. */
class ServerToWatchTest {
    /**
     * A getter, so each use fetches the current test's application from Robolectric.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        StandIns.start(app)
        BleCache.init(app)
    }

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theWeatherNearestThePhoneReachesTheWatchOnConnecting() {
        // Two locations are registered, one near the phone's fix at 48.86, 2.34 and one far away;
        // only the nearer entry's values should reach the watch.
        StandInServer.start().putWeather(48.85, 2.35, mapOf("temperature" to 21, "maxTemperature" to 25, "minTemperature" to 14, "humidity" to 60))
        StandInServer.start().putWeather(40.71, -74.0, mapOf("temperature" to 5, "maxTemperature" to 8, "minTemperature" to 1, "humidity" to 80))
        val manager = app.getSystemService(LocationManager::class.java)
        // GPS is enabled and given a last known fix stamped now, so a location is available when
        // WeatherInitializer.init runs.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.86; longitude = 2.34; time = System.currentTimeMillis() })
        WeatherInitializer.init(app)

        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        val watch = StandInWatchGatt.watch!!
        waitFor { watch.setting(BleKey.WEATHER_REALTIME2) != null }

        val weather = BleReadable.fromBytes(BleWeatherRealtime2::class.java, watch.setting(BleKey.WEATHER_REALTIME2)!!).mWeather!!
        // The current, max, min and humidity values must be those of the nearer entry: 21, 25, 14
        // and 60.
        assertEquals(listOf(21, 25, 14, 60), listOf(weather.mCurrentTemperature, weather.mMaxTemperature, weather.mMinTemperature, weather.mHumidity))
    }

    @Test
    fun theUsersStocksWithTheirQuotesAreSyncedForTheWatch() {
        // Quote for 600519 with 1688.5, 12.5 and 0.75, which come back below as the three float
        // fields of the kept Stock.
        StandInServer.start().putQuote("600519", 1688.5, 12.5, 0.75)
        var added = false
        // Adds the stock to u7's list on the server first; added flips only on success, so the
        // wait below ends only on success.
        NetWorkUtils.post(StockAdd.URL, mapOf(StockAdd.IDENTITY to "u7", StockAdd.STOCK_ID to "600519"), object : ResultCallback<Any> {
            override fun handleResponse(response: Any?) { added = true }
            override fun handleError(error: String) {}
        })
        waitFor { added }
        // Signs in u7 by storing the serialised AppUser, so the sync fetches u7's list.
        SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(AppUser(identity = "u7")))
        StandInWatchGatt.watch!!.deviceInfo.mSupportStock = 1
        connectWatch(StandInWatchGatt.watch!!)

        StockInitializer.syncStock()
        // A positive STOCK_SYNC_TIME in the developer preferences is awaited as the sign that the
        // sync ran.
        waitFor { SpStore.developerSp.getLong("STOCK_SYNC_TIME") > 0 }

        // The synced list is kept as JSON in the user preferences, under the Stock class name plus
        // "_list"; the server's numbers come back as floats.
        val kept = Gson().fromJson(SpStore.userSp.getString("${Stock::class.java.name}_list"), Array<Stock>::class.java)
        assertEquals(listOf(Stock("600519", 1688.5f, 12.5f, 0.75f)), kept.toList())
    }
}
