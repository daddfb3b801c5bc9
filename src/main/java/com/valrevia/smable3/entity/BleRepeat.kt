package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The days a reminder repeats on, as the watch keeps them: bit i is the i-th day of the week from
 * Monday (0) to Sunday (6); 0 is no repeat.
 */
class BleRepeat : BleWritable() {
    companion object {
        const val DAYS = 7

        /** The days set in [repeat], Monday 0 to Sunday 6. */
        fun toIndices(repeat: Int): Set<Int> = (0 until DAYS).filter { repeat and (1 shl it) != 0 }.toSet()

        fun indicesToRepeat(indices: Collection<Int>): Int = indices.filter { it in 0 until DAYS }.fold(0) { mask, day -> mask or (1 shl day) }
    }
}
