package com.telnevio.smartv3.biz.wa

import android.os.Looper
import com.android.mltcode.paycertificationapi.PreferenceHolder
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.biz.voice.watchPackets
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.startAgreedApp
import com.telnevio.smartv3.ui.me.waitFor
import com.telnevio.standin.watch.StandInWatch
import com.telnevio.standin.watch.StandInWatchGatt
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleChatApp
import com.valrevia.smable3.entity.BleVoice
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs in the app (NApp), whose initializers, started by the consent, start WAManager; the stand-in watch is then linked. */
@RunWith(RobolectricTestRunner::class)
class WAManagerTest {
    private lateinit var watch: StandInWatch

    @Before
    fun startTheApp() {
        startAgreedApp()
        watch = connectWatch(StandInWatchGatt.watch!!)
    }

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
        PreferenceHolder.prefs.remove("privacy_agree", true)
    }

    /** The watch passes on a WA voice it received (mode 1): its start, [packets], its end; returns the text it is then sent. */
    private fun textForVoice(packets: List<ByteArray>): String? {
        // The call order is step 0, then one step-1 call per packet, then step 2; the text is only
        // waited for after the closing step-2 call.
        watch.chatVoice(1, 0)
        packets.forEach { watch.chatVoice(1, 1, it) }
        watch.chatVoice(1, 2)
        // Polls until an AUDIO_TEXT setting exists, then parses those bytes as a BleVoice and
        // returns its text; null comes back only if the setting is still absent.
        waitFor { watch.setting(BleKey.AUDIO_TEXT) != null }
        return watch.setting(BleKey.AUDIO_TEXT)?.let { BleReadable.fromBytes(BleVoice::class.java, it).mText }
    }

    @Test
    fun aWatchWithNoWaSessionOnTheGatewayIsToldItsLoginFailed() {
        WAManager.checkLoginStatus()

        waitFor { watch.setting(BleKey.CHAT_APP) != null }
        // The phone's written bytes must equal exactly those of BleChatApp(6, 6).
        assertArrayEquals(BleChatApp(6, 6).toByteArray(), watch.setting(BleKey.CHAT_APP))
    }

    @Test
    fun aReceivedVoiceOfSpeechIsSentToTheWatchAsTheServersTranscription() {
        // 50 packets of 20 ms
        assertEquals("[1.0 s of speech]", textForVoice(watchPackets(50)))
    }

    @Test
    fun aSilentVoiceGetsTryAgain() {
        // With the extra argument 0, watchPackets yields the 50 packets of a silent voice; the
        // expected text is a retry message ending in 1.
        assertEquals("识别失败,请稍后再试 1", textForVoice(watchPackets(50, 0)))
    }
}
