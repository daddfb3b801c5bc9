/*
 * Plugs ShortArray into the kotlinx.serialization array serializer base, with Short.serializer()
 * for elements; the suppression allows use of the library's internal ArraySerializerBase and
 * ShortArrayBuilder. Encoding writes each short at its own index, and decoding appends each one to
 * a ShortArrayBuilder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.mltcode.paycertificationapi

import kotlinx.serialization.*
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.*
import kotlinx.serialization.internal.*

@PublishedApi
internal object ShortArraySerializer : KSerializer<ShortArray>, ArraySerializerBase<Short, ShortArray, ShortArrayBuilder>(Short.serializer()) {
    override fun ShortArray.collectionSize(): Int = size
    override fun ShortArray.toBuilder(): ShortArrayBuilder = ShortArrayBuilder(this)

    override fun empty(): ShortArray = ShortArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ShortArrayBuilder, checkIndex: Boolean) {
        builder.append(
            decoder.decodeShortElement(
                descriptor,
                index
            )
        )
    }

    override fun writeContent(encoder: CompositeEncoder, content: ShortArray, size: Int) {
        // Only the first size elements are written, each at index i of the descriptor.
        for (i in 0 until size) encoder.encodeShortElement(
            descriptor,
            i,
            content[i])
    }
}
