/*
 * Adapts Kotlin Byte to kotlinx.serialization by passing each value straight to the encoder's or
 * decoder's byte primitive, with no conversion or range checks of its own.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Byte 类型的序列化器
 */
@PublishedApi
internal object ByteSerializer : KSerializer<Byte> {
    /**
     * The descriptor declares a primitive BYTE kind named kotlin.Byte, so formats handle it as a
     * single byte.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Byte", PrimitiveKind.BYTE)
    override fun serialize(encoder: Encoder, value: Byte) = encoder.encodeByte(value)
    override fun deserialize(decoder: Decoder): Byte = decoder.decodeByte()
}
