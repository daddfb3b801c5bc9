/*
 * Declares each key of the device protocol as one shared instance that pairs a 16-bit code with
 * its printable name. The command group and the data and stream tests all come from the code's
 * high byte, so a key holds no other state. Each instance appends itself to a companion list as it
 * is built. That list fixes the order of entries and lets of turn a code read off the wire back
 * into its instance, or into null when no key has that code.
 */
package com.valrevia.smable3

/**
 * What a frame to or from the device is about. [mKey] is the command (high byte: update, set, connect,
 * push, data, control, io) and the key within it (low byte); the frame carries it beside a [BleKeyFlag].
 * A class of constants, not an enum: callers test a few keys in a `when` with no other branch.
 */
class BleKey private constructor(val mKey: Int, val name: String) {
    /**
     * The command group is the high byte of the code: 0x0503 shr 8 gives 0x05, the data group, and
     * the low byte 0x03 is dropped. Every code declared below lies between 0x0101 and 0x0712, so
     * this is 0x01 to 0x07.
     */
    val mCommand: Int
        get() = mKey shr 8

    /** A data key: records the device keeps until they are read and synced. */
    val isDataKey: Boolean
        get() = mCommand == COMMAND_DATA

    /** An io key: its payload goes as a stream of packets. */
    val isStreamKey: Boolean
        get() = mCommand == COMMAND_IO

    /**
     * Runs once per instance while the companion builds its constants. The constructor is private,
     * so only code inside this class can create a key, and each creation appends it to ALL exactly
     * once.
     */
    init {
        ALL += this
    }

    /**
     * Prints the name given at construction, so a string template such as "$key" in
     * BaseBleConnector's log shows HEART_RATE rather than an object reference.
     */
    override fun toString(): String = name

    companion object {
        /**
         * Must stay declared above every key. Companion properties initialise top to bottom and
         * each key's init block adds itself here, so if this list were declared below them the
         * first key would find it still null and class initialisation would fail.
         */
        private val ALL = ArrayList<BleKey>()

        // UPDATE
        @JvmField val OTA = BleKey(0x0101, "OTA")
        // SET
        @JvmField val TIME = BleKey(0x0201, "TIME")
        @JvmField val TIME_ZONE = BleKey(0x0202, "TIME_ZONE")
        @JvmField val POWER = BleKey(0x0203, "POWER")
        @JvmField val FIRMWARE_VERSION = BleKey(0x0204, "FIRMWARE_VERSION")
        @JvmField val BLE_ADDRESS_SET = BleKey(0x0205, "BLE_ADDRESS_SET")
        @JvmField val USER_PROFILE = BleKey(0x0206, "USER_PROFILE")
        @JvmField val STEP_GOAL = BleKey(0x0207, "STEP_GOAL")
        @JvmField val BACK_LIGHT = BleKey(0x0208, "BACK_LIGHT")
        @JvmField val SEDENTARINESS = BleKey(0x0209, "SEDENTARINESS")
        @JvmField val NO_DISTURB_RANGE = BleKey(0x020A, "NO_DISTURB_RANGE")
        @JvmField val VIBRATION = BleKey(0x020B, "VIBRATION")
        @JvmField val VIBRATION_V2 = BleKey(0x020C, "VIBRATION_V2")
        @JvmField val GESTURE_WAKE = BleKey(0x020D, "GESTURE_WAKE")
        @JvmField val GESTURE_WAKE2 = BleKey(0x020E, "GESTURE_WAKE2")
        @JvmField val HR_MONITORING = BleKey(0x020F, "HR_MONITORING")
        @JvmField val HR_WARNING_SET = BleKey(0x0210, "HR_WARNING_SET")
        @JvmField val HRV_SET = BleKey(0x0211, "HRV_SET")
        @JvmField val ALARM = BleKey(0x0212, "ALARM")
        @JvmField val MEDICATION_ALARM = BleKey(0x0213, "MEDICATION_ALARM")
        @JvmField val COACHING = BleKey(0x0214, "COACHING")
        @JvmField val WORLD_CLOCK = BleKey(0x0215, "WORLD_CLOCK")
        @JvmField val STOCK = BleKey(0x0216, "STOCK")
        @JvmField val LANGUAGE = BleKey(0x0217, "LANGUAGE")
        @JvmField val HOUR_SYSTEM = BleKey(0x0218, "HOUR_SYSTEM")
        @JvmField val DATE_FORMAT = BleKey(0x0219, "DATE_FORMAT")
        @JvmField val TEMPERATURE_UNIT = BleKey(0x021A, "TEMPERATURE_UNIT")
        @JvmField val DRINK_WATER = BleKey(0x021B, "DRINK_WATER")
        @JvmField val GIRL_CARE = BleKey(0x021C, "GIRL_CARE")
        @JvmField val ANTI_LOST = BleKey(0x021D, "ANTI_LOST")
        @JvmField val BLOOD_OXYGEN_SET = BleKey(0x021E, "BLOOD_OXYGEN_SET")
        @JvmField val WASH_SET = BleKey(0x021F, "WASH_SET")
        @JvmField val TOUCH_SET = BleKey(0x0220, "TOUCH_SET")
        @JvmField val STANDBY_SET = BleKey(0x0221, "STANDBY_SET")
        @JvmField val SLEEP_SET = BleKey(0x0222, "SLEEP_SET")
        @JvmField val SOS_SET = BleKey(0x0223, "SOS_SET")
        @JvmField val FALL_SET = BleKey(0x0224, "FALL_SET")
        @JvmField val GAME_SET = BleKey(0x0225, "GAME_SET")
        @JvmField val QIBLA_SET = BleKey(0x0226, "QIBLA_SET")
        @JvmField val DOUBLE_SCREEN = BleKey(0x0227, "DOUBLE_SCREEN")
        @JvmField val ALIPAY_SET = BleKey(0x0228, "ALIPAY_SET")
        @JvmField val WECHAT_PAY_SET = BleKey(0x0229, "WECHAT_PAY_SET")
        @JvmField val NOTIFICATION_LIGHT_SCREEN_SET = BleKey(0x022A, "NOTIFICATION_LIGHT_SCREEN_SET")
        @JvmField val RING_VIBRATION_SET = BleKey(0x022B, "RING_VIBRATION_SET")
        @JvmField val STANDBY_WATCH_FACE_SET = BleKey(0x022C, "STANDBY_WATCH_FACE_SET")
        @JvmField val GOMORE_SET = BleKey(0x022D, "GOMORE_SET")
        @JvmField val IBEACON_SET = BleKey(0x022E, "IBEACON_SET")
        @JvmField val SET_WATCH_PASSWORD = BleKey(0x022F, "SET_WATCH_PASSWORD")
        @JvmField val TUYA_KEY_SET = BleKey(0x0230, "TUYA_KEY_SET")
        @JvmField val TEST_INFO_SET = BleKey(0x0231, "TEST_INFO_SET")
        @JvmField val DEVICE_UNIQUE_DATA_SET = BleKey(0x0232, "DEVICE_UNIQUE_DATA_SET")
        @JvmField val TEMPERATURE_DETECTING = BleKey(0x0233, "TEMPERATURE_DETECTING")
        @JvmField val TEMPERATURE_VALUE = BleKey(0x0234, "TEMPERATURE_VALUE")
        @JvmField val CALORIES_GOAL = BleKey(0x0235, "CALORIES_GOAL")
        @JvmField val DISTANCE_GOAL = BleKey(0x0236, "DISTANCE_GOAL")
        @JvmField val WEAR_WAY = BleKey(0x0237, "WEAR_WAY")
        @JvmField val CONNECT_REMINDER = BleKey(0x0238, "CONNECT_REMINDER")
        @JvmField val INCOMING_CALL_RING = BleKey(0x0239, "INCOMING_CALL_RING")
        @JvmField val VOICE_CONTROL = BleKey(0x023A, "VOICE_CONTROL")
        @JvmField val BT_NAME = BleKey(0x023B, "BT_NAME")
        @JvmField val EARPHONE_INFO = BleKey(0x023C, "EARPHONE_INFO")
        @JvmField val EARPHONE_KEY = BleKey(0x023D, "EARPHONE_KEY")
        @JvmField val EARPHONE_POWER = BleKey(0x023E, "EARPHONE_POWER")
        @JvmField val EARPHONE_SOUND_EFFECTS_SET = BleKey(0x023F, "EARPHONE_SOUND_EFFECTS_SET")
        @JvmField val EARPHONE_STATE = BleKey(0x0240, "EARPHONE_STATE")
        @JvmField val DEVICE_LANGUAGES2 = BleKey(0x0241, "DEVICE_LANGUAGES2")
        @JvmField val LANGUAGE_PACK_VERSION = BleKey(0x0242, "LANGUAGE_PACK_VERSION")
        @JvmField val UI_PACK_VERSION = BleKey(0x0243, "UI_PACK_VERSION")
        @JvmField val GPS_FIRMWARE_VERSION = BleKey(0x0244, "GPS_FIRMWARE_VERSION")
        @JvmField val NETWORK_FIRMWARE_VERSION = BleKey(0x0245, "NETWORK_FIRMWARE_VERSION")
        @JvmField val PACKAGE_STATUS = BleKey(0x0246, "PACKAGE_STATUS")
        @JvmField val SDCARD_INFO = BleKey(0x0247, "SDCARD_INFO")
        @JvmField val WATCHFACE_ID = BleKey(0x0248, "WATCHFACE_ID")
        @JvmField val GET_WATCH_FACE_MAX_SIZE = BleKey(0x0249, "GET_WATCH_FACE_MAX_SIZE")
        @JvmField val PRESSURE_TIMING_MEASUREMENT = BleKey(0x024A, "PRESSURE_TIMING_MEASUREMENT")
        @JvmField val READ_CY_WEE_UUID = BleKey(0x024B, "READ_CY_WEE_UUID")
        @JvmField val OPTIONAL_MAP_AUTH_INFO = BleKey(0x024C, "OPTIONAL_MAP_AUTH_INFO")
        @JvmField val IPC_WIFI_INFO = BleKey(0x024D, "IPC_WIFI_INFO")
        @JvmField val BAC_CALIBRATION = BleKey(0x024E, "BAC_CALIBRATION")
        @JvmField val POWER_SAVE_MODE = BleKey(0x024F, "POWER_SAVE_MODE")
        @JvmField val ACTIVITY_RECOGNIYION = BleKey(0x0250, "ACTIVITY_RECOGNIYION")
        /**
         * Last of the set group: the 81 set codes run without a gap from TIME at 0x0201 to this
         * 0x0251.
         */
        @JvmField val AUTO_SHUTDOWN = BleKey(0x0251, "AUTO_SHUTDOWN")
        // CONNECT
        @JvmField val IDENTITY = BleKey(0x0301, "IDENTITY")
        /**
         * The connect group has only these two codes, IDENTITY at 0x0301 and this one at 0x0302.
         */
        @JvmField val SESSION = BleKey(0x0302, "SESSION")
        // PUSH
        @JvmField val SCHEDULE = BleKey(0x0401, "SCHEDULE")
        @JvmField val WEATHER_REALTIME2 = BleKey(0x0402, "WEATHER_REALTIME2")
        @JvmField val WEATHER_FORECAST2 = BleKey(0x0403, "WEATHER_FORECAST2")
        @JvmField val CHAT_MESSAGE = BleKey(0x0404, "CHAT_MESSAGE")
        @JvmField val AUDIO_TEXT = BleKey(0x0405, "AUDIO_TEXT")
        @JvmField val THIRD_PARTY_DATA = BleKey(0x0406, "THIRD_PARTY_DATA")
        @JvmField val CHAT_VOICE = BleKey(0x0407, "CHAT_VOICE")
        // DATA
        @JvmField val ACTIVITY = BleKey(0x0510, "ACTIVITY")
        @JvmField val LOCATION = BleKey(0x0511, "LOCATION")
        @JvmField val ENERGY_RATING = BleKey(0x0512, "ENERGY_RATING")
        @JvmField val RESPIRATORY_RATE = BleKey(0x0513, "RESPIRATORY_RATE")
        @JvmField val MATCH_RECORD = BleKey(0x0514, "MATCH_RECORD")
        @JvmField val HANBAO_VIBRATION = BleKey(0x0515, "HANBAO_VIBRATION")
        /**
         * HEART_RATE and the keys after it have lower codes than the six declared above it, so
         * entries follows declaration order, not code order: ACTIVITY (0x0510) comes before
         * HEART_RATE (0x0501).
         */
        @JvmField val HEART_RATE = BleKey(0x0501, "HEART_RATE")
        @JvmField val BLOOD_PRESSURE = BleKey(0x0502, "BLOOD_PRESSURE")
        @JvmField val SLEEP = BleKey(0x0503, "SLEEP")
        @JvmField val WORKOUT = BleKey(0x0504, "WORKOUT")
        @JvmField val TEMPERATURE = BleKey(0x0505, "TEMPERATURE")
        @JvmField val BLOOD_OXYGEN = BleKey(0x0506, "BLOOD_OXYGEN")
        @JvmField val HRV = BleKey(0x0507, "HRV")
        @JvmField val PRESSURE = BleKey(0x0508, "PRESSURE")
        @JvmField val WORKOUT2 = BleKey(0x0509, "WORKOUT2")
        @JvmField val MATCH_RECORD2 = BleKey(0x050A, "MATCH_RECORD2")
        @JvmField val BLOOD_GLUCOSE = BleKey(0x050B, "BLOOD_GLUCOSE")
        @JvmField val ECG = BleKey(0x050C, "ECG")
        @JvmField val SLEEP_QUALITY = BleKey(0x050D, "SLEEP_QUALITY")
        /**
         * The data group uses 0x0501 to 0x050E and 0x0510 to 0x0515. No key has 0x050F, so
         * of(0x050F) returns null, and isDataKey is true for all twenty of these keys.
         */
        @JvmField val WORKOUT3 = BleKey(0x050E, "WORKOUT3")
        // CONTROL
        @JvmField val CAMERA = BleKey(0x0601, "CAMERA")
        @JvmField val FIND_WATCH = BleKey(0x0602, "FIND_WATCH")
        @JvmField val HID = BleKey(0x0603, "HID")
        @JvmField val MUSIC_CONTROL = BleKey(0x0604, "MUSIC_CONTROL")
        @JvmField val REALTIME_MEASUREMENT = BleKey(0x0605, "REALTIME_MEASUREMENT")
        @JvmField val MEASUREMENT = BleKey(0x0606, "MEASUREMENT")
        @JvmField val ECG_REALTIME = BleKey(0x0607, "ECG_REALTIME")
        @JvmField val GAME_CONTROL = BleKey(0x0608, "GAME_CONTROL")
        @JvmField val DEVICE_OP = BleKey(0x0609, "DEVICE_OP")
        @JvmField val APP_OP = BleKey(0x060A, "APP_OP")
        @JvmField val SHUTDOWN = BleKey(0x060B, "SHUTDOWN")
        @JvmField val GSENSOR_OUTPUT = BleKey(0x060C, "GSENSOR_OUTPUT")
        @JvmField val TEAM_SPORT_STATE = BleKey(0x060D, "TEAM_SPORT_STATE")
        @JvmField val TEAM_SPORT_DATA = BleKey(0x060E, "TEAM_SPORT_DATA")
        @JvmField val SPORT_LIVE_DATA = BleKey(0x060F, "SPORT_LIVE_DATA")
        @JvmField val START_DEVICE_SPORT = BleKey(0x0610, "START_DEVICE_SPORT")
        @JvmField val CHAT_APP = BleKey(0x0611, "CHAT_APP")
        @JvmField val RECORD_PACKET = BleKey(0x0612, "RECORD_PACKET")
        // IO
        @JvmField val WATCH_FACE = BleKey(0x0701, "WATCH_FACE")
        /**
         * This key, WATCH_FACE above it and every key down to QRCODE2 have high byte 0x07, which
         * alone makes isStreamKey true; no key outside this group has it.
         */
        @JvmField val AGPS_FILE = BleKey(0x0702, "AGPS_FILE")
        @JvmField val AGPS_FILE2 = BleKey(0x0703, "AGPS_FILE2")
        @JvmField val FONT_FILE = BleKey(0x0704, "FONT_FILE")
        @JvmField val CONTACT = BleKey(0x0705, "CONTACT")
        @JvmField val UI_FILE = BleKey(0x0706, "UI_FILE")
        @JvmField val LANGUAGE_FILE = BleKey(0x0707, "LANGUAGE_FILE")
        @JvmField val BRAND_INFO_FILE = BleKey(0x0708, "BRAND_INFO_FILE")
        @JvmField val GPS_FIRMWARE_FILE = BleKey(0x0709, "GPS_FIRMWARE_FILE")
        @JvmField val OTA_FILE = BleKey(0x070A, "OTA_FILE")
        @JvmField val FAT_BIN_FILE = BleKey(0x070B, "FAT_BIN_FILE")
        @JvmField val DEVICE_FILE = BleKey(0x070C, "DEVICE_FILE")
        @JvmField val FILE_PATH = BleKey(0x070D, "FILE_PATH")
        @JvmField val FILE_TRANSFER = BleKey(0x070E, "FILE_TRANSFER")
        @JvmField val MULTIPLE_FILES_CONTROLLER = BleKey(0x070F, "MULTIPLE_FILES_CONTROLLER")
        @JvmField val NAVI_IMAGE = BleKey(0x0710, "NAVI_IMAGE")
        @JvmField val QRCODE = BleKey(0x0711, "QRCODE")
        /**
         * Last key declared, so it is the last element of entries; a key added below it would come
         * after it.
         */
        @JvmField val QRCODE2 = BleKey(0x0712, "QRCODE2")

        /** Every key, in the order declared. */
        val entries: List<BleKey>
            get() = ALL

        /**
         * Compared with mCommand, the high byte, not with the full code: 0x0505 gives 0x05 and
         * counts as data, while 0x0205 gives 0x02 and does not.
         */
        const val COMMAND_DATA = 0x05
        /**
         * The same test for the io group: 0x0701 gives 0x07, so WATCH_FACE is a stream key, while
         * 0x0601 gives 0x06, so CAMERA is not.
         */
        const val COMMAND_IO = 0x07

        /**
         * Scans entries in declaration order and returns the first key whose full 16-bit code
         * equals key, or null when none does, as for 0x0252 or 0x0500. BaseBleConnector.onReceive
         * skips any frame for which this gives null. The scan is linear over all keys on every
         * call.
         */
        @JvmStatic
        fun of(key: Int): BleKey? = entries.firstOrNull { it.mKey == key }
    }
}
