/*
 * Pads a view's top by the system status bar height, leaving the other sides as they were.
 */
package com.android.mltcode.paycertificationapi

import android.view.View

fun View.applyStatusBarPadding() {
    val statusBarHeight = resources.getDimensionPixelSize(
        resources.getIdentifier("status_bar_height", "dimen", "android")
    )
    // The height is added to the current top padding, so each call pads again.
    setPadding(paddingLeft,
        paddingTop + statusBarHeight,
        paddingRight,
        paddingBottom)
}
