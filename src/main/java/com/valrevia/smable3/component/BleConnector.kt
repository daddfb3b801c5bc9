/*
 * Keeps one Bluetooth LE link to a watch and turns the link's life into binding, session and data
 * traffic. When the base connector reports the link ready, it either binds with IDENTITY CREATE,
 * carrying a fresh random id saved to private preferences, or reuses that id to open a session
 * with SESSION CREATE. Frames the device sends reach onFrame and onCommandDone. Data keys go to
 * onDataFrame, which keeps reading while the device answers READ_CONTINUE. Every other frame is
 * parsed into an entity, cached in BleCache when it is a setting, and handed to every listener
 * through notifyHandlers. The flags needBind, otaMode and mConnectDirectly change which of these
 * steps run, and mKeepConnected decides whether a bound device's dropped link is tried again after
 * a delay.
 */
package com.valrevia.smable3.component

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.SharedPreferences
import com.android.mltcode.paycertificationapi.BleLogger
import com.brinomex.baseble.data.BleReadable
import com.brinomex.baseble.data.BleWritable
import com.brinomex.baseble.scanner.BleDevice
import com.blankj.utilcode.util.Utils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.*
import java.nio.ByteBuffer
import kotlin.random.Random

/**
 * The app's one connector to its watch. It connects to the bound address (or the one set before
 * binding), binds a new device (IDENTITY CREATE: the device answers with its [BleDeviceInfo]),
 * opens a session on a bound one (SESSION CREATE), and from then on sends what the app asks and
 * turns every frame the device sends into entities: kept in [BleCache] by key, and handed to every
 * [BleHandleCallback].
 */
@SuppressLint("StaticFieldLeak", "MissingPermission")
object BleConnector : BaseBleConnector() {
    /**
     * Name of the private preference file; the two keys below are written into it, and forget
     * clears the whole file.
     */
    private const val PREFS = "smable3_connector"
    /**
     * isBound checks for a non-empty address stored here; in this code it is written only after
     * the device accepts IDENTITY CREATE.
     */
    private const val BOUND_ADDRESS = "bound_address"
    /**
     * The random id sent with IDENTITY CREATE, read back as the argument of every later SESSION
     * CREATE; once cleared, getInt yields its default 0.
     */
    private const val IDENTITY_ID = "identity_id"
    /**
     * Wait after a bound device's link drops before launch is tried again.
     */
    private const val RECONNECT_DELAY_MS = 5000L
    /**
     * Longest wait for the device to answer IDENTITY DELETE before unbind drops the link itself.
     */
    private const val UNBIND_TIMEOUT_MS = 3000L

    /** onSyncData states: the records of a key are all read, or more follow. */
    const val SYNC_STATE_DONE = 0
    const val SYNC_STATE_SYNCING = 1

    /**
     * Set by init; read through preferences, which initialises from the app context while this is
     * still null.
     */
    private var mPreferences: SharedPreferences? = null
    /**
     * True once the device accepted SESSION CREATE; cleared when the link leaves STATE_READY or
     * the device is forgotten. Gates isAvailable and, for ordinary keys, canSend.
     */
    private var mSessionOpen = false
    /**
     * Cleared only by closeConnection(true) and set again by connect(true); while false, a dropped
     * link is not retried.
     */
    private var mKeepConnected = true
    /**
     * One-shot flag: the next successful SESSION CREATE sends IDENTITY READ and clears it.
     */
    private var mRefreshDeviceInfo = false

    /** Whether the device met next is bound (IDENTITY CREATE) rather than only given a session. */
    @set:JvmName("updateNeedBind")
    var needBind = false

    /**
     * needBind's setter is renamed updateNeedBind, so this isNeedBind property (setter
     * setIsNeedBind) and the setNeedBind function below can exist beside it on the JVM; all of
     * them write the same needBind field.
     */
    var isNeedBind: Boolean
        get() = needBind
        @JvmName("setIsNeedBind") set(value) {
            needBind = value
        }

    fun setNeedBind(value: Boolean) {
        needBind = value
    }

    /** While the device updates its firmware, frames go without a session. */
    @set:JvmName("updateOtaMode")
    var otaMode = false

    /**
     * Same pattern as isNeedBind: otaMode's setter becomes updateOtaMode, leaving setIsOtaMode and
     * setOtaMode free; every path writes the one otaMode field.
     */
    var isOtaMode: Boolean
        get() = otaMode
        @JvmName("setIsOtaMode") set(value) {
            otaMode = value
        }

    fun setOtaMode(value: Boolean) {
        otaMode = value
    }

    /** Developer tools talk to a device directly, with neither binding nor session. */
    @set:JvmName("updateConnectDirectly")
    var mConnectDirectly = false

    fun setMConnectDirectly(value: Boolean) {
        mConnectDirectly = value
    }

    /**
     * Same pattern for mConnectDirectly, whose own setter is updateConnectDirectly;
     * setMConnectDirectly and setIsMConnectDirectly write the same field.
     */
    var isMConnectDirectly: Boolean
        get() = mConnectDirectly
        @JvmName("setIsMConnectDirectly") set(value) {
            mConnectDirectly = value
        }

    /** The device's HID state, as it last told (onHIDState). */
    var mHidState = 0

    /**
     * Initialises the base connector first, then BleCache, then the preference file taken from the
     * application context.
     */
    override fun init(context: Context) {
        super.init(context)
        BleCache.init(context)
        mPreferences = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    /**
     * Calls init with the app from Utils.getApp() when init was never called, so early callers
     * still get the preference file; the !! holds because init has just set it.
     */
    private val preferences: SharedPreferences
        get() = mPreferences ?: Utils.getApp().let { init(it); mPreferences!! }

    /**
     * Returns this same object, typed as the base connector.
     */
    fun getCurBleConnector(): BaseBleConnector = this

    /** Whether a device is bound: its address is kept and its identity cached. */
    fun isBound(): Boolean = !preferences.getString(BOUND_ADDRESS, null).isNullOrEmpty()

    /**
     * Property form of isBound(), named isBoundNow on the JVM. It is true only while a non-empty
     * address sits under BOUND_ADDRESS, which onIdentity writes on a successful bind and forget
     * wipes.
     */
    @get:JvmName("isBoundNow")
    val isBound: Boolean
        get() = isBound()

    /** Whether the app may talk to the device: the link is up and a session open. */
    fun isAvailable(): Boolean = mConnectionState == STATE_READY && (mSessionOpen || mConnectDirectly)

    /**
     * Property form of isAvailable(), named isAvailableNow on the JVM. otaMode is not part of it,
     * so in OTA mode canSend can let frames through while this stays false.
     */
    @get:JvmName("isAvailableNow")
    val isAvailable: Boolean
        get() = isAvailable()

    /**
     * IDENTITY and SESSION must pass before any session exists, since they are what create it; OTA
     * and direct mode bypass the session; nothing passes unless the link is ready.
     */
    override fun canSend(key: BleKey): Boolean = when {
        mConnectionState != STATE_READY -> false
        key == BleKey.IDENTITY || key == BleKey.SESSION || otaMode || mConnectDirectly -> true
        else -> mSessionOpen
    }

    /**
     * A null address becomes the empty string; returns this so calls such as
     * setAddress(a).connect(true) can chain.
     */
    fun setAddress(address: String?): BleConnector {
        mAddress = address ?: ""
        return this
    }

    /**
     * Uses the scanned device's address and nothing else from it.
     */
    fun setBleDevice(device: BleDevice): BleConnector = setAddress(device.mAddress)

    /** Connects to the address set ([enable]), or drops the link. */
    fun connect(enable: Boolean) {
        // Makes sure the base, BleCache and preferences are initialised before the first connect.
        if (mPreferences == null) init(Utils.getApp())
        if (enable) {
            // Turns reconnecting back on in case closeConnection(true) turned it off.
            mKeepConnected = true
            connectGatt()
        } else {
            disconnectGatt()
        }
    }

    /** Connects to the bound device, as at the app's start and after a firmware update. */
    fun launch() {
        // Nothing happens when no device is bound; otherwise the stored address replaces whatever
        // was set and the link is opened.
        val address = preferences.getString(BOUND_ADDRESS, null)
        if (address.isNullOrEmpty()) return
        setAddress(address).connect(true)
    }

    /** Drops the link; [stopReconnecting] keeps it down until the next connect or launch. */
    fun closeConnection(stopReconnecting: Boolean) {
        // mKeepConnected is cleared before the link drops, so the disconnected branch of
        // onConnectionStateChanged skips its delayed relaunch.
        if (stopReconnecting) mKeepConnected = false
        disconnectGatt()
    }

    /** Bonds the device's classic Bluetooth side (calls, audio). */
    fun connectClassic(): Boolean {
        val address = BleCache.mClassicAddress
        // checkBluetoothAddress rejects a null or malformed address, so an unknown classic address
        // returns false without touching the adapter.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) return false
        // Also false when there is no adapter; otherwise the result of createBond, which only says
        // whether bonding could start.
        return bluetoothAdapter()?.getRemoteDevice(address)?.createBond() ?: false
    }

    /** Bonds the device as an input device (remote shutter, page turning). */
    fun connectHID(): Boolean = connectClassic()

    /** Reads the device's identity again once the next session opens. */
    fun setRefreshDeviceInfo(refresh: Boolean) {
        // Only takes effect at the next successful SESSION CREATE in onCommandDone.
        mRefreshDeviceInfo = refresh
    }

    /**
     * Kept as one instance so that onCommandDone, when IDENTITY DELETE is answered, can cancel the
     * exact Runnable that unbind posted.
     */
    private val mCloseAfterUnbind = Runnable { closeConnection(true) }

    /** Unbinds: forgets the device, tells it, and drops the link once it answered (or soon after). */
    fun unbind() {
        // Whether the device can be told is read before forget runs.
        val tell = mConnectionState == STATE_READY
        // Local state goes first, so the app counts as unbound even if the device never answers.
        forget()
        // If the link is up and the DELETE frame goes out, closing waits for the device's answer,
        // bounded by UNBIND_TIMEOUT_MS; otherwise the link drops at once with reconnecting
        // stopped.
        if (tell && sendData(BleKey.IDENTITY, BleKeyFlag.DELETE)) {
            mHandler.postDelayed(mCloseAfterUnbind, UNBIND_TIMEOUT_MS)
        } else {
            closeConnection(true)
        }
    }

    private fun forget() {
        // Clears both the bound address and the identity id, so the next ready link takes the
        // binding branch.
        preferences.edit().clear().apply()
        BleCache.clear()
        mSessionOpen = false
        // Also resets any pending request to bind.
        needBind = false
    }

    /**
     * The base class runs first; then each state maps to listener calls, and STATE_READY starts
     * either binding or a session.
     */
    override fun onConnectionStateChanged(state: Int, device: BluetoothDevice?) {
        super.onConnectionStateChanged(state, device)
        BleLogger.debug("BleConnector state -> $state")
        when (state) {
            STATE_CONNECTING -> notifyHandlers { it.onDeviceConnecting(true) }
            STATE_READY -> {
                notifyHandlers { it.onDeviceConnecting(false) }
                notifyHandlers { it.onDeviceConnected(device) }
                when {
                    // Direct and OTA connections skip both binding and session; canSend lets their
                    // frames through anyway.
                    mConnectDirectly || otaMode -> Unit
                    // Binding runs when it was asked for or when nothing is bound yet.
                    needBind || !isBound() -> {
                        // nextInt(1, Int.MAX_VALUE) excludes its upper bound, so the id lies in
                        // 1..2147483646 and never equals the 0 that getInt returns for a missing
                        // id. It is saved before sending so onIdentity can reuse it for SESSION
                        // CREATE.
                        val id = Random.nextInt(1, Int.MAX_VALUE)
                        preferences.edit().putInt(IDENTITY_ID, id).apply()
                        sendInt32(BleKey.IDENTITY, BleKeyFlag.CREATE, id)
                    }
                    else -> sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, preferences.getInt(IDENTITY_ID, 0))
                }
            }
            else -> {
                // Any state other than connecting or ready counts as down: the session closes, and
                // listeners hear of it only if one was open.
                notifyHandlers { it.onDeviceConnecting(false) }
                if (mSessionOpen) {
                    mSessionOpen = false
                    notifyHandlers { it.onSessionStateChange(false) }
                }
                // The delayed task checks isAvailable when it runs, so a link that came back
                // within the five seconds is left alone; launch itself returns if the device was
                // unbound meanwhile.
                if (mKeepConnected && isBound()) mHandler.postDelayed({ if (!isAvailable()) launch() }, RECONNECT_DELAY_MS)
            }
        }
    }

    /**
     * Handles acknowledgements that carry only success or failure; keys not listed here are
     * ignored.
     */
    override fun onCommandDone(key: BleKey, keyFlag: BleKeyFlag, done: Boolean) {
        when {
            key == BleKey.SESSION && keyFlag == BleKeyFlag.CREATE -> {
                // A failed SESSION CREATE leaves the session closed; listeners hear either
                // outcome.
                mSessionOpen = done
                notifyHandlers { it.onSessionStateChange(done) }
                // The refresh flag is used up only on success, so it survives a failed attempt.
                if (done && mRefreshDeviceInfo) {
                    mRefreshDeviceInfo = false
                    sendData(BleKey.IDENTITY, BleKeyFlag.READ)
                }
            }
            key == BleKey.IDENTITY && keyFlag == BleKeyFlag.DELETE -> {
                // The answer has arrived, so the timed fallback from unbind is cancelled before
                // closing.
                mHandler.removeCallbacks(mCloseAfterUnbind)
                closeConnection(true)
                notifyHandlers { it.onIdentityDelete(done) }
            }
            // a file sent (its folder made, its header taken) or deleted: 0 when the device took it
            key == BleKey.MULTIPLE_FILES_CONTROLLER -> notifyHandlers {
                // DELETE goes to onDeleteFileResponse and any other flag to
                // onMultiFileTransferResponse.
                if (keyFlag == BleKeyFlag.DELETE) it.onDeleteFileResponse(if (done) 0 else 1) else it.onMultiFileTransferResponse(if (done) 0 else 1)
            }
            // The address loses its colons, is read as a 48-bit hex number, incremented, printed
            // as 12 upper-case hex digits and regrouped in pairs: an address ending 44:FF becomes
            // one ending 45:00, the carry moving into the next byte.
            key == BleKey.OTA -> {
                // The device restarts for its update at its address plus one, where the upgrade screens look for it.
                if (done) BleCache.mDfuAddress = "%012X".format(mAddress.replace(":", "").toLong(16) + 1).chunked(2).joinToString(":")
                notifyHandlers { it.onOTA(done) }
            }
        }
    }

    /** A payload as the number it holds: big-endian, of whatever width the device sent. */
    private fun ByteArray.asInt(): Int = fold(0) { value, b -> (value shl 8) or (b.toInt() and 0xFF) }

    /**
     * Parsing is left to BleReadable.fromBytes for the given class.
     */
    private fun <T : BleReadable> ByteArray.asObject(clazz: Class<T>): T = BleReadable.fromBytes(clazz, this)

    /**
     * Expects a big-endian 16-bit item count, then for each item a 16-bit length and that many
     * bytes. Example: 00 02 | 00 03 x y z | 00 01 w yields two items of 3 and 1 bytes. Fewer than
     * two bytes give an empty list.
     */
    private fun <T : BleReadable> ByteArray.asList(clazz: Class<T>): MutableList<T> {
        val buffer = ByteBuffer.wrap(this)
        if (buffer.remaining() < 2) return mutableListOf()
        // The and 0xFFFF reads both the count and each length unsigned, so FF FF means 65535, not
        // -1.
        return MutableList(buffer.short.toInt() and 0xFFFF) {
            val item = ByteArray(buffer.short.toInt() and 0xFFFF)
            buffer.get(item)
            item.asObject(clazz)
        }
    }

    /**
     * Payload bytes are decoded as UTF-8 text.
     */
    private fun ByteArray.asText(): String = String(this, Charsets.UTF_8)

    /**
     * READ and READ_CONTINUE mark answers to the app's reads, and other flags mark changes the
     * device reports. Most setting keys therefore call an onRead callback in the first case and an
     * Update callback in the second.
     */
    override fun onFrame(key: BleKey, keyFlag: BleKeyFlag, payload: ByteArray) {
        val read = keyFlag == BleKeyFlag.READ || keyFlag == BleKeyFlag.READ_CONTINUE
        // Data keys leave here for onDataFrame, which also sends the follow-up reads.
        if (key.isDataKey) return onDataFrame(key, keyFlag, payload)
        when (key) {
            BleKey.IDENTITY -> onIdentity(keyFlag, payload)
            // The POWER value is cached as an int, then passed to listeners through an action
            // object rather than a lambda.
            BleKey.POWER -> payload.asInt().let { BleCache.putInt(key, it); notifyHandlers(com.android.mltcode.paycertificationapi.IntBleAction(it)) }
            // Version strings are decoded as UTF-8, cached under their key, then passed to the
            // matching read callback.
            BleKey.FIRMWARE_VERSION -> payload.asText().let { BleCache.putString(key, it); notifyHandlers { cb -> cb.onReadFirmwareVersion(it) } }
            BleKey.UI_PACK_VERSION -> payload.asText().let { BleCache.putString(key, it); notifyHandlers { cb -> cb.onReadUiPackVersion(it) } }
            BleKey.GPS_FIRMWARE_VERSION -> payload.asText().let { BleCache.putString(key, it); notifyHandlers { cb -> cb.onReadGpsFirmwareVersion(it) } }
            BleKey.NETWORK_FIRMWARE_VERSION -> payload.asText().let { BleCache.putString(key, it); notifyHandlers { cb -> cb.onReadNetworkFirmwareVersion(it) } }
            BleKey.USER_PROFILE -> settingObject(key, payload.asObject(BleUserProfile::class.java)) { cb, v -> if (read) cb.onReadUserProfile(v) else cb.onUserProfileUpdate(v) }
            BleKey.STEP_GOAL -> settingInt(key, payload) { cb, v -> if (read) com.android.mltcode.paycertificationapi.IntHandleFunction(v).invoke(cb) else cb.onStepGoalUpdate(v) }
            BleKey.BACK_LIGHT -> settingInt(key, payload) { cb, v -> if (read) com.android.mltcode.paycertificationapi.IntValueInvoker(v).invoke(cb) else cb.onBacklightUpdate(v) }
            BleKey.CALORIES_GOAL -> settingInt(key, payload) { cb, v -> if (read) cb.onReadCaloriesGoal(v) else cb.onCaloriesGoalUpdate(v) }
            BleKey.DISTANCE_GOAL -> settingInt(key, payload) { cb, v -> if (read) cb.onReadDistanceGoal(v) else cb.onDistanceGoalUpdate(v) }
            // Several keys call one callback whatever the flag, unlike the read/update split
            // above.
            BleKey.VIBRATION -> settingInt(key, payload) { cb, v -> cb.onVibrationUpdate(v) }
            BleKey.VIBRATION_V2 -> settingInt(key, payload) { cb, v -> cb.onVibrationUpdateV2(v) }
            BleKey.HOUR_SYSTEM -> settingInt(key, payload) { cb, v -> if (read) cb.onReadHourSystem(v) else cb.onHourSystemUpdate(v) }
            BleKey.DATE_FORMAT -> settingInt(key, payload) { cb, v -> cb.onReadDateFormat(v) }
            BleKey.LANGUAGE -> settingInt(key, payload) { cb, v -> cb.onReadLanguage(v) }
            BleKey.TEMPERATURE_UNIT -> settingInt(key, payload) { cb, v -> cb.onReadTemperatureUnit(v) }
            BleKey.SLEEP_SET -> settingInt(key, payload) { cb, v -> cb.onReadSleepSet(v) }
            BleKey.FALL_SET -> settingInt(key, payload) { cb, v -> if (read) cb.onReadFallSet(v) else cb.onFallSetUpdate(v) }
            BleKey.WEAR_WAY -> settingInt(key, payload) { cb, v -> if (read) cb.onReadWearWayState(v) else cb.onWearWayUpdate(v) }
            BleKey.INCOMING_CALL_RING -> settingInt(key, payload) { cb, v -> if (read) cb.onReadIncomingCallRing(v) else cb.onIncomingCallRingUpdate(v) }
            BleKey.VOICE_CONTROL -> settingInt(key, payload) { cb, v -> cb.onReadVoiceControl(v) }
            BleKey.NOTIFICATION_LIGHT_SCREEN_SET -> settingInt(key, payload) { cb, v -> if (read) cb.onReadNotificationLightScreenSet(v) else cb.onNotificationLightScreenSetUpdate(v) }
            BleKey.POWER_SAVE_MODE -> settingInt(key, payload) { cb, v -> if (read) cb.onPowerSaveModeState(v) else cb.onPowerSaveModeStateChange(v) }
            BleKey.ACTIVITY_RECOGNIYION -> settingInt(key, payload) { cb, v -> cb.onActivityRecognitionUpdate(v) }
            BleKey.AUTO_SHUTDOWN -> settingInt(key, payload) { cb, v -> cb.onAutoPowerOffState(v) }
            // These values are cached only; no listener is told.
            BleKey.ANTI_LOST, BleKey.CONNECT_REMINDER, BleKey.WASH_SET, BleKey.TOUCH_SET, BleKey.STANDBY_SET -> BleCache.putInt(key, payload.asInt())
            BleKey.SEDENTARINESS -> settingObject(key, payload.asObject(BleSedentarinessSettings::class.java)) { cb, v -> cb.onReadSedentariness(v) }
            BleKey.NO_DISTURB_RANGE -> settingObject(key, payload.asObject(BleNoDisturbSettings::class.java)) { cb, v -> if (read) cb.onReadNoDisturb(v) else cb.onNoDisturbUpdate(v) }
            BleKey.GESTURE_WAKE -> settingObject(key, payload.asObject(BleGestureWake::class.java)) { cb, v -> if (read) cb.onReadGestureWake(v) else cb.onGestureWakeUpdate(v) }
            BleKey.GESTURE_WAKE2 -> settingObject(key, payload.asObject(BleGestureWake2::class.java)) { cb, v -> if (read) dispatchGestureWake2(v, cb) else cb.onGestureWake2Update(v) }
            BleKey.HR_MONITORING -> settingObject(key, payload.asObject(BleHrMonitoringSettings::class.java)) { cb, v -> cb.onReadHrMonitoringSettings(v) }
            BleKey.HR_WARNING_SET -> settingObject(key, payload.asObject(BleHrWarningSettings::class.java)) { cb, v -> cb.onHRWarningSet(v) }
            BleKey.HRV_SET -> settingObject(key, payload.asObject(BleHrvMonitoringSettings::class.java)) { cb, v -> handleHrvMonitoringSettings(v, cb) }
            BleKey.DRINK_WATER -> settingObject(key, payload.asObject(BleDrinkWaterSettings::class.java)) { cb, v -> if (read) cb.onReadDrinkWater(v) else cb.onDrinkWaterUpdate(v) }
            BleKey.GIRL_CARE -> settingObject(key, payload.asObject(BleGirlCareSettings::class.java)) { cb, v -> cb.onReadGirlCareSettings(v) }
            BleKey.BLOOD_OXYGEN_SET -> settingObject(key, payload.asObject(BleBloodOxyGenSettings::class.java)) { cb, v -> dispatchBloodOxyGenSettings(v, cb) }
            // Cached only, with no callback.
            BleKey.GAME_SET -> BleCache.putObject(key, payload.asObject(BleGameSettings::class.java))
            BleKey.SOS_SET -> settingObject(key, payload.asObject(BleSOSSettings::class.java)) { cb, v -> if (read) cb.onReadSOSSettings(v) else cb.onSOSSettingsUpdate(v) }
            BleKey.QIBLA_SET -> settingObject(key, payload.asObject(BleQiblaSettings::class.java)) { cb, v -> if (read) cb.onReadQiblaSettings(v) else cb.onQiblaSettingsUpdate() }
            BleKey.DOUBLE_SCREEN -> settingObject(key, payload.asObject(BleDoubleScreenSettings::class.java)) { cb, v -> if (read) cb.onReadDoubleScreenSettings(v) else cb.onDoubleScreenSettingsUpdate(v) }
            BleKey.ALIPAY_SET -> settingObject(key, payload.asObject(BleAlipaySettings::class.java)) { cb, v -> cb.onReadAlipaySettings(v) }
            BleKey.WECHAT_PAY_SET -> settingObject(key, payload.asObject(BleWechatPaySettings::class.java)) { cb, v -> cb.onReadWechatPaySettings(v) }
            BleKey.RING_VIBRATION_SET -> settingObject(key, payload.asObject(BleRingVibrationSettings::class.java)) { cb, v -> if (read) cb.onReadRingVibrationSet(v) else cb.onRingVibrationSetUpdate(v) }
            BleKey.STANDBY_WATCH_FACE_SET -> settingObject(key, payload.asObject(BleStandbyWatchFaceSet::class.java)) { cb, v -> if (read) cb.onReadStandbyWatchFaceSet(v) else cb.onStandbyWatchFaceSetUpdate(v) }
            BleKey.GOMORE_SET -> settingObject(key, payload.asObject(BleGoMoreSettings::class.java)) { cb, v -> cb.onReadGoMoreSettings(v) }
            BleKey.SET_WATCH_PASSWORD -> settingObject(key, payload.asObject(BleSettingWatchPassword::class.java)) { cb, v -> if (read) cb.onReadWatchPassword(v) else cb.onWatchPasswordUpdate(v) }
            BleKey.TUYA_KEY_SET -> settingObject(key, payload.asObject(BleTuyaKey::class.java)) { cb, v -> cb.onReadTuyaKey(v) }
            BleKey.DEVICE_UNIQUE_DATA_SET -> settingObject(key, payload.asObject(BleDeviceUniqueDataSettings::class.java)) { cb, v -> cb.onReadDeviceUniqueDataSettings(v) }
            BleKey.TEMPERATURE_DETECTING -> settingObject(key, payload.asObject(BleTemperatureDetecting::class.java)) { cb, v -> cb.onReadTemperatureDetecting(v) }
            BleKey.PRESSURE_TIMING_MEASUREMENT -> settingObject(key, payload.asObject(BlePressureTimingMeasurement::class.java)) { cb, v -> cb.onReadPressureTimingMeasurement(v) }
            BleKey.EARPHONE_INFO -> settingObject(key, payload.asObject(BleEarphoneInfo::class.java)) { cb, v -> cb.onReadEarphoneInfo(v) }
            BleKey.EARPHONE_KEY -> settingObject(key, payload.asObject(BleEarphoneKey::class.java)) { cb, v -> if (read) cb.onReadEarphoneKey(v) else cb.onEarphoneKeyUpdate(v) }
            BleKey.EARPHONE_POWER -> settingObject(key, payload.asObject(BleEarphonePower::class.java)) { cb, v -> dispatchEarphonePower(v, cb) }
            BleKey.EARPHONE_STATE -> settingObject(key, payload.asObject(BleEarphoneState::class.java)) { cb, v -> if (read) cb.onReadEarphoneState(v) else cb.onEarphoneStateUpdate(v) }
            BleKey.EARPHONE_SOUND_EFFECTS_SET -> settingObject(key, payload.asObject(BleEarphoneSoundEffectsSettings::class.java)) { cb, v -> if (read) cb.onReadEarphoneSoundEffectsSettings(v) else cb.onEarphoneSoundEffectsSettingsUpdate(v) }
            BleKey.DEVICE_LANGUAGES2 -> settingObject(key, payload.asObject(BleDeviceLanguages2::class.java)) { cb, v -> if (read) cb.onReadDeviceLanguages2(v) else cb.onDeviceLanguages2Update(v) }
            BleKey.LANGUAGE_PACK_VERSION -> settingObject(key, payload.asObject(BleLanguagePackVersion::class.java)) { cb, v -> cb.onReadLanguagePackVersion(v) }
            BleKey.PACKAGE_STATUS -> settingObject(key, payload.asObject(BlePackageStatus::class.java)) { cb, v -> cb.onReadPackageStatus(v) }
            BleKey.SDCARD_INFO -> settingObject(key, payload.asObject(BleSDCardInfo::class.java)) { cb, v -> if (read) cb.onReadSDCardInfo(v) else cb.onSDCardInfoUpdate(v) }
            BleKey.WATCHFACE_ID -> settingObject(key, payload.asObject(BleWatchFaceId::class.java)) { cb, v -> cb.onReadWatchFaceId(v) }
            BleKey.GET_WATCH_FACE_MAX_SIZE -> settingObject(key, payload.asObject(BleWatchFaceMaxSize::class.java)) { cb, v -> cb.onReadWatchFaceMaxSize(v) }
            BleKey.OPTIONAL_MAP_AUTH_INFO -> settingObject(key, payload.asObject(BleOptionalMapAuthInfo::class.java)) { cb, v -> cb.onReadOptionalMapAuthInfo(v) }
            BleKey.IPC_WIFI_INFO -> settingObject(key, payload.asObject(BleIPCWifiInfo::class.java)) { cb, v -> cb.onIPCWifiInfoUpdate(v) }
            // Only this callback receives the flag itself.
            BleKey.BAC_CALIBRATION -> settingObject(key, payload.asObject(BleBacCalibration::class.java)) { cb, v -> cb.onReadBacCalibration(v, keyFlag) }
            // From here on most keys are events: parsed and handed to listeners but not stored in
            // BleCache. HID is the exception, since its last value is kept in mHidState.
            BleKey.COACHING -> payload.asObject(BleCoachingIds::class.java).let { v -> notifyHandlers { cb -> cb.onReadCoachingIds(v) } }
            // List keys go through settingList, which picks read, add, update or delete by the
            // flag; world clocks and stocks ignore add and update frames.
            BleKey.ALARM -> settingList(key, keyFlag, payload, BleAlarm::class.java,
                { cb, list -> dispatchAlarms(list, cb) }, { cb, v -> cb.onAlarmAdd(v) }, { cb, v -> cb.onAlarmUpdate(v) }, { cb, id -> cb.onAlarmDelete(id) })
            BleKey.MEDICATION_ALARM -> settingList(key, keyFlag, payload, BleMedicationAlarm::class.java,
                { cb, list -> dispatchMedicationAlarms(list, cb) }, { cb, v -> cb.onMedicationAlarmAdd(v) }, { cb, v -> cb.onMedicationAlarmUpdate(v) }, { cb, id -> cb.onMedicationAlarmDelete(id) })
            BleKey.WORLD_CLOCK -> settingList(key, keyFlag, payload, BleWorldClock::class.java,
                { cb, list -> dispatchWorldClocks(list, cb) }, { _, _ -> }, { _, _ -> }, { cb, id -> cb.onWorldClockDelete(id) })
            BleKey.STOCK -> settingList(key, keyFlag, payload, BleStock::class.java,
                { cb, list -> dispatchStocks(list, cb) }, { _, _ -> }, { _, _ -> }, { cb, id -> cb.onStockDelete(id) })
            // Read answers go to onReadChatApp; frames with other flags go through
            // dispatchChatApp.
            BleKey.CHAT_APP -> payload.asObject(BleChatApp::class.java).let { v -> notifyHandlers { cb -> if (read) cb.onReadChatApp(v) else dispatchChatApp(v, cb) } }
            BleKey.CHAT_MESSAGE -> payload.asObject(BleChatMessage::class.java).let { v -> notifyHandlers { cb -> cb.onChatMessageUpdate(v) } }
            BleKey.CHAT_VOICE -> payload.asObject(BleChatVoice::class.java).let { v -> notifyHandlers { cb -> cb.onChatVoiceUpdate(v) } }
            BleKey.THIRD_PARTY_DATA -> payload.asObject(BleThirdPartyData::class.java).let { v -> notifyHandlers { cb -> cb.onBleThirdPartyDataUpdate(v) } }
            BleKey.CAMERA -> payload.asInt().let { v -> notifyHandlers { cb -> cb.onCameraStateChange(v) } }
            BleKey.FIND_WATCH -> payload.asInt().let { v -> notifyHandlers(com.android.mltcode.paycertificationapi.IntCallbackInvoker(v)) }
            // mHidState is set before listeners run, so they can read it.
            BleKey.HID -> payload.asInt().let { v -> mHidState = v; notifyHandlers(com.android.mltcode.paycertificationapi.BleIntInvoker(v)) }
            BleKey.DEVICE_OP -> payload.asInt().let { v -> notifyHandlers { cb -> cb.onDeviceOpUpdate(v) } }
            BleKey.MUSIC_CONTROL -> payload.asObject(MusicCommand::class.java).let { v -> notifyHandlers(com.android.mltcode.paycertificationapi.MusicCommandInvoker(v)) }
            BleKey.REALTIME_MEASUREMENT -> payload.asObject(BleRealTimeMeasurement::class.java).let { v -> notifyHandlers { cb -> cb.onRealTimeMeasurement(v) } }
            BleKey.MEASUREMENT -> payload.asObject(BleMeasurement::class.java).let { v -> notifyHandlers { cb -> cb.onMeasurementUpdate(v) } }
            BleKey.ECG_REALTIME -> payload.asObject(BleECGRealtime::class.java).let { v -> notifyHandlers { cb -> cb.onReadECGRealtime(v) } }
            BleKey.GAME_CONTROL -> payload.asObject(BleGameControl::class.java).let { v -> notifyHandlers { cb -> cb.onGameControlUpdate(v) } }
            // The same key carries two payload types: an app list when answering a read, an app
            // operation otherwise.
            BleKey.APP_OP -> if (read) payload.asObject(BleAppInfoList::class.java).let { v -> notifyHandlers { cb -> cb.onReadAppInfoList(v) } }
                else payload.asObject(BleAppOp::class.java).let { v -> notifyHandlers { cb -> cb.onAppOpUpdate(v) } }
            BleKey.GSENSOR_OUTPUT -> payload.asList(BleGSensorRaw::class.java).let { v -> notifyHandlers { cb -> cb.onReceiveGSensorRaw(v) } }
            BleKey.TEAM_SPORT_STATE -> payload.asObject(BleTeamSportState::class.java).let { v -> notifyHandlers { cb -> cb.onTeamSportStateUpdate(v) } }
            BleKey.TEAM_SPORT_DATA -> payload.asObject(BleTeamSportData::class.java).let { v -> notifyHandlers { cb -> cb.onTeamSportDataUpdate(v) } }
            BleKey.RECORD_PACKET -> payload.asObject(BleRecordPacket::class.java).let { v -> notifyHandlers { cb -> cb.onReceiveRecordPacket(v) } }
            BleKey.SPORT_LIVE_DATA -> payload.asObject(BleSportLiveData::class.java).let { v -> notifyHandlers(com.android.mltcode.paycertificationapi.BleSportCallback(v)) }
            BleKey.DEVICE_FILE -> payload.asObject(BleDeviceFile::class.java).let { v -> notifyHandlers { cb -> if (read) cb.onReadDeviceFile(v) else cb.onDeviceFileUpdate(v) } }
            BleKey.FILE_PATH -> payload.asObject(BleAppAudioBookList::class.java).let { v -> notifyHandlers { cb -> cb.onReadFilePath(v) } }
            // This frame carries a file list; bare success or failure for the same key arrives
            // through onCommandDone instead.
            BleKey.MULTIPLE_FILES_CONTROLLER -> payload.asObject(BleMapFileList::class.java).let { v -> notifyHandlers { cb -> cb.onReadMultiFileTransfer(v) } }
            else -> BleLogger.debug("BleConnector unhandled -> $key $keyFlag ${payload.size}")
        }
    }

    /**
     * Handles the device's side of binding: the answer to IDENTITY CREATE, a fresh read of the
     * identity, and an unbind started by the device.
     */
    private fun onIdentity(keyFlag: BleKeyFlag, payload: ByteArray) {
        when (keyFlag) {
            BleKeyFlag.CREATE -> {
                // The first byte is the result, where 1 means accepted; an empty payload or any
                // other byte means refused, and then no info is parsed.
                val done = payload.firstOrNull()?.toInt() == 1
                // The device info starts after the result byte.
                val info = if (done) payload.copyOfRange(1, payload.size).asObject(BleDeviceInfo::class.java) else null
                if (info != null) {
                    BleCache.putObject(BleKey.IDENTITY, info)
                    // The address kept is the one this link was opened with, and from here on
                    // isBound is true.
                    preferences.edit().putString(BOUND_ADDRESS, mAddress).apply()
                    needBind = false
                }
                notifyHandlers { it.onIdentityCreate(done, info) }
                // Binding is followed at once by SESSION CREATE with the id saved when the link
                // became ready.
                if (done) sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, preferences.getInt(IDENTITY_ID, 0))
            }
            BleKeyFlag.READ -> {
                // Answer to IDENTITY READ, such as the one sent after a session opens with the
                // refresh flag set; it replaces the cached info.
                val info = payload.asObject(BleDeviceInfo::class.java)
                BleCache.putObject(BleKey.IDENTITY, info)
                notifyHandlers { dispatchDeviceInfo(info, it) }
            }
            BleKeyFlag.DELETE -> {
                // The device dropped the binding itself: local state is wiped and reconnecting
                // stopped, as in unbind, but without telling the device.
                forget()
                closeConnection(true)
                notifyHandlers { it.onIdentityDeleteByDevice(true) }
            }
            else -> Unit
        }
    }

    /** Records of a data key: handed on, then read again while the device says more follow. */
    private fun onDataFrame(key: BleKey, keyFlag: BleKeyFlag, payload: ByteArray) {
        // Every key here except SLEEP_QUALITY arrives as a counted list parsed by asList; data
        // keys not listed only produce the onSyncData report below.
        when (key) {
            BleKey.ACTIVITY -> payload.asList(BleActivity::class.java).let { v -> notifyHandlers { it.onReadActivity(v) } }
            BleKey.HEART_RATE -> payload.asList(BleHeartRate::class.java).let { v -> notifyHandlers { it.onReadHeartRate(v) } }
            BleKey.BLOOD_PRESSURE -> payload.asList(BleBloodPressure::class.java).let { v -> notifyHandlers { it.onReadBloodPressure(v) } }
            BleKey.SLEEP -> payload.asList(BleSleep::class.java).let { v -> notifyHandlers { it.onReadSleep(v) } }
            BleKey.WORKOUT -> payload.asList(BleWorkout::class.java).let { v -> notifyHandlers { it.onReadWorkout(v) } }
            BleKey.LOCATION -> payload.asList(BleLocation::class.java).let { v -> notifyHandlers { it.onReadLocation(v) } }
            BleKey.TEMPERATURE -> payload.asList(BleTemperature::class.java).let { v -> notifyHandlers { it.onReadTemperature(v) } }
            BleKey.BLOOD_OXYGEN -> payload.asList(BleBloodOxygen::class.java).let { v -> notifyHandlers { it.onReadBloodOxygen(v) } }
            BleKey.HRV -> payload.asList(BleHrv::class.java).let { v -> notifyHandlers { it.onReadBleHrv(v) } }
            BleKey.PRESSURE -> payload.asList(BlePressure::class.java).let { v -> notifyHandlers { it.onReadPressure(v) } }
            BleKey.WORKOUT2 -> payload.asList(BleWorkout2::class.java).let { v -> notifyHandlers { it.onReadWorkout2(v) } }
            BleKey.WORKOUT3 -> payload.asList(BleWorkout3::class.java).let { v -> notifyHandlers { it.onReadWorkout3(v) } }
            BleKey.MATCH_RECORD2 -> payload.asList(BleMatchRecord2::class.java).let { v -> notifyHandlers { it.onReadMatchRecord2(v) } }
            BleKey.MATCH_RECORD -> payload.asList(BleMatchRecord::class.java).let { v -> notifyHandlers { it.onReadMatchRecord(v) } }
            BleKey.ENERGY_RATING -> payload.asList(BleEnergyRating::class.java).let { v -> notifyHandlers { it.onReadEnergyRating(v) } }
            BleKey.RESPIRATORY_RATE -> payload.asList(BleRespiratoryRate::class.java).let { v -> notifyHandlers { it.onReadRespiratoryRate(v) } }
            BleKey.HANBAO_VIBRATION -> payload.asList(BleHanBaoVibration::class.java).let { v -> notifyHandlers { it.onReadHanBaoVibration(v) } }
            BleKey.BLOOD_GLUCOSE -> payload.asList(BleBloodGlucose::class.java).let { v -> notifyHandlers { it.onReadBloodGlucose(v) } }
            BleKey.ECG -> payload.asList(BleEcg::class.java).let { v -> notifyHandlers { it.onReadEcg(v) } }
            BleKey.SLEEP_QUALITY -> payload.asObject(BleSleepQuality::class.java).let { v -> notifyHandlers { it.onReadSleepQuality(v) } }
            else -> Unit
        }
        // READ_CONTINUE means more records wait: listeners hear SYNCING and another READ of the
        // same key is sent, so one key keeps being read until a frame comes with any other flag,
        // which reports DONE.
        if (keyFlag == BleKeyFlag.READ_CONTINUE) {
            notifyHandlers { it.onSyncData(SYNC_STATE_SYNCING, key) }
            sendData(key, BleKeyFlag.READ)
        } else {
            notifyHandlers { it.onSyncData(SYNC_STATE_DONE, key) }
        }
    }

    /** Reads every data key the device keeps records for, one after another as each is answered. */
    fun syncData(): Boolean {
        // Returns false without sending unless the link is ready and either a session is open or
        // direct mode is on.
        if (!isAvailable()) return false
        // Raw entries of mDataKeys that BleKey.of does not map are dropped; a READ is sent for
        // each of the rest in turn.
        BleCache.mDataKeys.mapNotNull { BleKey.of(it) }.forEach { sendData(it, BleKeyFlag.READ) }
        return true
    }

    private fun settingInt(key: BleKey, payload: ByteArray, notify: (BleHandleCallback, Int) -> Any?) {
        // With asInt, payload 01 2C gives 300 and an empty payload gives 0.
        val value = payload.asInt()
        BleCache.putInt(key, value)
        notifyHandlers { notify(it, value) }
    }

    /**
     * Cache first, then listeners, so a callback that reads BleCache sees the new value.
     */
    private fun <T : BleWritable> settingObject(key: BleKey, value: T, notify: (BleHandleCallback, T) -> Any?) {
        BleCache.putObject(key, value)
        notifyHandlers { notify(it, value) }
    }

    /**
     * Shared handling for keys whose settings form a list with ids: the flag decides whether the
     * payload is a whole list, one item, or the id of a deleted item.
     */
    private fun <T : BleWritable> settingList(
        key: BleKey, keyFlag: BleKeyFlag, payload: ByteArray, clazz: Class<T>,
        onRead: (BleHandleCallback, List<T>) -> Any?, onAdd: (BleHandleCallback, T) -> Any?,
        onUpdate: (BleHandleCallback, T) -> Any?, onDelete: (BleHandleCallback, Int) -> Any?,
    ) {
        when (keyFlag) {
            // Each read frame's list is cached under the key as it arrives, then handed on.
            BleKeyFlag.READ, BleKeyFlag.READ_CONTINUE -> payload.asList(clazz).let { list ->
                BleCache.putList(key, list)
                notifyHandlers { onRead(it, list) }
            }
            // Add, update and delete frames only notify; the cached list is not changed here.
            BleKeyFlag.CREATE -> payload.asObject(clazz).let { v -> notifyHandlers { onAdd(it, v) } }
            BleKeyFlag.UPDATE -> payload.asObject(clazz).let { v -> notifyHandlers { onUpdate(it, v) } }
            // A delete frame carries just the id, read with asInt.
            BleKeyFlag.DELETE -> payload.asInt().let { id -> notifyHandlers { onDelete(it, id) } }
            else -> Unit
        }
    }
}
