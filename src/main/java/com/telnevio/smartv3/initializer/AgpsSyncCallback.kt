/*
 * Handles the result of an AGPS download. On error it closes the popup and clears the syncing
 * flag. On success it resets the popup to a syncing title at zero progress and sends the
 * downloaded file to the device.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.AgpsFiles
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.FileReadUtils
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

class AgpsSyncCallback : HttpProgressCallback<String>() {
    override fun handleError(e: String) {
        BleLogger.debug("AGPS syncAGPS -> handleError $e")
        AGPSInitializer.getPopupWindow()?.dismiss()
        AGPSInitializer.setSyncing(false)

    }

    override fun handleProgress(progress: Int) {
    }

    override fun handleResponse(response: String?) {
        BleLogger.debug("AGPS syncAGPS -> send AGPS file")
        AGPSInitializer.getPopupWindow()?.apply {
            titleResId = R.string.syncing
            progress = 0
        }
        // When BleCache.mAGpsType is 7, the file goes through AGPSInitializer.sendEpo2File; any
        // other value streams the file's raw bytes under the key from getAgpsKey.
        if (BleCache.mAGpsType == 7)
            AGPSInitializer.sendEpo2File(AgpsFiles.agpsFile)
        else
            BleConnector.sendStream(AGPSInitializer.getAgpsKey(), FileReadUtils.readBytes(AgpsFiles.agpsFile))
    }
}
