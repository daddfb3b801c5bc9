/*
 * kotlinx.serialization serializer that stores a UShort as an inline Short. Encoding reinterprets
 * the bits with toShort() and decoding reverses this with toUShort(), so 65535 is written as -1
 * and reads back as 65535.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal object UShortSerializer : KSerializer<UShort> {
    private fun decodeUShort(decoder: Decoder): UShort =
        decoder.decodeInline(descriptor).decodeShort().toUShort()

    private fun encodeUShort(encoder: Encoder, value: UShort) {
        encoder.encodeInline(descriptor).encodeShort(value.toShort())
    }

    override val descriptor: SerialDescriptor =
        buildInline("kotlin.UShort", Short.shortKind())

    override fun serialize(encoder: Encoder, value: UShort) = encodeUShort(encoder, value)
    override fun deserialize(decoder: Decoder): UShort = decodeUShort(decoder)
}
