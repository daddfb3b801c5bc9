package com.android.mltcode.paycertificationapi

@PublishedApi
internal object UByteSerializer : KSerializer<UByte> {

    /**
     * An inline descriptor over Byte stores the value as a signed byte, so 255 is written as -1
     * and read back as 255.
     */
    override val descriptor: SerialDescriptor =
        InlinePrimitiveDescriptor("kotlin.UByte", Byte.serializer())

    override fun deserialize(decoder: Decoder): UByte =
        decoder.decodeInline(descriptor).decodeByte().toUByte()

    override fun serialize(encoder: Encoder, obj: UByte) =
        encoder.encodeInline(descriptor).encodeByte(obj.toByte())
}
