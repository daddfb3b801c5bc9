package com.telnevio.smartv3.util

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

/** The value the app's manifest sets under [key] (a meta-data entry), or "" when it sets none. */
fun getConfigValue(key: String): String {
    val app = Utils.getApp()
    return app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData?.getString(key).orEmpty()
}

fun getMetaValue(key: String): String = getConfigValue(key)

fun getExternalKey(key: String): String = getConfigValue(key)
