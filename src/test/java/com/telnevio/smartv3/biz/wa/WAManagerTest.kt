package com.telnevio.smartv3.biz.wa

import android.app.Application
import android.os.Looper
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.network.standin.StandInServer
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleChatApp
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WAManagerTest {
    private val server = StandInServer.start()

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aWatchWithNoWaSessionOnTheGatewayIsToldItsLoginFailed() {
        val app = RuntimeEnvironment.getApplication()
        SpStore.getDefaultSp().put(PreferenceKeys.API_BASE_URL, server.baseUrl())
        BleConnector.init(app)
        WAManager.init(app)
        val watch = connectWatch()

        WAManager.checkLoginStatus()

        waitFor { watch.setting(BleKey.CHAT_APP) != null }
        assertArrayEquals(BleChatApp(6, 6).toByteArray(), watch.setting(BleKey.CHAT_APP))
    }
}
