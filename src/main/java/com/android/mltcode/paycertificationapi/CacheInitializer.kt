package com.android.mltcode.paycertificationapi

import android.app.Application
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.CacheDiskUtils
import java.io.File

/** Makes the app's cache folder the default disk cache of utilcode's CacheDiskStaticUtils. */
object CacheInitializer : AppInitializer {
    override fun init(app: Application) {
        CacheDiskStaticUtils.setDefaultCacheDiskUtils(CacheDiskUtils.getInstance(File(app.cacheDir, "data")))
    }
}
