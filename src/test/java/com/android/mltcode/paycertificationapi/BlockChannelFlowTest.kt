package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A flow built from a producer block hands on what the block sends, also when re-buffered (its create keeps the block). */
class BlockChannelFlowTest {

    @Test
    fun itemsTheBlockSendsAreCollectedInOrderAfterRebuffering() = runBlocking {
        val flow = BlockChannelFlow<Int>({ scope -> for (i in 1..3) scope.send(i) })
        assertEquals(listOf(1, 2, 3), flow.toList())
        assertEquals(listOf(1, 2, 3), flow.buffer(Channel.RENDEZVOUS).toList())
    }
}
