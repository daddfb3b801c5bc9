/*
 * Serializes Float as a primitive FLOAT named kotlin.Float, passing values straight to the
 * encoder's and decoder's float methods, so the chosen format alone decides the textual or binary
 * form.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@PublishedApi
internal object FloatSerializer : KSerializer<Float> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT)

    override fun deserialize(decoder: Decoder): Float = decoder.decodeFloat()

    override fun serialize(encoder: Encoder, obj: Float) = encoder.encodeFloat(obj)
}
