package com.android.mltcode.paycertificationapi

/**
 * Set of all element names of the [SerialDescriptor].
 */
@ExperimentalApi
public fun SerialDescriptor.getElementNames(): Set<String> = elementNameSet(this)
