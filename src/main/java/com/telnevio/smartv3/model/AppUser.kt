package com.telnevio.smartv3.model

import com.valrevia.smable3.entity.BleUserProfile

/**
 * The signed-in user's profile, kept as JSON in the user preferences under this class's name.
 * gender 0 is female, 1 male; unit 0 metric, 1 imperial; height in cm, weight in kg. The server adds
 * the bound phone and the third-party sign-in (thirdPlatform).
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
    var phone: String? = null,
    var thirdPlatform: ThirdPlatform? = null,
) {
    /** The user's profile as the watch takes it. */
    val bleUserProfile: BleUserProfile
        get() = BleUserProfile()
}

/** The third-party account the user signed in with: its platform ("We Chat"), project and ids. */
data class ThirdPlatform(
    var platform: String? = null,
    var projectId: Int = 0,
    var openId: String? = null,
    var unionId: String? = null,
    var replaced: Int? = null,
)
