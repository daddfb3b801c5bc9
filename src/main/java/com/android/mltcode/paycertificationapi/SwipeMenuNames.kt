package com.android.mltcode.paycertificationapi

/** The other names the screens give a swipe menu button. */
typealias SwipeMenuEntry = SwipeMenuItem
typealias SwipeActionItem = SwipeMenuItem
typealias SwipeItem = SwipeMenuItem
typealias MenuItemBuilder = SwipeMenuItem
typealias SwipeAction = SwipeMenuItem
