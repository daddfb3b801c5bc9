/*
 * Inline helpers around kotlinx.serialization composite encoding that open a structure or
 * collection, run the caller's block on it, then close it with endStructure.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

inline fun Encoder.encodeStructure(descriptor: SerialDescriptor, block: CompositeEncoder.() -> Unit) {
    val composite = beginStructure(descriptor)
    composite.block()
    composite.endStructure(descriptor)
}

inline fun Encoder.encodeCollectionElement(
    descriptor: SerialDescriptor,
    index: Int,
    block: CompositeEncoder.() -> Unit
) {
    // The index argument is passed to beginCollection as its element count.
    val composite = beginCollection(descriptor, index)
    composite.block()
    composite.endStructure(descriptor)
}

fun <E> Encoder.encodeIndexedCollection(
    descriptor: SerialDescriptor,
    collection: Collection<E>,
    block: CompositeEncoder.(Int, E) -> Unit
) {
    val composite = beginCollection(descriptor, collection.size)
    // Each element reaches block with its zero-based position, in the collection's iteration
    // order.
    collection.forEachIndexed { index, item ->
        composite.block(index, item)
    }
    composite.endStructure(descriptor)

}
