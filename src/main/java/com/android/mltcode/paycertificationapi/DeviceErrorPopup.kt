package com.android.mltcode.paycertificationapi

import android.app.Activity
import com.telnevio.smartv3.R

/** Says the watch refused a transfer because it is not certified (error 2). */
class DeviceErrorPopup(activity: Activity) : CenterPromptPopup(activity) {
    init {
        titleResId = R.string.activation
        contentText = activity.getString(R.string.activation_fail_tip)
    }
}
