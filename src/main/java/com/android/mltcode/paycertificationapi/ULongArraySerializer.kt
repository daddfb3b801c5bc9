/*
 * Encodes a ULongArray as a sequence of inline ULong elements, each carried as a signed Long.
 * Decoding appends values into a ULongBuffer that starts either from empty() or from an existing
 * array.
 */
package com.android.mltcode.paycertificationapi

import kotlin.ExperimentalUnsignedTypes
import kotlin.PublishedApi
import kotlin.ULong
import kotlin.ULongArray

@ExperimentalUnsignedTypes
@PublishedApi
@ExperimentalSerializationApi
internal object ULongArraySerializer :
    ArraySerializerBase<ULong, ULongArray, ULongBuffer>(ULong.serializer()),
    KSerializer<ULongArray> {
    override fun empty(): ULongArray = ULongArray(0)
    /**
     * The buffer starts with the existing contents, so decoded elements are added after them.
     */
    override fun ULongArray.toBuilder(): ULongBuffer = ULongBuffer(this)
    override fun ULongArray.collectionSize(): Int = size

    override fun readElementInto(decoder: CompositeDecoder, index: Int, builder: ULongBuffer,
        checkIndex: Boolean) {
        // toULong keeps the bit pattern, so a decoded -1 becomes ULong.MAX_VALUE, which mirrors
        // toLong on write.
        builder.add(decoder.decodeInlineElement(descriptor, index).decodeLong().toULong())
    }

    override fun writeElements(encoder: CompositeEncoder, content: ULongArray, size: Int) {
        // Only the first size elements are written.
        for (i in 0 until size)
            encoder.encodeInlineElement(descriptor, i).encodeLong(content[i].toLong())
    }
}
