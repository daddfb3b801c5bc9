/*
 * Serializes a UShortArray as a list of shorts by extending the internal ArraySerializerBase of
 * kotlinx.serialization, which runs the collection loop and calls writeContent to encode and
 * readElement once per element to decode. The file-level suppression gives access to those
 * internal types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.mltcode.paycertificationapi

import kotlinx.serialization.*
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.*
import kotlinx.serialization.internal.*

@PublishedApi
@ExperimentalUnsignedTypes
@ExperimentalSerializationApi
internal object UShortArraySerializer : KSerializer<UShortArray>,
    ArraySerializerBase<UShort, UShortArray, UShortArrayBuilder>(UShort.serializer()) {

    override fun UShortArray.collectionSize(): Int = size

    override fun empty(): UShortArray = UShortArray(0)

    override fun UShortArray.toBuilder(): UShortArrayBuilder = UShortArrayBuilder(this)

    override fun writeContent(encoder: CompositeEncoder, content: UShortArray, size: Int) {
        for (i in 0 until size) {
            // toShort keeps the 16 bits, so 65535 is written as -1, and toUShort on decode turns
            // it back into 65535.
            encoder.encodeInlineElement(descriptor, i).encodeShort(content[i].toShort())
        }
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: UShortArrayBuilder, checkIndex: Boolean) {
        // checkIndex is ignored and each element is appended, so elements must arrive in index
        // order.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeShort().toUShort())
    }
}
