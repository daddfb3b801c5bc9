package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.FileIOUtils
import com.telnevio.base.io.MyFile
import com.telnevio.smartwatch.initializer.gpxDir
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.GPXHelper
import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.model.MarkPoint
import com.telnevio.smartwatch.utils.GPXParser
import java.io.File

object RouteFileHelper {

    /**
     * Returns the .gpx file of a MapFileItem, or builds one from its .trk and .tkm files.
     * Prefers an existing .gpx file over the .trk folder.
     */
    fun exportRouteToGpx(item: MapFileItem): File? {
        // 1. Try to find existing .gpx file first
        val gpxFile = findGpxFile(item.filePath)
        // findGpxFile returns a file path as-is whatever its extension, so only a .gpx result is
        // reused here. Anything else falls through to being rebuilt from the .trk folder.
        if (gpxFile != null && gpxFile.name.endsWith(".gpx", ignoreCase = true)) {
            return gpxFile
        }

        // 2. Try to find .trk directory and .trk/.tkm files
        val trkDir = findRouteDirectory(item) ?: return null

        val trkFiles = trkDir.listFiles() ?: return null
        val trkFile = trkFiles.firstOrNull { it.isFile && it.name.endsWith("trk", ignoreCase = true) }
            ?: return null

        val trkBytes = FileIOUtils.readFile2BytesByStream(trkFile) ?: return null
        val latLngList = LocationData.parseTRKLatLngDataList(trkBytes)
        // An empty track gives no export rather than a GPX file with no points.
        if (latLngList.isEmpty()) return null

        val locationList = latLngList.map { CustomLatLng(it.latitude, it.longitude) }

        // Try to find .tkm mark points file
        val markPointList = mutableListOf<MarkPoint>()
        val tkmFile = trkDir.listFiles()?.firstOrNull {
            it.isFile && it.name.endsWith("tkm", ignoreCase = true)
        }
        // Mark points are optional. A missing or unreadable .tkm file still exports the track with
        // no marks.
        if (tkmFile != null) {
            val tkmBytes = FileIOUtils.readFile2BytesByStream(tkmFile)
            if (tkmBytes != null) {
                val tkmList = LocationData.parseTKMLatLngDataList(tkmBytes)
                tkmList.forEach { data ->
                    markPointList.add(
                        MarkPoint(
                            data.latitude,
                            data.longitude,
                            data.name,
                            data.type
                        )
                    )
                }
            }
        }

        // By this point gpxFile can only be null or a non-.gpx file, so its name is just a naming
        // fallback.
        val gpxName = item.name.ifEmpty { gpxFile?.nameWithoutExtension ?: trkFile.nameWithoutExtension }
        // A zero or negative item time is replaced by the current time.
        val gpxTime = item.time.takeIf { it > 0 } ?: System.currentTimeMillis()
        val gpxString = GPXHelper.getGpxFileString(locationList, markPointList, gpxName, gpxTime, "ExampleApp")

        // Write to the GPX directory
        val gpxDir = MyFile.gpxDir
        gpxDir.mkdirs()
        // Characters not allowed in file names become "_", so "a/b:c" becomes "a_b_c". An empty
        // name becomes "route".
        val safeName = gpxName.replace(Regex("[\\\\/:*?\"<>|]"), "_").ifEmpty { "route" }
        // The millisecond suffix keeps repeated exports of the same route from overwriting each
        // other.
        val exportFile = File(gpxDir, "${safeName}_${System.currentTimeMillis()}.gpx")
        if (FileIOUtils.writeFileFromString(exportFile, gpxString)) {
            return exportFile
        }
        return null
    }

    /**
     * Finds the best route file (.gpx, then .trk, then any file) for the path. Returns null if not found.
     */
    fun findGpxFile(path: String): File? {
        if (path.isEmpty()) return null
        val file = File(path)
        if (!file.exists()) return null

        if (file.isFile) return file

        if (file.isDirectory) {
            // listFiles gives null on an I/O error, which is treated as not found.
            val files = file.listFiles() ?: return null
            // First try .gpx
            files.firstOrNull { it.isFile && it.name.endsWith("gpx", ignoreCase = true) }?.let { return it }
            // Then try .trk
            files.firstOrNull { it.isFile && it.name.endsWith("trk", ignoreCase = true) }?.let { return it }
            // Any other file
            return files.firstOrNull { it.isFile }
        }

        return null
    }

    /**
     * Finds the associated .tkm file for a file or directory
     */
    fun findTkmFile(file: File): File? {
        if (!file.exists()) return null
        if (file.isFile) {
            if (file.name.endsWith("tkm", ignoreCase = true)) return file
            // Look for sibling file with same name root but .tkm extension
            val tkmSibling = File(file.parentFile, file.nameWithoutExtension + ".tkm")
            // An exact sibling named name.tkm wins over the first .tkm found anywhere in the
            // parent folder.
            if (tkmSibling.exists()) return tkmSibling
            // Look in parentDir
            return file.parentFile?.listFiles()?.firstOrNull { it.name.endsWith("tkm", ignoreCase = true) }
        } else if (file.isDirectory) {
            return file.listFiles()?.firstOrNull { it.name.endsWith("tkm", ignoreCase = true) }
        }
        return null
    }

    /**
     * Reads TKM points from a file or directory
     */
    fun readTkmPoints(target: File): List<LocationData.TKMLatLngData> {
        // When no route file is found, the target itself is passed on, so a directory can still be
        // searched for .tkm.
        val gpxFile = findGpxFile(target.absolutePath) ?: target
        val tkm = findTkmFile(gpxFile)
        if (tkm != null) {
            val bytes = FileIOUtils.readFile2BytesByStream(tkm)
            if (bytes != null) {
                val parsed = LocationData.parseTKMLatLngDataList(bytes)
                // An empty TKM parse falls through to GPX waypoints instead of returning nothing.
                if (parsed.isNotEmpty()) return parsed
            }
        }

        // Try parsing waypoints if it's a GPX
        if (gpxFile.isFile && gpxFile.name.endsWith(".gpx", ignoreCase = true)) {
            val parsedGpx = GPXParser.parseGPXFile(gpxFile.absolutePath) ?: return emptyList()
            return parsedGpx.waypointList.map {
                // A waypoint without corosType gets type 255.
                LocationData.TKMLatLngData(it.latitude, it.longitude, it.corosType ?: 255, it.name)
            }
        }
        return emptyList()
    }

    /**
     * Finds the .trk directory associated with a MapFileItem
     */
    fun findRouteDirectory(item: MapFileItem): File? {
        // Try filePath first
        if (item.filePath.isNotEmpty()) {
            val file = File(item.filePath)
            if (file.isDirectory && file.exists()) return file
            // A file path means its containing folder is the route directory.
            if (file.isFile && file.exists()) return file.parentFile
        }

        // Try derived from img path
        val imgPath = item.imgPath.ifEmpty { item.urlImgPath }
        // This drops the last four characters, such as a ".png" extension: "/a/route.png" becomes
        // "/a/route". Remote URLs are skipped because only local folders can match.
        if (imgPath.length > 4 && !imgPath.startsWith("http", ignoreCase = true)) {
            val trkDirPath = imgPath.substring(0, imgPath.length - 4)
            val trkDir = File(trkDirPath)
            if (trkDir.isDirectory && trkDir.exists()) return trkDir
        }

        return null
    }

    /**
     * Reads location points from a file or directory
     */
    fun readTrackPoints(target: File): List<CustomLatLng> {
        val file = findGpxFile(target.absolutePath) ?: return emptyList()
        // Only .gpx is parsed as GPX. Any other file found, .trk or otherwise, is decoded as TRK
        // bytes.
        if (file.name.endsWith(".gpx", ignoreCase = true)) {
            val gpx = GPXParser.parseGPXFile(file.absolutePath)
            return gpx?.locationList ?: emptyList()
        }
        val bytes = FileIOUtils.readFile2BytesByStream(file) ?: return emptyList()
        return LocationData.parseTRKLatLngDataList(bytes).map { CustomLatLng(it.latitude, it.longitude) }
    }
}
