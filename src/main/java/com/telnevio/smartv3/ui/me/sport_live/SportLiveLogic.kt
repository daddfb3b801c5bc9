/*
 * Works out which live metrics to show for a numeric sport type, which string resources label them
 * and how each value is displayed, with "--" shown for missing or non-positive values. It turns
 * BleSportLiveData and BleTeamSportData records into LiveMetricValues for formatMetric, and turns
 * BleSportLiveData into a JSON snapshot through buildSnapshotJson and toJson2. GPS coordinates are
 * checked in one place, parseGpsLocation, which both hasValidLocation and the snapshot builder
 * call with different handling of zero and out-of-range fixes. Team helpers decide whether an item
 * targets the active team, merge share codes and build the active-map URL. The object keeps no
 * mutable state; its one shared value is a Gson instance.
 */
package com.telnevio.smartv3.ui.me.sport_live

import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.valrevia.smable3.entity.BleSportLiveData
import com.valrevia.smable3.entity.BleTeamSportData
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Stateless helpers for the sport live screens.
 */
object SportLiveLogic {

    // Sport live states
    const val STATE_IDLE = 0
    /**
     * isRunningState treats STARTED, RUNNING and RESUMED as running, and also any value outside
     * these seven constants.
     */
    const val STATE_STARTED = 1
    const val STATE_RUNNING = 2
    const val STATE_RESUMED = 3
    const val STATE_PAUSED = 4
    const val STATE_FINISHED = 5
    const val STATE_ABORTED = 6

    /** Relative path to the active-map web page. */
    const val activeMapPagePath = "web/help/example_activeMap.html"

    /**
     * One Gson instance is reused by every toJson2 call; Gson instances are thread-safe, so
     * concurrent callers can share it.
     */
    val gson: Gson = Gson()

    // ------------------------------------------------------------------
    // Sport type classification
    // ------------------------------------------------------------------

    fun isIndoorSportType(type: Int): Boolean = when (type) {
        // The five type sets tested by getMetricKindsFor share no codes, so the order of its
        // checks does not change which list a type gets.
        7, 19, 28, 50, 96, 220, 222, 9, 10, 12, 13, 164, 165, 166 -> true
        else -> false
    }

    fun isSwingSportType(type: Int): Boolean = when (type) {
        18, 34, 36, 43, 49, 106 -> true
        else -> false
    }

    fun isLapSportType(type: Int): Boolean = type == 11

    fun isSpeedSportType(type: Int): Boolean = when (type) {
        52, 98, 101, 147, 203, 135, 136, 200, 201 -> true
        else -> false
    }

    /**
     * Sport types whose rows are duration, heart rate, pace and distance.
     */
    fun isDurationFirstSportType(type: Int): Boolean = type == 163

    /**
     * Types matching no set fall through to the default list of duration, heart rate and calories.
     * For example, type 11 is only a lap type, so it gets DURATION, HEART_RATE, COUNT and
     * SWIM_STROKE.
     */
    fun getMetricKindsFor(sportType: Int): List<LiveMetricKind> {
        if (isIndoorSportType(sportType)) {
            return listOf(LiveMetricKind.DISTANCE, LiveMetricKind.PACE, LiveMetricKind.HEART_RATE)
        }
        if (isSwingSportType(sportType)) {
            return listOf(
                LiveMetricKind.DURATION,
                LiveMetricKind.HEART_RATE,
                LiveMetricKind.CALORIES,
                LiveMetricKind.COUNT,
            )
        }
        if (isDurationFirstSportType(sportType)) {
            return listOf(
                LiveMetricKind.DURATION,
                LiveMetricKind.HEART_RATE,
                LiveMetricKind.PACE,
                LiveMetricKind.DISTANCE,
            )
        }
        if (isSpeedSportType(sportType)) {
            return listOf(
                LiveMetricKind.DURATION,
                LiveMetricKind.HEART_RATE,
                LiveMetricKind.SPEED,
                LiveMetricKind.STROKE_RATE,
            )
        }
        if (isLapSportType(sportType)) {
            return listOf(
                LiveMetricKind.DURATION,
                LiveMetricKind.HEART_RATE,
                LiveMetricKind.COUNT,
                LiveMetricKind.SWIM_STROKE,
            )
        }
        return listOf(LiveMetricKind.DURATION, LiveMetricKind.HEART_RATE, LiveMetricKind.CALORIES)
    }

    /**
     * Only COUNT depends on sportType. Callers must pass the same type they gave
     * getMetricKindsFor: with the default 0, which is neither a lap nor a swing type, a lap sport
     * would get the generic count label instead of the laps label.
     */
    fun getMetricLabelRes(kind: LiveMetricKind, sportType: Int = 0): Int = when (kind) {
        LiveMetricKind.DISTANCE -> R.string.abh_distance
        LiveMetricKind.PACE -> R.string.abh_pace
        LiveMetricKind.HEART_RATE -> R.string.abh_heart_rate
        LiveMetricKind.DURATION -> R.string.sport_live_sport_time
        LiveMetricKind.CALORIES -> R.string.calories
        LiveMetricKind.COUNT -> when {
            isLapSportType(sportType) -> R.string.sport_live_metric_laps
            isSwingSportType(sportType) -> R.string.sport_live_metric_swings
            else -> R.string.sport_live_metric_count
        }
        LiveMetricKind.SPEED -> R.string.speed
        LiveMetricKind.STROKE_RATE -> R.string.stroke_rate
        LiveMetricKind.SWIM_STROKE -> R.string.sport_live_swim_stroke
    }

    /**
     * A usable location selects the ongoing share text, and otherwise the plain one; callers
     * typically pass the result of hasValidLocation.
     */
    fun getShareTextRes(hasValidLocation: Boolean): Int =
        if (hasValidLocation) R.string.sport_live_share_text_ongoing else R.string.sport_live_share_text

    /**
     * This is true only when both flags are false.
     */
    fun isBothFalse(first: Boolean, second: Boolean): Boolean = !first && !second

    // Swim stroke helpers

    fun getStrokeNameRes(strokeType: Int): Int = when (strokeType) {
        // Codes 1 to 4 get a named stroke. Every other code, including 0 and negatives, maps to
        // the "none" resource rather than failing.
        1 -> R.string.sport_live_stroke_freestyle
        2 -> R.string.sport_live_stroke_breaststroke
        3 -> R.string.sport_live_stroke_backstroke
        4 -> R.string.sport_live_stroke_butterfly
        else -> R.string.sport_live_stroke_none
    }

    // Sport state

    fun isRunningState(state: Int): Boolean =
        state != STATE_IDLE &&
            state != STATE_PAUSED &&
            state != STATE_FINISHED &&
            state != STATE_ABORTED

    // ------------------------------------------------------------------
    // GPS / location validity
    // ------------------------------------------------------------------

    fun hasValidLocation(
        isGps: Int,
        latitude: Float,
        longitude: Float,
        allowZero: Boolean = false,
    ): Boolean = parseGpsLocation(isGps, latitude, longitude, allowZero) != null

    /**
     * Returns a pair of (lat, lng) in degrees when the GPS data is usable, or null
     * when either the fix is flagged as not-GPS, a coordinate is out of range, or
     * the fix is the all-zero invalid flag (when allowZero is false).
     */
    fun parseGpsLocation(
        isGps: Int,
        latitude: Float,
        longitude: Float,
        allowZero: Boolean = false,
    ): Pair<Double, Double>? {
        // 1 marks a GPS fix
        if (isGps != 1) return null
        // isFinite rejects NaN and infinities before the range test, because NaN fails every
        // comparison and would otherwise need separate handling.
        val latitudeValid = latitude.isFinite() && latitude in -90f..90f
        val longitudeValid = longitude.isFinite() && longitude in -180f..180f
        if (!latitudeValid || !longitudeValid) {
            // With allowZero, an out-of-range or non-finite fix still yields (0.0, 0.0) instead of
            // null. toJson2 relies on this mode, so the snapshot gets lat and lng whenever isGps
            // is 1.
            return if (allowZero) Pair(0.0, 0.0) else null
        }
        // When allowZero is false, exactly (0, 0) counts as no fix, but a fix with only one zero
        // coordinate, such as (0, 12.5), is still accepted.
        if (!allowZero && latitude == 0f && longitude == 0f) return null
        return Pair(latitude.toDouble(), longitude.toDouble())
    }

    // ------------------------------------------------------------------
    // Seconds -> minutes conversion used by snapshot JSON
    // ------------------------------------------------------------------

    fun secondsToMinutes(seconds: Int): Double? = if (seconds > 0) seconds / 60.0 else null

    // ------------------------------------------------------------------
    // Team / message routing
    // ------------------------------------------------------------------

    /**
     * Returns true when the current activity should treat the item as targeting
     * itself. A local team accepts every shared id.
     */
    fun isSameTeam(
        activeMessageTeamNo: Int,
        activeTeamId: String,
        itemTeamId: String,
    ): Boolean {
        // A local team accepts every item whatever the ids are. Otherwise an empty activeTeamId
        // never matches, not even an empty itemTeamId.
        if (TeamDetailData.isLocalTeam(activeMessageTeamNo)) return true
        return activeTeamId.isNotEmpty() && activeTeamId == itemTeamId
    }

    // ------------------------------------------------------------------
    // shareCode merging
    // ------------------------------------------------------------------

    /**
     * - an incoming empty shareCode falls back to the cached shareCode
     * - if itemTeamId is empty the shareCode is cleared entirely
     */
    fun resolveShareCode(
        itemTeamId: String,
        incomingShareCode: String?,
        cachedShareCode: String,
    ): String {
        // A null incoming code is treated like an empty one. For example, ("t1", null, "abc")
        // gives "abc", while ("", "x", "abc") gives "", because an empty item team id overrides
        // both codes.
        val incoming = incomingShareCode.orEmpty()
        val resolved = if (incoming.isEmpty()) cachedShareCode else incoming
        return if (itemTeamId.isEmpty()) "" else resolved
    }

    // ------------------------------------------------------------------
    // Active-map URL
    // ------------------------------------------------------------------

    fun buildActiveMapUrl(
        baseUrl: String,
        teamId: String,
        shareCode: String,
    ): String {
        // If any of the three parts is empty, the result is "" and no partial URL is built. No
        // separator is inserted before the page path, so baseUrl must already end where that path
        // can follow.
        if (baseUrl.isEmpty() || teamId.isEmpty() || shareCode.isEmpty()) return ""
        return baseUrl + activeMapPagePath +
            "?teamId=" + urlEncode(teamId) +
            "&shareCode=" + urlEncode(shareCode)
    }

    /**
     * URLEncoder does form encoding, which writes spaces as "+"; the replace turns them into %20
     * for a query string. A literal "+" in the input is already encoded as %2B, so only spaces are
     * affected: "a b+c" becomes "a%20b%2Bc".
     */
    fun urlEncode(value: String): String =
        URLEncoder.encode(value, StandardCharsets.UTF_8.name()).replace("+", "%20")

    // ------------------------------------------------------------------
    // Format helpers
    // ------------------------------------------------------------------

    fun formatDuration(durationSec: Int): String {
        // Zero and negative durations both show "--", so callers cannot distinguish them.
        if (durationSec <= 0) return "--"
        val hours = durationSec / 3600
        val minutes = (durationSec % 3600) / 60
        val seconds = durationSec % 60
        // Hours appear only when the duration is at least 3600 seconds. For example, 3725 gives 1,
        // 2 and 5, shown as "1:02:05", while 125 gives "02:05".
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Pace, speed and swim stroke arrive as text already formatted by the caller. The
     * paceSecPerKm, speed and swimStroke fields of values are not read here, so those fields have
     * no effect on the display.
     */
    fun formatMetric(
        kind: LiveMetricKind,
        values: LiveMetricValues,
        paceText: String,
        speedText: String,
        swimStrokeText: String,
    ): String = when (kind) {
        LiveMetricKind.DISTANCE -> if (values.distanceMeters <= 0) {
            "--"
        } else {
            // Dividing by 1000f keeps the fraction, and Locale.ENGLISH forces a dot as the decimal
            // mark. For example, 1234 m gives "1.2 km".
            val km = values.distanceMeters / 1000f
            String.format(Locale.ENGLISH, "%.1f km", km)
        }
        LiveMetricKind.PACE -> paceText.ifEmpty { "--" }
        LiveMetricKind.HEART_RATE -> if (values.heartRate > 0) values.heartRate.toString() else "--"
        LiveMetricKind.DURATION -> formatDuration(values.durationSec)
        LiveMetricKind.CALORIES -> if (values.calories > 0) values.calories.toString() else "--"
        LiveMetricKind.COUNT -> if (values.count > 0) values.count.toString() else "--"
        LiveMetricKind.SPEED -> speedText.ifEmpty { "--" }
        LiveMetricKind.STROKE_RATE -> if (values.strokeRate > 0) values.strokeRate.toString() else "--"
        LiveMetricKind.SWIM_STROKE -> swimStrokeText.ifEmpty { "--" }
    }

    fun toMetricValues(data: BleSportLiveData): LiveMetricValues = LiveMetricValues(
        distanceMeters = data.mDistance,
        paceSecPerKm = data.mPace,
        heartRate = data.mHeartRate,
        durationSec = data.mDurationSec,
        calories = data.mCalories,
        count = data.mCount,
        speed = data.mSpeed,
        strokeRate = data.mStrokeRate,
        swimStroke = data.mSwimStroke,
    )

    /**
     * Only distance, pace and heart rate come from team data. The remaining fields keep their 0
     * defaults, so formatMetric shows "--" for duration, calories, count and stroke rate.
     */
    fun toTeamMetricValues(data: BleTeamSportData): LiveMetricValues = LiveMetricValues(
        distanceMeters = data.mDistance,
        paceSecPerKm = data.mPace,
        heartRate = data.mBpm,
    )

    // ------------------------------------------------------------------
    // Snapshot JSON
    // ------------------------------------------------------------------

    /**
     * Snapshot of live sport data that [toJson2] turns into a JSON payload.
     */
    data class SportDetailSnapshot(
        val sportType: Int = 0,
        val state: Int = 0,
        val startTimestamp: Long = 0,
        val isGps: Int = 0,
        val latitude: Float = 0f,
        val longitude: Float = 0f,
        val itemTypes: Set<Int> = emptySet(),
        val durationSec: Int = 0,
        val heartRate: Int = 0,
        val calories: Int = 0,
        val distanceMeters: Int = 0,
        val paceSecPerKm: Int = 0,
        val speed: Float = 0f,
        val altitude: Int = 0,
        val count: Int = 0,
        val strokeRate: Int = 0,
        val swimStroke: Int = 0,
        val userStatus: Int? = null,
    )

    /**
     * Item types are collected into a set, so duplicate items from the device give one entry.
     * Their order also doesn't matter, because toJson2 only tests membership.
     */
    fun buildSnapshotJson(
        data: BleSportLiveData,
        userStatus: Int? = null,
    ): String = toJson2(
        SportDetailSnapshot(
            sportType = data.mSportType,
            state = data.mState,
            startTimestamp = data.mStartTimestamp,
            isGps = data.mIsGps,
            latitude = data.mLatitude,
            longitude = data.mLongitude,
            itemTypes = data.mItems.map { it.mType }.toSet(),
            durationSec = data.mDurationSec,
            heartRate = data.mHeartRate,
            calories = data.mCalories,
            distanceMeters = data.mDistance,
            paceSecPerKm = data.mPace,
            speed = data.mSpeed,
            altitude = data.mAltitude,
            count = data.mCount,
            strokeRate = data.mStrokeRate,
            swimStroke = data.mSwimStroke,
            userStatus = userStatus,
        )
    )

    /**
     * A LinkedHashMap keeps insertion order, so the JSON keys always appear in this fixed order,
     * whatever order the item types came in.
     */
    fun toJson2(snapshot: SportDetailSnapshot): String {
        val json = linkedMapOf<String, Any?>()
        json["sportType"] = snapshot.sportType
        json["state"] = snapshot.state
        json["startTimestamp"] = snapshot.startTimestamp
        json["isGps"] = snapshot.isGps
        // allowZero = true means a (0, 0) fix is kept and a bad coordinate becomes (0.0, 0.0). lat
        // and lng are left out only when isGps is not 1.
        parseGpsLocation(snapshot.isGps, snapshot.latitude, snapshot.longitude, allowZero = true)
            ?.let { (latitude, longitude) ->
                json["lat"] = latitude
                json["lng"] = longitude
            }
        // Item types reported by the device select which fields are included
        val itemTypes = snapshot.itemTypes
        // Item types 0 to 9 each enable one key, and unknown types are ignored. Most counters are
        // clamped at 0, but altitude, speed and swimStroke are copied as given, so negative values
        // can appear in the output.
        if (itemTypes.contains(0)) {
            json["sportTime"] = snapshot.durationSec.coerceAtLeast(0)
        }
        if (itemTypes.contains(1)) {
            json["heartRate"] = snapshot.heartRate.coerceAtLeast(0)
        }
        if (itemTypes.contains(2)) {
            json["calories"] = snapshot.calories.coerceAtLeast(0)
        }
        if (itemTypes.contains(3)) {
            json["distance"] = snapshot.distanceMeters.coerceAtLeast(0)
        }
        if (itemTypes.contains(4)) {
            // Pace is sent in minutes. 330 s/km becomes 5.5, and a pace of 0 or below leaves the
            // key out even though type 4 is present.
            secondsToMinutes(snapshot.paceSecPerKm)?.let { json["pace"] = it }
        }
        if (itemTypes.contains(5)) {
            json["speed"] = snapshot.speed.toDouble()
        }
        if (itemTypes.contains(6)) {
            json["altitude"] = snapshot.altitude
        }
        if (itemTypes.contains(7)) {
            json["count"] = snapshot.count.coerceAtLeast(0)
        }
        if (itemTypes.contains(8)) {
            json["strokeRate"] = snapshot.strokeRate.coerceAtLeast(0)
        }
        if (itemTypes.contains(9)) {
            json["swimStroke"] = snapshot.swimStroke
        }
        // userStatus is added only when it is non-null, so the map never holds a null value for
        // Gson to encode.
        snapshot.userStatus?.let { json["userStatus"] = it }
        return gson.toJson(json)
    }

    // ------------------------------------------------------------------
    // Report field builder
    // ------------------------------------------------------------------

    data class ReportFieldInput(
        val hasValidGps: Boolean = false,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val distanceMeters: Double? = null,
        val sportDetail: String? = null,
        val includeUserStatus: Boolean = false,
        val userStatus: Int? = null,
    )

    /**
     * Every value is turned into a string, and a key is added only when its data is present. lat
     * and lng need both the hasValidGps flag and two non-null values, so a true flag with a null
     * latitude adds neither key.
     */
    fun buildReportFields(input: ReportFieldInput): Map<String, String> {
        val out = linkedMapOf<String, String>()
        if (input.hasValidGps && input.latitude != null && input.longitude != null) {
            out["lat"] = input.latitude.toString()
            out["lng"] = input.longitude.toString()
        }
        input.distanceMeters?.let { distance ->
            out["distance"] = distance.coerceAtLeast(0.0).toString()
        }
        /**
         * An empty sportDetail is treated like null and leaves the key out.
         */
        input.sportDetail?.takeIf { it.isNotEmpty() }?.let { out["sportDetail"] = it }
        /**
         * userStatus needs both the flag and a value. A value without the flag, or the flag
         * without a value, leaves the key out.
         */
        if (input.includeUserStatus && input.userStatus != null) {
            out["userStatus"] = input.userStatus.toString()
        }
        return out
    }

    // ------------------------------------------------------------------
    // Timestamp helpers
    // ------------------------------------------------------------------

    fun isAfter(timestampMillis: Long, otherMillis: Long): Boolean =
        timestampMillis > otherMillis

    // ------------------------------------------------------------------
    // Value objects
    // ------------------------------------------------------------------

    enum class LiveMetricKind {
        /**
         * getMetricLabelRes and formatMetric both switch over this enum with exhaustive when
         * expressions. Adding a constant therefore fails to compile until both functions handle
         * it.
         */
        DISTANCE,
        PACE,
        HEART_RATE,
        DURATION,
        CALORIES,
        COUNT,
        SPEED,
        STROKE_RATE,
        SWIM_STROKE,
    }

    /**
     * Every field defaults to 0, which formatMetric treats as "no value" and displays as "--".
     */
    data class LiveMetricValues(
        val distanceMeters: Int = 0,
        val paceSecPerKm: Int = 0,
        val heartRate: Int = 0,
        val durationSec: Int = 0,
        val calories: Int = 0,
        val count: Int = 0,
        val speed: Float = 0f,
        val strokeRate: Int = 0,
        val swimStroke: Int = 0,
    )
}
