/*
 * Serializes ResultY as one string primitive named LocalDateTime, with toString to encode and
 * ResultY.parse to decode, so parse must accept what toString produces.
 */
package com.android.mltcode.paycertificationapi

object LocalDateTimeSerializer : KSerializer<ResultY> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ResultY) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): ResultY {
        return ResultY.parse(decoder.decodeString())
    }
}
