package com.android.mltcode.paycertificationapi

/** One band of a SegmentedBarView: the values from [minValue] to [maxValue], labelled [text], drawn in [color]. */
data class GlucoseSegment(val minValue: Float, val maxValue: Float, val text: String, val color: Int) {
    constructor(minValue: Float, maxValue: Float, color: Int) : this(minValue, maxValue, "", color)

    fun lower(): Float = minValue

    fun upper(): Float = maxValue

    fun color(): Int = color

    /** A band given by its bounds' labels; a band without numeric bounds takes an equal share of the bar. */
    constructor(minText: String, maxText: String, color: Int) :
        this(minText.toFloatOrNull() ?: 0f, maxText.toFloatOrNull() ?: 0f, "", color)
}
