package com.android.mltcode.paycertificationapi

import android.os.Build

/** The Android API level the app runs on. */
object ApiLevelProvider {
    fun getApiLevel(): Int = Build.VERSION.SDK_INT
}
