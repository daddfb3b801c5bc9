package com.android.mltcode.paycertificationapi

/**
 * Tells whether the phone has a network to open the watch's sockets on.
 */
interface NetworkChecker {
    fun isAvailable(): Boolean
}

/** Assumes a network is always there. */
object DefaultNetworkChecker : NetworkChecker {
    override fun isAvailable(): Boolean = true
}
