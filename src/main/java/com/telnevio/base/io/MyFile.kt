package com.telnevio.base.io

import com.blankj.utilcode.util.Utils
import java.io.File

/** The app's own folders; modules add theirs as extension properties. */
object MyFile {
    val root: File get() = Utils.getApp().getExternalFilesDir(null) ?: Utils.getApp().filesDir
}
