/*
 * Runs AGPS sync from the system's once-a-minute time tick, but only when more than the random
 * interval has passed since the last sync.
 */
package com.telnevio.smartv3.initializer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.android.mltcode.paycertificationapi.BleLogger

class TimeTickReceiver : BroadcastReceiver() {
    // Random sync interval between 15 and 120 minutes
    var intervalMs = (15..120).random() * 60 * 1000
    /**
     * Because this starts at 0, the first tick always passes the check and syncs at once.
     */
    var lastSyncTime = 0L

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_TIME_TICK -> {
                if (System.currentTimeMillis() - lastSyncTime > intervalMs) {
                    BleLogger.debug("AGPS onReceive ACTION_TIME_TICK -> syncAGPS() $intervalMs")
                    AGPSInitializer.syncAGPS()
                    lastSyncTime = System.currentTimeMillis()
                }
            }
        }
    }
}
