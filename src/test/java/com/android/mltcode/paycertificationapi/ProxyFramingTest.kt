/*
 * Checks the frame rules the proxy rests on. FrameChunker splits a body into headed frames, and
 * FrameReassembler rebuilds the message in offset order while refusing gaps, stray pieces,
 * truncation and oversize. ProxyMessage.parseMessage checks request bodies and returns null for
 * malformed ones.
 */
package com.android.mltcode.paycertificationapi

import com.valrevia.alipaynetproxy.protocol.ProxyProtocolException
import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The rules the proxy's frames rest on: chunking, reassembly, and what a request body must hold. */
class ProxyFramingTest {
    private val body = ByteArray(10) { it.toByte() }

    /**
     * The frames sit at offsets 0, 4 and 8, so they carry 4, 4 and 2 of the 10 bytes, under
     * transaction id 7.
     */
    private fun frames() = FrameChunker.chunkBody(5, 1, 7, body, false, 4)

    /**
     * Passes only if reassembly throws ProxyProtocolException; any other exception escapes and
     * fails the test.
     */
    private fun refused(reassembler: FrameReassembler, frame: ByteArray) {
        try {
            reassembler.reassemble(frame)
            fail("accepted a bad frame")
        } catch (_: ProxyProtocolException) {
        }
    }

    @Test
    fun aChunkedBodyIsReassembledWholeAndAResentPieceIsADuplicate() {
        val frames = frames()
        assertEquals(listOf(1, 0, 2), frames.map { FrameHeader.parse(it)!!.flags })
        assertEquals(listOf(0L, 4L, 8L), frames.map { FrameHeader.parse(it)!!.fragmentOffset })
        val reassembler = FrameReassembler(4096)
        assertTrue(reassembler.reassemble(frames[0]) is FrameReassembler.Result.Partial)
        assertTrue(reassembler.reassemble(frames[1]) is FrameReassembler.Result.Partial)
        assertTrue(reassembler.reassemble(frames[1]) is FrameReassembler.Result.Duplicate)
        val done = reassembler.reassemble(frames[2]) as FrameReassembler.Result.Complete
        assertArrayEquals(body, done.message.body)
        assertEquals(7, done.message.header.transactionId)
    }

    @Test
    fun gapsStrayPiecesAndOversizedMessagesAreRefused() {
        val frames = frames()
        // Each of these is refused: a middle frame with nothing before it, a last frame after the
        // first with offset 4 skipped, a size limit of 8 against this message, and a first frame
        // cut short by one byte.
        refused(FrameReassembler(4096), frames[1])
        FrameReassembler(4096).let {
            it.reassemble(frames[0])
            refused(it, frames[2])
        }
        refused(FrameReassembler(8), frames[0])
        refused(FrameReassembler(4096), frames[0].copyOf(frames[0].size - 1))
    }

    @Test
    fun requestBodiesAreCheckedBeforeTheyRun() {
        val name = "127.0.0.1".toByteArray()
        // The length field is 11, covering the name plus two zero bytes, and the parsed name comes
        // back without that padding. A zero length, or a byte 7 after the name, gives null
        // instead.
        val padded = ByteBuffer.allocate(2 + name.size + 2).putShort((name.size + 2).toShort()).put(name).array()
        assertEquals(ProxyMessage.Dns("127.0.0.1"), ProxyMessage.parseMessage(1, padded))
        assertNull(ProxyMessage.parseMessage(1, byteArrayOf(0, 0)))
        assertNull(ProxyMessage.parseMessage(1, byteArrayOf(0, 2, 'a'.code.toByte(), 7)))
        // a connect carries a 4-byte address only
        assertNull(ProxyMessage.parseMessage(4, ByteBuffer.allocate(20).put(0).put(16).array()))
        assertNull(ProxyMessage.parseMessage(5, byteArrayOf(0, 0, 9, 1)))
        // After the leading 2, the bytes 1 and 44 read big-endian as 1 * 256 + 44 = 300.
        assertEquals(ProxyMessage.SocketRead(2, 300), ProxyMessage.parseMessage(6, byteArrayOf(2, 1, 44)))
    }
}
