package com.android.mltcode.paycertificationapi

import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Test

/** The array builders on the package's ArrayBuilder grow past their first room and yield the seeded and appended elements in order. */
@OptIn(ExperimentalSerializationApi::class, ExperimentalUnsignedTypes::class)
class ArrayBuildersTest {

    @Test
    fun buildersGrowAndYieldTheirElementsInOrder() {
        val chars = CharBuilder(charArrayOf('a'))
        "bcdefghijklm".forEach(chars::append)
        assertEquals("abcdefghijklm", String(chars.build()))

        val flags = GrowableBooleanBuffer(BooleanArray(0))
        repeat(11) { flags.append(it % 2 == 0) }
        assertEquals(List(11) { it % 2 == 0 }, flags.build().toList())

        val uints = UIntArrayBuilder(uintArrayOf(7u))
        repeat(12) { uints.appendElement(it.toUInt()) }
        assertEquals(listOf(7u) + List(12) { it.toUInt() }, (uints.build() as UIntArray).toList())
    }
}
