package com.android.mltcode.paycertificationapi

import android.app.Application
import android.content.pm.PackageManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils

/** Logs which of the permissions the app declares are granted at start; screens ask for the rest when they need them. */
object PermissionInitializer : AppInitializer {
    override fun init(app: Application) {
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions ?: return
        for (permission in declared) {
            LogUtils.d("PermissionInitializer $permission granted=${PermissionUtils.isGranted(permission)}")
        }
    }
}
