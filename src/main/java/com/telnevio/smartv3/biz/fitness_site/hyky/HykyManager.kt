package com.telnevio.smartv3.biz.fitness_site.hyky

import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.google.gson.Gson
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.component.BleCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The fitness-site link; after a bind it records the bound device for the site, and the history the
 * watch syncs is posted to the site (HykyBleHandleCallback's blocks).
 */
class HykyManager private constructor() {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun uploadDeviceInfo() {
        BleLogger.debug("HykyManager uploadDeviceInfo " + BleCache.mBleName + " " + BleCache.mBleAddress)
    }

    /** Posts the user's [records] (as JSON, the form's "data") to the site's [path]. */
    fun upload(path: String, records: List<Map<String, Any>>) {
        val params = mapOf("identity" to AppFeatureGate.getUserIdentity(), "data" to Gson().toJson(records))
        NetWorkUtils.post(path, params, object : ResultCallback<Int> {
            override fun handleResponse(response: Int?) {}

            override fun handleError(error: String) {
                BleLogger.debug("HykyManager upload $path error $error")
            }
        })
    }

    companion object {
        private val instance = HykyManager()
        @JvmStatic fun getInstance() = instance
    }
}
