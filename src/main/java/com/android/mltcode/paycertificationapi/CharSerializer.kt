/*
 * Serializes a Char by handing it straight to the encoder's char method and reads it back through
 * the decoder's.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal object CharSerializer : ValueSerializer<Char> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.Char", DescriptorKind.CharKind)

    override fun deserialize(decoder: ValueDecoder): Char = decoder.decodeChar()

    override fun serialize(encoder: ValueEncoder, value: Char) = encoder.encodeChar(value)
}
