/*
 * Serializes a DoubleArray as a list of doubles by extending kotlinx's internal array serializer
 * base, which is why the internal-visibility errors are suppressed; decoding appends each element
 * to a growable DoubleArrayBuilder and encoding writes the first size elements by index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.mltcode.paycertificationapi

import kotlinx.serialization.*
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.*
import kotlinx.serialization.internal.*

/**
 * Serializer for a `kotlin.DoubleArray`.
 */
@PublishedApi
internal object DoubleArraySerializer : KSerializer<DoubleArray>,
    ArraySerializerBase<Double, DoubleArray, DoubleArrayBuilder>(Double.Companion.serializer()) {
    override fun empty(): DoubleArray = DoubleArray(0)
    override fun DoubleArray.toBuilder(): DoubleArrayBuilder = DoubleArrayBuilder(this)
    // checkIndex is not used; each decoded value is appended, so elements end up in the order they
    // are read.
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: DoubleArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeDoubleElement(descriptor, index))
    }

    override fun DoubleArray.collectionSize(): Int = size
    override fun writeContent(encoder: CompositeEncoder, content: DoubleArray, size: Int) {
        for (i in 0 until size) encoder.encodeDoubleElement(descriptor, i, content[i])
    }
}
