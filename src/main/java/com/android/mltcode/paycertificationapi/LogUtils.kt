package com.android.mltcode.paycertificationapi

import android.util.Log

/** The scale and toy devices' debug log: one line under the caller's tag. */
object LogUtils {
    @JvmStatic
    fun log(tag: String?, message: String?) {
        Log.d(tag, message ?: "")
    }
}
