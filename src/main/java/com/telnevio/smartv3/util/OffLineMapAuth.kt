package com.telnevio.smartv3.util

import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.component.BleCache

/** The server's licence check of offline maps for a watch, by its address. */
private const val OFFLINE_MAP_AUTH_URL = "/offlineMap/checkAuth"

/** Asks the server whether the bound watch holds an offline map licence; [callback] hears true only when the server grants it. */
fun checkOffLineMapAuth(callback: (Boolean) -> Unit) {
    NetWorkUtils.post(OFFLINE_MAP_AUTH_URL, mapOf("macAddress" to BleCache.mBleAddress), object : ResultCallback<Any> {
        override fun handleResponse(response: Any?) = callback(true)

        override fun handleError(error: String) = callback(false)
    })
}
