/*
 * Sends messages at five levels to Android's Log under one tag, letting an optional interceptor
 * see each message first and stop the Log call by returning true.
 */
package com.android.mltcode.paycertificationapi

import android.util.Log
import com.brinomex.baseble.util.LogLevel

object BleLogger {
    /**
     * When this is null or returns false, the message reaches Log; a true result suppresses it.
     */
    var interceptor: ((LogLevel, tag: String, msg: String) -> Boolean)? = null

    const val TAG = "BaseBle"

    fun info(msg: String) {
        interceptor?.invoke(LogLevel.I, TAG, msg)?.apply {
            if (this) return
        }
        Log.i(TAG, msg)
    }

    fun error(msg: String) {
        interceptor?.invoke(LogLevel.E, TAG, msg)?.apply {
            if (this) return
        }
        Log.e(TAG, msg)
    }

    fun verbose(msg: String) {
        interceptor?.invoke(LogLevel.V, TAG, msg)?.apply {
            if (this) return
        }
        Log.v(TAG, msg)
    }

    fun debug(msg: String) {
        interceptor?.invoke(LogLevel.D, TAG, msg)?.apply {
            if (this) return
        }
        Log.d(TAG, msg)
    }

    fun warning(msg: String) {
        interceptor?.invoke(LogLevel.W, TAG, msg)?.apply {
            if (this) return
        }
        Log.w(TAG, msg)
    }

    /**
     * Short aliases that delegate, so they go through the same interceptor check.
     */
    fun d(msg: String) = debug(msg)

    fun e(msg: String) = error(msg)

    fun w(msg: String) = warning(msg)
}
