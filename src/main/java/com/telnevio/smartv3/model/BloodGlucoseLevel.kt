package com.telnevio.smartv3.model

import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.GlucoseSegment
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R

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

/** The glucose bands as the charts colour them: normal, prediabetes, diabetes. */
val bloodGlucoseSegments: List<GlucoseSegment> by lazy {
    val app = Utils.getApp()
    listOf(
        GlucoseSegment(BloodGlucoseLevel.START.mValue, BloodGlucoseLevel.NORMAL.mValue, ContextCompat.getColor(app, R.color.bg_level_color_normal)),
        GlucoseSegment(BloodGlucoseLevel.NORMAL.mValue, BloodGlucoseLevel.PREDIABETES.mValue, ContextCompat.getColor(app, R.color.bg_level_color_prediabetes)),
        GlucoseSegment(BloodGlucoseLevel.PREDIABETES.mValue, BloodGlucoseLevel.DIABETES.mValue, ContextCompat.getColor(app, R.color.bg_level_color_diabetes)),
    )
}
