package com.android.mltcode.paycertificationapi

import kotlinx.serialization.descriptors.SerialDescriptor

// Serial descriptor of a HashSet built on its element descriptor
class HashSetSerializer(elementDesc: SerialDescriptor) : CollectionDescriptor(elementDesc) {
    /**
     * This name tells it apart from other collection descriptors built on the same element
     * descriptor.
     */
    override val serialName: String
        get() = "kotlin.collections.HashSet"
}
