/*
 * Inline decoding helpers for kotlinx.serialization decoders.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

/**
 * A nullable descriptor lets block read the null itself; otherwise the not-null mark decides
 * between block and decodeNull.
 */
public inline fun <T : Any?> Decoder.decodeNullableValue(
    deserializer: DeserializationStrategy<T?>,
    crossinline block: () -> T?
): T? =
    if (deserializer.descriptor.isNullable || decodeNotNullMark()) block() else decodeNull()

public inline fun <T : Any?> Decoder.decodeStructure(
    descriptor: SerialDescriptor,
    crossinline block: CompositeDecoder.() -> T
): T {
    val decoder = beginStructure(descriptor)
    val value = decoder.block()
    // endStructure runs only if block returns normally.
    decoder.endStructure(descriptor)
    return value
}
