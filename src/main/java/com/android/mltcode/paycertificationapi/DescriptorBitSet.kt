package com.android.mltcode.paycertificationapi

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * A bitset coupled with the serial descriptor to track which elements have been read.
 * The first [Long.SIZE_BITS] elements are kept in [bits], elements with a larger index in [extraWords].
 *
 * Bits for indexes past the descriptor's elementsCount are marked as "already read",
 * so [nextMissingIndex] only has to look for clear bits.
 */
@ExperimentalApi
internal class DescriptorBitSet(private val descriptor: SerialDescriptor, private val readIfAbsent: (SerialDescriptor, Int) -> Boolean) {

    private var bits: Long

    private val extraWords: LongArray

    init {
        val size = descriptor.elementsCount
        // Example: size 3 gives (-1L) shl 3 = ...11111000, so bits 0 to 2 stay clear.
        if (size <= Long.SIZE_BITS) {
            // Bits past the element count are marked as read
            bits = when (size) {
                // Kotlin masks the shift count to 6 bits. (-1L) shl 64 would equal -1L and mark
                // all 64 elements as read, so 0L is used.
                Long.SIZE_BITS -> 0L
                else -> (-1L) shl size
            }
            extraWords = EMPTY_WORDS
        } else {
            bits = 0L
            extraWords = allocateWords(size)
        }
    }

    fun setBit(index: Int) {
        if (index < 64) {
            bits = bits or (1L shl index)
        } else {
            setExtraBit(index)
        }
    }

    private fun allocateWords(size: Int): LongArray {
        // Holds the words after the first 64 indexes. For size 130: (129 ushr 6) = 2 words,
        // covering indexes 64 to 191. Remainder 2 sets bits 2 and up of the last word, so indexes
        // 130 and beyond count as read.
        val extraWords = LongArray(((size - 1) ushr 6))
        val remainder = (size and (Long.SIZE_BITS - 1))
        if (remainder != 0) {
            extraWords[extraWords.lastIndex] = (-1L) shl remainder
        }
        return extraWords
    }

    private fun setExtraBit(index: Int) {
        // Index 70 maps to word 0, bit 6.
        val mask = (1L shl (index and 0x3f))
        val currentExtraWord = (index ushr 6) - 1
        extraWords[currentExtraWord] = extraWords[currentExtraWord] or mask
    }

    /**
     * Each clear bit is marked before readIfAbsent is asked. An index it rejects is skipped and
     * never returned again. Returns -1 once all are read.
     */
    fun nextMissingIndex(): Int {
        val size = descriptor.elementsCount
        while (true) {
            val value = bits
            if (value == -1L) break
            val i = value.inv().countTrailingZeroBits()
            // inc bits to mark newly read
            bits = value or (1L shl i)
            if (readIfAbsent(descriptor, i)) {
                return i
            }
        }
        if (size <= 64) return -1
        return nextMissingExtraIndex()
    }

    private fun nextMissingExtraIndex(): Int {
        for (currentExtraWordIndex in extraWords.indices) {
            var value = extraWords[currentExtraWordIndex]
            // Word k starts at index (k + 1) * 64.
            val nextIndex = (currentExtraWordIndex + 1) * 64
            while (value != -1L) {
                val i = value.inv().countTrailingZeroBits() // Missing bit index within the word
                value = value or (1L shl i) // Inc bits to mark newly read
                val index = nextIndex + i
                if (readIfAbsent(descriptor, index)) {
                    // Saved before returning, so the next call resumes after this index.
                    extraWords[currentExtraWordIndex] = value // save
                    return index
                }
            }
            // Store the updated word
            extraWords[currentExtraWordIndex] = value
        }
        return -1
    }

    companion object {
        private val EMPTY_WORDS = LongArray(0)
    }
}
