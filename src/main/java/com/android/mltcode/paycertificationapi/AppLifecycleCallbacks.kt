package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows the app's activities: ActivityTracker learns each one created and forgets it when
 * destroyed, and startedCount tells whether the app is in the foreground.
 */
class AppLifecycleCallbacks(private val app: Application) : Application.ActivityLifecycleCallbacks {
    var startedCount = 0
        private set

    val isForeground: Boolean
        get() = startedCount > 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = ActivityTracker.track(activity)

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) = ActivityTracker.forget(activity)
}
