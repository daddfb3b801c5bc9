package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Intent

/** Dims the activity window behind a popup, and starts a system action for a result. */
object WindowAlphaHelper {
    fun setBackgroundAlpha(activity: Activity, alpha: Float) {
        val params = activity.window.attributes
        params.alpha = alpha
        activity.window.attributes = params
    }

    fun setAlpha(activity: Activity, alpha: Float) = setBackgroundAlpha(activity, alpha)

    fun setWindowAlpha(activity: Activity, alpha: Float) = setBackgroundAlpha(activity, alpha)

    fun launchForResult(activity: Activity, action: String, requestCode: Int) {
        activity.startActivityForResult(Intent(action), requestCode)
    }

    fun launchAction(activity: Activity, action: String, requestCode: Int) = launchForResult(activity, action, requestCode)

    fun startForResult(activity: Activity, action: String, requestCode: Int) = launchForResult(activity, action, requestCode)
}
