/*
 * Serializes a TimeInstant as a string primitive, writing toString and reading with
 * TimeInstant.parse, so the two formats must round-trip.
 */
package com.android.mltcode.paycertificationapi

object InstantSerializer : ValueSerializer<TimeInstant> {
    override val descriptor: TypeDescriptor =
        SerialDescriptors.primitiveDescriptor(
            "Instant", DescriptorKind.StringKind
        )

    override fun deserialize(decoder: ValueDecoder): TimeInstant {
        return TimeInstant.parse(decoder.decodeString())
    }

    override fun serialize(encoder: ValueEncoder, value: TimeInstant) {
        encoder.encodeString(value.toString())
    }
}
