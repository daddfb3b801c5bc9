package com.android.mltcode.paycertificationapi

import android.app.Application
import android.os.Looper
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.initializer.BleInitializer
import com.google.gson.Gson
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.BleDevice
import com.telnevio.smartv3.model.DeviceConfigInfo
import com.telnevio.smartv3.model.DeviceSettings
import com.telnevio.smartv3.network.RequestCommonMethod
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.start.StandIns
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleGirlCareSettings
import com.valrevia.smable3.entity.BleHrMonitoringSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The device and app configs the server gives, and what the watch gets from them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceConfigSyncTest {
    /**
     * Getters, so each use reads the current application and calls StandInServer.start() again.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = StandInServer.start()

    @Before
    fun start() {
        StandIns.start(app)
        BleCache.init(app)
        // The database is opened on the test application for each test and stored in the global
        // MyDb field.
        MyDb.mDatabase = MyDb.open(app)
    }

    @After
    fun tearDown() {
        BleConnector.unbind()
        // Runs what is left queued on the main looper so it does not carry over into the next
        // test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSessionFetchesTheWatchConfigWhichTheChecksAndTheWatchFollow() {
        // The model config is keyed by the watch's name and the per-device config by its address.
        server.putDeviceConfig(StandInWatch.NAME, mapOf("supportPeriodicHeartRateMonitoring" to "1", "defHeartRateMonitoringSwitch" to "1"))
        server.putMacConfig(StandInWatch.ADDRESS, mapOf("aiModelService" to "openAIService"))
        // Before any session no config is loaded, so the two capabilities are not both on.
        assertFalse(DeviceCapabilities.isHeartRateMonitoringDefault() && DeviceCapabilities.supportsPeriodicHeartRate())
        // The user turned girl care off: the watch is reset to the defaults, the user's values stay kept.
        BleCache.putObject(BleKey.GIRL_CARE, BleGirlCareSettings(0, mCycleDays = 30))
        BleInitializer.init(app)

        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        val watch = StandInWatchGatt.watch!!
        // Waits until the watch holds heart-rate monitoring settings, the value decoded below.
        waitFor { watch.setting(BleKey.HR_MONITORING) != null }

        // The session commands reached the watch, the config came for its model and its address.
        assertNotNull(watch.setting(BleKey.TIME_ZONE))
        assertTrue(DeviceCapabilities.supportsPeriodicHeartRate())
        assertTrue(DeviceCapabilities.isOpenAiModelService())
        // Monitoring is on by default for this model: the whole day goes to the watch enabled.
        val sent = BleReadable.fromBytes(BleHrMonitoringSettings::class.java, watch.setting(BleKey.HR_MONITORING)!!)
        assertEquals(0xFF, sent.mBleTimeRange.mEnabled)
        // The server's record for the watch's address carries the watch's name under bleName.
        assertEquals(StandInWatch.NAME, server.device(StandInWatch.ADDRESS)!!["bleName"])
        assertEquals(BleGirlCareSettings(), BleReadable.fromBytes(BleGirlCareSettings::class.java, watch.setting(BleKey.GIRL_CARE)!!))
        assertEquals(30, DeviceConfigSync.getGirlCareSettings().mCycleDays)
    }

    @Test
    fun theAppConfigIsFetchedAtStart() {
        // The app config is keyed by the app key; supAdsc_ and supCreate are the values behind the
        // two checks below.
        server.putConfig(AppFeatureGate.getAppKey(), mapOf("supAdsc_" to "1", "supCreate" to "1"))
        assertFalse(DeviceCapabilities.isSupAdscEnabled())

        HttpInitializer.initialize(app)
        // The fetch ends later than initialize returns, so the test polls until the flag turns on.
        waitFor { DeviceCapabilities.isSupAdscEnabled() }

        assertTrue(DeviceCapabilities.isSupAdscEnabled())
        assertEquals("1", DeviceCapabilities.supportCreateFlag)
    }

    @Test
    fun aWatchTheServerHasNoConfigForKeepsTheConfigStoredBefore() {
        // A device config stored earlier in shared preferences under the class name, with AliPay
        // hardware turned on.
        SpStore.getSpUtils().put(DeviceConfigInfo::class.java.name, """{"customConfig":{"supHardwareAliPay":"1"}}""")
        val address = "00:00:00:00:00:01"
        // The identity names a watch the server has no config for.
        BleCache.putObject(BleKey.IDENTITY, StandInWatch(address, "NO CONFIG").deviceInfo)

        RequestCommonMethod.fetchDeviceConfig()
        waitFor { server.device(address) != null }
        // Once the server has seen the device, 500 ms more pass so that a reply for it has time to
        // be applied before the check.
        val settle = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > settle }

        // The config stored before is still in effect after a fetch that found nothing for this
        // watch.
        assertTrue(DeviceCapabilities.isAliPayHardwareSupported())
    }

    @Test
    fun theSettingsKeptWithADeviceComeBackUnlessTheSignedInUsersAccountHoldsThem() {
        BleCache.putObject(BleKey.IDENTITY, StandInWatch(StandInWatch.ADDRESS, StandInWatch.NAME).deviceInfo)
        BleCache.putInt(BleKey.STEP_GOAL, 12345)
        BleCache.putObject(BleKey.GIRL_CARE, BleGirlCareSettings(1, mCycleDays = 30))
        // The device is built while the cache holds 12345 and a 30-day cycle; the cache is then
        // changed so that applying the device has something to put back.
        val device = DeviceConfigSync.createBleDevice()
        BleCache.putInt(BleKey.STEP_GOAL, 1)
        BleCache.remove(BleKey.GIRL_CARE)

        // With no user signed in, applying the device restores 12345 and the 30-day cycle and
        // stores the device as JSON in the device preferences.
        DeviceConfigSync.applyDeviceSettings(device)
        assertEquals(12345, DeviceConfigSync.getStepGoal())
        assertEquals(30, DeviceConfigSync.getGirlCareSettings().mCycleDays)
        assertEquals(device, Gson().fromJson(SpStore.getDeviceSp().getString(BleDevice::class.java.name), BleDevice::class.java))

        // Signed in, the account's settings are read instead; a setting they lack keeps its cached value.
        SpStore.getUserSp().put(AppUser::class.java.name, Gson().toJson(AppUser(identity = "u1", settings = DeviceSettings(stepGoal = 8000).toJson())))
        // The account holds only a step goal, so 8000 replaces the device's 12345 while the cycle
        // stays at 30.
        DeviceConfigSync.applyDeviceSettings(device)
        assertEquals(8000, DeviceConfigSync.getStepGoal())
        assertEquals(30, DeviceConfigSync.getGirlCareSettings().mCycleDays)
    }
}
