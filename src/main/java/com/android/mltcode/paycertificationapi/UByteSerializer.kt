/*
 * Serializes UByte as an inline value over Byte: the bits go to the wire unchanged and are
 * reinterpreted on decoding, so 255u is written as the byte -1 and reads back as 255u.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.android.mltcode.paycertificationapi

import kotlinx.serialization.*
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.encoding.*
import kotlinx.serialization.internal.*

@PublishedApi
internal object UByteSerializer : KSerializer<UByte> {

    override val descriptor: SerialDescriptor =
        InlinePrimitiveDescriptor("kotlin.UByte", Byte.serializer())

    override fun deserialize(decoder: Decoder): UByte =
        decoder.decodeInline(descriptor).decodeByte().toUByte()

    override fun serialize(encoder: Encoder, obj: UByte) =
        encoder.encodeInline(descriptor).encodeByte(obj.toByte())
}
