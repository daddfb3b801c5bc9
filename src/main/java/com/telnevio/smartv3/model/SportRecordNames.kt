package com.telnevio.smartv3.model

import android.content.Context
import com.telnevio.smartv3.R

/** The name of the record's sport: the string workout<mode>, or workout9 for a mode without one. */
fun getWorkoutName(context: Context, data: SportRecordData): String =
    context.getString(getWorkoutNameRes(context, data.mMode))

fun getWorkoutNameRes(context: Context, mode: Int): Int =
    context.resources.getIdentifier("workout$mode", "string", context.packageName).takeIf { it != 0 } ?: R.string.workout9

/** The icon of the record's sport: the drawable ic_workout<mode>, or ic_workout9. */
fun getWorkoutImage(context: Context, data: SportRecordData): Int =
    context.resources.getIdentifier("ic_workout${data.mMode}", "drawable", context.packageName).takeIf { it != 0 } ?: R.drawable.ic_workout9
