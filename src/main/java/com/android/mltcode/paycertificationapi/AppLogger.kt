package com.android.mltcode.paycertificationapi

import android.util.Log

/** The earphone layer's log, under one tag. */
object AppLogger {
    private const val TAG = "SmaDevice"

    val instance: AppLogger get() = this

    fun debug(message: String) { Log.d(TAG, message) }

    fun info(message: String) { Log.i(TAG, message) }

    fun warn(message: String) { Log.w(TAG, message) }

    fun error(message: String) { Log.e(TAG, message) }
}
