/*
 * Each check pairs one serializer object with Json.encodeToString or Json.decodeFromString.
 * Together they cover short, long, unsigned byte, unsigned short and double arrays, including an
 * empty array.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The primitive array serializers on kotlinx-serialization's base: arrays written as JSON read back, bad elements refused. */
@OptIn(ExperimentalSerializationApi::class, ExperimentalUnsignedTypes::class)
class ArraySerializersTest {

    @Test
    fun arraysWrittenAsJsonReadBackAndBadElementsAreRefused() {
        // Shorts encode as a plain JSON number array with their signs kept, so 1 and -2 give
        // [1,-2].
        assertEquals("[1,-2]", Json.encodeToString(ShortArraySerializer, shortArrayOf(1, -2)))
        assertArrayEquals(shortArrayOf(1, -2), Json.decodeFromString(ShortArraySerializer, "[1,-2]"))
        assertArrayEquals(longArrayOf(5, 6), Json.decodeFromString(LongArraySerializer, Json.encodeToString(LongArraySerializer, longArrayOf(5, 6))))
        // Unsigned bytes keep their unsigned reading, so 255 is written as 255 and not as -1.
        assertEquals("[255]", Json.encodeToString(UByteArraySerializer, ubyteArrayOf(255u)))
        // 65535, the largest UShort, decodes without overflow.
        assertEquals(listOf<UShort>(65535u), Json.decodeFromString(UShortArraySerializer, "[65535]").toList())
        // An empty JSON array gives an array of size 0, not an error.
        assertEquals(0, Json.decodeFromString(DoubleArraySerializer, "[]").size)
        // A string element where a double is expected must raise SerializationException.
        assertThrows(SerializationException::class.java) { Json.decodeFromString(DoubleArraySerializer, "[\"x\"]") }
    }
}
