package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore

/**
 * The maker's server. The preference API_BASE_URL, when set, points the app at another server (the
 * start command and the tests set it to the stand-in server).
 */
object Api {
    private const val RELEASE_URL = "https://api.api-host.example/kotlinweb"

    val BASE_URL: String
        get() = SpStore.defaultSp.getString(PreferenceKeys.API_BASE_URL, RELEASE_URL)
}
