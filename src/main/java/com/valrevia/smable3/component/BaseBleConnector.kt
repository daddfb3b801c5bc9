/*
 * Turns keys, flags and payloads into frames for the device, and turns the device's bytes back
 * into them for subclasses. Outgoing values pass through sendData, which writes one frame and,
 * when write returns true, hands the same key, flag and bytes to BleCache.putItem. A stream keeps
 * its key, type, bytes and confirmed offset in fields, and writes its next piece only after the
 * previous one is answered with done. Incoming bytes gather in mReceived until a whole frame is
 * there; a frame with FLAG_REPLY set goes to onReply, any other to the subclass's onFrame. Leaving
 * the ready state drops both partial input and any stream.
 */
package com.valrevia.smable3.component

import android.bluetooth.BluetoothDevice
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.KeyFlagInvoker
import com.brinomex.baseble.connector.AbsBleConnector
import com.brinomex.baseble.data.BleWritable
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleAICoachBeforePlan
import com.valrevia.smable3.entity.BleAICoachGeneratePlan
import com.valrevia.smable3.entity.BleActivityDetail
import com.valrevia.smable3.entity.BleBloodOxyGenSettings
import com.valrevia.smable3.entity.BleCPChat
import com.valrevia.smable3.entity.BleCPListener
import com.valrevia.smable3.entity.BleChatApp
import com.valrevia.smable3.entity.BleDeviceFile2
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleEarphonePower
import com.valrevia.smable3.entity.BleGestureWake2
import com.valrevia.smable3.entity.BleGirlCareMonthly
import com.valrevia.smable3.entity.BleHanBaoSettings
import com.valrevia.smable3.entity.BleHrvMonitoringSettings
import com.valrevia.smable3.entity.BleIPCState
import com.valrevia.smable3.entity.BlePersonalizedReminderClick
import com.valrevia.smable3.entity.BlePower2
import com.valrevia.smable3.entity.BleReceiveFilePacket
import com.valrevia.smable3.entity.BleRecordControl
import com.valrevia.smable3.entity.BleSGKeySet
import com.valrevia.smable3.entity.BleSGSet
import com.valrevia.smable3.entity.BleSMSQuickReply
import com.valrevia.smable3.entity.BleSportLiveData
import com.valrevia.smable3.entity.BleStreamPacket
import com.valrevia.smable3.entity.BleVideoCallInfo
import com.valrevia.smable3.entity.MusicCommand
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The device protocol over the GATT link: a frame is a header ([FRAME_MAGIC], flags, payload length,
 * CRC-16 of what follows the header, command, key) then the [BleKeyFlag] and the payload. The device
 * answers a READ with the same key and flag and the value; it answers a write (UPDATE, CREATE, DELETE,
 * RESET) with a [FLAG_REPLY] frame whose one byte is 1 for done; a stream goes in [BleStreamPacket.BUFFER_MAX_SIZE]
 * pieces, each answered before the next. Frames the device sends on its own carry its updates.
 * Every registered [BleHandleCallback] hears of each result on the main thread.
 */
abstract class BaseBleConnector : AbsBleConnector(SERVICE_UUID, NOTIFY_UUID, WRITE_UUID) {
    /**
     * A CopyOnWriteArrayList iterates over a snapshot, so a callback that adds or removes
     * callbacks during notifyHandlers does not disturb that loop; the change applies from the next
     * notification.
     */
    private val mHandleCallbacks = CopyOnWriteArrayList<BleHandleCallback>()
    /**
     * Bytes from the device not yet handled as a whole frame; after each frame, onReceive keeps
     * only the bytes that follow it.
     */
    private val mReceived = ByteArrayOutputStream()

    val mBleMessenger = BleMessenger(this)

    /** The stream being sent: its key, type and bytes, and how many of them the device has. */
    private var mStreamKey: BleKey? = null
    private var mStreamType = 0
    private var mStreamBytes = ByteArray(0)
    /**
     * Offset the device has confirmed. It moves to mStreamPacketEnd, the exclusive end of the
     * piece last written, only when that piece is answered with done, so on failure it shows how
     * far the transfer got.
     */
    private var mStreamSent = 0
    private var mStreamPacketEnd = 0

    private var mDisableStreamLog = false

    fun addHandleCallback(callback: BleHandleCallback) {
        if (!mHandleCallbacks.contains(callback)) mHandleCallbacks.add(callback)
    }

    fun removeHandleCallback(callback: BleHandleCallback) {
        mHandleCallbacks.remove(callback)
    }

    /** Runs [action] for every registered callback, on the main thread. */
    fun notifyHandlers(action: (BleHandleCallback) -> Any?) {
        val run = Runnable { mHandleCallbacks.forEach { action(it) } }
        // On the main thread the callbacks run at once, before this returns. From any other thread
        // the work is posted to mHandler and runs later, so fields read inside action are read
        // when it runs, not when it was posted.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) run.run() else mHandler.post(run)
    }

    fun setDisableStreamLog(disable: Boolean) {
        mDisableStreamLog = disable
    }

    /** Whether frames may go to the device now. */
    protected abstract fun canSend(key: BleKey): Boolean

    /** Frames [key], [keyFlag] and [data] and writes them to the device. */
    @JvmOverloads
    fun sendData(key: BleKey, keyFlag: BleKeyFlag, data: ByteArray? = null): Boolean {
        if (!canSend(key)) return false
        // A null payload is sent and cached as an empty array, so the frame still holds its flag
        // byte and has length 1. The flags byte is 0, which marks a request. BleCache.putItem runs
        // only when write returns true, so a refused write leaves the cache unchanged.
        return write(frame(key, keyFlag, data ?: ByteArray(0), 0)).also { if (it) BleCache.putItem(key, keyFlag, data ?: ByteArray(0)) }
    }

    fun sendInt8(key: BleKey, keyFlag: BleKeyFlag, value: Int): Boolean = sendData(key, keyFlag, byteArrayOf(value.toByte()))

    /**
     * Two bytes, high byte first, since ByteBuffer defaults to big-endian: 1000 goes as 03 E8, and
     * bits above 16 are dropped. sendInt8 keeps only the low 8 bits, so 300 goes as 0x2C.
     */
    fun sendInt16(key: BleKey, keyFlag: BleKeyFlag, value: Int): Boolean =
        sendData(key, keyFlag, ByteBuffer.allocate(2).putShort(value.toShort()).array())

    fun sendInt32(key: BleKey, keyFlag: BleKeyFlag, value: Int): Boolean =
        sendData(key, keyFlag, ByteBuffer.allocate(4).putInt(value).array())

    fun sendBoolean(key: BleKey, keyFlag: BleKeyFlag, value: Boolean): Boolean = sendInt8(key, keyFlag, if (value) 1 else 0)

    fun <T : BleWritable> sendObject(key: BleKey, keyFlag: BleKeyFlag, value: T?): Boolean = sendData(key, keyFlag, value?.toByteArray())

    fun sendList(key: BleKey, keyFlag: BleKeyFlag, list: List<BleWritable>?): Boolean =
        sendData(key, keyFlag, encodeList(list ?: emptyList()))

    /** Writes [bytes] to the device as they are, with no frame. */
    fun sendRawData(bytes: ByteArray): Boolean = mConnectionState == STATE_READY && write(bytes)

    /** Sends [bytes] as a stream of [key] with [type]; progress comes through onStreamProgress. */
    @JvmOverloads
    fun sendStream(key: BleKey, bytes: ByteArray, type: Int = 0): Boolean {
        // Only one set of stream fields exists, so a second stream is refused while mStreamKey is
        // set. An empty payload or a key that canSend refuses is refused too.
        if (!canSend(key) || bytes.isEmpty() || mStreamKey != null) return false
        mStreamKey = key
        mStreamType = type
        mStreamBytes = bytes
        mStreamSent = 0
        return sendStreamPacket().also { if (!it) stopStream() }
    }

    @JvmOverloads
    fun sendStream(key: BleKey, file: File, type: Int = 0): Boolean = file.isFile && sendStream(key, file.readBytes(), type)

    @JvmOverloads
    fun sendStream(key: BleKey, stream: java.io.InputStream, type: Int = 0): Boolean = sendStream(key, stream.use { it.readBytes() }, type)

    fun isSendStream(): Boolean = mStreamKey != null

    /**
     * Clears only the key and bytes. A reply that arrives later for the dropped stream's key no
     * longer matches mStreamKey, so onReply handles it as an ordinary command reply.
     */
    fun stopStream() {
        mStreamKey = null
        mStreamBytes = ByteArray(0)
    }

    private fun sendStreamPacket(): Boolean {
        val key = mStreamKey ?: return false
        // A piece ends at the smaller of the total and the offset plus BUFFER_MAX_SIZE. If that
        // limit were 1000, a 2500-byte payload would go as 0–1000, 1000–2000 and 2000–2500.
        val end = minOf(mStreamBytes.size, mStreamSent + BleStreamPacket.BUFFER_MAX_SIZE.toInt())
        mStreamPacketEnd = end
        // Piece layout: the type byte, the four-byte total, the four-byte offset of this piece,
        // then its bytes, hence 9 plus the piece size. The second piece above would be the type
        // byte, 2500, 1000 and then 1000 bytes.
        val packet = ByteBuffer.allocate(9 + end - mStreamSent)
            .put(mStreamType.toByte()).putInt(mStreamBytes.size).putInt(mStreamSent)
            .put(mStreamBytes, mStreamSent, end - mStreamSent).array()
        return write(frame(key, BleKeyFlag.UPDATE, packet, 0))
    }

    internal fun clearPending() {
        mReceived.reset()
        stopStream()
    }

    /**
     * A notification may split a frame or hold several, so bytes are gathered first and each pass
     * of the loop takes out one whole frame.
     */
    override fun onReceive(bytes: ByteArray) {
        mReceived.write(bytes)
        while (true) {
            val all = mReceived.toByteArray()
            if (all.isEmpty()) return
            // A buffer that does not start with FRAME_MAGIC is discarded whole, including anything
            // after the bad byte; reading resumes with the next notification.
            if (all[0] != FRAME_MAGIC) {
                mReceived.reset()
                return
            }
            if (all.size < HEADER_LENGTH) return
            val length = ((all[2].toInt() and 0xFF) shl 8) or (all[3].toInt() and 0xFF)
            if (all.size < HEADER_LENGTH + length) return
            mReceived.reset()
            mReceived.write(all, HEADER_LENGTH + length, all.size - HEADER_LENGTH - length)
            val body = all.copyOfRange(HEADER_LENGTH, HEADER_LENGTH + length)
            val crc = ((all[4].toInt() and 0xFF) shl 8) or (all[5].toInt() and 0xFF)
            val key = BleKey.of(((all[6].toInt() and 0xFF) shl 8) or (all[7].toInt() and 0xFF))
            val keyFlag = body.firstOrNull()?.let { BleKeyFlag.of(it.toInt() and 0xFF) }
            // A frame with a wrong CRC, an unknown key or an unknown flag is skipped without
            // notice. It is already out of the buffer, so the loop moves on to the next one.
            if (crc != crc16(body) || key == null || keyFlag == null) continue
            val payload = body.copyOfRange(1, body.size)
            // A payload that does not decode as its key's entity is dropped, not thrown into the link.
            runCatching { if (all[1].toInt() and FLAG_REPLY != 0) onReply(key, keyFlag, payload) else onFrame(key, keyFlag, payload) }
                .onFailure { BleLogger.error("BaseBleConnector frame $key $keyFlag dropped: $it") }
        }
    }

    /** The device answered a write of [key] with [keyFlag]. */
    private fun onReply(key: BleKey, keyFlag: BleKeyFlag, payload: ByteArray) {
        // Counts as done only when the first payload byte is exactly 1; an empty payload or any
        // other value counts as refused.
        val done = payload.firstOrNull()?.toInt() == 1
        // Any reply carrying the current stream key is taken as the answer to a piece, whatever
        // its flag, and callbacks hear of it only through onStreamProgress.
        if (key == mStreamKey) return onStreamReply(key, done)
        onCommandDone(key, keyFlag, done)
        notifyHandlers(KeyFlagInvoker(key, keyFlag, done))
    }

    private fun onStreamReply(key: BleKey, done: Boolean) {
        // Read before anything can call stopStream, which empties mStreamBytes; read after that,
        // the total would be 0.
        val total = mStreamBytes.size
        if (!done) {
            stopStream()
            notifyHandlers { it.onStreamProgress(false, STREAM_ERROR_REFUSED, total, mStreamSent, key) }
            return
        }
        mStreamSent = mStreamPacketEnd
        // Kept in a local so the posted progress events report this reply's value even if
        // mStreamSent moves before they run.
        val sent = mStreamSent
        notifyHandlers { it.onStreamProgress(true, 0, total, sent, key) }
        // When the confirmed count reaches the total, the stream ends with no further frame, so
        // the event with sent equal to total is the only sign of completion. For 2500 bytes the
        // events come at 1000, 2000 and 2500.
        if (sent >= total) stopStream() else if (!sendStreamPacket()) {
            stopStream()
            notifyHandlers { it.onStreamProgress(false, STREAM_ERROR_REFUSED, total, sent, key) }
        }
    }

    /** A write of [key] was answered; [done] tells whether the device took it. */
    protected open fun onCommandDone(key: BleKey, keyFlag: BleKeyFlag, done: Boolean) {
    }

    /** A frame of [key] with [keyFlag] came from the device: a read's value, or its own update. */
    protected abstract fun onFrame(key: BleKey, keyFlag: BleKeyFlag, payload: ByteArray)

    override fun onConnectionStateChanged(state: Int, device: BluetoothDevice?) {
        // Every state other than STATE_READY drops buffered input and any stream, so a transfer in
        // progress does not resume after a reconnect.
        if (state != STATE_READY) clearPending()
    }

    companion object {
        val SERVICE_UUID: UUID = UUID.fromString("c6a22905-f821-18bf-9704-0266f20e80fd")
        val NOTIFY_UUID: UUID = UUID.fromString("c6a22906-f821-18bf-9704-0266f20e80fd")
        val WRITE_UUID: UUID = UUID.fromString("c6a22907-f821-18bf-9704-0266f20e80fd")

        const val FRAME_MAGIC = 0xAB.toByte()
        const val HEADER_LENGTH = 8
        /**
         * Tested as a bit in onReceive, so any flags byte with 0x10 set is handled as a reply.
         */
        const val FLAG_REPLY = 0x10

        const val STREAM_ERROR_REFUSED = 1

        /** A frame as the device reads it; [flags] is 0, or [FLAG_REPLY] for an answer. */
        @JvmStatic
        fun frame(key: BleKey, keyFlag: BleKeyFlag, payload: ByteArray, flags: Int): ByteArray {
            val body = byteArrayOf(keyFlag.mBleKeyFlag.toByte()) + payload
            val crc = crc16(body)
            // Length and CRC each take two big-endian bytes that hold their low 16 bits. For
            // example, TIME with UPDATE and no payload is AB 00 00 01, then the two CRC bytes,
            // then 02 01 00.
            return ByteBuffer.allocate(HEADER_LENGTH + body.size)
                .put(FRAME_MAGIC).put(flags.toByte()).putShort(body.size.toShort()).putShort(crc.toShort())
                .put((key.mKey shr 8).toByte()).put(key.mKey.toByte()).put(body).array()
        }

        /** CRC-16/CCITT-FALSE of [bytes]. */
        @JvmStatic
        fun crc16(bytes: ByteArray): Int {
            // CRC-16/CCITT-FALSE: start 0xFFFF, polynomial 0x1021, most significant bit first, no
            // reflection and no final XOR; the check string "123456789" gives 0x29B1.
            var crc = 0xFFFF
            for (b in bytes) {
                crc = crc xor ((b.toInt() and 0xFF) shl 8)
                repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
            }
            // Shifts let bits above 16 pile up in the Int, but they never feed back into the low
            // 16 bits, so one mask at the end gives the right value.
            return crc and 0xFFFF
        }

        /** A list as a payload: a two-byte count, then each item's length and bytes. */
        @JvmStatic
        fun encodeList(list: List<BleWritable>): ByteArray {
            // Three items of 5, 0 and 2 bytes encode as 00 03, then 00 05 and 5 bytes, then 00 00,
            // then 00 02 and 2 bytes: 15 bytes in all. An empty list is just 00 00.
            val out = ByteArrayOutputStream()
            out.write(ByteBuffer.allocate(2).putShort(list.size.toShort()).array())
            list.forEach {
                val bytes = it.toByteArray()
                out.write(ByteBuffer.allocate(2).putShort(bytes.size.toShort()).array())
                out.write(bytes)
            }
            return out.toByteArray()
        }

        private fun done(block: () -> Unit): Any {
            block()
            return Unit
        }

        /**
         * Each helper runs its block at once and reaches only the callback passed in. To reach
         * every registered callback on the main thread, wrap the call in notifyHandlers, as in
         * notifyHandlers { dispatchActivityDetail(detail, it) }.
         */
        @JvmStatic
        fun dispatchActivityDetail(detail: BleActivityDetail, callback: BleHandleCallback) = done { callback.onReadActivityDetail(detail) }

        @JvmStatic
        fun dispatchAICoachBeforePlan(plan: BleAICoachBeforePlan, callback: BleHandleCallback) = done { callback.onReadAICoachGenerateBeforeInfo(plan) }

        @JvmStatic
        fun dispatchChatApp(app: BleChatApp, callback: BleHandleCallback) = done { callback.onChatAppUpdate(app) }

        @JvmStatic
        fun dispatchClassicBluetoothState(state: Int, callback: BleHandleCallback) = done { callback.onClassicBluetoothStateChange(state) }

        @JvmStatic
        fun dispatchHidState(state: Int, callback: BleHandleCallback) = done { callback.onHIDState(state) }

        @JvmStatic
        fun dispatchCommandSendTimeout(key: BleKey, keyFlag: BleKeyFlag, callback: BleHandleCallback) = done { callback.onCommandSendTimeout(key, keyFlag) }

        @JvmStatic
        fun dispatchCPListener(listener: BleCPListener, callback: BleHandleCallback) = done { callback.onCPListenerUpdate(listener) }

        @JvmStatic
        fun dispatchSGSet(set: BleSGSet, callback: BleHandleCallback) = done { callback.onReadSGSet(set) }

        @JvmStatic
        fun dispatchSportLiveData(data: BleSportLiveData, callback: BleHandleCallback) = done { callback.onSportLiveDataUpdate(data) }

        @JvmStatic
        fun dispatchBloodOxyGenSettings(settings: BleBloodOxyGenSettings, callback: BleHandleCallback) = done { callback.onReadBloodOxyGenSettings(settings) }

        @JvmStatic
        fun dispatchCameraResponse(success: Boolean, state: Int, callback: BleHandleCallback) = done { callback.onCameraResponse(success, state) }

        @JvmStatic
        fun dispatchCPChat(chat: BleCPChat, callback: BleHandleCallback) = done { callback.onCPChatUpdate(chat) }

        @JvmStatic
        fun dispatchDeviceFileV2(file: BleDeviceFile2, callback: BleHandleCallback) = done { callback.onReadDeviceFileV2(file) }

        @JvmStatic
        fun dispatchDeviceInfo(info: BleDeviceInfo, callback: BleHandleCallback) = done { callback.onReadDeviceInfo(info) }

        @JvmStatic
        fun dispatchEarphonePower(power: BleEarphonePower, callback: BleHandleCallback) = done { callback.onReadEarphonePower(power) }

        @JvmStatic
        fun dispatchGestureWake2(wake: BleGestureWake2, callback: BleHandleCallback) = done { callback.onReadGestureWake2(wake) }

        @JvmStatic
        fun dispatchGirlCareMonthly(monthly: BleGirlCareMonthly, callback: BleHandleCallback) = done { callback.onReadGirlCareMonthly(monthly) }

        @JvmStatic
        fun dispatchPower(power: Int, callback: BleHandleCallback) = done { callback.onReadPower(power) }

        @JvmStatic
        fun dispatchFindWatchState(state: Int, callback: BleHandleCallback) = done { callback.onFindWatchUpdate(state) }

        @JvmStatic
        fun dispatchStepGoal(goal: Int, callback: BleHandleCallback) = done { callback.onReadStepGoal(goal) }

        @JvmStatic
        fun dispatchVibration(level: Int, callback: BleHandleCallback) = done { callback.onVibrationUpdate(level) }

        @JvmStatic
        fun dispatchBacklight(level: Int, callback: BleHandleCallback) = done { callback.onReadBacklight(level) }

        @JvmStatic
        fun dispatchIPCState(state: BleIPCState, callback: BleHandleCallback) = done { callback.onIPCStateUpdate(state) }

        /**
         * The Boolean parameter named done does not hide the helper: a Boolean cannot be called
         * with a block, so done { } still resolves to the function.
         */
        @JvmStatic
        fun dispatchCommandReply(key: BleKey, keyFlag: BleKeyFlag, done: Boolean, callback: BleHandleCallback) =
            done { callback.onCommandReply(key, keyFlag, done) }

        @JvmStatic
        fun dispatchSGKeySet(keySet: BleSGKeySet, callback: BleHandleCallback) = done { callback.onReadSGKeySet(keySet) }

        /**
         * The cast is unchecked because of erasure. Elements are not checked here, so a list
         * holding other types fails only where the callback reads an element; the other list
         * helpers below behave the same way.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun dispatchAlarms(list: List<*>, callback: BleHandleCallback) =
            done { callback.onReadAlarm(list as List<com.valrevia.smable3.entity.BleAlarm>) }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun dispatchWorldClocks(list: List<*>, callback: BleHandleCallback) =
            done { callback.onReadWorldClock(list as List<com.valrevia.smable3.entity.BleWorldClock>) }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun dispatchStocks(list: List<*>, callback: BleHandleCallback) =
            done { callback.onReadStock(list as List<com.valrevia.smable3.entity.BleStock>) }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun dispatchMedicationAlarms(list: List<*>, callback: BleHandleCallback) =
            done { callback.onReadMedicationAlarm(list as List<com.valrevia.smable3.entity.BleMedicationAlarm>) }

        @JvmStatic
        fun dispatchMusicCommand(command: MusicCommand, callback: BleHandleCallback) = done { callback.onReceiveMusicCommand(command) }

        @JvmStatic
        fun dispatchAICoachPlan(plan: BleAICoachGeneratePlan, callback: BleHandleCallback) = done { callback.onReadAICoachPlan(plan) }

        @JvmStatic
        fun dispatchPower2(power: BlePower2, callback: BleHandleCallback) = done { callback.onReadPower2(power) }

        @JvmStatic
        fun dispatchReceiveFilePacket(packet: BleReceiveFilePacket, callback: BleHandleCallback) = done { callback.onReceiveFilePacket(packet) }

        @JvmStatic
        fun dispatchRecordControl(control: BleRecordControl, callback: BleHandleCallback) = done { callback.onRecordControlUpdate(control) }

        @JvmStatic
        fun notifyPersonalizedReminderClick(click: BlePersonalizedReminderClick, callback: BleHandleCallback) =
            done { callback.onPersonalizedReminderClick(click) }

        @JvmStatic
        fun dispatchHanBaoSettings(settings: BleHanBaoSettings, callback: BleHandleCallback) = done { callback.onReadHanBaoSettings(settings) }

        @JvmStatic
        fun notifySmsQuickReply(reply: BleSMSQuickReply, callback: BleHandleCallback) = done { callback.onDeviceSMSQuickReply(reply) }

        @JvmStatic
        fun dispatchVideoCallInfo(info: BleVideoCallInfo, callback: BleHandleCallback) = done { callback.onBleVideoCallInfo(info) }

        @JvmStatic
        fun handleHrvMonitoringSettings(settings: BleHrvMonitoringSettings, callback: BleHandleCallback) =
            done { callback.onReadHrvMonitoringSettings(settings) }

        @JvmStatic
        fun dispatchWatchFaceSwitch(index: Int, callback: BleHandleCallback) = done { callback.onReadWatchFaceSwitch(index) }

        @JvmStatic
        fun dispatchDeviceOp(state: Int, callback: BleHandleCallback) = done { callback.onDeviceOpUpdate(state) }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun dispatchAlipayBindInfo(list: List<*>, callback: BleHandleCallback) =
            done { callback.onReadAlipayBindInfo(list as List<com.valrevia.smable3.entity.BleAlipayBindInfo>) }

        @JvmStatic
        fun dispatchIPCStoresInfo(info: com.valrevia.smable3.entity.BleIPCStoresInfo, callback: BleHandleCallback) =
            done { callback.onIPCStoresInfoUpdate(info) }

        @JvmStatic
        fun dispatchAppSportState(state: com.valrevia.smable3.entity.BleAppSportState, callback: BleHandleCallback) =
            done { callback.onUpdateAppSportState(state) }
    }
}
