package com.telnevio.smartv3.model

import android.content.Context
import androidx.core.content.ContextCompat
import com.telnevio.smartv3.R

/** An hour of stress readings: the lowest, the highest and the mean (each 0 while there is none). */
class PressureDayData(var min: Int = 0, var max: Int = 0, var avg: Int = 0)

/** A stress bar's gradient, top colour first: its level's (relaxed under 30, normal under 60, medium under 80, else high) down to the base. */
fun getBarColors(context: Context, value: Int): IntArray {
    val level = when {
        value < 30 -> R.color.stress_relaxed
        value < 60 -> R.color.stress_normal
        value < 80 -> R.color.stress_medium
        else -> R.color.stress_high
    }
    return intArrayOf(ContextCompat.getColor(context, level), ContextCompat.getColor(context, R.color.p_show_1))
}
