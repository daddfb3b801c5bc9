package com.android.mltcode.paycertificationapi

/** String comparison that takes nulls: two nulls are equal, a null and a string are not. */
object StringCompat {
    @JvmStatic
    fun equals(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
