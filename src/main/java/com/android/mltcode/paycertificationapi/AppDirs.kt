package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import java.io.File

/** The app's own folders by kind. */
enum class AppDirType(val dirName: String) {
    AUDIO("audio")
}

/** The app's folders under the names the simultaneous interpretation uses. */
typealias AudioPaths = AppDirs
typealias DirType = AppDirType

object AppDirs {
    /** The folder of [type] in the app's files, made when missing. */
    fun getDir(type: AppDirType): File {
        val app = Utils.getApp()
        val root = app.getExternalFilesDir(null) ?: app.filesDir
        return File(root, type.dirName).apply { mkdirs() }
    }
}
