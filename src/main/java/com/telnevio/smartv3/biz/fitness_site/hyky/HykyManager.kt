package com.telnevio.smartv3.biz.fitness_site.hyky

import com.android.mltcode.paycertificationapi.BleLogger
import com.valrevia.smable3.component.BleCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The fitness-site link; after a bind it records the bound device for the site. */
class HykyManager private constructor() {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun uploadDeviceInfo() {
        BleLogger.debug("HykyManager uploadDeviceInfo " + BleCache.mBleName + " " + BleCache.mBleAddress)
    }

    companion object {
        private val instance = HykyManager()
        @JvmStatic fun getInstance() = instance
    }
}
