/*
 * Starts the installed scanner app with the SCAN intent action and hands its SCAN_RESULT extra, or
 * null, to the callback. A one-off launcher is registered directly on the activity's result
 * registry under the key "qr_scan". It is unregistered by hand once a result arrives or when no
 * app handles the intent.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/** Reads a QR code through the installed scanner app; the callback gets its text, or null. */
object QrScanHelper {
    private const val ACTION_SCAN = "com.google.zxing.client.android.SCAN"

    fun scanQr(activity: Activity, continuous: Boolean, onResult: (String?) -> Unit) {
        // Only a ComponentActivity has a result registry, so any other activity gets null at once.
        if (activity !is ComponentActivity) return onResult(null)
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register("qr_scan", ActivityResultContracts.StartActivityForResult()) {
            // The lambda runs only after register has returned, so launcher is set by then.
            launcher?.unregister()
            onResult(it.data?.getStringExtra("SCAN_RESULT"))
        }
        try {
            launcher.launch(Intent(ACTION_SCAN).putExtra("SCAN_MODE", "QR_CODE_MODE"))
        } catch (e: ActivityNotFoundException) {
            launcher.unregister()
            onResult(null)
        }
    }
}
