package com.android.mltcode.paycertificationapi

import android.app.Activity

/**
 * Dims the activity's window behind a popup.
 */
object WindowAlphaHelper {
    /** 1 is no dimming, lower values dim the window under the popup. */
    fun setBackgroundAlpha(activity: Activity, alpha: Float) {
        val window = activity.window ?: return
        val params = window.attributes
        params.alpha = alpha
        window.attributes = params
    }
}
