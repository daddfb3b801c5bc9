/*
 * Drives BleConnector against a StandInWatch over Robolectric GATT. Setup initializes the
 * connector, puts a new watch on the air and registers a callback that turns each handler call
 * into a short string in events. Tests then assert on those strings, on BleCache and on what the
 * watch holds. Most tests call bind first, which connects and idles the main looper so the
 * exchange has run before any assertion. Teardown removes the callback, unbinds and idles, so the
 * shared connector is left unbound for the next test.
 */
package com.valrevia.smable3.component

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.android.mltcode.paycertificationapi.BleScanListener
import com.android.mltcode.paycertificationapi.ScanRequestFactory
import com.brinomex.baseble.scanner.BleDevice
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleActivity
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleDrinkWaterSettings
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleStreamPacket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleConnectorTest {
    private lateinit var watch: StandInWatch
    /**
     * Compared as whole lists, so both the order and the count of callbacks matter.
     */
    private val events = mutableListOf<String>()

    private val callback = object : BleHandleCallback {
        override fun onDeviceConnecting(status: Boolean) {
            events += "connecting $status"
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            events += "connected ${device.address}"
        }

        override fun onIdentityCreate(status: Boolean, info: BleDeviceInfo?) {
            events += "identity $status ${info?.mBleName}"
        }

        override fun onSessionStateChange(status: Boolean) {
            events += "session $status"
        }

        override fun onIdentityDelete(status: Boolean) {
            events += "unbound $status"
        }

        override fun onReadDrinkWater(settings: BleDrinkWaterSettings) {
            events += "drink water ${settings.mInterval}"
        }

        override fun onReadHeartRate(list: List<BleHeartRate>) {
            // Only the bpm of each record is kept, so one page of records becomes a single line.
            events += "heart rate ${list.map { it.mBpm }}"
        }

        override fun onReadActivity(list: List<BleActivity>) {
            events += "activity ${list.map { it.mStep }}"
        }

        override fun onSyncData(state: Int, key: BleKey) {
            events += "sync $state $key"
        }

        override fun onCameraStateChange(state: Int) {
            events += "camera $state"
        }

        override fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, key: BleKey) {
            // Only the completed/total counts are kept for each progress report.
            events += "stream $status $completed/$total"
        }
    }

    @Before
    fun setUp() {
        BleConnector.init(RuntimeEnvironment.getApplication())
        watch = StandInWatchGatt.start()
        BleConnector.addHandleCallback(callback)
    }

    @After
    fun tearDown() {
        BleConnector.removeHandleCallback(callback)
        BleConnector.unbind()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun bind() {
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        idle()
    }

    @Test
    fun scanFindsTheWatch() {
        val found = mutableListOf<BleDevice>()
        ScanRequestFactory.createScanRequest().withCallback(object : BleScanListener {
            override fun onDeviceFound(device: BleDevice) {
                found += device
            }

            override fun onScanStopped() {}

            override fun onScanStateChanged(scanning: Boolean) {}
        }).setScanningState(true)
        idle()
        // Expects exactly one find: the watch at its fixed address and model name.
        assertEquals(listOf(StandInWatch.ADDRESS to StandInWatch.NAME), found.map { it.mAddress to it.mName })
    }

    @Test
    fun bindThenUnbind() {
        bind()
        assertTrue(BleConnector.isBound())
        assertTrue(BleConnector.isAvailable())
        assertEquals(StandInWatch.NAME, BleCache.mBleName)
        // Binding gives the watch a nonzero id, and unbinding below resets it to 0.
        assertTrue(watch.boundId != 0)

        BleConnector.unbind()
        idle()
        assertFalse(BleConnector.isBound())
        assertEquals("", BleCache.mBleName)
        assertEquals(0, watch.boundId)
    }

    @Test
    fun connectionStateIsReported() {
        bind()
        assertEquals(
            listOf("connecting true", "connecting false", "connected ${StandInWatch.ADDRESS}", "identity true ${StandInWatch.NAME}", "session true"),
            events
        )
        events.clear()
        BleConnector.closeConnection(true)
        idle()
        assertFalse(BleConnector.isAvailable())
        // Closing reports only the end of connecting and the session closing.
        assertEquals(listOf("connecting false", "session false"), events)
        // a bound watch gets a session again on the next connection, without binding anew
        events.clear()
        BleConnector.launch()
        idle()
        // There is no identity line, because the watch stays bound from before.
        assertEquals(listOf("connecting true", "connecting false", "connected ${StandInWatch.ADDRESS}", "session true"), events)
    }

    @Test
    fun settingWrittenIsReadBack() {
        bind()
        val settings = BleDrinkWaterSettings(1, 0b1111111, 8, 0, 18, 0, 45)
        assertTrue(BleConnector.sendObject(BleKey.DRINK_WATER, BleKeyFlag.UPDATE, settings))
        idle()
        // Dropping the cached copy means the cache can only be refilled from the watch's answer to
        // the read.
        BleCache.remove(BleKey.DRINK_WATER)
        BleConnector.sendData(BleKey.DRINK_WATER, BleKeyFlag.READ)
        idle()
        assertTrue(events.contains("drink water 45"))
        assertEquals(settings, BleCache.getObject(BleKey.DRINK_WATER, BleDrinkWaterSettings::class.java))
    }

    @Test
    fun dataSyncHandsRecordsOn() {
        bind()
        watch.hold(BleKey.HEART_RATE, (1..25).map { BleHeartRate(it, 100 + it) })
        events.clear()
        assertTrue(BleConnector.syncData())
        idle()
        val heartRates = events.filter { it.startsWith("heart rate") }
        // 28 records held: a page of 20, then the other 8 once the watch says more follow
        assertEquals(2, heartRates.size)
        assertTrue(events.contains("activity [1200]"))
        assertTrue(events.contains("sync ${BleConnector.SYNC_STATE_DONE} ${BleKey.HEART_RATE}"))
        // Every held heart-rate record has been taken off the watch.
        assertEquals(0, watch.heldRecords(BleKey.HEART_RATE))
        // a second sync finds nothing left
        events.clear()
        BleConnector.syncData()
        idle()
        // With nothing held, each key reports sync state 0 in this order, and only ACTIVITY and
        // HEART_RATE also report an empty list.
        assertEquals(listOf("activity []", "sync 0 ACTIVITY", "heart rate []", "sync 0 HEART_RATE", "sync 0 HRV", "sync 0 PRESSURE", "sync 0 ECG"), events)
    }

    @Test
    fun streamGoesInPacketsOfTheSizeSet() {
        bind()
        val file = ByteArray(1000) { it.toByte() }
        // BUFFER_MAX_SIZE is global, so the finally block restores 1024 for other tests. With 480,
        // the 1000 bytes go as 480, 480 and 40, giving three progress reports.
        BleStreamPacket.BUFFER_MAX_SIZE = 480
        try {
            events.clear()
            assertTrue(BleConnector.sendStream(BleKey.WATCH_FACE, file))
            idle()
        } finally {
            BleStreamPacket.BUFFER_MAX_SIZE = 1024
        }
        assertEquals(listOf("stream true 480/1000", "stream true 960/1000", "stream true 1000/1000"), events)
        // The watch has put the packets back together into the same bytes.
        assertTrue(file.contentEquals(watch.files[BleKey.WATCH_FACE]))
        assertFalse(BleConnector.isSendStream())
    }

    @Test
    fun framesSplitOrJoinedOnTheAirAreEachReadAndABadCrcIsDropped() {
        bind()
        // Builds a CAMERA UPDATE frame with a 4-byte payload whose last byte is the state.
        val camera = { state: Int -> BaseBleConnector.frame(BleKey.CAMERA, BleKeyFlag.UPDATE, byteArrayOf(0, 0, 0, state.toByte()), 0) }
        // Changing one byte makes the frame's CRC fail to match, so the connector must drop it.
        val bad = camera(2).also { it[5] = (it[5] + 1).toByte() }
        val split = camera(4)
        events.clear()
        // The first write joins frames 1, the bad one and 3, plus the first five bytes of frame 4.
        // The second write carries the rest of frame 4.
        watch.link!!(camera(1) + bad + camera(3) + split.copyOf(5))
        watch.link!!(split.copyOfRange(5, split.size))
        idle()
        // The bad frame is dropped, and the split frame is read once its second part arrives.
        assertEquals(listOf("camera 1", "camera 3", "camera 4"), events)
    }
}
