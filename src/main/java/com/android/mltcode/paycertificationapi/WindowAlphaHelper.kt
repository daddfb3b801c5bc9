package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Intent

/**
 * Dims the activity's window behind a popup, and starts a system action for a result.
 */
object WindowAlphaHelper {
    /** 1 is no dimming, lower values dim the window under the popup. */
    fun setBackgroundAlpha(activity: Activity, alpha: Float) {
        val window = activity.window ?: return
        val params = window.attributes
        params.alpha = alpha
        window.attributes = params
    }

    fun setAlpha(activity: Activity, alpha: Float) = setBackgroundAlpha(activity, alpha)

    fun setWindowAlpha(activity: Activity, alpha: Float) = setBackgroundAlpha(activity, alpha)

    fun launchForResult(activity: Activity, action: String, requestCode: Int) {
        activity.startActivityForResult(Intent(action), requestCode)
    }

    fun launchAction(activity: Activity, action: String, requestCode: Int) = launchForResult(activity, action, requestCode)

    fun startForResult(activity: Activity, action: String, requestCode: Int) = launchForResult(activity, action, requestCode)
}
