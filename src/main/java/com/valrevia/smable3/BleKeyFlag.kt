package com.valrevia.smable3

/** What is done with a [BleKey]: the value is set, read, created, deleted or the whole list replaced. */
enum class BleKeyFlag(val mBleKeyFlag: Int) {
    UPDATE(0x00),
    READ(0x10),
    READ_CONTINUE(0x11),
    CREATE(0x20),
    DELETE(0x30),
    RESET(0x40);

    companion object {
        @JvmStatic
        fun of(flag: Int): BleKeyFlag? = entries.firstOrNull { it.mBleKeyFlag == flag }
    }
}
