package com.android.mltcode.paycertificationapi

/** Whether a user is signed in: the sport record card opens its screens only then. */
object SessionGate {
    fun isSignedIn(): Boolean = AppFeatureGate.getUserIdentity().isNotEmpty()
}
