/*
 * Serializes a LongArray as a list of longs by extending kotlinx's internal array serializer base,
 * hence the suppressed visibility errors; elements are read into a growable LongArrayBuilder and
 * written in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.mltcode.paycertificationapi

import kotlinx.serialization.*
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.*
import kotlinx.serialization.internal.*

/**
 * Serializer for a `kotlin.LongArray`.
 */
@PublishedApi
internal object LongArraySerializer : KSerializer<LongArray>,
    ArraySerializerBase<Long, LongArray, LongArrayBuilder>(Long.Companion.serializer()) {
    override fun empty(): LongArray = LongArray(0)
    override fun LongArray.toBuilder(): LongArrayBuilder = LongArrayBuilder(this)
    // checkIndex is not used; each decoded long is appended to the builder in the order it
    // arrives.
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: LongArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeLongElement(descriptor, index))
    }

    override fun LongArray.collectionSize(): Int = size
    override fun writeContent(encoder: CompositeEncoder, content: LongArray, size: Int) {
        for (i in 0 until size) encoder.encodeLongElement(descriptor, i, content[i])
    }
}
