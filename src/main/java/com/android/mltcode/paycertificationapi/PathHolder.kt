package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import java.io.File

/** Where the app keeps its files: a folder of the app's files folder by name, and the file of the same name in it. */
object PathHolder {
    @JvmStatic
    fun resolveDirectory(name: String): String {
        val app = Utils.getApp()
        return File(app.getExternalFilesDir(null) ?: app.filesDir, name).apply { mkdirs() }.path
    }

    @JvmStatic
    fun resolve(name: String): File = File(resolveDirectory(name), name)
}
