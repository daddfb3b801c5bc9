/*
 * Sets up the network layer at app start: NetworkManager gets the app's HTTP config and a custom
 * log level that sends each log line to BleLogger, and then the app config fetch is started.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import com.telnevio.androidnetworklib.HttpLoggingInterceptor
import com.telnevio.androidnetworklib.NetworkManager
import com.telnevio.smartv3.network.RequestCommonMethod
import com.telnevio.smartv3.util.getHttpConfig

internal object HttpInitializer : AppInitializer {
    override fun initialize(app: Application) {
        // This runs first, so the config fetch below starts only after NetworkManager is set up.
        NetworkManager.init(app, getHttpConfig(app), HttpLoggingInterceptor.Level.CUSTOM) { BleLogger.debug("Http: $it") }
        // The app's config from the server, which the feature checks read.
        RequestCommonMethod.fetchAppConfig()
    }
}
