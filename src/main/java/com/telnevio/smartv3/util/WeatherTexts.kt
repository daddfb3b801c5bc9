package com.telnevio.smartv3.util

import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R

/** The UV index with its level: low up to 2, moderate to 5, high to 7, very high to 10, extreme above. */
fun formatUvi(uvi: Int): String {
    val levels = Utils.getApp().resources.getStringArray(R.array.uvi_levels)
    val level = when {
        uvi <= 2 -> 0
        uvi <= 5 -> 1
        uvi <= 7 -> 2
        uvi <= 10 -> 3
        else -> 4
    }
    return "$uvi ${levels[level]}"
}

/** The name of a weather code (an index of weather_descriptions); a code past the list is unknown. */
fun weatherDescription(code: Int): String {
    val names = Utils.getApp().resources.getStringArray(R.array.weather_descriptions)
    return names.getOrNull(code) ?: Utils.getApp().getString(R.string.weather_unknown)
}

/** The icon of a weather code: one placeholder for every weather. */
fun weatherIconRes(code: Int): Int = R.drawable.shape_weather
