/*
 * Splits an AbMate byte stream into frames made of a 5-byte header plus a payload whose length is
 * the header's fifth byte. Bytes are held in frameBuffer, getFrameLength sizes the next frame,
 * parseFrame wraps it and flags responses, and reset or release empties the queue.
 */
package com.android.mltcode.paycertificationapi

import androidx.annotation.CallSuper
import com.telnevio.device.devices.abmate.message.AbMateMessageCmdType

class AbMateFrameParser constructor(device: BaseDevice<ByteArray>, listener: FrameListener<ByteArray>? = null) : FrameQueueViewModel<ByteArray>(device, listener) {

    companion object {

        private val TAG = AbMateFrameParser::class.simpleName
    }

    private val frameBuffer = ByteDataBuffer()

    override val queue: ByteDataBuffer
        get() = frameBuffer

    override fun shouldEnqueue(buffer: ByteArray, fragment: ByteArray): Boolean {
        return fragment.isNotEmpty()
    }

    @CallSuper
    override fun onRelease() {
        super.onRelease()
        AppLogger.debug("$TAG onRelease -> device=$device")
        queue.clear()
    }

    override fun indexOf(buffer: ByteArray): Int {
        val queueSize = queue.size
        if (queueSize < 5) {
            return 0
        }
        // An unrecognised command type at offset 2 returns a length of 1 instead of a header-based
        // length.
        if (AbMateMessageCmdType.fromType(buffer[2]) == AbMateMessageCmdType.UNKNOWN) {
            return 1
        }

        // 帧头 5 字节，第 5 字节为负载长度
        val payloadLen = (buffer[4].toInt() and 0xFF)

        // A length byte of 0x0A gives 15; 0xFF is masked to 255, giving 260; 0 is returned until
        // that many bytes are queued.
        val totalLen = 5 + payloadLen

        if (queueSize < totalLen) {
            return 0
        }
        return totalLen
    }

    override fun resolveItem(buffer: ByteArray): ReceivedFrame<ByteArray>? {
        if (buffer.size < 5) {
            AppLogger.warn("$TAG parseFrame -> drop misaligned bytes, data=${ByteDecoder.toHex(buffer)}")
            return null
        }
        AppLogger.info("$TAG parseFrame -> data=${ByteDecoder.toHex(buffer)}")
        val packetType = AbMateMessageCmdType.fromType(buffer[2])
        return ReceivedFrame(buffer, packetType == AbMateMessageCmdType.RESPONSE)
    }

    @CallSuper
    override fun onReset() {
        super.onReset()
        AppLogger.debug("$TAG onReset -> device=$device")
        queue.clear()
    }
}
