package com.telnevio.smartwatch.model

/**
 * A route the user keeps: its preview image ([imgPath] local, [urlImgPath] remote), its route file
 * or folder ([filePath]), [distance] in km, [time] in ms, the file size shown ([fileAllSize]) and, for an offline map, the files of its folder ([fileCount]).
 */
data class MapFileItem(
    var id: Int = 0,
    var imgPath: String = "",
    var sportType: Int? = null,
    var ascent: Double? = null,
    var descent: Double? = null,
    var name: String = "",
    var fileAllSize: String = "",
    var fileCount: Int = 0,
    var isSync: Boolean = false,
    var urlImgPath: String = "",
    var filePath: String = "",
    var localPath: String = "",
    var distance: Double = 0.0,
    var time: Long = 0L,
)
