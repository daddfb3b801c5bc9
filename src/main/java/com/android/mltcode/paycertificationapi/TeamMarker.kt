/*
 * Map marker record filled by Gson, where id, team and user fields pass through StringJsonAdapter
 * and the creation time through DateTimeArrayAdapter. Private fields are exposed through read-only
 * aliases, and nullable text is flattened to empty strings before comparing. isNearlyEqual matches
 * markers by id parsed as Long, name, type, address and coordinates within EPSILON, and
 * areListsNearlyEqual applies it across two lists paired by id.
 */
package com.android.mltcode.paycertificationapi

import com.google.gson.annotations.JsonAdapter
import java.util.Locale
import kotlin.math.abs

data class TeamMarker(
    @JsonAdapter(StringJsonAdapter::class) private val id: String = "",
    @JsonAdapter(StringJsonAdapter::class) private val teamId: String = "",
    val name: String? = null,
    val type: String = "",
    val lng: Double = 0.0,
    val lat: Double = 0.0,
    val address: String? = null,
    @JsonAdapter(StringJsonAdapter::class) private val userId: String = "",
    @JsonAdapter(DateTimeArrayAdapter::class) private val createdAt: String? = null,
) {
    val idValue: String
        get() = id

    val latitude: Double
        get() = lat

    val longitude: Double
        get() = lng

    val latAlias: Double
        get() = lat

    val lngAlias: Double
        get() = lng

    val teamIdAlias: String
        get() = teamId

    val userIdAlias: String
        get() = userId

    val createdAtRaw: String?
        get() = createdAt

    val nameOrEmpty: String
        get() = name ?: ""

    val addressOrEmpty: String
        get() = address ?: ""

    /**
     * An empty or non-numeric id becomes 0, so all such markers share id 0 when compared.
     */
    val idAsLong: Long
        get() = id.toLongOrNull() ?: 0L

    /**
     * For example "3" gives 3, "toilet" gives 3 and "meet" gives 255.
     */
    val serverTypeCode: Int
        get() = toTeamMarkerTypeCode(type)

    fun isNearlyEqual(other: TeamMarker): Boolean {
        if (idAsLong != other.idAsLong) return false
        if (nameOrEmpty != other.nameOrEmpty) return false
        if (type != other.type) return false
        if (addressOrEmpty != other.addressOrEmpty) return false
        // Coordinates count as equal when they differ by less than 1e-7, e.g. 10.00000001 and
        // 10.00000005.
        return approximatelyEqual(lat, other.lat) && approximatelyEqual(lng, other.lng)
    }

    companion object {
        const val EPSILON = 1e-7
        private fun approximatelyEqual(a: Double, b: Double) = abs(a - b) < EPSILON

        /**
         * Gives only the numeric form, so 1 becomes "1" and never "SUPPLY".
         */
        fun typeCodeToServerType(typeCode: Int): String = typeCode.toString()

        // Numeric server types are used as is; known names map to fixed codes, anything else is 255.
        fun toTeamMarkerTypeCode(serverType: String): Int {
            // Tried first, so "2" returns 2 directly and any number, including ones outside the
            // named codes, passes through.
            serverType.toIntOrNull()?.let { return it }
            return when (serverType.uppercase(Locale.ROOT)) {
                "SUPPLY", "SUPPLY_STATION" -> 1
                "FIRST_AID", "FIRST_AID_STATION", "AID" -> 2
                "TOILET" -> 3
                "MARKER", "MEET", "POINT" -> 255
                else -> 255
            }
        }

        // Compares two marker lists by id, regardless of order.
        fun areListsNearlyEqual(a: List<TeamMarker>, b: List<TeamMarker>): Boolean {
            if (a.size != b.size) return false
            // If b repeats an id, only its last marker is kept for matching.
            val markersById = b.associateBy { it.idAsLong }
            return a.all { marker ->
                val other = markersById[marker.idAsLong] ?: return false
                marker.isNearlyEqual(other)
            }
        }
    }
}
