package com.valrevia.smable3.entity

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Reads the value of one [BleSportLiveItem] from its payload, big-endian, from the start. */
class BleSportLiveItemData(data: ByteArray) {
    private val mBuffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)

    fun readUInt8Value(): Int = mBuffer.get().toInt() and 0xFF

    fun readInt16Be(): Int = mBuffer.short.toInt()

    fun readUInt16Be(): Int = mBuffer.short.toInt() and 0xFFFF

    fun readUInt32Be(): Int = mBuffer.int

    fun readFloatBe(): Float = mBuffer.float
}
