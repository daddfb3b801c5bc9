/*
 * Connects a byte-stream device over an SPP connector to a frame messenger and a frame parser, and
 * turns each received frame into a typed listener callback. Once connected, the connector callback
 * first requests the device's maximum packet length and then forwards the new state to listeners.
 * sendRequest wraps each outgoing request in a frame with a fixed timeout and passes it to
 * sendMessage, and the messenger writes each frame's bytes to the connector. Complete incoming
 * frames reach parseFrame, which reads the command byte, decodes the payload into the type
 * matching that command and dispatches the result to DeviceListener callbacks.
 */
package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.data.BleReadable
import com.telnevio.device.connector.BaseConnector
import com.telnevio.device.connector.ConnectionState
import com.telnevio.device.connector.SppConnector
import com.telnevio.device.devices.abmate.message.AbMateMessageCmd
import com.telnevio.device.devices.abmate.message.AbMateMessageCmdType
import com.telnevio.device.devices.abmate.message.AbMateMessageResponse
import com.telnevio.device.devices.abmate.payload.AbMateDeviceInfoPayload
import com.telnevio.device.devices.abmate.payload.AbMateDeviceInfoType
import com.telnevio.device.devices.abmate.payload.AbMatePayloadAncResponse
import com.telnevio.device.devices.abmate.payload.AbMatePayloadDynamicBassResponse
import com.telnevio.device.devices.abmate.payload.AbMatePayloadKeySettingsResponse
import com.telnevio.device.devices.abmate.payload.AbMatePayloadMultipointResponse
import com.telnevio.device.devices.abmate.payload.AbMatePayloadMusicControlResponse

class AbMateSppDevice(name: String, address: String) : BaseDevice<ByteArray>(name, address) {

    companion object {
        private val TAG = AbMateSppDevice::class.simpleName
        /**
         * Per-frame timeout attached by sendRequest, so each request frame carries 8000 ms.
         */
        const val TIMEOUT_MS = 8_000L
    }

    /**
     * Only the CONNECTED state triggers a request; every state, CONNECTED included, is then
     * forwarded to listeners.
     */
    override val connector: SppConnector = SppConnector(this, object : SppConnectorCallback<ByteArray> {
        override fun onConnectionStateChanged(connector: BaseConnector<ByteArray>, state: ConnectionState) {
            if (state == ConnectionState.CONNECTED) {
                // The max-packet-length query is sent before listeners are notified, so it is
                // already underway when they see CONNECTED.
                val request = AbMateDeviceInfoRequest(AbMateDeviceInfoType.MAX_PACKET_LENGTH)
                sendRequest(request)
            }
            onDispatch { it.onConnectionStateChanged(this@AbMateSppDevice, state) }
        }
    })

    /**
     * The base onSendFrame runs first, then the frame bytes go to the connector; a failed write is
     * only logged and is not retried here.
     */
    override val messenger: FrameMessenger<ByteArray> = FrameMessenger(this, object : FrameMessengerListener<ByteArray> {
        override fun onSendFrame(messenger: FrameMessenger<ByteArray>, frame: Frame<ByteArray>) {
            super.onSendFrame(messenger, frame)
            if (!this@AbMateSppDevice.connector.write(frame.data)) {
                AppLogger.warn("$TAG onSendFrame -> write failed, device=${this@AbMateSppDevice}, frame=${frame}")
            }
        }
    })

    /**
     * Complete frames from the parser go straight to parseFrame with their raw bytes.
     */
    override val fragmentReceiver: FrameQueueViewModel<ByteArray> =
        AbMateFrameParser(this, object : FrameListener<ByteArray> {
            override fun onFrameReceived(protocolParser: FrameQueueViewModel<ByteArray>, pendingFrame: ReceivedFrame<ByteArray>) {
                this@AbMateSppDevice.parseFrame(pendingFrame.data)
            }
        })

    /**
     * Registered callbacks that are not DeviceListener are skipped by the safe cast, so they
     * receive nothing.
     */
    private fun onDispatch(function: (DeviceListener) -> Unit) {
        notifyCallbacks({ callback -> (callback as? DeviceListener)?.let { function(it) } })
    }

    private fun parseFrame(bytes: ByteArray) {
        // The header fills indices 0 to 4, so a shorter frame cannot hold a command and is dropped
        // without notice.
        if (bytes.size < 5) return
        // The command byte sits at index 1; an unrecognised value maps to UNKNOWN and nothing is
        // dispatched.
        val cmd = AbMateMessageCmd.fromCmd(bytes[1])
        when (cmd) {
            AbMateMessageCmd.UNKNOWN -> {}
            // In each branch parseMessage returns null when the frame is truncated or decoding
            // throws, and the ?.let then skips the callback entirely.
            AbMateMessageCmd.WORK_MODE -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onWorkMode(this, message.payload.status) } }
            AbMateMessageCmd.IN_EAR_DETECT -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onInEarDetect(this, message.payload.status) } }
            AbMateMessageCmd.GET_DEVICE_INFO -> parseMessage<AbMateDeviceInfoPayload>(bytes)
                ?.let { message -> onDispatch { it.onGetDeviceInfo(this, message.payload) } }
            AbMateMessageCmd.AUTO_ANSWER -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onAutoAnswer(this, message.payload.status) } }
            AbMateMessageCmd.LED -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onLed(this, message.payload.status) } }
            AbMateMessageCmd.TRANSPARENCY_LEVEL -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onTransparencyLevel(this, message.payload.status) } }
            AbMateMessageCmd.REPORT_DEVICE_INFO -> parseMessage<AbMateDeviceInfoPayload>(bytes)
                ?.let { message -> onDispatch { it.onReportDeviceInfo(this, message.payload) } }
            AbMateMessageCmd.ANC_LEVEL -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onAncLevel(this, message.payload.status) } }
            AbMateMessageCmd.FACTORY_RESET -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onFactoryReset(this, message.payload.status) } }
            AbMateMessageCmd.BT_NAME -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onBtName(this, message.payload.status) } }
            AbMateMessageCmd.VOICE_RECOGNITION -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onVoiceRecognition(this, message.payload.status) } }
            // Payloads with two fields pass both to the listener, in this case a type and a
            // status.
            AbMateMessageCmd.MUSIC_CONTROL -> parseMessage<AbMatePayloadMusicControlResponse>(bytes)
                ?.let { message -> onDispatch { it.onMusicControl(this, message.payload.mType, message.payload.mStatus) } }
            AbMateMessageCmd.KEY_SETTINGS -> parseMessage<AbMatePayloadKeySettingsResponse>(bytes)
                ?.let { message -> onDispatch { it.onKeySettings(this, message.payload.type, message.payload.status) } }
            AbMateMessageCmd.MULTIPOINT -> parseMessage<AbMatePayloadMultipointResponse>(bytes)
                ?.let { message -> onDispatch { it.onMultipoint(this, message.payload.mode, message.payload.status) } }
            AbMateMessageCmd.FIND_DEVICE -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onFindDevice(this, message.payload.status) } }
            AbMateMessageCmd.ANC_MODE -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onAncMode(this, message.payload.status) } }
            AbMateMessageCmd.TIMED_POWER_OFF -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onTimedPowerOff(this, message.payload.status) } }
            AbMateMessageCmd.ANC -> parseMessage<AbMatePayloadAncResponse>(bytes)
                ?.let { message -> onDispatch { it.onAnc(this, message.payload.mode, message.payload.status) } }
            AbMateMessageCmd.CLEAR_PAIRING -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onClearPairing(this, message.payload.status) } }
            AbMateMessageCmd.EQ_SETTINGS -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onEqSettings(this, message.payload.status) } }
            AbMateMessageCmd.DYNAMIC_BASS -> parseMessage<AbMatePayloadDynamicBassResponse>(bytes)
                ?.let { message -> onDispatch { it.onDynamicBass(this, message.payload.value, message.payload.status) } }
            AbMateMessageCmd.PROMPT_TONE -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onPromptTone(this, message.payload.status) } }
            AbMateMessageCmd.SOUND_3D -> parseMessage<AbMatePayloadStatus>(bytes)
                ?.let { message -> onDispatch { it.onSound3d(this, message.payload.status) } }
        }
    }

    /**
     * Builds a response from a raw frame by decoding the header fields and filling a fresh T with
     * the payload bytes. Returns null instead of throwing, so callers only need a null check.
     */
    private inline fun <reified T : BleReadable> parseMessage(bytes: ByteArray): AbMateMessageResponse<T>? {
        if (bytes.size < 5) return null
        return try {
            // Layout: [0] flags, [1] cmd, [2] cmd type, [4] payload length, payload from index 5
            val flags = bytes[0].toInt()
            // The length byte is masked to 0..255 before the 5-byte header is added. For example,
            // 0x0A gives end 15, and 0xC8 gives 200 + 5 = 205 rather than a negative value.
            val end = (bytes[4].toInt() and 0xff) + 5
            // A frame shorter than its declared length counts as truncated and yields null.
            if (bytes.size < end) return null
            // The low four bits of the flags byte and its top bit are kept separately; flags 0x83
            // gives 3 and true.
            val header = MessageHeader(
                flags and 0xf,
                (flags and 0x80) != 0,
                AbMateMessageCmd.fromCmd(bytes[1]),
                AbMateMessageCmdType.fromType(bytes[2])
            )
            // Only the declared payload is taken, so any bytes after end are ignored.
            val payloadBytes = bytes.copyOfRange(5, end)
            // T needs a no-argument constructor that newInstance can call; if it cannot, the
            // exception is caught below and null is returned.
            val payload = T::class.java.newInstance().also {
                // The payload instance receives its own copy of the bytes before decode reads
                // them.
                it.mBytes = payloadBytes.copyOfRange(0, payloadBytes.size)
                it.decode()
            }
            AbMateMessageResponse(header, payload)
        } catch (e: Exception) {
            AppLogger.warn("$TAG parseMessage -> decode failed, device=${this}, type=${T::class.java.simpleName}, error=${e}")
            null
        }
    }

    /**
     * Encodes the request through AbMateMessageRequest, wraps the bytes in a frame with TIMEOUT_MS
     * and queues it via sendMessage. The messenger listener above then writes it to the connector.
     */
    fun sendRequest(request: DeviceRequest) {
        val request1 = AbMateMessageRequest.create(request)
        val frame = Frame(request1.toByteArray(), TIMEOUT_MS)
        sendMessage(frame)
    }

    override fun toString(): String {
        // mActive reports the connector's reconnectEnabled flag, not whether the link is currently
        // up; the connection state follows it.
        return "AbMateSppDevice(mName='$name', mId='$deviceId', mActive=${connector.reconnectEnabled}, ${connector.connectionState})"
    }
}
