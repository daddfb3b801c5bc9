package com.android.mltcode.paycertificationapi

/**
 * Where an adapter position stands in a grid: its row (span group), its first column (span index)
 * and how many columns it takes, of spanCount. -1: not known.
 */
data class SpanInfo(
    var itemIndex: Int = -1,
    var position: Int = -1,
    var spanCount: Int = 1,
    var spanGroupIndex: Int = -1,
    var spanIndex: Int = -1,
    var spanSize: Int = 1,
)
