package com.telnevio.smartv3.biz.fitness_site

import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.network.UploadHeartRate
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.ui.main.MainActivity
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleHeartRate
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The heart rates synced from the stand-in watch go on to the fitness sites: Google Health and HYKY. */
@RunWith(RobolectricTestRunner::class)
class FitnessSiteTest {
    @After
    fun tearDown() = BleConnector.unbind()

    @Test
    fun syncedHeartRatesAreHandedToGoogleHealthAndPostedToHyky() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandInServer.start()
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, server.baseUrl())
        AppFeatureGate.markGuideShown()
        BleCache.init(app)
        MyDb.mDatabase = MyDb.open(app)
        BleInitializer.init(app)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val watch = StandInWatchGatt.start()
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        // The watch counts local seconds from 2000-01-01.
        val utc = System.currentTimeMillis() / 1000 * 1000
        val watchTime = ((utc + TimeZone.getDefault().getOffset(utc)) / 1000 - 946684800).toInt()
        watch.hold(BleKey.HEART_RATE, listOf(BleHeartRate(watchTime, 88)))
        BleConnector.sendData(BleKey.HEART_RATE, BleKeyFlag.READ)

        // Google Health takes the saved batch off the queue (the batches the connection synced first go
        // before it, 5 s apart) and routes it to the heart rate upload, which finds no Health Connect.
        val handedOn = {
            val logs = ShadowLog.getLogs().map { it.msg }
            val routed = logs.indexOfFirst { "postHealthConnectData list = class com.telnevio.smartv3.db.entity.HeartRate" in it }
            routed >= 0 && logs.drop(routed).any { "Health Connect is not available" in it }
        }
        waitFor(30_000, handedOn)
        assertTrue(handedOn())

        waitFor { server.uploads(UploadHeartRate.URL).isNotEmpty() }
        val records = Gson().fromJson(server.uploads(UploadHeartRate.URL).single()["data"], List::class.java)
        val local = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(utc))
        // The watch's held day of heart rates goes with it.
        assertTrue(mapOf("time" to local, "bpm" to 88.0) in records)
    }
}
