/*
 * Extends App's initializer collection with image and permission initializers, under the same
 * main-process and privacy-consent test used in BaseApp.
 */
package com.telnevio.smartv3

import android.annotation.SuppressLint
import com.android.mltcode.paycertificationapi.AppInitializer
import com.android.mltcode.paycertificationapi.ImageInitializer
import com.android.mltcode.paycertificationapi.PermissionInitializer
import com.android.mltcode.paycertificationapi.PreferenceHolder
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ProcessUtils

@SuppressLint("Registered")
class NApp : App() {
    override fun collectInitializers(initInitializers: MutableSet<AppInitializer>) {
        // The parent's initializers are added to the shared set before these two.
        super.collectInitializers(initInitializers)
        val arr = if (AppUtils.getAppPackageName() == ProcessUtils.getCurrentProcessName() &&
            PreferenceHolder.prefs.getBoolean("privacy_agree", false)) {
            listOf<AppInitializer>(ImageInitializer, PermissionInitializer)
        } else {
            emptyList()
        }
        initInitializers.addAll(arr)
    }
}
