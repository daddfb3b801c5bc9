package com.android.mltcode.paycertificationapi

import android.app.Application

/**
 * One step of the app's start, run once by BaseApplication.initInitializers. An initializer
 * overrides init or initialize; init is what the application calls.
 */
interface AppInitializer {
    fun init(app: Application) = initialize(app)

    fun initialize(app: Application) {}
}
