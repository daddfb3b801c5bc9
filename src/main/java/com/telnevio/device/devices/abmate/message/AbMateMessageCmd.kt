/*
 * Maps the command byte of an AbMate message to a named command, with UNKNOWN for any byte not
 * listed.
 */
package com.telnevio.device.devices.abmate.message

enum class AbMateMessageCmd(val cmd: Byte) {
    EQ_SETTINGS(0x20),
    MUSIC_CONTROL(0x21),
    KEY_SETTINGS(0x22),
    TIMED_POWER_OFF(0x23),
    FACTORY_RESET(0x24),
    WORK_MODE(0x25),
    IN_EAR_DETECT(0x26),
    GET_DEVICE_INFO(0x27),
    REPORT_DEVICE_INFO(0x28),
    PROMPT_TONE(0x29),
    FIND_DEVICE(0x2A),
    AUTO_ANSWER(0x2B),
    ANC_MODE(0x2C),
    BT_NAME(0x2D),
    LED(0x2E),
    CLEAR_PAIRING(0x2F),
    ANC_LEVEL(0x30),
    TRANSPARENCY_LEVEL(0x31),
    SOUND_3D(0x32),
    MULTIPOINT(0x33),
    VOICE_RECOGNITION(0x34),
    ANC(0x35),
    DYNAMIC_BASS(0x36),

    UNKNOWN(-1);

    companion object {
        /**
         * A linear search over the entries. The known codes run without gaps from 0x20 to 0x36, so
         * a byte such as 0x40 returns UNKNOWN.
         */
        fun fromCmd(cmd: Byte): AbMateMessageCmd {
            return entries.find { it.cmd == cmd } ?: UNKNOWN
        }
    }
}
