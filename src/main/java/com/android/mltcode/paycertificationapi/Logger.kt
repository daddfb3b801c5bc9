package com.android.mltcode.paycertificationapi

import android.util.Log

/**
 * A simple logging class that wraps the Android [Log] class.
 */
internal object AppLogger {
    val instance: AppLogger get() = this

    /**
     * Every message from this object is logged under this single tag, so filtering logcat by it
     * shows them all.
     */
    const val TAG = "SmaDevice"

    /**
     * Logs a message with [Log.DEBUG] level.
     *
     * @param message the message to log.
     */
    fun debug(message: String) {
        // The byte count returned by Log.d is dropped; every method here returns Unit.
        Log.d(TAG, message)
    }

    /**
     * Logs a message with [Log.WARN] level.
     *
     * @param message the message to log.
     */
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    /**
     * Logs a message with [Log.ERROR] level.
     *
     * @param message the message to log.
     */
    fun error(message: String) {
        Log.e(TAG, message)
    }

    /**
     * Logs a message with [Log.VERBOSE] level.
     *
     * @param message the message to log.
     */
    fun verbose(message: String) {
        Log.v(TAG, message)
    }

    /**
     * Logs a message with [Log.INFO] level.
     *
     * @param message the message to log.
     */
    fun info(message: String) {
        Log.i(TAG, message)
    }
}
