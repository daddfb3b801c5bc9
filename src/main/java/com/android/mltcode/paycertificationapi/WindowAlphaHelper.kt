package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Dims the activity's window behind a popup, and opens the system screen of an action (such as
 * turning Bluetooth on) for a result.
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

    /** Opens the screen of [action]; its result comes to the activity's onActivityResult with [requestCode]. */
    fun startActionForResult(activity: Activity, action: String, requestCode: Int) {
        activity.startActivityForResult(Intent(action), requestCode)
    }

    fun launchAction(activity: Activity, action: String, requestCode: Int) = startActionForResult(activity, action, requestCode)

    fun launchForResult(activity: Activity, action: String, requestCode: Int) = startActionForResult(activity, action, requestCode)

    fun startForResult(activity: Activity, action: String, requestCode: Int) = startActionForResult(activity, action, requestCode)

    /** As for an activity; the result comes to the fragment's onActivityResult. */
    fun startForResult(fragment: Fragment, action: String, requestCode: Int) {
        fragment.startActivityForResult(Intent(action), requestCode)
    }
}

/** Opens the system screen of [action] for a result, as [WindowAlphaHelper.startActionForResult]. */
fun Activity.startActionForResult(action: String, requestCode: Int) =
    WindowAlphaHelper.startActionForResult(this, action, requestCode)

fun Activity.startActivityForAction(action: String, requestCode: Int) = startActionForResult(action, requestCode)
