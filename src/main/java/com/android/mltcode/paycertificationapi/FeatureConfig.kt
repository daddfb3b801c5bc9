package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

/** Features of the connected watch that change how its data is saved. */
object FeatureConfig {
    /** The watch sends its workout records itself, so an activity's end needs no index of its own. */
    @JvmStatic
    fun hasWorkoutDataKey(): Boolean = BleCache.mDataKeys.contains(BleKey.WORKOUT.mKey)
}
