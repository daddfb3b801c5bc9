package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.LogUtils

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The app's colours by resource id. */
object ColorUtils {
    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getColorStateList(context: Context, @ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(context, id)

    /** Tells what went wrong while a skin loaded. */
    object SkinReporter {
        fun reportLoader(loader: SkinConfigBuilder.SkinLoader) = LogUtils.w("skin: loader of type ${loader.type} found no skin")

        fun reportException() = LogUtils.w("skin: the skin could not be loaded")
    }

    @JvmStatic
    fun getReporter(): SkinReporter = SkinReporter
}

/** The same colours under the name the card code screen uses. */
typealias ColorHelper = ColorUtils
