/*
 * A popup window that slides its content in from the bottom; each show resets the activity window
 * alpha to 1, sets the root background colour and starts the show animation.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import com.blankj.utilcode.util.BarUtils
import com.telnevio.smartv3.R

/**
 * 底部弹出框
 */
open class BottomPopupWindow(activity: Activity) : BasePopupWindow(activity) {

    init {
        setClippingEnabled(false)
        // With clipping disabled the window can extend under the system bars, so this padding
        // keeps the content clear of them.
        rootLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, BarUtils.getNavBarHeight())
    }


    override fun showAtBottom(anchor: View) {
        super.showAtBottom(anchor)
        WindowAlphaHelper.setWindowAlpha(activity, 1F)
        rootLayout.setBackgroundResource(R.color.popup_root_bg_color)
        val pop_bottom_show2 = AnimationUtils.loadAnimation(activity, R.anim.pop_bottom_show_2)
        contentLayout.startAnimation(pop_bottom_show2)

    }
}
