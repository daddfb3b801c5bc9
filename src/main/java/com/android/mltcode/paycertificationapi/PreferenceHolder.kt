package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.SPUtils

/**
 * The app's preference stores under the names its callers use; each is the same store as in SpStore.
 */
object PreferenceHolder {
    /** The default store, where the privacy consent ("privacy_agree") is kept. */
    val prefs: SPUtils
        get() = SpStore.defaultSp

    val deviceSp: SPUtils
        get() = SpStore.deviceSp

    fun getUserSp(): SPUtils = SpStore.userSp

    fun getSpUtils(): SPUtils = SpStore.defaultSp
}
