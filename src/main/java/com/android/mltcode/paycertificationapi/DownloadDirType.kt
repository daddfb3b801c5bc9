package com.android.mltcode.paycertificationapi

import android.net.Uri
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.Utils
import com.brinomex.androidbase.io.Location
import java.io.File

/** The folders under the app's files folder that downloads and exports go to. */
enum class DownloadDirType(val dirName: String) {
    DOWNLOAD("download"),
    FIRMWARE("firmware"),
    OTA("ota"),
    UI("ui"),
    LANGUAGE("language"),
    WATCH_FACE("watch_face"),
    DATA("data"),
    MEASUREMENT("measurement"),
    LOG("log"),
    QRCODE("qrcode"),
    MAP("map"),
    PICTURE("picture"),
    RECORD("record"),
    RECEIPT_CODE("receipt_code"),
    SENSOR_DATA("sensor_data"),
    TTS("tts"),
    ;

    /** The file [name] in the folder [dir] (made when missing); a [dir] not given as a full path lies in [location]'s files folder. */
    fun getFile(location: Location, dir: String, name: String): File =
        File((File(dir).takeIf { it.isAbsolute } ?: FileProviderApi.getDir(location, dir)).apply { mkdirs() }, name)

    /** A content URI other apps may read [file] through (the app's file provider). */
    fun getUri(file: File): Uri = FileProvider.getUriForFile(Utils.getApp(), Utils.getApp().packageName + ".fileprovider", file)
}
