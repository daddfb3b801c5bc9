/*
 * Every request here ends in one boolean callback. The PermissionRequester methods and both helper
 * objects, apart from the Bluetooth scan request, pass a PermissionConstants group to the private
 * request. That method answers at once when the group is already granted, and otherwise lets
 * PermissionUtils ask the user and reports its result. LocationPermissionHelper and
 * BlePermissionHelper forward to PermissionRequester, so both share that path.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils

/** Asks for a runtime permission group and tells whether it was granted. */
object PermissionRequester {
    fun requestLocationPermission(context: Context, force: Boolean, onResult: (Boolean) -> Unit) =
        request(PermissionConstants.LOCATION, onResult)

    fun requestCamera(context: Context, onResult: (Boolean) -> Unit) = request(PermissionConstants.CAMERA, onResult)

    fun requestStorage(context: Context, onResult: (Boolean) -> Unit) = request(PermissionConstants.STORAGE, onResult)

    private fun request(group: String, onResult: (Boolean) -> Unit) {
        // An already granted group calls onResult with true before this method returns, and no
        // dialog is shown.
        if (PermissionUtils.isGranted(group)) {
            onResult(true)
            return
        }
        PermissionUtils.permission(group).callback(object : PermissionUtils.SingleCallback {
            override fun callback(isAllGranted: Boolean, granted: MutableList<String>, deniedForever: MutableList<String>, denied: MutableList<String>) {
                // True only when every permission in the group was granted; any denied or
                // denied-forever permission gives false.
                onResult(isAllGranted)
            }
        }).request()
    }
}

/** The same request under the name the live sport map uses. */
object LocationPermissionHelper {
    fun requestLocationPermission(context: Context, force: Boolean, onResult: (Boolean) -> Unit) =
        PermissionRequester.requestLocationPermission(context, force, onResult)
}

/** The Bluetooth screens' permission requests: location, and BLUETOOTH_SCAN on Android 12 and later. */
object BlePermissionHelper {
    fun requestLocationPermission(context: Context, onResult: (Boolean) -> Unit) =
        PermissionRequester.requestLocationPermission(context, false, onResult)

    fun hasBluetoothScanPermission(context: Context): Boolean =
        PermissionUtils.isGranted(android.Manifest.permission.BLUETOOTH_SCAN)

    /**
     * Unlike request, this goes straight to PermissionUtils with no granted check first, so the
     * answer always arrives through the callback.
     */
    fun requestBluetoothScanPermission(context: Context, onResult: (Boolean) -> Unit) {
        PermissionUtils.permission(android.Manifest.permission.BLUETOOTH_SCAN).callback(object : PermissionUtils.SingleCallback {
            override fun callback(isAllGranted: Boolean, granted: MutableList<String>, deniedForever: MutableList<String>, denied: MutableList<String>) {
                onResult(isAllGranted)
            }
        }).request()
    }
}
