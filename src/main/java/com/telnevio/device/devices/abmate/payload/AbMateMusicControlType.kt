/*
 * Maps an Int music control code, from 1 for volume to 5 for next, to a named action; any other
 * code gives UNKNOWN.
 */
package com.telnevio.device.devices.abmate.payload

enum class AbMateMusicControlType(val type: Int) {
    VOLUME(1), PLAY(2), PAUSE(3), PREVIOUS(4), NEXT(5), UNKNOWN(-1);

    companion object {
        fun fromType(type: Int): AbMateMusicControlType {
            return entries.find { it.type == type } ?: UNKNOWN
        }

        fun parse(value: Int): AbMateMusicControlType = fromType(value)
    }
}
