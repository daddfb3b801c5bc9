package com.telnevio.smartv3.ui.me

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

/**
 * Ends the spin of a coaching row's sync icon: the icon takes taps again and the watch is asked for the
 * ids it holds, whose answer redraws the rows' sync state.
 */
class RotateAnimatorListener(
    private val ivSync: ImageView,
    private val activity: CoachingsActivity,
    private val position: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        LogUtils.d("coaching $position sent to ${activity.localClassName}")
        ivSync.isEnabled = true
        BleConnector.sendInt8(BleKey.COACHING, BleKeyFlag.READ, 0xff)
    }
}
