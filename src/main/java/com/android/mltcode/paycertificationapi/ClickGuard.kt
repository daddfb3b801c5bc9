package com.android.mltcode.paycertificationapi

import android.os.SystemClock

/** Lets one click through in each half second, so a quick double tap opens a screen once. */
object ClickGuard {
    private const val INTERVAL_MS = 500L
    private var lastClick = 0L

    @JvmStatic
    fun canClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < INTERVAL_MS) return false
        lastClick = now
        return true
    }

    @JvmStatic
    fun isAllowed(): Boolean = canClick()
}
