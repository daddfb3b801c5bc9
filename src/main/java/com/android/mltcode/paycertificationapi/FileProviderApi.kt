package com.android.mltcode.paycertificationapi

import android.net.Uri
import com.blankj.utilcode.util.Utils
import com.brinomex.androidbase.io.Location
import java.io.File

/** The app's files as the developer tools reach them: a file in a folder, a folder of a storage, and a URI to share a file by. */
object FileProviderApi {
    fun getFile(location: Location, dir: String, name: String): File = DownloadDirType.DATA.getFile(location, dir, name)

    /** The folder [path] in the files folder of [location]'s storage. */
    fun getDir(location: Location, path: String): File {
        val app = Utils.getApp()
        val base = if (location == Location.EXTERNAL) app.getExternalFilesDir(null) ?: app.filesDir else app.filesDir
        return File(base, path)
    }

    fun toUri(file: File): Uri = DownloadDirType.DATA.getUri(file)
}

/** The app's own folders: its root (the top of a storage's files folder) and the folder its settings and shares go under. */
object AppPaths {
    fun getRoot(): String = ""

    fun getConfig(): FileDirs.Dir = FileDirs.instance.getRootDir()
}
