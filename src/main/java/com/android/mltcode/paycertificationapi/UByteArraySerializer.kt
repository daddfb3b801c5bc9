/*
 * Serializes UByteArray with kotlinx.serialization as a list of bytes, reusing the library's
 * internal array serializer base, which the suppressions open up. Each element goes out as a
 * signed Byte and comes back as a UByte.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.mltcode.paycertificationapi

import kotlinx.serialization.*
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.*
import kotlinx.serialization.internal.*

@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
@PublishedApi
internal object UByteArraySerializer : KSerializer<UByteArray>,
    ArraySerializerBase<UByte, UByteArray, UByteArrayBuilder>(UByte.serializer()) {
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: UByteArrayBuilder, checkIndex: Boolean) {
        // Byte to UByte keeps the bit pattern, so an encoded -1 reads back as 255.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeByte().toUByte())
    }

    override fun writeContent(encoder: CompositeEncoder, content: UByteArray, size: Int) {
        repeat(size) {
            // Only the first size elements are written, and toByte turns 255 into -1.
            encoder.encodeInlineElement(descriptor, it).encodeByte(content[it].toByte())
        }
    }

    override fun UByteArray.toBuilder(): UByteArrayBuilder = UByteArrayBuilder(this)
    override fun UByteArray.collectionSize(): Int = size
    override fun empty(): UByteArray = UByteArray(0)
}
