package com.telnevio.smartv3.initializer

import android.app.Application
import com.android.mltcode.paycertificationapi.AppInitializer
import com.blankj.utilcode.util.Utils

/** Hands the application to utilcode, whose helpers the whole app uses. */
object UtilInitializer : AppInitializer {
    override fun init(app: Application) {
        Utils.init(app)
    }
}
