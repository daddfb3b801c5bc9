/*
 * Helpers for splitting samples into fixed pages of 2160 and for counting sections in units of
 * 180.
 */
package com.android.mltcode.paycertificationapi

import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 分页参数，单页存放多少样本数
 *
 */
object SamplePager {

    private const val SECTION_DEGREES = 180
    private const val DEFAULT_STROKE_WIDTH = 12f
    private val PAGE_SIZE = (2160f).roundToInt()

    val pageSize: Int
        get() = PAGE_SIZE

    // 按 180 折算的段数，最少为 1
    fun sectionIndex(pageSize: Int): Int {
        // A pageSize of 2160 gives 2160 / 180 = 12 sections; anything rounding to 0 still yields
        // 1.
        val rad = pageSize / SECTION_DEGREES.toFloat()
        return rad.roundToInt().coerceAtLeast(1)
    }

    // 总页数，最少一页
    fun pageCount(sectionIndex: Int): Int {
        if (sectionIndex <= 0)
            return 1
        // For example, 4321 gives ceil(2.0005) = 3 pages.
        val value = ceil(sectionIndex.toFloat() / PAGE_SIZE)
        return value.toInt().coerceAtLeast(1)
    }

    // 总绘制单元
    fun sampleCount(section: Int, pageCount: Int): Int {
        return section.coerceAtLeast(1) * pageCount(pageCount)
    }

    fun samplePage(samples: List<Int>, page: Int): List<Int> {
        if (page < 0) return listOf()
        val pageSize = PAGE_SIZE
        val offset = page * pageSize
        // A page starting at or past the end is empty rather than an error.
        if (offset >= samples.size) {
            return listOf()
        }
        val endIndex = min(samples.size, offset + pageSize)
        // Returns a view on samples, not a copy; page 1 of 5000 samples covers indexes 2160 to
        // 4319.
        return samples.subList(offset, endIndex)
    }

    fun sectionOf(sectionCount: Int): Int {
        return sectionIndex(sectionCount)
    }
}
