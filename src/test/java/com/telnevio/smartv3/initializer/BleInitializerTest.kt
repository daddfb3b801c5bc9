package com.telnevio.smartv3.initializer

import android.app.Application
import android.os.Looper
import com.android.mltcode.paycertificationapi.AbMateSppDevice
import com.android.mltcode.paycertificationapi.BluetoothRegistrar
import com.android.mltcode.paycertificationapi.DeviceRegistry
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.earphone.StandInEarphone
import com.telnevio.standin.earphone.StandInEarphoneSpp
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleActivity
import com.valrevia.smable3.entity.BleBloodGlucose
import com.valrevia.smable3.entity.BleEnergyRating
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleSleep
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleInitializerTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        // Unregisters from the same application context that init was given.
        BluetoothRegistrar.unregister(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anEarphoneWhoseAudioConnectsIsTakenOnOverSpp() {
        BleInitializer.init(RuntimeEnvironment.getApplication())
        StandInEarphoneSpp.start()
        // Polls until the registry has a device with this name and address that reports itself
        // connected; the safe call makes a missing device count as not yet connected.
        waitFor { DeviceRegistry.getDevice<AbMateSppDevice>(StandInEarphone.NAME, StandInEarphone.ADDRESS)?.isConnected() == true }
        val earphone = DeviceRegistry.getDevice<AbMateSppDevice>(StandInEarphone.NAME, StandInEarphone.ADDRESS)!!
        assertTrue(earphone.isConnected())
        // Removed so the registry does not carry the earphone into another test.
        DeviceRegistry.removeDevice(earphone.name, earphone.deviceId)
    }

    @Test
    fun syncedRecordsAreSavedThroughTheSaveTasks() {
        val app = RuntimeEnvironment.getApplication()
        BleCache.init(app)
        MyDb.mDatabase = MyDb.open(app)
        BleInitializer.init(app)
        val watch = StandInWatchGatt.start()
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        // Drains the main looper so the connect request is handled before records are queued.
        shadowOf(Looper.getMainLooper()).idle()
        // The watch counts local seconds from 2000-01-01.
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis())
        val utc = System.currentTimeMillis() / 1000 * 1000
        val watchTime = ((utc + offset) / 1000 - 946684800).toInt()
        // hold queues the records the watch answers a read of that key with; each key gets one
        // record at the same instant.
        watch.hold(BleKey.ACTIVITY, listOf(BleActivity(mTime = watchTime, mStep = 4321)))
        watch.hold(BleKey.HEART_RATE, listOf(BleHeartRate(watchTime, 88)))
        watch.hold(BleKey.BLOOD_GLUCOSE, listOf(BleBloodGlucose(watchTime, 56)))
        watch.hold(BleKey.ENERGY_RATING, listOf(BleEnergyRating(watchTime, 77)))
        watch.hold(BleKey.SLEEP, listOf(BleSleep(watchTime, 1)))

        // Reads are sent by hand below only for blood glucose, energy rating and sleep, so the
        // activity and heart-rate rows must arrive through this call for the wait to end.
        BleInitializer.syncSessionSettings()
        BleConnector.sendData(BleKey.BLOOD_GLUCOSE, BleKeyFlag.READ)
        BleConnector.sendData(BleKey.ENERGY_RATING, BleKeyFlag.READ)
        BleConnector.sendData(BleKey.SLEEP, BleKeyFlag.READ)
        val activities = MyDb.mDatabase.activityDao()
        val heartRates = MyDb.mDatabase.heartRateDao()
        val bloodGlucoses = MyDb.mDatabase.bloodGlucoseDao()
        val energyRatings = MyDb.mDatabase.energyRatingDao()
        val sleeps = MyDb.mDatabase.sleepDao()
        // Waits until every one of the five tables has a row in the one-millisecond window, so all
        // save tasks have written before the asserts run.
        waitFor {
            listOf(activities.getActivities(utc, utc + 1), heartRates.getHeartRates(utc, utc + 1), bloodGlucoses.getBloodGlucoses(utc, utc + 1),
                energyRatings.getEnergyRatings(utc, utc + 1), sleeps.getSleeps(utc, utc + 1)).none { it.isEmpty() }
        }
        assertEquals(4321, activities.getActivities(utc, utc + 1).single().mStep)
        assertEquals(88, heartRates.getHeartRates(utc, utc + 1).single().mBpm)
        assertEquals(56, bloodGlucoses.getBloodGlucoses(utc, utc + 1).single().mValue)
        assertEquals(77, energyRatings.getEnergyRatings(utc, utc + 1).single().mValue)
        assertEquals(1, sleeps.getSleeps(utc, utc + 1).single().mMode)
    }
}
