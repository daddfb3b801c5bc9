/*
 * Exercises ThirdPartyDeviceInfo's cache round trip. A server reply applied with updateFrom is
 * read back by loadFromCache, and it drives both the cached chat AI mode and the usability check.
 * notifyRefresh both posts the refresh_main event and empties the cache. MainScreen stands in for
 * a subscriber and counts the events it receives.
 */
package com.telnevio.smartv3.dto

import android.app.Application
import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThirdPartyDeviceInfoTest {
    class MainScreen {
        /**
         * Incremented once per delivered refresh_main event; exactly one is expected from the
         * single notifyRefresh.
         */
        var refreshed = 0

        @Subscribe(tag = "refresh_main")
        fun onRefresh(data: Any) {
            refreshed++
        }
    }

    @Test
    fun theServersActivationIsCachedAndARefreshDropsIt() {
        val device = ThirdPartyDeviceInfo(name = "W952", mac = "AA:BB:CC:DD:EE:FF")
        // With these inputs, the cached mode must come out as SPARK_CHAIN.
        device.updateFrom(ThirdPartyDeviceData(modelId = 3, aiServerName = null, code = "C1", status = 1, duration = 30))

        val cached = ThirdPartyDeviceInfo.loadFromCache()!!
        assertEquals("C1", cached.activeCode)
        assertEquals(ChatAiMode.SPARK_CHAIN, ThirdPartyDeviceInfo.getCachedChatAiMode())
        // A W952 is usable only with the expected characteristic values.
        assertFalse(ThirdPartyDeviceInfo.isDeviceUsable())
        // saveToCache(true) overwrites the cache with this copy, carrying cid 17220, bid 1 and pid
        // 1, so the second usability check sees those values.
        cached.copy(cid = 17220, bid = 1, pid = 1).saveToCache(true)
        assertTrue(ThirdPartyDeviceInfo.isDeviceUsable())

        val screen = MainScreen()
        EventBus.getDefault().register(screen)
        ThirdPartyDeviceInfo.notifyRefresh()
        // Unregistered before the count is read, so the count reflects only this one
        // notifyRefresh.
        EventBus.getDefault().unregister(screen)
        assertEquals(1, screen.refreshed)
        assertNull(ThirdPartyDeviceInfo.loadFromCache())
    }
}
