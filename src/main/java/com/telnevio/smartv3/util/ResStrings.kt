package com.telnevio.smartv3.util

import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils

/** The app's string [id], for code that holds no Context. */
fun getResString(@StringRes id: Int): String = Utils.getApp().getString(id)

fun getStringRes(@StringRes id: Int): String = getResString(id)

fun getString(@StringRes id: Int): String = getResString(id)

fun resString(@StringRes id: Int): String = getResString(id)

fun Int.toResString(): String = getResString(this)
