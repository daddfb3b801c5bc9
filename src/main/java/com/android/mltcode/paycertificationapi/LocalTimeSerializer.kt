/*
 * Converts TimeOfDay to and from a single JSON string for kotlinx.serialization, relying on
 * TimeOfDay.parse accepting whatever TimeOfDay.toString produces.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.datetime.LocalTime as TimeOfDay
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LocalTimeSerializer : KSerializer<TimeOfDay> {

    /**
     * Declared as a primitive string kind, so the value is written as a plain string rather than a
     * nested object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: TimeOfDay) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): TimeOfDay =
        TimeOfDay.parse(decoder.decodeString())
}
