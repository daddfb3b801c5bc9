@file:JvmName("LocaleChecks")

package com.telnevio.smartv3.util

import android.content.Context
import android.text.format.DateFormat

fun isChineseLocale(context: Context): Boolean = context.isChineseLocale()

/** Whether the user's date format puts the year first (as 2024-05-31). */
fun usesYearMonthDayOrder(context: Context): Boolean = DateFormat.getDateFormatOrder(context).firstOrNull() == 'y'

/** Whether the user's date format puts the day first (as 31/05/2024). */
fun usesDayMonthYearOrder(context: Context): Boolean = DateFormat.getDateFormatOrder(context).firstOrNull() == 'd'
