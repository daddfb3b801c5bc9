/*
 * Sets up skinning when the app starts: it logs a debug line, then builds a skin configuration
 * from the application and registers four plugins.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application

import com.blankj.utilcode.util.LogUtils

object SkinInitializer : AppInitializer {
    override fun initialize(app: Application) {
        LogUtils.d("SkinInitializer init")
        // start() comes last, after every addPlugin call in the chain.
        SkinConfigBuilder.create(app)
            .addPlugin(SkinAttrPlugin())
            .addPlugin(SkinViewPlugin())
            .addPlugin(SkinResourcePlugin())
            .addPlugin(CardViewInflater())
            .start()
    }
}
