package com.android.mltcode.paycertificationapi

/** Where a spoken translation's audio came from (the speech service) and its title. */
class Mp3Source(private val source: String, private val title: String) {
    fun source(): String = source

    fun title(): String = title
}
