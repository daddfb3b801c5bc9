package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import com.brinomex.androidbase.io.Location
import java.io.File

/** The download folders under the names the local Microsoft translation uses. */
typealias StoragePaths = PathHelper
typealias StorageDirectory = DownloadDirType

/** Where each kind of download goes: a folder of the app's external files folder (its files folder without one). */
object PathHelper {
    fun getDirFile(type: DownloadDirType): File {
        val app = Utils.getApp()
        val root = app.getExternalFilesDir(null) ?: app.filesDir
        return File(root, type.dirName).apply { mkdirs() }
    }

    /** The file [name] in the folder of [type]. */
    fun getFile(type: DownloadDirType, name: String): File = File(getDirFile(type), name)

    fun getDirPath(type: DownloadDirType): String = getDirFile(type).absolutePath

    fun getDir(type: DownloadDirType): File = getDirFile(type)

    fun getDirectory(type: DownloadDirType): File = getDirFile(type)

    fun getDownloadDir(type: DownloadDirType): File = getDirFile(type)

    fun getDirectoryPath(type: DownloadDirType): String = getDirPath(type)

    fun getDownloadPath(type: DownloadDirType): String = getDirPath(type)

    fun getAbsoluteDir(type: DownloadDirType): String = getDirPath(type)

    fun getPath(type: DownloadDirType): String = getDirPath(type)

    fun getFileDirPath(type: DownloadDirType): String = getDirPath(type)

    fun downloadDir(type: DownloadDirType): String = getDirPath(type)

    fun dirPath(type: DownloadDirType): String = getDirPath(type)

    /** The G-sensor tool's captures, in the sensor data folder: the G-sensor's and the heart rate's. */
    fun getGSensorFile(files: FileProviderApi, name: String): File =
        files.getFile(Location.EXTERNAL, getDirPath(DownloadDirType.SENSOR_DATA), name)

    fun getHrFile(files: FileProviderApi, name: String): File = getGSensorFile(files, name)

    /** The app's database folder and its log folder, which the tools share. */
    fun getDatabaseDir(files: FileProviderApi): File = File(Utils.getApp().filesDir.parentFile, "databases")

    fun getLogDir(files: FileProviderApi): File = getDirFile(DownloadDirType.LOG)

    /** The AGPS file, as the GPS upgrade downloads it ("agps" in the folder). */
    fun getRootPath(type: DownloadDirType): File = getDirFile(type)

    /** The file a job of [type] builds before it is kept (a watch face's preview), and the folder it is kept in. */
    fun getSourcePath(type: DownloadDirType): File = File(getDirFile(type), "source")

    fun getTargetPath(type: DownloadDirType): File = File(getDirFile(type), "kept").apply { mkdirs() }

    fun getAgpsFile(type: DownloadDirType): File = File(getDirFile(type), "agps")
}

/** [PathHelper]'s folders under the names the upgrade screens import. */
fun getDirFile(type: DownloadDirType): File = PathHelper.getDirFile(type)

fun getDownloadDir(type: DownloadDirType): String = PathHelper.getDirPath(type)

fun getFileDir(type: DownloadDirType): File = PathHelper.getDirFile(type)

fun path(type: DownloadDirType): String = PathHelper.getDirPath(type)
