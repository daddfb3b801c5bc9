package com.telnevio.smartv3.db.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of numbers (split distances, durations, values) as JSON text in one column.
 */
class WorkoutConverter {
    @TypeConverter
    fun stopWatchListToString(list: List<Int>?): String? = list?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToStopWatchList(text: String?): List<Int>? =
        if (text.isNullOrEmpty()) null else Gson().fromJson(text, object : TypeToken<List<Int>>() {}.type)
}
