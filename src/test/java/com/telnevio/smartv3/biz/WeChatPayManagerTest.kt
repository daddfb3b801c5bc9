package com.telnevio.smartv3.biz

import android.app.Application
import android.os.Looper
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.telnevio.smartv3.start.StandIns
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleWechatPaySettings
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeChatPayManagerTest {
    private val states = mutableListOf<Pair<Boolean, Boolean>>()

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun connectPayWatch() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.start(app)
        BleConnector.init(app)
        BleConnector.setAddress(StandInWatch.ADDRESS).connect(true)
        waitFor { BleConnector.isAvailable() }
        BleCache.mDeviceInfo!!.mBleName = DeviceCapabilities.HK8ULTRA_MODEL
        WeChatPayManager.init(app)
        WeChatPayManager.stateCallback = { activated, activating -> states += activated to activating }
    }

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aManualCheckEndsAtTheServersAnswerThatTheWatchIsNotLegal() {
        connectPayWatch()
        var answer: String? = null

        WeChatPayManager.autoCheckAndActivate(isManual = true) { answer = it }
        waitFor { answer != null }

        assertEquals("Device not legal", answer)
        assertEquals(listOf(false to true, false to false), states)
        assertFalse(WeChatPayManager.isActivatingNow())
    }

    @Test
    fun aWatchThatIsActivatedIsReportedToTheServerOnceAndAnUnconnectedCheckSaysSo() {
        connectPayWatch()
        BleConnector.sendObject(BleKey.WECHAT_PAY_SET, BleKeyFlag.UPDATE, BleWechatPaySettings(isActivate = 1))
        waitFor { StandInWatchGatt.watch!!.setting(BleKey.WECHAT_PAY_SET) != null }

        WeChatPayManager.checkAndActivate()
        waitFor { WeChatPayManager.isUploaded() }

        assertTrue(WeChatPayManager.isActivated())
        assertEquals(true to false, states.last())

        BleConnector.closeConnection(true)
        waitFor { !BleConnector.isAvailable() }
        var answer: String? = null
        WeChatPayManager.autoCheckAndActivate(isManual = true) { answer = it }
        assertEquals("BLE not connected", answer)
    }
}
