package com.android.mltcode.paycertificationapi

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementNames

/**
 * Set of all element names of the [SerialDescriptor].
 */
@ExperimentalApi
public fun SerialDescriptor.getElementNames(): Set<String> = elementNameSet(this)

/** The element names of [descriptor], in a set. */
@OptIn(ExperimentalSerializationApi::class)
internal fun elementNameSet(descriptor: SerialDescriptor): Set<String> = descriptor.elementNames.toSet()
