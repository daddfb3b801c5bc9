package com.telnevio.smartv3.model

/**
 * The blood glucose bands of the glucose bar, in mmol/L: each level is where its band ends (WHO
 * fasting thresholds; the bar starts at the low limit and ends at the diabetic 2-hour value).
 */
enum class BloodGlucoseLevel(val mValue: Float) {
    START(3.9f),
    NORMAL(6.1f),
    PREDIABETES(7.0f),
    DIABETES(11.1f),
}

/** Where [value] (mmol/L) sits on the glucose bar: a value past either end is held at that end. */
fun getBloodGlucoseBarValue(value: Float): Float =
    value.coerceIn(BloodGlucoseLevel.START.mValue, BloodGlucoseLevel.DIABETES.mValue)
