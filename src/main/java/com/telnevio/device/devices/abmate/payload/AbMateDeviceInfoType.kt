/*
 * Names device info entries by an Int code, from 1 to 0x20 and also 250, 254 and 255, with UNKNOWN
 * for anything else.
 */
package com.telnevio.device.devices.abmate.payload

enum class AbMateDeviceInfoType(val type: Int) {
    DEVICE_POWER(1),
    FIRMWARE_VERSION(2),
    BT_NAME(3),
    EQ_CONFIG(4),
    KEY_SETTINGS(5),
    VOLUME(6),
    PLAY_STATE(7),
    WORK_MODE(8),
    IN_EAR_DETECT(9),
    PROMPT_TONE(10),
    AUTO_ANSWER(11),
    ANC_MODE(12),
    TWS_SUPPORT(13),
    TWS_STATE(14),
    LED(15),
    FIRMWARE_CRC(16),
    ANC_LEVEL(17),
    TRANSPARENCY_LEVEL(18),
    ANC_LEVEL_COUNT(19),
    TRANSPARENCY_LEVEL_COUNT(0x14),
    ALL_EQ_MODES(0x15),
    CONNECTED_EAR(0x16),
    PRODUCT_COLOR(0x17),
    SOUND_3D(0x18),
    MULTIPOINT(0x19),
    CONNECTED_PHONES(0x1A),
    PHONE_CONNECTION_CHANGED(0x1B),
    VOICE_RECOGNITION(0x1C),
    ANC_FADE(0x1D),
    DYNAMIC_BASS(0x1E),
    DYNAMIC_BASS_LEVEL(0x1F),
    DYNAMIC_BASS_RANGE(0x20),

    DEVICE_BASE_INFO(250),

    CAPABILITY(254),
    MAX_PACKET_LENGTH(255),

    UNKNOWN(-1);

    companion object {
        /**
         * The Int must match exactly, so a byte has to be masked with 0xFF first. A signed 250
         * arrives as -6 and returns UNKNOWN, and 0xFF read as signed -1 also returns UNKNOWN.
         */
        fun fromType(type: Int): AbMateDeviceInfoType {
            return entries.find { it.type == type } ?: UNKNOWN
        }

        fun fromValue(value: Int): AbMateDeviceInfoType = fromType(value)
    }
}
