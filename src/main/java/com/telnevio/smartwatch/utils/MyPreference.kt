package com.telnevio.smartwatch.utils

import com.blankj.utilcode.util.SPUtils

/**
 * The route module's preferences: [user] holds what belongs to the signed-in user (the user, the
 * weather), [default] what belongs to the phone (last location, region), [objectEditor] objects
 * handed between screens as JSON.
 */
object MyPreference {
    @get:JvmName("userPrefs")
    val user: SPUtils get() = SPUtils.getInstance("user")

    @get:JvmName("defaultPrefs")
    val default: SPUtils get() = SPUtils.getInstance("default")

    @get:JvmName("objectPrefs")
    val objectEditor: SPUtils get() = SPUtils.getInstance("object")

    fun getUser(): SPUtils = user

    fun getDefault(): SPUtils = default
}
