package com.android.mltcode.paycertificationapi

import java.io.File

/** The folder of this kind of download (made when missing). */
val DownloadDirType.dir: File
    get() = PathHelper.getDirFile(this)

/** The file [name] in the folder of this kind of download. */
fun DownloadDirType.getFile(name: String): File = PathHelper.getFile(this, name)
