package com.android.mltcode.paycertificationapi

import kotlinx.datetime.UtcOffset
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** A UTC offset written as JSON is one string, and that JSON parses back to the same offset. */
class UtcOffsetSerializerTest {

    @Test
    fun offsetWrittenAsJsonParsesBack() {
        val offset = UtcOffset(hours = 5, minutes = 30)
        val json = Json.encodeToString(UtcOffsetSerializer, offset)
        assertEquals("\"+05:30\"", json)
        assertEquals(offset, Json.decodeFromString(UtcOffsetSerializer, json))
    }
}
