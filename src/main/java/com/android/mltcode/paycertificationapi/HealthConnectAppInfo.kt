/*
 * Immutable value holding an app's package name, label and nullable icon, each also readable
 * through an alias getter.
 */
package com.android.mltcode.paycertificationapi

import android.graphics.drawable.Drawable

data class HealthConnectAppInfo(@JvmField val packageName: String, @JvmField val appLabel: String, @JvmField val icon: Drawable?) {

    val packageId: String
        get() = packageName

    val label: String
        get() = appLabel

    val iconDrawable: Drawable?
        get() = icon
}
