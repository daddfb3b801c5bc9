package com.android.mltcode.paycertificationapi

import kotlinx.serialization.MissingFieldException

/**
 * Throws [MissingFieldException] naming every element whose bit is set in [goldenMaskArray]
 * but not in [seenArray]; each array entry covers 32 element indexes.
 */
@qm0
fun throwMissingFieldsByMask(seenArray: IntArray, goldenMaskArray: IntArray, descriptor: SerialDescriptor) {
    val missing = mutableListOf<String>()
    for (index in goldenMaskArray.indices) {
        val goldenMask = goldenMaskArray[index]
        val seenMask = seenArray[index]
        // These are bits that are required but not seen. For example, golden 0b1011 and seen
        // 0b0001 leave 0b1010, naming elements 1 and 3.
        var missingBits = goldenMask and seenMask.inv()
        if (missingBits != 0) {
            for (bitNumber in 0..31) {
                if (missingBits and 1 != 0) {
                    // Each array entry covers a block of 32 elements, so index 1, bit 3 is element
                    // 35.
                    val fieldName = descriptor.getElementName(index * 32 + bitNumber)
                    missing += fieldName
                }
                // An unsigned shift keeps a set top bit from refilling the mask with ones.
                missingBits = missingBits ushr 1
            }
        }
    }
    // This throws even when no bit is missing, with an empty name list.
    throw MissingFieldException(missing, descriptor.serialName)
}

/**
 * Throws [MissingFieldException] naming every element whose bit is set in [goldenMask]
 * but not in [seenMask].
 */
@qm0
fun throwMissingFieldsByBits(seenMask: Int, goldenMask: Int, descriptor: SerialDescriptor) {
    val missing = mutableListOf<String>()
    var missingBits = goldenMask and seenMask.inv()
    for (bitNumber in 0..31) {
        if (missingBits and 1 != 0) {
            val fieldName = descriptor.getElementName(bitNumber)
            missing += fieldName
        }
        missingBits = missingBits ushr 1
    }
    throw MissingFieldException(missing, descriptor.serialName)
}
