package com.baidu.mapclient.liteapp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.android.mltcode.paycertificationapi.BleLogger

/** Hears the screen go off, on and unlocked while a [NavImageManager] sends guide images; it logs each. */
class ScreenReceiver(private val manager: NavImageManager) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        BleLogger.debug("${manager.TAG} -> screen ${intent.action}")
    }
}
