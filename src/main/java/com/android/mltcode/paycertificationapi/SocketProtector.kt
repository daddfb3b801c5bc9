package com.android.mltcode.paycertificationapi

import android.content.Context
import android.net.ConnectivityManager

/**
 * Checks, through the system's connectivity service, that the phone has a network for the watch's
 * sockets.
 */
class SocketProtector(context: Context) : NetworkChecker {
    private val connectivity = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    override fun isAvailable(): Boolean {
        val manager = connectivity ?: return true
        return manager.activeNetwork != null
    }
}
