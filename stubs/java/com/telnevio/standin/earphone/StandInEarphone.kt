// Stand-in for the AbMate earphone: answers the SPP link's frames from what it was sent and what it holds.
package com.telnevio.standin.earphone

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlin.concurrent.thread

/**
 * A plain earphone on an SPP byte stream. Frames are a 5-byte header (sequence, command, type
 * 1 request / 2 response, 0, payload length) and the payload. It keeps the ANC mode, the key
 * functions and the dynamic bass switch and level it is sent, answers each request with its status
 * (0 success), and hands them back as device information items (type, length, value).
 */
class StandInEarphone(val address: String = ADDRESS, val name: String = NAME) {

    var ancMode = 0
        private set
    /** Key function by key settings type (1..8, left and right short, double, triple, long). */
    val keyFunctions = sortedMapOf<Int, Int>()
    var bassEnabled = false
        private set
    var bassLevel = 0
        private set

    private val received = ByteArrayOutputStream()

    /** Reads [input] on its own thread and writes every answer to [output], until the link closes. */
    fun serve(input: InputStream, output: OutputStream): Thread = thread(isDaemon = true, name = "StandInEarphone") {
        val buffer = ByteArray(1024)
        try {
            while (true) {
                val length = input.read(buffer)
                if (length < 0) break
                receive(buffer.copyOf(length)).forEach { output.write(it); output.flush() }
            }
        } catch (_: Exception) {
        }
    }

    /** Takes bytes as they come and gives the answer frames of each whole request in them. */
    @Synchronized
    fun receive(bytes: ByteArray): List<ByteArray> {
        received.write(bytes)
        val answers = mutableListOf<ByteArray>()
        var data = received.toByteArray()
        while (data.size >= 5 && data.size >= 5 + (data[4].toInt() and 0xFF)) {
            val end = 5 + (data[4].toInt() and 0xFF)
            answer(data.copyOfRange(0, end))?.let { answers.add(it) }
            data = data.copyOfRange(end, data.size)
        }
        received.reset()
        received.write(data)
        return answers
    }

    private fun answer(frame: ByteArray): ByteArray? {
        if (frame[2].toInt() != TYPE_REQUEST) return null
        val cmd = frame[1].toInt() and 0xFF
        val payload = frame.copyOfRange(5, frame.size)
        val reply = when (cmd) {
            CMD_ANC_MODE -> {
                ancMode = payload[0].toInt()
                byteArrayOf(SUCCESS)
            }
            CMD_KEY_SETTINGS -> {
                keyFunctions[payload[0].toInt()] = payload[2].toInt()
                byteArrayOf(payload[0], 1, SUCCESS)
            }
            CMD_DYNAMIC_BASS -> {
                if (payload[0].toInt() == BASS_SWITCH) bassEnabled = payload[2].toInt() != 0 else bassLevel = payload[2].toInt()
                byteArrayOf(payload[0], 1, SUCCESS)
            }
            CMD_GET_DEVICE_INFO -> payload.flatMap { infoItem(it.toInt() and 0xFF).asIterable() }.toByteArray()
            else -> byteArrayOf(SUCCESS)
        }
        val sequence = frame[0].toInt() and 0xF
        return byteArrayOf(sequence.toByte(), frame[1], TYPE_RESPONSE.toByte(), 0, reply.size.toByte()) + reply
    }

    private fun infoItem(type: Int): ByteArray {
        val value = when (type) {
            INFO_ANC_MODE -> byteArrayOf(ancMode.toByte())
            INFO_KEY_SETTINGS -> keyFunctions.flatMap { (key, function) -> listOf(key.toByte(), 1, function.toByte()) }.toByteArray()
            INFO_DYNAMIC_BASS -> byteArrayOf(if (bassEnabled) 1 else 0)
            INFO_DYNAMIC_BASS_LEVEL -> byteArrayOf(bassLevel.toByte())
            INFO_MAX_PACKET_LENGTH -> byteArrayOf(MAX_PACKET_LENGTH.toByte(), (MAX_PACKET_LENGTH shr 8).toByte())
            else -> return ByteArray(0)
        }
        return byteArrayOf(type.toByte(), value.size.toByte()) + value
    }

    companion object {
        const val ADDRESS = "00:11:22:AB:4D:E7"
        const val NAME = "Stand-in Earphone"
        private const val TYPE_REQUEST = 1
        private const val TYPE_RESPONSE = 2
        private const val SUCCESS: Byte = 0
        private const val CMD_KEY_SETTINGS = 0x22
        private const val CMD_GET_DEVICE_INFO = 0x27
        private const val CMD_ANC_MODE = 0x2C
        private const val CMD_DYNAMIC_BASS = 0x36
        private const val BASS_SWITCH = 1
        private const val INFO_KEY_SETTINGS = 5
        private const val INFO_ANC_MODE = 12
        private const val INFO_DYNAMIC_BASS = 0x1E
        private const val INFO_DYNAMIC_BASS_LEVEL = 0x1F
        private const val INFO_MAX_PACKET_LENGTH = 255
        private const val MAX_PACKET_LENGTH = 512
    }
}
