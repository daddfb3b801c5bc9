/*
 * Wraps runtime permission requests behind callbacks. Requests go through PermissionUtils, except
 * location, which is delegated to PermissionRequester. The nearby devices helpers check the two
 * Bluetooth permissions directly and request only the missing case.
 */
package com.android.mltcode.paycertificationapi

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getStringRes

internal object PermissionHelper {
    /**
     * Calls onGranted at once if all permissions are held. Otherwise it asks with an explanation
     * dialog whose texts come from the microphone_explain resources, whatever the permissions are.
     * After the answer it checks again, and calls onGranted only if all permissions are now
     * granted. A refusal produces no callback.
     */
    fun requestPermissions(permissions: Array<String>, onGranted: () -> Unit) {
        if (PermissionUtils.isGranted(*permissions)) {
            onGranted.invoke()
        } else {
            PermissionUtils.permission(*permissions)
                .requestWithExplain(
                    explainTitle = getStringRes(R.string.microphone_explain_title),
                    explainContent = getStringRes(R.string.microphone_explain_content),
                ) { status ->
                    if (PermissionUtils.isGranted(*permissions)) onGranted.invoke()
                }
        }
    }

    /** Asks for the location group; [onResult] tells whether it was granted. */
    fun requestLocation(activity: Activity, onResult: (Boolean) -> Unit) =
        PermissionRequester.requestLocationPermission(activity, false, onResult)

    /** Whether scanning for and connecting to nearby devices is allowed (Android 12 on). */
    @RequiresApi(Build.VERSION_CODES.S)
    fun isNearbyDevicesGranted(activity: Activity): Boolean = NEARBY_DEVICES.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    /** Asks for the nearby devices permissions; [onResult] tells whether all were granted. */
    @RequiresApi(Build.VERSION_CODES.S)
    fun requestNearbyDevices(activity: Activity, onResult: (Boolean) -> Unit) {
        // Skips the system request when both permissions are already held.
        if (isNearbyDevicesGranted(activity)) {
            onResult(true)
            return
        }
        PermissionUtils.permission(*NEARBY_DEVICES).callback(object : PermissionUtils.SingleCallback {
            override fun callback(isAllGranted: Boolean, granted: MutableList<String>, deniedForever: MutableList<String>, denied: MutableList<String>) {
                // Reports true only if every requested permission was granted; the lists of
                // granted and denied permissions are ignored.
                onResult(isAllGranted)
            }
        }).request()
    }

    /**
     * The Bluetooth scan and connect permissions that make up the nearby devices group.
     */
    private val NEARBY_DEVICES = arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
}
