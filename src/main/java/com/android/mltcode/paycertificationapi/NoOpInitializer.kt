/*
 * Implements AppInitializer with an init that does nothing for the given application.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application

object NoOpInitializer : AppInitializer {
    override fun init(app: Application) {
    }
}
