package com.android.mltcode.paycertificationapi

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
}
