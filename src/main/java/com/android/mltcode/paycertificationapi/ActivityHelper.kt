package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.WindowManager

/** What a long-running developer screen (an upgrade) sets on its window. */
object ActivityHelper {
    /** Keeps the screen on while [activity] is shown, so the phone does not sleep mid-transfer. */
    fun setup(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
