package com.telnevio.androidthirdpartylogin.model

/** A third-party sign-in that succeeded: the platform ("QQ", ...), the user's open id there and its access token. */
data class LoginResponse(val type: String, val openId: String, val token: String)
