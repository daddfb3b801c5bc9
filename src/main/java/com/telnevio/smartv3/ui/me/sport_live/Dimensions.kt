package com.telnevio.smartv3.ui.me.sport_live

import com.blankj.utilcode.util.SizeUtils

/** This many dp in px, for the live map's line widths. */
internal val Float.dp: Float get() = SizeUtils.dp2px(this).toFloat()
