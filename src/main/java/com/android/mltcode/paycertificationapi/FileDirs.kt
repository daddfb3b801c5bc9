package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import java.io.File

/** The app's own folders: the root (the app's external files folder, its files folder without one) and folders in it. */
class FileDirs private constructor() {
    class Dir(val file: File) {
        /** The path of the folder [name] in this one, made when missing. */
        fun getPath(name: String): String = File(file, name).apply { mkdirs() }.path

        fun getChild(name: String): String = getPath(name)
    }

    fun getRootDir(): Dir = Dir(Utils.getApp().getExternalFilesDir(null) ?: Utils.getApp().filesDir)

    companion object {
        val instance = FileDirs()
    }
}
