/*
 * Holds one exercise session's time window, id, optional title and optional source app info, with
 * equality and hashing over all five fields.
 */
package com.android.mltcode.paycertificationapi

import java.time.ZonedDateTime

public data class ExerciseSession(
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime,
    val id: String,
    val title: String?,
    val sourceAppInfo: HealthConnectAppInfo?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExerciseSession) return false

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (sourceAppInfo != other.sourceAppInfo) return false

        return true
    }

    /**
     * Field hashes are combined with the factor 31 in declaration order, in step with equals. A
     * null title or sourceAppInfo adds 0, because Kotlin's hashCode() on a null reference returns
     * 0.
     */
    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + sourceAppInfo.hashCode()
        return result
    }
}
