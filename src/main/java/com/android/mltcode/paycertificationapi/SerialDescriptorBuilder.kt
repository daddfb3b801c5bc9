/*
 * Collects the elements of a serial descriptor in parallel lists, where index i in each list
 * describes the same element. Each addElement call appends to all four lists together, and a name
 * set rejects duplicates. The annotations property applies to the descriptor as a whole, not to
 * any element.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.descriptors.SerialDescriptor

class SerialDescriptorBuilder(val serialName: String) {

    /**
     * Whether the serial descriptor is nullable.
     */
    @ExperimentalSerializationApi
    @Deprecated(
        "isNullable inside buildSerialDescriptor is deprecated. Please use SerialDescriptor.nullable extension on a builder result.",
        level = DeprecationLevel.ERROR
    )
    public var nullable = false

    /**
     * Annotations on the serial descriptor as a whole
     */
    @ExperimentalSerializationApi
    public var annotations: List<Annotation> = emptyList()

    internal val elementNames: MutableList<String> = ArrayList()
    /**
     * Used only for the duplicate check.
     */
    private val elementNameSet: MutableSet<String> = HashSet()
    internal val elementDescriptors: MutableList<SerialDescriptor> = ArrayList()
    internal val elementAnnotations: MutableList<List<Annotation>> = ArrayList()
    internal val elementOptionality: MutableList<Boolean> = ArrayList()

    /**
     * Adds an element to this builder.
     *
     * By default, the element is **not** optional.
     */
    public fun addElement(elementName: String, descriptor: SerialDescriptor, annotations: List<Annotation> = emptyList(), isOptional: Boolean = false) {
        // Throws IllegalArgumentException before any list is touched, so a duplicate name leaves
        // the lists aligned.
        require(elementNameSet.add(elementName)) { "Element with name '$elementName' is already registered in $serialName" }
        elementNames.add(elementName)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(annotations)
        elementOptionality.add(isOptional)
    }
}
