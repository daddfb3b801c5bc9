// Stand-in for the smartwatch: answers the connector's frames from what it was sent and what it holds.
package com.telnevio.standin.watch

import android.os.Handler
import android.os.Looper
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.brinomex.baseble.data.BleReadable
import com.brinomex.baseble.data.BleWritable
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BaseBleConnector
import com.valrevia.smable3.entity.BleActivity
import com.valrevia.smable3.entity.BleAppInfo
import com.valrevia.smable3.entity.BleAppInfoList
import com.valrevia.smable3.entity.BleAppOp
import com.valrevia.smable3.entity.BleBloodOxygen
import com.valrevia.smable3.entity.BleBloodPressure
import com.valrevia.smable3.entity.BleChatVoice
import com.valrevia.smable3.entity.BleCoachingIds
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleECGRealtime
import com.valrevia.smable3.entity.BleEcg
import com.valrevia.smable3.entity.BleGSensorRaw
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleHrv
import com.valrevia.smable3.entity.BleMeasurement
import com.valrevia.smable3.entity.BleMapFileList
import com.valrevia.smable3.entity.BleMeasurementPPG
import com.valrevia.smable3.entity.BlePressure
import com.valrevia.smable3.entity.BleRealTimeMeasurement
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleSDCardInfo
import com.valrevia.smable3.entity.BleTemperature
import com.valrevia.smable3.entity.BleAlipaySettings
import com.valrevia.smable3.entity.BleDeviceFile
import com.valrevia.smable3.entity.BleThirdPartyData
import com.valrevia.smable3.entity.DeleteFileTransfer
import com.valrevia.smable3.entity.FileTransfer
import com.valrevia.smable3.entity.MultipleFileTransfer
import com.valrevia.smable3.entity.SearchFileTransfer
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * A watch as the connector sees it over GATT: [receive] takes what was written to the write
 * characteristic and gives back the frames the watch notifies. It binds (IDENTITY CREATE, answered
 * with its [BleDeviceInfo]), opens sessions for the id it was bound with, keeps every setting
 * written and each list item by its id and reads them back, takes streams packet by packet, and hands out the records it holds for
 * each data key once, [PAGE] at a time (a day's activity, heart rate, HRV, stress and an ECG); a real-time measurement it is told to start ends with its reading, a PPG run
 * with its packets, a G-sensor output switched on with its samples; asked to [record], it sends the audio to the phone as record packets; its [recordings] are read piece by piece; an OTA it accepts
 * restarts it in its DFU bootloader, on the air at [airAddress]. When [online], once its session opens it greets the phone's
 * network proxy ([net], over THIRD_PARTY_DATA) and fetches [fetchUrl] through it. It keeps the [apps] installed on it (an app
 * announced with APP_OP CREATE is installed when its package has come as a file transfer) and the files of its card by path
 * ([cardFiles]: a folder made by MULTIPLE_FILES_CONTROLLER CREATE, each file by its UPDATE header and the file transfer after it).
 */
class StandInWatch(val address: String, val name: String) {
    private val mReceived = ByteArrayOutputStream()
    private val mSettings = HashMap<BleKey, ByteArray>()
    private val mLists = HashMap<BleKey, MutableList<ByteArray>>()
    private val mRecords = HashMap<BleKey, MutableList<ByteArray>>()
    private val mStreams = HashMap<BleKey, ByteArrayOutputStream>()

    /** The files the watch received whole, by key. */
    val files = HashMap<BleKey, ByteArray>()

    /** The apps installed on the watch. */
    val apps = mutableListOf<BleAppInfo>()

    /** The app announced to be installed by the next file transfer. */
    private var mAppComing: BleAppInfo? = null

    /** The folders and files of the watch's card, by path (a folder holds no bytes). */
    val cardFiles = LinkedHashMap<String, ByteArray>()

    /** The card file the next file transfer is. */
    private var mCardFileComing: String? = null

    /** Where the frames the watch sends on its own go (the link notifies them); null while unlinked. */
    var link: ((ByteArray) -> Unit)? = null

    /** The watch's network, reached through the phone's proxy as third-party data of type 5. */
    val net = StandInWatchNet { send(BleKey.THIRD_PARTY_DATA, BleThirdPartyData(5, it).toByteArray()) }

    /** Whether the watch goes online through the phone: it greets the proxy once its session opens. */
    var online = false

    /** A page the watch fetches once online; null for none. */
    var fetchUrl: String? = null

    /** The address the watch advertises at: its own, or after an accepted OTA its DFU bootloader's, one above it. */
    var airAddress = address
        private set

    /** The id the watch was bound with; 0 while unbound. */
    var boundId = 0
        private set

    val deviceInfo = BleDeviceInfo(
        mBleName = name,
        mBleAddress = address,
        mClassicAddress = address,
        mPlatform = "Realtek",
        mPrototype = "SW01",
        mFirmwareFlag = "SW01_STANDIN",
        mSupportQrcode = 1,
        mDataKeys = mutableListOf(BleKey.ACTIVITY.mKey, BleKey.HEART_RATE.mKey, BleKey.HRV.mKey, BleKey.PRESSURE.mKey, BleKey.ECG.mKey),
        mSupportAMapOfflineMap = 1,
        mSupportAlipay = 1,
        mSupportMedicationReminder = 1,
        mSupportVoice = 1,
        mSupportReceiptCodeSize = RECEIPT_CODES,
        mSupportDrinkWaterSet = 1,
        mSupportNoDisturbSet2 = 1,
        mSupportGameControl = 1,
        // WeChat Pay: the model that has it reports it.
        mSupportWechatPay = if (name == DeviceCapabilities.HK8ULTRA_MODEL) 1 else 0,
    )

    init {
        mSettings[BleKey.POWER] = byteArrayOf(80)
        mSettings[BleKey.FIRMWARE_VERSION] = "1.0.0".toByteArray()
        mSettings[BleKey.ALIPAY_SET] = BleAlipaySettings().toByteArray()
        mSettings[BleKey.SDCARD_INFO] = BleSDCardInfo(CARD_KB, CARD_KB).toByteArray()
        // the watch counts seconds from 2000-01-01, as the app's records read them (946684800 s after 1970)
        val now = (System.currentTimeMillis() / 1000 - 946684800).toInt()
        hold(BleKey.HEART_RATE, (1..3).map { BleHeartRate(now - it * 600, 60 + it) })
        hold(BleKey.ACTIVITY, listOf(BleActivity(now - 600, 0, 0, 1200, 450, 900)))
        hold(BleKey.HRV, (1..3).map { BleHrv(now - it * 600, 40 + it, 42) })
        hold(BleKey.PRESSURE, (1..3).map { BlePressure(now - it * 1800, 20 + it * 15) })
        // two ECG measurements, the later of two pieces (they share its start)
        hold(BleKey.ECG, listOf(BleEcg(now - 2400, 68), BleEcg(now - 900, 70), BleEcg(now - 900, 74)))
    }

    /** Records the watch keeps for [key] until they are read. */
    fun hold(key: BleKey, records: List<BleWritable>) {
        mRecords.getOrPut(key) { mutableListOf() }.addAll(records.map { it.toByteArray() })
    }

    fun heldRecords(key: BleKey): Int = mRecords[key]?.size ?: 0

    /** The bytes of the setting last written for [key]. */
    fun setting(key: BleKey): ByteArray? = mSettings[key]

    /** The items of the list kept for [key]. */
    fun items(key: BleKey): List<ByteArray> = mLists[key].orEmpty()

    /** Takes a piece written by the phone; returns the frames to notify, in order. */
    fun receive(bytes: ByteArray): List<ByteArray> {
        mReceived.write(bytes)
        val answers = ArrayList<ByteArray>()
        while (true) {
            val all = mReceived.toByteArray()
            if (all.size < BaseBleConnector.HEADER_LENGTH) break
            val length = ((all[2].toInt() and 0xFF) shl 8) or (all[3].toInt() and 0xFF)
            val end = BaseBleConnector.HEADER_LENGTH + length
            if (all.size < end) break
            mReceived.reset()
            mReceived.write(all, end, all.size - end)
            val key = BleKey.of(((all[6].toInt() and 0xFF) shl 8) or (all[7].toInt() and 0xFF)) ?: continue
            val keyFlag = BleKeyFlag.of(all[BaseBleConnector.HEADER_LENGTH].toInt() and 0xFF) ?: continue
            answers += answer(key, keyFlag, all.copyOfRange(BaseBleConnector.HEADER_LENGTH + 1, end))
        }
        return answers
    }

    private fun frame(key: BleKey, keyFlag: BleKeyFlag, payload: ByteArray) = BaseBleConnector.frame(key, keyFlag, payload, 0)

    private fun reply(key: BleKey, keyFlag: BleKeyFlag, done: Boolean) =
        BaseBleConnector.frame(key, keyFlag, byteArrayOf(if (done) 1 else 0), BaseBleConnector.FLAG_REPLY)

    private fun ByteArray.asInt(): Int = fold(0) { value, b -> (value shl 8) or (b.toInt() and 0xFF) }

    /** A list item's id: the Int32 it ends with. */
    private fun ByteArray.itemId(): Int = copyOfRange(maxOf(0, size - 4), size).asInt()

    private fun answer(key: BleKey, keyFlag: BleKeyFlag, payload: ByteArray): List<ByteArray> = when {
        key == BleKey.IDENTITY -> identity(keyFlag, payload)
        key == BleKey.DEVICE_FILE -> listOf(recordingPiece(keyFlag))
        key == BleKey.SESSION -> session(keyFlag, payload)
        key.isDataKey && keyFlag == BleKeyFlag.READ -> listOf(records(key))
        key == BleKey.APP_OP -> appOp(keyFlag, payload)
        key == BleKey.MULTIPLE_FILES_CONTROLLER -> card(keyFlag, payload)
        (key.isStreamKey || key == BleKey.THIRD_PARTY_DATA) && keyFlag == BleKeyFlag.UPDATE -> listOf(streamPacket(key, payload))
        key == BleKey.ECG_REALTIME && keyFlag == BleKeyFlag.UPDATE && payload.asInt() == ECG_START -> {
            write(key, keyFlag, payload)
            listOf(reply(key, keyFlag, true)) + ecgMeasurement()
        }
        key == BleKey.GSENSOR_OUTPUT && keyFlag == BleKeyFlag.UPDATE && payload.asInt() == 1 -> {
            write(key, keyFlag, payload)
            listOf(reply(key, keyFlag, true)) + gSensorOutput()
        }
        key == BleKey.OTA && keyFlag == BleKeyFlag.UPDATE -> {
            airAddress = "%012X".format(address.replace(":", "").toLong(16) + 1).chunked(2).joinToString(":")
            listOf(reply(key, keyFlag, true))
        }
        key == BleKey.REALTIME_MEASUREMENT && keyFlag == BleKeyFlag.UPDATE -> listOf(reply(key, keyFlag, true)) + measurement(payload)
        key == BleKey.MEASUREMENT && keyFlag == BleKeyFlag.UPDATE && BleReadable.fromBytes(BleMeasurement::class.java, payload).mState == PPG_START -> {
            write(key, keyFlag, payload)
            listOf(reply(key, keyFlag, true)) + ppgMeasurement()
        }
        key == BleKey.SPORT_LIVE_DATA && keyFlag == BleKeyFlag.READ && sport != null -> listOf(frame(key, keyFlag, sportLive(SPORT_RUNNING)))
        keyFlag == BleKeyFlag.READ -> listOf(read(key))
        else -> {
            write(key, keyFlag, payload)
            listOf(reply(key, keyFlag, true))
        }
    }

    /** The apps: read as a list; one announced (CREATE) is installed by the file transfer after it; one deleted goes, and the list is said changed (2). */
    private fun appOp(keyFlag: BleKeyFlag, payload: ByteArray): List<ByteArray> = when (keyFlag) {
        BleKeyFlag.READ -> listOf(frame(BleKey.APP_OP, keyFlag, BleAppInfoList(apps.toList()).toByteArray()))
        BleKeyFlag.CREATE -> {
            mAppComing = BleReadable.fromBytes(BleAppInfo::class.java, payload)
            listOf(reply(BleKey.APP_OP, keyFlag, true))
        }
        BleKeyFlag.DELETE -> {
            val name = BleReadable.fromBytes(BleAppOp::class.java, payload).mPackage
            val gone = apps.removeAll { it.mPackage == name }
            if (gone) send(BleKey.APP_OP, BleAppOp(name, APP_LIST_CHANGED).toByteArray())
            listOf(reply(BleKey.APP_OP, keyFlag, gone))
        }
        else -> listOf(reply(BleKey.APP_OP, keyFlag, false))
    }

    /** The card: a folder's listing (RESET), a folder made (CREATE), a file's header (UPDATE, the file transfer follows), a folder or file deleted. */
    private fun card(keyFlag: BleKeyFlag, payload: ByteArray): List<ByteArray> = when (keyFlag) {
        BleKeyFlag.RESET -> {
            val dir = BleReadable.fromBytes(SearchFileTransfer::class.java, payload).mFilePath.trimEnd('/') + "/"
            val names = cardFiles.keys.filter { it.startsWith(dir) }.map { it.removePrefix(dir).substringBefore('/') }.distinct()
            val free = CARD_KB - cardFiles.values.sumOf { it.size.toLong() } / 1024
            listOf(frame(BleKey.MULTIPLE_FILES_CONTROLLER, keyFlag, BleMapFileList(CARD_KB, free, names.toMutableList()).toByteArray()))
        }
        BleKeyFlag.CREATE -> {
            cardFiles[BleReadable.fromBytes(MultipleFileTransfer::class.java, payload).mPath] = ByteArray(0)
            listOf(reply(BleKey.MULTIPLE_FILES_CONTROLLER, keyFlag, true))
        }
        BleKeyFlag.UPDATE -> {
            mCardFileComing = BleReadable.fromBytes(FileTransfer::class.java, payload).mPath
            listOf(reply(BleKey.MULTIPLE_FILES_CONTROLLER, keyFlag, true))
        }
        BleKeyFlag.DELETE -> {
            val path = BleReadable.fromBytes(DeleteFileTransfer::class.java, payload).mFileName
            val gone = cardFiles.keys.filter { it == path || it.startsWith("$path/") }
            gone.forEach { cardFiles.remove(it) }
            listOf(reply(BleKey.MULTIPLE_FILES_CONTROLLER, keyFlag, gone.isNotEmpty()))
        }
        else -> listOf(reply(BleKey.MULTIPLE_FILES_CONTROLLER, keyFlag, false))
    }

    /** A whole file transfer: the card file or the app announced before it, else just kept. */
    private fun fileTransferred(bytes: ByteArray) {
        mCardFileComing?.let { cardFiles[it] = bytes }
        mCardFileComing = null
        val app = mAppComing ?: return
        mAppComing = null
        apps.removeAll { it.mPackage == app.mPackage }
        apps += app.apply { mSize = bytes.size; mHide = 0 }
        send(BleKey.APP_OP, BleAppOp(app.mPackage, APP_DONE).toByteArray())
    }

    /** A session opened for the bound id; the watch then greets the proxy and fetches [fetchUrl]. */
    private fun session(keyFlag: BleKeyFlag, payload: ByteArray): List<ByteArray> {
        val open = boundId == 0 || payload.asInt() == boundId || keyFlag != BleKeyFlag.CREATE
        // greets once the phone has read the answer, which the link is about to notify
        if (open && online && keyFlag == BleKeyFlag.CREATE) Handler(Looper.getMainLooper()).post { net.hello { fetchUrl?.let { url -> net.get(url) {} } } }
        return listOf(reply(BleKey.SESSION, keyFlag, open))
    }

    /** Records [audio] in [mode] (the voice assistant's, a note's, ...): a start, the audio in [RECORD_PIECE]-byte packets, the end. */
    fun record(mode: Int, audio: ByteArray) {
        val pieces = audio.toList().chunked(RECORD_PIECE).map { BleRecordPacket(mMode = mode, mStatus = RECORD_DATA, mPacket = it.toByteArray()) }
        (listOf(BleRecordPacket(mMode = mode, mStatus = RECORD_START)) + pieces + BleRecordPacket(mMode = mode, mStatus = RECORD_END))
            .forEach { send(BleKey.RECORD_PACKET, it.toByteArray()) }
    }

    /** Sends a frame of a WA chat voice (type 6): [mode] 0 recorded, 1 received; [status] 0 start, 1 data ([packet], Opus), 2 end. */
    fun chatVoice(mode: Int, status: Int, packet: ByteArray = ByteArray(0)) =
        send(BleKey.CHAT_VOICE, BleChatVoice(6, null, mode, status, packet).toByteArray())

    /** The recordings the watch keeps, by when each was made (its clock's seconds); each read hands out the next piece. */
    val recordings = LinkedHashMap<Int, ByteArray>()
    private var mRecordingSent = 0

    /** The next [RECORD_PIECE] bytes of the first recording (which goes once all are out), or a file of no size when none is left. */
    private fun recordingPiece(keyFlag: BleKeyFlag): ByteArray {
        val (time, audio) = recordings.entries.firstOrNull()?.toPair() ?: return frame(BleKey.DEVICE_FILE, keyFlag, BleDeviceFile().toByteArray())
        val end = minOf(mRecordingSent + RECORD_PIECE, audio.size)
        val piece = BleDeviceFile(time.toLong(), audio.size, mRecordingSent, audio.copyOfRange(mRecordingSent, end))
        mRecordingSent = end
        if (end == audio.size) {
            recordings.remove(time)
            mRecordingSent = 0
        }
        return frame(BleKey.DEVICE_FILE, keyFlag, piece.toByteArray())
    }

    /** The sport the watch runs: its type, its start (ms) and where it is (latitude, longitude); null while none runs. */
    private var sport: Triple<Int, Long, Pair<Float, Float>>? = null

    /** Starts sport [type] at [latitude], [longitude], as its wearer would: the watch tells the phone, then answers reads of it running. */
    fun startSport(type: Int, latitude: Float, longitude: Float) {
        sport = Triple(type, System.currentTimeMillis(), latitude to longitude)
        send(BleKey.SPORT_LIVE_DATA, sportLive(SPORT_STARTED))
    }

    /** The running sport's live data: type, state, start, GPS flag and place, then one item, the seconds since its start. */
    private fun sportLive(state: Int): ByteArray {
        val (type, start, place) = sport!!
        return ByteBuffer.allocate(22).put(type.toByte()).put(state.toByte()).putInt((start / 1000 - 946684800).toInt()).put(1)
            .put(ByteBuffer.allocate(8).order(java.nio.ByteOrder.LITTLE_ENDIAN).putFloat(place.second).putFloat(place.first).array())
            .put(1).put(6).put(0).putInt(((System.currentTimeMillis() - start) / 1000).toInt()).array()
    }

    /** Sends a frame of the watch's own, after what it is answering now. */
    private fun send(key: BleKey, payload: ByteArray) {
        val bytes = frame(key, BleKeyFlag.UPDATE, payload)
        Handler(Looper.getMainLooper()).post { link?.invoke(bytes) }
    }

    private fun identity(keyFlag: BleKeyFlag, payload: ByteArray): List<ByteArray> = when (keyFlag) {
        BleKeyFlag.CREATE -> {
            boundId = payload.asInt()
            listOf(frame(BleKey.IDENTITY, keyFlag, byteArrayOf(1) + deviceInfo.toByteArray()))
        }
        BleKeyFlag.READ -> listOf(frame(BleKey.IDENTITY, keyFlag, deviceInfo.toByteArray()))
        BleKeyFlag.DELETE -> {
            boundId = 0
            listOf(reply(BleKey.IDENTITY, keyFlag, true))
        }
        else -> listOf(reply(BleKey.IDENTITY, keyFlag, false))
    }

    /** A setting or list is answered as last written; a list as its count and items, the coachings as the ids it holds. */
    private fun read(key: BleKey): ByteArray {
        if (key == BleKey.COACHING) return frame(key, BleKeyFlag.READ, items(key).let { list ->
            BleCoachingIds(list.mapTo(mutableListOf()) { it.itemId() }).apply { mCount = list.size }.toByteArray() })
        val list = mLists[key] ?: return frame(key, BleKeyFlag.READ, mSettings[key] ?: ByteArray(0))
        return frame(key, BleKeyFlag.READ, encodeItems(list))
    }

    private fun write(key: BleKey, keyFlag: BleKeyFlag, payload: ByteArray) {
        when (keyFlag) {
            BleKeyFlag.RESET -> mLists[key] = decodeItems(payload)
            BleKeyFlag.CREATE -> mLists.getOrPut(key) { mutableListOf() }.add(payload)
            BleKeyFlag.UPDATE -> mLists[key]?.replaceAll { if (it.itemId() == payload.itemId()) payload else it } ?: mSettings.put(key, payload)
            BleKeyFlag.DELETE -> if (payload.isEmpty() || payload.asInt() == 0xFF) mLists.remove(key)
                else mLists[key]?.removeAll { it.itemId() == payload.asInt() } ?: mSettings.remove(key)
            else -> mSettings[key] = payload
        }
    }

    /** Up to [PAGE] records of [key], removed as they go; READ_CONTINUE while more are held. */
    private fun records(key: BleKey): ByteArray {
        val held = mRecords[key] ?: mutableListOf()
        val page = held.take(PAGE)
        repeat(page.size) { held.removeAt(0) }
        return frame(key, if (held.isEmpty()) BleKeyFlag.READ else BleKeyFlag.READ_CONTINUE, encodeItems(page))
    }

    /** A started ECG: [ECG_SECONDS] seconds of beats at [ECG_BPM], a frame a second, then the done state. */
    private fun ecgMeasurement(): List<ByteArray> {
        val beat = ECG_RATE * 60 / ECG_BPM
        val frames = (0 until ECG_SECONDS).map { second ->
            val samples = MutableList(ECG_RATE) { i -> if ((second * ECG_RATE + i) % beat < 3) 1000 else 0 }
            frame(BleKey.ECG_REALTIME, BleKeyFlag.UPDATE, BleECGRealtime(0, ECG_BPM, samples).toByteArray())
        }
        return frames + frame(BleKey.ECG_REALTIME, BleKeyFlag.UPDATE, BleECGRealtime(1, ECG_BPM).toByteArray())
    }

    /** The G-sensor's output once switched on: [GSENSOR_BATCHES] batches of [GSENSOR_RATE] samples of a swinging arm (1 g is 512). */
    private fun gSensorOutput(): List<ByteArray> = (0 until GSENSOR_BATCHES).map { batch ->
        encodeItems((0 until GSENSOR_RATE).map { i ->
            val angle = (batch * GSENSOR_RATE + i) * 2 * Math.PI / GSENSOR_RATE
            BleGSensorRaw((300 * Math.sin(angle)).toInt().toShort(), (400 * Math.cos(angle)).toInt().toShort(), 512).toByteArray()
        }).let { frame(BleKey.GSENSOR_OUTPUT, BleKeyFlag.UPDATE, it) }
    }

    /** A started PPG run: [PPG_PACKETS] packets of [PPG_RATE] samples of a pulse, a second apart, then the end state. */
    private fun ppgMeasurement(): List<ByteArray> {
        val start = java.util.Calendar.getInstance()
        val packets = (0 until PPG_PACKETS).map { n ->
            val time = (start.clone() as java.util.Calendar).apply { add(java.util.Calendar.SECOND, n) }
            BleMeasurement(0, 1).apply {
                mPacket = BleMeasurementPPG().apply { mPpgData = MutableList(PPG_RATE) { i -> 2000 + (i * 40) % 400 } }.toByteArray()
                mHour = time.get(java.util.Calendar.HOUR_OF_DAY)
                mMinute = time.get(java.util.Calendar.MINUTE)
                mSecond = time.get(java.util.Calendar.SECOND)
            }
        }
        return (packets + BleMeasurement(0, 2)).map { frame(BleKey.MEASUREMENT, BleKeyFlag.UPDATE, it.toByteArray()) }
    }

    /** A started measurement ([MEASURE_START]) ends at once with its reading, sent as the record of its kind. */
    private fun measurement(payload: ByteArray): List<ByteArray> {
        val asked = BleReadable.fromBytes(BleRealTimeMeasurement::class.java, payload)
        if (asked.mState != MEASURE_START) return emptyList()
        val now = (System.currentTimeMillis() / 1000 - 946684800).toInt()
        val (key, record) = when {
            asked.mHRSwitch == 1 -> BleKey.HEART_RATE to BleHeartRate(now, 75)
            asked.mBPSwitch == 1 -> BleKey.BLOOD_PRESSURE to BleBloodPressure(now, 118, 76)
            asked.mBOSwitch == 1 -> BleKey.BLOOD_OXYGEN to BleBloodOxygen(now, 98)
            asked.mStressSwitch == 1 -> BleKey.PRESSURE to BlePressure(now, 30)
            asked.mTemperature == 1 -> BleKey.TEMPERATURE to BleTemperature(now, 365)
            asked.mHrvSwitch == 1 -> BleKey.HRV to BleHrv(now, 45, 45)
            else -> return emptyList()
        }
        return listOf(frame(key, BleKeyFlag.READ, encodeItems(listOf(record.toByteArray()))))
    }

    /** A stream packet: type, total length, offset, then its bytes. */
    private fun streamPacket(key: BleKey, payload: ByteArray): ByteArray {
        val buffer = ByteBuffer.wrap(payload)
        if (buffer.remaining() < 9) return reply(key, BleKeyFlag.UPDATE, false)
        buffer.get()
        val total = buffer.int
        val offset = buffer.int
        val received = mStreams.getOrPut(key) { ByteArrayOutputStream() }
        if (offset == 0) received.reset()
        if (offset != received.size()) return reply(key, BleKeyFlag.UPDATE, false)
        received.write(payload, 9, payload.size - 9)
        if (received.size() >= total) mStreams.remove(key)!!.toByteArray().let {
            if (key == BleKey.THIRD_PARTY_DATA) net.receive(it) else files[key] = it
            if (key == BleKey.FILE_TRANSFER) fileTransferred(it)
        }
        return reply(key, BleKeyFlag.UPDATE, true)
    }

    private fun encodeItems(items: List<ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(ByteBuffer.allocate(2).putShort(items.size.toShort()).array())
        items.forEach {
            out.write(ByteBuffer.allocate(2).putShort(it.size.toShort()).array())
            out.write(it)
        }
        return out.toByteArray()
    }

    private fun decodeItems(payload: ByteArray): MutableList<ByteArray> {
        val buffer = ByteBuffer.wrap(payload)
        if (buffer.remaining() < 2) return mutableListOf()
        return MutableList(buffer.short.toInt() and 0xFFFF) {
            ByteArray(buffer.short.toInt() and 0xFFFF).also { buffer.get(it) }
        }
    }

    companion object {
        const val ADDRESS = "C0:FF:EE:00:00:01"
        const val NAME = "SW01"

        /** The ECG: the start command's value, samples a second, heart rate and length of a measurement. */
        const val ECG_START = 0
        const val ECG_RATE = 180
        const val ECG_BPM = 72
        const val ECG_SECONDS = 3

        /** The G-sensor's output: batches sent once it is on, and samples a batch. */
        const val GSENSOR_BATCHES = 3
        const val GSENSOR_RATE = 25

        /** The PPG (blood glucose) run: the start command's state, packets in a run and samples a packet. */
        const val PPG_START = 0
        const val PPG_PACKETS = 3
        const val PPG_RATE = 25

        /** The state of a real-time measurement's start command. */
        const val MEASURE_START = 2

        /** A recording's packet states, and the audio bytes a packet carries. */
        const val RECORD_START = 0
        const val RECORD_DATA = 1
        const val RECORD_END = 2
        const val RECORD_PIECE = 160

        /** A sport's live state when started, and while running. */
        const val SPORT_STARTED = 1
        const val SPORT_RUNNING = 2

        /** An app op's states: the app is done (installed), the list of apps changed. */
        const val APP_DONE = 1
        const val APP_LIST_CHANGED = 2

        /** The card's size in KB (4 GB). */
        const val CARD_KB = 4L * 1024 * 1024

        /** The receipt codes the watch holds at most. */
        const val RECEIPT_CODES = 5

        /** Records sent in one answer. */
        const val PAGE = 20
    }
}
