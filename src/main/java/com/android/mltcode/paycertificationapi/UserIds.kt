package com.android.mltcode.paycertificationapi

/**
 * User ids come from the server as numbers or strings; two ids name the same user when their
 * trimmed text is equal and not empty.
 */
object UserIdUtils {
    fun normalize(id: String?): String = id?.trim().orEmpty()

    fun isSameUser(a: String?, b: String?): Boolean {
        val x = normalize(a)
        return x.isNotEmpty() && x == normalize(b)
    }
}

object StringMatcher {
    fun matches(a: String?, b: String?): Boolean = UserIdUtils.isSameUser(a, b)
}

object UserIdMatcher {
    fun matches(a: String?, b: String?): Boolean = UserIdUtils.isSameUser(a, b)
}

object UserNameFormatter {
    fun format(id: String?): String = UserIdUtils.normalize(id)
}

object UserNameResolver {
    fun normalizeUserId(id: String?): String = UserIdUtils.normalize(id)
}

/** Whether the current user leads a team: 1 leads, 0 does not. */
object TeamMemberHelper {
    fun isSameUser(a: String?, b: String?): Boolean = UserIdUtils.isSameUser(a, b)

    /**
     * The team's own flag decides when it says 1; otherwise the current user's entry in the member
     * list; with no entry for the user, [fallback].
     */
    fun resolveIsLeader(isLeader: Int, members: List<TeamMember>, currUserId: String, fallback: Int): Int {
        if (isLeader == TeamMember.LEADER_TRUE) return TeamMember.LEADER_TRUE
        val self = members.firstOrNull { isSameUser(it.userId, currUserId) } ?: return fallback
        return if (self.isLeader) TeamMember.LEADER_TRUE else TeamMember.LEADER_FALSE
    }
}

object TeamStatusResolver {
    fun resolveUserStatus(isLeader: Int, members: List<TeamMember>, currUserId: String, fallbackFlag: Int): Int =
        TeamMemberHelper.resolveIsLeader(isLeader, members, currUserId, fallbackFlag)

    fun resolveStatus(isLeader: Int, members: List<TeamMember>, currUserId: String, oldLeaderStatus: Int): Int =
        TeamMemberHelper.resolveIsLeader(isLeader, members, currUserId, oldLeaderStatus)
}
