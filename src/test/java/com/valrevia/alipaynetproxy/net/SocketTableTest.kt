/*
 * Checks that SocketTable ids stay unique under a race. With room for two sockets, a third create
 * evicts one. A fourth create, run on another thread while the first eviction is still inside its
 * log call, must not receive the same id. The logger callback is the hook that holds the first
 * create mid-eviction.
 */
package com.valrevia.alipaynetproxy.net

import android.app.Application
import com.android.mltcode.paycertificationapi.ProxyConfig
import com.android.mltcode.paycertificationapi.ProxyLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SocketTableTest {

    @Test
    fun aSocketCreatedWhileAnotherTakesTheEvictedIdGetsAnIdOfItsOwn() {
        lateinit var table: SocketTable
        var other: SocketTable.IoResult? = null
        var racing: Thread? = null
        // The first eviction is held in its log line while a second create runs beside it.
        val log = ProxyLogger(logCallback = { _, _, message ->
            if (message.startsWith("create_evicted") && racing == null) {
                // Setting racing means only the first eviction log starts a thread, so the nested
                // create's own log line does not. join(1000) bounds the wait in case the nested
                // create blocks on the first one.
                racing = thread { other = table.create(4, 1) }.also { it.join(1000) }
            }
        })
        table = SocketTable(ProxyConfig(maxSocketCount = 2), log)
        // Ids are handed out as 0, then 1, in creation order.
        assertEquals(listOf(0, 1), List(2) { table.create(4, 1).value })

        val evicting = table.create(4, 1)
        racing!!.join()
        // The evicting create reuses id 0.
        assertEquals(0, evicting.value)
        assertNotEquals(evicting.value, other!!.value)
        table.closeAll()
    }
}
