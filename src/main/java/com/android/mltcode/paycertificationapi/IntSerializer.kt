package com.android.mltcode.paycertificationapi

@PublishedApi
internal object IntSerializer : KSerializer<Int> {
    /**
     * Uses the kotlin.Int serial name, so formats treat this as a plain primitive int.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.Int", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: Int) {
        encoder.encodeInt(value)
    }

    override fun deserialize(decoder: Decoder): Int = decoder.decodeInt()
}
