package com.android.mltcode.paycertificationapi

import kotlinx.datetime.LocalTime
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** A time of day written as JSON is one string, and that JSON parses back to the same time. */
class LocalTimeSerializerTest {

    @Test
    fun timeWrittenAsJsonParsesBack() {
        val time = LocalTime(8, 30, 15)
        val json = Json.encodeToString(LocalTimeSerializer, time)
        assertEquals("\"08:30:15\"", json)
        assertEquals(time, Json.decodeFromString(LocalTimeSerializer, json))
    }
}
