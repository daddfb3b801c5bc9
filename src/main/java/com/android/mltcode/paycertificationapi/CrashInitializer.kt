package com.android.mltcode.paycertificationapi

import android.app.Application
import com.blankj.utilcode.util.CrashUtils
import java.io.File

/** Writes each uncaught crash to a file under the app's files/crash folder. */
object CrashInitializer : AppInitializer {
    override fun init(app: Application) {
        CrashUtils.init(File(app.filesDir, "crash"))
    }
}
