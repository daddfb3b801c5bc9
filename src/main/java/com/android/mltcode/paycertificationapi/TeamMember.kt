package com.android.mltcode.paycertificationapi

import com.google.gson.annotations.JsonAdapter
import com.telnevio.smartv3.R

data class TeamMember(
    @JsonAdapter(value = StringJsonAdapter::class) val userId: String = "",
    val nickname: String = "",
    val avatarUrl: String = "",
    val leaderFlag: Int = LEADER_FALSE, // Team leader flag (0: not leader, 1: leader)
    val sportStatus: Int = DEFAULT_SPORT_STATUS, // Sports status (0: not started, 1: started, 2: finished)
    val userStatus: Int? = null, // User status (3: joined, 6: quit)
    @JsonAdapter(value = LenientDoubleAdapter::class) val pace: Double? = null, // Pace
    @JsonAdapter(value = LenientDoubleAdapter::class) val avgPace: Double? = null, // Average pace
    val sportTime: Long? = null, // Sport time
    val heartRate: Int? = null, // Heart rate
    @JsonAdapter(value = LenientDoubleAdapter::class) val totalClimb: Double? = null, // Total climb
    @JsonAdapter(value = LenientDoubleAdapter::class) val lng: Double? = null, // Longitude
    @JsonAdapter(value = LenientDoubleAdapter::class) val lat: Double? = null, // Latitude
    @JsonAdapter(value = LenientDoubleAdapter::class) val distance: Double? = null, // Total distance
    @JsonAdapter(value = DateTimeArrayAdapter::class) val locationTime: String? = null, // Location time
) {
    /**
     * DEFAULT_SPORT_STATUS is an alias of SPORT_NOT_STARTED, so changing one default does not
     * change the other.
     */
    companion object {
        /** Team leader flag: Not a team leader */
        const val LEADER_FALSE = 0

        /** Team leader flag: Is a team leader */
        const val LEADER_TRUE = 1

        /** Sport status: Sport not started */
        const val SPORT_NOT_STARTED = 0

        /** Sports status: Sport started */
        const val SPORT_STARTED = 1

        /** Sports status: Sport finished */
        const val SPORT_FINISHED = 2
        /** Default sport status: Sport not started */
        const val DEFAULT_SPORT_STATUS = SPORT_NOT_STARTED

        /** Sports status: Sports paused */
        const val SPORT_STATUS_PAUSED = 4

        /** Sports status: Sports stopped */
        const val SPORT_STATUS_STOPPED = 5

        const val USER_STATUS_INVITED = 1

        const val USER_STATUS_NOT_JOINED = 2

        /** User status: Joined */
        const val USER_STATUS_JOINED = 3

        /** User status: Quit */
        const val USER_STATUS_QUIT = 6
    }

    /**
     * A null userStatus never counts as joined.
     */
    fun isUserStatusJoined() = userStatus != null && userStatus == USER_STATUS_JOINED

    /**
     * Only exactly SPORT_STARTED counts; paused (4) and stopped (5) return false.
     */
    fun isSportStarted() = sportStatus == SPORT_STARTED

    fun isSportFinished() = sportStatus == SPORT_FINISHED

    val isLeader: Boolean get() = leaderFlag == LEADER_TRUE

    fun isUserStatusQuit() = userStatus != null && userStatus == USER_STATUS_QUIT

    /** A member who quit the team is offline on the live map. */
    val isOffline: Boolean get() = isUserStatusQuit()

    val isPaused: Boolean get() = sportStatus == SPORT_STATUS_PAUSED

    /**
     * Returns userId unchanged, which is the empty string when the field is absent.
     */
    val displayName: String get() = nickname

    val displayNameValue: String get() = nickname

    val avatarUrlValue: String get() = avatarUrl

    val userIdText: String get() = userId

    val sportStatusValue: Int get() = sportStatus

    @get:JvmName("sportStatusTextResValue")
    val sportStatusTextRes: Int get() = getSportStatusTextRes()

    val latitudeValue: Double? get() = lat

    val longitudeValue: Double? get() = lng

    val lngValue: Double? get() = lng

    val paceValue: Double? get() = pace

    val distanceValue: Double? get() = distance

    val locationTimeValue: String get() = locationTime.orEmpty()

    fun memberId(): String = userId

    fun displayName(): String = nickname

    fun avatar(): String = avatarUrl

    /**
     * Any status other than finished or started, including paused (4) and stopped (5), shows the
     * not-started text.
     */
    fun getSportStatusTextRes(): Int = when (sportStatus) {
        SPORT_FINISHED -> R.string.team_sports_status_finished
        SPORT_STARTED -> R.string.team_sports_status_started
        else -> R.string.team_sports_status_not_started
    }

    /**
     * The isLeader label prints the raw leaderFlag integer (0 or 1), not a boolean.
     */
    override fun toString(): String {
        return "TeamMember(userId=$userId, nickname=$nickname, avatarUrl=$avatarUrl, isLeader=$leaderFlag, sportStatus=$sportStatus, userStatus=$userStatus, pace=$pace, avgPace=$avgPace, sportTime=$sportTime, heartRate=$heartRate, totalClimb=$totalClimb, lng=$lng, lat=$lat, distance=$distance, locationTime=$locationTime)"
    }
}
