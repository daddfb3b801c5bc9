/*
 * Maps a TransChargeState to UI. isChargeRequired is true only for NeedCharge, and
 * showChargeStatePop shows nothing for Sufficient and a PopManager message dialog for the other
 * two states.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.View
import com.telnevio.smartv3.R
import com.telnevio.smartv3.dto.TransChargeState
import com.telnevio.smartv3.util.PopManager

fun Activity.findContentView(): View? {

    // Returns null if the activity has no window or decor view.
    return window?.decorView?.findViewById(android.R.id.content)

}

/**
 * 是否需要充值
 */
fun isChargeRequired(state: TransChargeState): Boolean {
    return state == TransChargeState.NeedCharge
}

fun Activity.showChargeStatePop(state: TransChargeState) {
    when (state) {
        TransChargeState.Sufficient -> {}
        TransChargeState.Insufficient -> {
            PopManager.showMessageDialog(
                this,
                getString(R.string.insufficient_user_time)
            )
        }

        // Unlike Insufficient, this uses the charge prompt string and passes true as the third
        // argument.
        TransChargeState.NeedCharge -> {
            PopManager.showMessageDialog(
                this,
                getString(R.string.insufficient_user_time_charge),
                true
            )
        }
    }
}
