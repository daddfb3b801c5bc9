package com.android.mltcode.paycertificationapi

import android.app.Application
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

/** Pulls the watch's new data (steps, sleep, heart rate, workouts, ...) each time it connects. */
object SyncInitializer : AppInitializer {
    private val callback = object : BleHandleCallback {
        override fun onSessionStateChange(status: Boolean) {
            if (status) BleConnector.syncData()
        }
    }

    override fun init(app: Application) {
        BleConnector.addHandleCallback(callback)
    }
}
