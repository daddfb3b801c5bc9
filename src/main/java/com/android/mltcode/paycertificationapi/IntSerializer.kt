/*
 * kotlinx.serialization serializer that writes and reads a plain Int through the encoder's and
 * decoder's primitive int calls, under a descriptor named as Kotlin's Int.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@PublishedApi
internal object IntSerializer : KSerializer<Int> {
    /**
     * The INT primitive kind lets formats encode the value as a bare number rather than a
     * structure.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.Int", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: Int) {
        encoder.encodeInt(value)
    }

    override fun deserialize(decoder: Decoder): Int = decoder.decodeInt()
}
