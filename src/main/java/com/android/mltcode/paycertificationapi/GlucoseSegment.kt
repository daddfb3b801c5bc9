package com.android.mltcode.paycertificationapi

/** One band of a SegmentedBarView: the values from [minValue] to [maxValue], labelled [text], drawn in [color]. */
data class GlucoseSegment(val minValue: Float, val maxValue: Float, val text: String, val color: Int)
