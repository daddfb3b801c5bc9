/*
 * Caches what the app learns from the bound device in one private SharedPreferences file so it
 * survives restarts. Each value is stored under its key's name, with the flag's name appended when
 * one is given. Entities are stored as the hex of their encoded bytes and lists as comma-joined
 * hex items, and reads decode them through BleReadable.fromBytes. The identity stored under
 * IDENTITY is also held in memory, loaded on first read and kept in step by putObject, remove and
 * clear; every device fact and feature getter reads it and falls back to an empty value.
 * BaseBleConnector.sendData feeds each sent item to putItem, which merges list items into the
 * stored list by their trailing id.
 */
package com.valrevia.smable3.component

import android.content.Context
import android.content.SharedPreferences
import com.brinomex.baseble.data.BleReadable
import com.brinomex.baseble.data.BleWritable
import com.brinomex.baseble.data.mHexString
import com.blankj.utilcode.util.Utils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleDeviceInfo

/**
 * What the connector learnt from the bound device, kept across starts: every value by its
 * [BleKey] (numbers and strings as they are, entities as the bytes they encode to), the device's
 * identity, and its features read from the identity.
 */
object BleCache {
    /**
     * Name of the one private preferences file that holds every cached value and the three fixed
     * entries below; clear() empties all of it.
     */
    private const val PREFS = "smable3_cache"
    private const val DFU_ADDRESS = "dfu_address"
    private const val AGPS_FILE_URL = "agps_file_url"
    private const val BLE_CUSTOM_NAME = "ble_custom_name"

    private var mPreferences: SharedPreferences? = null

    fun init(context: Context) {
        // Uses the application context so this process-long object keeps no Activity alive.
        mPreferences = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    private val preferences: SharedPreferences
        get() = mPreferences ?: Utils.getApp().let { init(it); mPreferences!! }

    /**
     * ALARM with no flag is stored as "ALARM" and with READ as "ALARM_READ". A value stored with a
     * flag is found only by a read with the same flag.
     */
    private fun name(key: BleKey, keyFlag: BleKeyFlag?) = if (keyFlag == null) key.name else "${key.name}_${keyFlag.name}"

    /**
     * Read lazily from the stored IDENTITY entry and then kept. While nothing is stored, the
     * getter returns null and checks the preferences again on every read.
     */
    var mDeviceInfo: BleDeviceInfo? = null
        get() = field ?: getObject(BleKey.IDENTITY, BleDeviceInfo::class.java).also { field = it }
        /**
         * Changed only by putObject, remove and clear, each of which also changes the stored
         * entry.
         */
        private set

    val mDataKeys: List<Int>
        get() = mDeviceInfo?.mDataKeys ?: emptyList()

    /** The address the device takes while it updates its firmware. */
    var mDfuAddress: String
        get() = preferences.getString(DFU_ADDRESS, "") ?: ""
        set(value) = preferences.edit().putString(DFU_ADDRESS, value).apply()

    var mAGpsFileUrl: String
        get() = preferences.getString(AGPS_FILE_URL, "") ?: ""
        set(value) = preferences.edit().putString(AGPS_FILE_URL, value).apply()

    /**
     * Unlike the two values above, an unset entry reads as null, and setting null removes the
     * entry, as SharedPreferences.Editor.putString does with a null value.
     */
    var mBleCustomName: String?
        get() = preferences.getString(BLE_CUSTOM_NAME, null)
        set(value) = preferences.edit().putString(BLE_CUSTOM_NAME, value).apply()

    /**
     * apply updates the in-memory map at once and writes the file in the background, so a get
     * right after the put sees the new value.
     */
    @JvmStatic
    @JvmOverloads
    fun putInt(key: BleKey, value: Int, keyFlag: BleKeyFlag? = null) =
        preferences.edit().putInt(name(key, keyFlag), value).apply()

    @JvmStatic
    @JvmOverloads
    fun getInt(key: BleKey, default: Int = 0, keyFlag: BleKeyFlag? = null): Int =
        preferences.getInt(name(key, keyFlag), default)

    @JvmStatic
    @JvmOverloads
    fun putString(key: BleKey, value: String, keyFlag: BleKeyFlag? = null) =
        preferences.edit().putString(name(key, keyFlag), value).apply()

    @JvmStatic
    @JvmOverloads
    fun getString(key: BleKey, default: String = "", keyFlag: BleKeyFlag? = null): String =
        preferences.getString(name(key, keyFlag), default) ?: default

    @JvmStatic
    @JvmOverloads
    fun putObject(key: BleKey, value: BleWritable?, keyFlag: BleKeyFlag? = null) {
        // The IDENTITY value is also kept as mDeviceInfo. A value of any other type under IDENTITY
        // fails this cast, and nothing is stored.
        if (key == BleKey.IDENTITY) mDeviceInfo = value as BleDeviceInfo?
        if (value == null) return remove(key, keyFlag)
        // Stored as the hex of toByteArray(); getObject turns it back with hexToBytes, two hex
        // digits per byte.
        preferences.edit().putString(name(key, keyFlag), value.toByteArray().mHexString).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun <T : BleReadable> getObject(key: BleKey, clazz: Class<T>, keyFlag: BleKeyFlag? = null): T? {
        val hex = preferences.getString(name(key, keyFlag), null) ?: return null
        return BleReadable.fromBytes(clazz, hexToBytes(hex))
    }

    @JvmStatic
    @JvmOverloads
    fun <T : BleReadable> getObjectNotNull(key: BleKey, clazz: Class<T>, keyFlag: BleKeyFlag? = null): T =
        getObject(key, clazz, keyFlag) ?: clazz.getDeclaredConstructor().newInstance()

    @JvmStatic
    @JvmOverloads
    fun putList(key: BleKey, list: List<BleWritable>?, keyFlag: BleKeyFlag? = null) {
        // A null or empty list is stored as a string with no items, which getList reads back as an
        // empty list, not as a missing entry.
        val items = (list ?: emptyList()).joinToString(",") { it.toByteArray().mHexString }
        preferences.edit().putString(name(key, keyFlag), items).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun <T : BleReadable> getList(key: BleKey, clazz: Class<T>, keyFlag: BleKeyFlag? = null): MutableList<T> {
        val items = preferences.getString(name(key, keyFlag), null) ?: return mutableListOf()
        // Hex has no commas, so splitting on ',' gives the items back; empty pieces are dropped.
        return items.split(',').filter { it.isNotEmpty() }
            .mapTo(mutableListOf()) { BleReadable.fromBytes(clazz, hexToBytes(it)) }
    }

    /** The keys whose value is a list of items, each ending in its Int32 id. */
    private val LIST_KEYS = setOf(BleKey.ALARM, BleKey.MEDICATION_ALARM, BleKey.WORLD_CLOCK, BleKey.STOCK, BleKey.COACHING)

    /** Keeps a list item as it is sent: CREATE or UPDATE puts it in place of the item of its id, DELETE drops the id (0xFF all). */
    fun putItem(key: BleKey, keyFlag: BleKeyFlag, bytes: ByteArray) {
        // Called by BaseBleConnector.sendData after every write that succeeds, so keys outside
        // LIST_KEYS and empty payloads are ignored here.
        if (key !in LIST_KEYS || bytes.isEmpty()) return
        // An item's id is its last four bytes read big-endian: an item ending 00 00 00 07 has id
        // 7. An item shorter than four bytes uses all of its bytes.
        fun idOf(item: ByteArray) = item.takeLast(4).fold(0) { value, b -> (value shl 8) or (b.toInt() and 0xFF) }
        // The list lives under the bare key name, the same entry that putList and getList use when
        // no flag is given.
        val items = (preferences.getString(key.name, null) ?: "").split(',').filter { it.isNotEmpty() }.toMutableList()
        val at = items.indexOfFirst { idOf(hexToBytes(it)) == idOf(bytes) }
        // READ, READ_CONTINUE and RESET leave the list as it is.
        when (keyFlag) {
            // CREATE and UPDATE both insert or replace: with stored ids 3 and 7, a sent item of id
            // 7 takes the place of the old one, and one of id 9 is appended.
            BleKeyFlag.CREATE, BleKeyFlag.UPDATE -> if (at < 0) items += bytes.mHexString else items[at] = bytes.mHexString
            // bytes is not empty here, so bytes[0] exists. A first byte of 0xFF empties the list;
            // otherwise only items whose id equals the sent id go, so deleting 7 leaves 3 and 9.
            BleKeyFlag.DELETE -> items.removeAll { bytes[0].toInt() and 0xFF == 0xFF || idOf(hexToBytes(it)) == idOf(bytes) }
            else -> return
        }
        preferences.edit().putString(key.name, items.joinToString(",")).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun remove(key: BleKey, keyFlag: BleKeyFlag? = null) {
        if (key == BleKey.IDENTITY) mDeviceInfo = null
        // Removes only the exact name, so removing ALARM leaves an ALARM_READ entry in place.
        preferences.edit().remove(name(key, keyFlag)).apply()
    }

    /** Forgets everything of the device, as unbinding does. */
    fun clear() {
        mDeviceInfo = null
        // Wipes the whole preferences file, including the DFU address, AGPS file URL and custom
        // name, not only the per-key values.
        preferences.edit().clear().apply()
    }

    /**
     * Two hex digits per byte, in either case: "01ab" gives 0x01, 0xAB. A trailing odd digit is
     * ignored, and a non-hex digit throws NumberFormatException.
     */
    private fun hexToBytes(hex: String) = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /**
     * These facts read mDeviceInfo, which may load the identity from storage on first access; with
     * no identity they give an empty string.
     */
    val mBleAddress: String
        get() = mDeviceInfo?.mBleAddress ?: ""

    val mBleName: String
        get() = mDeviceInfo?.mBleName ?: ""

    val mClassicAddress: String
        get() = mDeviceInfo?.mClassicAddress ?: ""

    val mFirmwareFlag: String
        get() = mDeviceInfo?.mFirmwareFlag ?: ""

    val mPlatform: String
        get() = mDeviceInfo?.mPlatform ?: ""

    val mPrototype: String
        get() = mDeviceInfo?.mPrototype ?: ""

    /**
     * The feature values from here on give 0 when no identity is known, the same as an identity
     * that reports 0, so 0 alone does not tell the two apart.
     */
    val mAGpsType: Int
        get() = mDeviceInfo?.mAGpsType ?: 0

    val mBlockSwimmingReminders: Int
        get() = mDeviceInfo?.mBlockSwimmingReminders ?: 0

    val mHideDigitalPower: Int
        get() = mDeviceInfo?.mHideDigitalPower ?: 0

    val mShowAntiLostSwitch: Int
        get() = mDeviceInfo?.mShowAntiLostSwitch ?: 0

    val mSupport2DAcceleration: Int
        get() = mDeviceInfo?.mSupport2DAcceleration ?: 0

    val mSupportAITranslation: Int
        get() = mDeviceInfo?.mSupportAITranslation ?: 0

    val mSupportAMapOfflineMap: Int
        get() = mDeviceInfo?.mSupportAMapOfflineMap ?: 0

    val mSupportActivityRecognition: Int
        get() = mDeviceInfo?.mSupportActivityRecognition ?: 0

    val mSupportAiOngoingDialogue: Int
        get() = mDeviceInfo?.mSupportAiOngoingDialogue ?: 0

    val mSupportAlipay: Int
        get() = mDeviceInfo?.mSupportAlipay ?: 0

    val mSupportAppSport: Int
        get() = mDeviceInfo?.mSupportAppSport ?: 0

    val mSupportAppStore: Int
        get() = mDeviceInfo?.mSupportAppStore ?: 0

    val mSupportAudioBooks: Int
        get() = mDeviceInfo?.mSupportAudioBooks ?: 0

    val mSupportBloodOxyGenSet: Int
        get() = mDeviceInfo?.mSupportBloodOxyGenSet ?: 0

    val mSupportBloodPressureCalibration: Int
        get() = mDeviceInfo?.mSupportBloodPressureCalibration ?: 0

    val mSupportChangeClassicBluetoothState: Int
        get() = mDeviceInfo?.mSupportChangeClassicBluetoothState ?: 0

    val mSupportConnectReminder: Int
        get() = mDeviceInfo?.mSupportConnectReminder ?: 0

    val mSupportContactSize: Int
        get() = mDeviceInfo?.mSupportContactSize ?: 0

    val mSupportContactSort: Int
        get() = mDeviceInfo?.mSupportContactSort ?: 0

    val mSupportCustomLogo: Int
        get() = mDeviceInfo?.mSupportCustomLogo ?: 0

    val mSupportCyWeeAlgorithm: Int
        get() = mDeviceInfo?.mSupportCyWeeAlgorithm ?: 0

    val mSupportCyWeeAlgorithmGpsPush: Int
        get() = mDeviceInfo?.mSupportCyWeeAlgorithmGpsPush ?: 0

    val mSupportDateFormatSet: Int
        get() = mDeviceInfo?.mSupportDateFormatSet ?: 0

    val mSupportDeviceSportData: Int
        get() = mDeviceInfo?.mSupportDeviceSportData ?: 0

    val mSupportDoubleScreen: Int
        get() = mDeviceInfo?.mSupportDoubleScreen ?: 0

    val mSupportDrinkWaterSet: Int
        get() = mDeviceInfo?.mSupportDrinkWaterSet ?: 0

    val mSupportEbookTransfer: Int
        get() = mDeviceInfo?.mSupportEbookTransfer ?: 0

    val mSupportEnergyRating: Int
        get() = mDeviceInfo?.mSupportEnergyRating ?: 0

    val mSupportFallSet: Int
        get() = mDeviceInfo?.mSupportFallSet ?: 0

    val mSupportFindWatch: Int
        get() = mDeviceInfo?.mSupportFindWatch ?: 0

    val mSupportGPSFirmwareFile: Int
        get() = mDeviceInfo?.mSupportGPSFirmwareFile ?: 0

    val mSupportGameControl: Int
        get() = mDeviceInfo?.mSupportGameControl ?: 0

    val mSupportGameTimeReminder: Int
        get() = mDeviceInfo?.mSupportGameTimeReminder ?: 0

    val mSupportGestureWake2: Int
        get() = mDeviceInfo?.mSupportGestureWake2 ?: 0

    val mSupportGetWatchFaceMaxSize: Int
        get() = mDeviceInfo?.mSupportGetWatchFaceMaxSize ?: 0

    val mSupportGoMoreSet: Int
        get() = mDeviceInfo?.mSupportGoMoreSet ?: 0

    val mSupportGoogleNavigation: Int
        get() = mDeviceInfo?.mSupportGoogleNavigation ?: 0

    val mSupportHID: Int
        get() = mDeviceInfo?.mSupportHID ?: 0

    val mSupportHighAntiAssist: Int
        get() = mDeviceInfo?.mSupportHighAntiAssist ?: 0

    val mSupportHrWarnSet: Int
        get() = mDeviceInfo?.mSupportHrWarnSet ?: 0

    val mSupportHrvSet: Int
        get() = mDeviceInfo?.mSupportHrvSet ?: 0

    val mSupportHydrationReminder: Int
        get() = mDeviceInfo?.mSupportHydrationReminder ?: 0

    val mSupportIBeaconSet: Int
        get() = mDeviceInfo?.mSupportIBeaconSet ?: 0

    val mSupportIncomingCallRing: Int
        get() = mDeviceInfo?.mSupportIncomingCallRing ?: 0

    val mSupportJLTransport: Int
        get() = mDeviceInfo?.mSupportJLTransport ?: 0

    val mSupportLaunchDeviceSport: Int
        get() = mDeviceInfo?.mSupportLaunchDeviceSport ?: 0

    val mSupportLoveTap: Int
        get() = mDeviceInfo?.mSupportLoveTap ?: 0

    val mSupportMatchV3: Int
        get() = mDeviceInfo?.mSupportMatchV3 ?: 0

    val mSupportMeasurementBloodGlucose: Int
        get() = mDeviceInfo?.mSupportMeasurementBloodGlucose ?: 0

    val mSupportMedicationAlarm: Int
        get() = mDeviceInfo?.mSupportMedicationAlarm ?: 0

    val mSupportMedicationReminder: Int
        get() = mDeviceInfo?.mSupportMedicationReminder ?: 0

    val mSupportMeetingReminder: Int
        get() = mDeviceInfo?.mSupportMeetingReminder ?: 0

    val mSupportMusicTransfer: Int
        get() = mDeviceInfo?.mSupportMusicTransfer ?: 0

    val mSupportMyCardCodeSize: Int
        get() = mDeviceInfo?.mSupportMyCardCodeSize ?: 0

    val mSupportNavImage: Int
        get() = mDeviceInfo?.mSupportNavImage ?: 0

    val mSupportNavigation: Int
        get() = mDeviceInfo?.mSupportNavigation ?: 0

    val mSupportNetwork: Int
        get() = mDeviceInfo?.mSupportNetwork ?: 0

    val mSupportNewsfeed: Int
        get() = mDeviceInfo?.mSupportNewsfeed ?: 0

    val mSupportNoDisturbSet: Int
        get() = mDeviceInfo?.mSupportNoDisturbSet ?: 0

    val mSupportNoDisturbSet2: Int
        get() = mDeviceInfo?.mSupportNoDisturbSet2 ?: 0

    val mSupportNotSaveAPPSport: Int
        get() = mDeviceInfo?.mSupportNotSaveAPPSport ?: 0

    val mSupportNotificationLightScreenSet: Int
        get() = mDeviceInfo?.mSupportNotificationLightScreenSet ?: 0

    val mSupportOTAFile: Int
        get() = mDeviceInfo?.mSupportOTAFile ?: 0

    val mSupportOfflineMap: Int
        get() = mDeviceInfo?.mSupportOfflineMap ?: 0

    val mSupportPowerSaveMode: Int
        get() = mDeviceInfo?.mSupportPowerSaveMode ?: 0

    val mSupportPressureTimingMeasurement: Int
        get() = mDeviceInfo?.mSupportPressureTimingMeasurement ?: 0

    val mSupportQcyProtocol: Int
        get() = mDeviceInfo?.mSupportQcyProtocol ?: 0

    val mSupportQiblaSet: Int
        get() = mDeviceInfo?.mSupportQiblaSet ?: 0

    val mSupportQrcode: Int
        get() = mDeviceInfo?.mSupportQrcode ?: 0

    val mSupportQuran: Int
        get() = mDeviceInfo?.mSupportQuran ?: 0

    val mSupportReadLanguages2: Int
        get() = mDeviceInfo?.mSupportReadLanguages2 ?: 0

    val mSupportReadPackageStatus: Int
        get() = mDeviceInfo?.mSupportReadPackageStatus ?: 0

    val mSupportRealTimeMeasurement: Int
        get() = mDeviceInfo?.mSupportRealTimeMeasurement ?: 0

    val mSupportReceiptCodeSize: Int
        get() = mDeviceInfo?.mSupportReceiptCodeSize ?: 0

    val mSupportRecordNote: Int
        get() = mDeviceInfo?.mSupportRecordNote ?: 0

    val mSupportRequestRealtimeWeather: Int
        get() = mDeviceInfo?.mSupportRequestRealtimeWeather ?: 0

    val mSupportRespiratoryRate: Int
        get() = mDeviceInfo?.mSupportRespiratoryRate ?: 0

    val mSupportRestoreFactory: Int
        get() = mDeviceInfo?.mSupportRestoreFactory ?: 0

    val mSupportRingVibrationSet: Int
        get() = mDeviceInfo?.mSupportRingVibrationSet ?: 0

    val mSupportSDCardInfo: Int
        get() = mDeviceInfo?.mSupportSDCardInfo ?: 0

    val mSupportSHSYAlgorithm: Int
        get() = mDeviceInfo?.mSupportSHSYAlgorithm ?: 0

    val mSupportSMSQuickReply: Int
        get() = mDeviceInfo?.mSupportSMSQuickReply ?: 0

    val mSupportSOSSet2: Int
        get() = mDeviceInfo?.mSupportSOSSet2 ?: 0

    val mSupportSeaLevelPressureData: Int
        get() = mDeviceInfo?.mSupportSeaLevelPressureData ?: 0

    val mSupportSetWatchPassword: Int
        get() = mDeviceInfo?.mSupportSetWatchPassword ?: 0

    val mSupportSimultaneousTranslation: Int
        get() = mDeviceInfo?.mSupportSimultaneousTranslation ?: 0

    val mSupportSleepSet: Int
        get() = mDeviceInfo?.mSupportSleepSet ?: 0

    val mSupportSportLive: Int
        get() = mDeviceInfo?.mSupportSportLive ?: 0

    val mSupportStandbySet: Int
        get() = mDeviceInfo?.mSupportStandbySet ?: 0

    val mSupportStock: Int
        get() = mDeviceInfo?.mSupportStock ?: 0

    val mSupportStringQrcode: Int
        get() = mDeviceInfo?.mSupportStringQrcode ?: 0

    val mSupportStudyCards: Int
        get() = mDeviceInfo?.mSupportStudyCards ?: 0

    val mSupportSyncAGPSInBackground: Int
        get() = mDeviceInfo?.mSupportSyncAGPSInBackground ?: 0

    val mSupportTeamSport: Int
        get() = mDeviceInfo?.mSupportTeamSport ?: 0

    val mSupportTemperatureUnitSet: Int
        get() = mDeviceInfo?.mSupportTemperatureUnitSet ?: 0

    val mSupportTimerStandbySet: Int
        get() = mDeviceInfo?.mSupportTimerStandbySet ?: 0

    val mSupportTouchSet: Int
        get() = mDeviceInfo?.mSupportTouchSet ?: 0

    val mSupportVoice: Int
        get() = mDeviceInfo?.mSupportVoice ?: 0

    val mSupportVoiceControl: Int
        get() = mDeviceInfo?.mSupportVoiceControl ?: 0

    val mSupportVoiceMaxLength: Int
        get() = mDeviceInfo?.mSupportVoiceMaxLength ?: 0

    val mSupportWalkAndBike: Int
        get() = mDeviceInfo?.mSupportWalkAndBike ?: 0

    val mSupportWashSet: Int
        get() = mDeviceInfo?.mSupportWashSet ?: 0

    val mSupportWatchFaceId: Int
        get() = mDeviceInfo?.mSupportWatchFaceId ?: 0

    val mSupportWatchface2: Int
        get() = mDeviceInfo?.mSupportWatchface2 ?: 0

    val mSupportWeChat: Int
        get() = mDeviceInfo?.mSupportWeChat ?: 0

    val mSupportWearWay: Int
        get() = mDeviceInfo?.mSupportWearWay ?: 0

    val mSupportWeather2: Int
        get() = mDeviceInfo?.mSupportWeather2 ?: 0

    val mSupportWechatPay: Int
        get() = mDeviceInfo?.mSupportWechatPay ?: 0

    val mSupportWhatsApp: Int
        get() = mDeviceInfo?.mSupportWhatsApp ?: 0

    val mSupportWorldClock: Int
        get() = mDeviceInfo?.mSupportWorldClock ?: 0

    /**
     * Like every getter above, this reads mDeviceInfo on each call, so after putObject(IDENTITY,
     * ...) or clear() it reflects the change at once.
     */
    val mWatchFaceType: Int
        get() = mDeviceInfo?.mWatchFaceType ?: 0
}
