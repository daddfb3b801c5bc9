package com.telnevio.smartv3.model

/** The user's membership: when the game membership ends and the server's time, both in ms. */
data class UserMember(var latestGameMemberDateTime: Long = 0, var serverDateTime: Long = 0)
