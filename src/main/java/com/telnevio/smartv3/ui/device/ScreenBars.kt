package com.telnevio.smartv3.ui.device

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

/** Lets the screen draw under a see-through status bar. */
fun Activity.transparentStatusBar() = BarUtils.transparentStatusBar(this)

fun Activity.setNavBarVisibility(visible: Boolean) = BarUtils.setNavBarVisibility(this, visible)
