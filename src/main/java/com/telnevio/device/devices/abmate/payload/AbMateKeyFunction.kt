/*
 * Maps a key function byte from 0 to 9 to the action assigned to a key, with UNKNOWN for any other
 * byte.
 */
package com.telnevio.device.devices.abmate.payload

enum class AbMateKeyFunction(val function: Byte) {
    NONE(0),
    REDIAL(1),
    VOICE_ASSISTANT(2),
    PREVIOUS(3),
    NEXT(4),
    VOLUME_UP(5),
    VOLUME_DOWN(6),
    PLAY_PAUSE(7),
    GAME_MODE(8),
    ANC_SETTINGS(9),
    UNKNOWN(-1);

    companion object {
        fun fromFunction(function: Byte): AbMateKeyFunction {
            return entries.find { it.function == function } ?: UNKNOWN
        }

        /**
         * Does the same lookup as fromFunction under another name.
         */
        fun parse(value: Byte): AbMateKeyFunction = fromFunction(value)
    }
}
