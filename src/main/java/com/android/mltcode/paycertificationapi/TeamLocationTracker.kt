/*
 * Keeps an in-memory GPS track for one team at a time, backed by an append-only file for each team
 * in app storage. Every public read or write takes the shared lock and calls loadTeam first, which
 * swaps in the requested team's points from its file when the id changes. addPoint filters each
 * point through isValidCoordinate and shouldAcceptPoint, stores it in memory, then in the file,
 * and undoes the memory change if the write fails. Listeners are notified after the lock is
 * released.
 */
package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CopyOnWriteArrayList

object TeamLocationTracker {

    interface TrackListener {
        fun onPointAdded(teamId: String, latitude: Double, longitude: Double)
    }

    const val TRACK_DIR_NAME = "team_live_track"
    /**
     * Thresholds for shouldAcceptPoint: points closer than minDistanceMeters are dropped, and a
     * move longer than maxJumpDistance metres is accepted only after minIntervalMs has passed.
     */
    const val minDistanceMeters = 3.0
    const val minIntervalMs = 2000L
    const val maxJumpDistance = 80.0

    /**
     * Guards points and the last-point fields below; loadTeam, refreshLastPoint and
     * shouldAcceptPoint do not lock, so they expect the caller to hold it.
     */
    @JvmField
    val lock = Any()
    @JvmField
    val points = ArrayList<CustomLatLng>()
    @JvmField
    val listeners = CopyOnWriteArrayList<TrackListener>()

    /**
     * An empty value means no team is cached, so the next loadTeam with a non-empty id reads that
     * team's file.
     */
    @JvmField
    var currentTeamId = ""
    @JvmField
    var hasLastPoint = false
    @JvmField
    var lastLatitude = 0.0
    @JvmField
    var lastLongitude = 0.0
    @JvmField
    var lastPointTime = 0L

    fun addListener(listener: TrackListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun getPointCount(teamId: String): Int {
        if (teamId.isEmpty()) {
            return 0
        }
        synchronized(lock) {
            loadTeam(teamId)
            return points.size
        }
    }

    fun getPoints(teamId: String): List<CustomLatLng> {
        if (teamId.isEmpty()) {
            return emptyList()
        }
        synchronized(lock) {
            loadTeam(teamId)
            return ArrayList(points)
        }
    }

    fun addPoint(teamId: String, latitude: Double, longitude: Double): Boolean {
        if (teamId.isEmpty() || !isValidCoordinate(latitude, longitude)) {
            return false
        }
        synchronized(lock) {
            loadTeam(teamId)
            if (!shouldAcceptPoint(latitude, longitude)) {
                return false
            }

            points.add(CustomLatLng(latitude, longitude))
            hasLastPoint = true
            lastLatitude = latitude
            lastLongitude = longitude
            lastPointTime = System.currentTimeMillis()

            // Roll back the in-memory point when it could not be persisted
            if (!appendPointToFile(teamId, latitude, longitude)) {
                if (points.isNotEmpty()) {
                    points.removeAt(points.lastIndex)
                }
                // Restores the last-point state from the remaining list, so the next filter
                // compares against a point that was saved.
                refreshLastPoint()
                return false
            }
        }
        // Each listener's exception is swallowed, so one failing listener cannot stop the others
        // or change the returned true.
        listeners.forEach { listener ->
            runCatching {
                listener.onPointAdded(teamId, latitude, longitude)
            }
        }
        return true
    }

    fun removeListener(listener: TrackListener) {
        listeners.remove(listener)
    }

    fun clearTeam(teamId: String) {
        if (teamId.isEmpty()) {
            return
        }
        synchronized(lock) {
            // The cached points are reset only if this team is the one loaded; the file is deleted
            // either way.
            if (currentTeamId == teamId) {
                points.clear()
                currentTeamId = ""
                hasLastPoint = false
            }

            val trackFile = getTrackFile(teamId)
            if (trackFile.exists()) {
                FileUtils.delete(trackFile)
            }
        }
    }

    fun loadTeam(teamId: String) {
        if (currentTeamId == teamId) {
            return
        }

        // The id is set before the file is read, so an unreadable or unparsable file leaves an
        // empty track that later calls do not read again.
        currentTeamId = teamId
        points.clear()
        hasLastPoint = false

        val trackFile = getTrackFile(teamId)
        if (!trackFile.exists() || trackFile.length() <= 0L) {
            return
        }

        val bytes = FileIOUtils.readFile2BytesByStream(trackFile) ?: return
        val savedPoints = runCatching {
            LocationData.parseTRKLatLngDataList(bytes).map { CustomLatLng(it.latitude, it.longitude) }
        }.getOrDefault(emptyList())

        points.addAll(savedPoints)
        refreshLastPoint()
    }

    fun refreshLastPoint() {
        val last = points.lastOrNull()
        if (last == null) {
            hasLastPoint = false
            return
        }

        hasLastPoint = true
        lastLatitude = last.latitude
        lastLongitude = last.longitude
        // The time is set to now, not to when the point was recorded, so right after a reload the
        // next point still faces the jump check.
        lastPointTime = System.currentTimeMillis()
    }

    // Rejects points too close to the last one, and large jumps made within the minimum interval
    fun shouldAcceptPoint(latitude: Double, longitude: Double): Boolean {
        if (!hasLastPoint) {
            return true
        }

        val distance = SphericalUtil.computeDistanceBetween(
            LatLng(lastLatitude, lastLongitude),
            LatLng(latitude, longitude)
        )
        if (distance < minDistanceMeters) {
            return false
        }

        // For example, a 100 m move 500 ms after the last point is rejected, the same move after
        // 2500 ms is accepted, and a 50 m move is accepted at any time; a difference below 1 ms,
        // such as after the clock is set back, passes.
        val timeSinceLast = System.currentTimeMillis() - lastPointTime
        return timeSinceLast < 1L || timeSinceLast >= minIntervalMs || distance <= maxJumpDistance
    }

    fun appendPointToFile(teamId: String, latitude: Double, longitude: Double): Boolean {
        return runCatching {
            val file = getTrackFile(teamId)
            FileUtils.createOrExistsFile(file)
            val data = LocationData.TRKLatLngData(latitude, longitude)
            val bytes = data.toByteArray()
            FileOutputStream(file, true).use { output ->
                output.write(bytes)
            }
            true
        }.getOrDefault(false)
    }

    fun getTrackFile(teamId: String): File {
        val dir = File(Utils.getApp().filesDir, TRACK_DIR_NAME)
        FileUtils.createOrExistsDir(dir)
        // Characters other than letters, digits, dot, underscore and hyphen become underscores, so
        // "team a/1" is stored as team_a_1.trk.
        val safeTeamId = teamId.replace(Regex("[^a-zA-Z0-9._-]"), "_")
        return File(dir, "$safeTeamId.trk")
    }

    fun isValidCoordinate(latitude: Double, longitude: Double): Boolean {
        // An exact (0, 0) counts as no fix, and the range bounds are inclusive.
        if (latitude == 0.0 && longitude == 0.0) {
            return false
        }
        return latitude in -90.0..90.0 && longitude in -180.0..180.0
    }
}
