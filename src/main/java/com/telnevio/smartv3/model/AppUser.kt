package com.telnevio.smartv3.model

/**
 * The signed-in user's profile, kept as JSON in the user preferences under this class's name.
 * gender 0 is female, 1 male; unit 0 metric, 1 imperial; height in cm, weight in kg.
 */
data class AppUser(
    var identity: String = "",
    var nickname: String = "",
    var avatarUrl: String = "",
    var gender: Int = 1,
    var birthday: String = "1990-01-01",
    var height: Float = 170f,
    var weight: Float = 60f,
    var unit: Int = 0,
    var settings: String = "",
    var passwordStatus: Boolean = false,
)
