/*
 * Keeps weak references to activities in creation order, so the newest unfinished one can be found
 * without keeping any activity alive.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import java.lang.ref.WeakReference

/** The app's live activities, newest last. */
object ActivityTracker {
    private val activities = ArrayList<WeakReference<Activity>>()

    @Synchronized
    fun track(activity: Activity) {
        // Removing the old entry first moves a re-tracked activity to the end, and it also drops
        // entries already collected.
        activities.removeAll { it.get() == null || it.get() === activity }
        activities.add(WeakReference(activity))
    }

    @Synchronized
    fun forget(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
    }

    @Synchronized
    fun topActivity(): Activity? = activities.lastOrNull { it.get()?.isFinishing == false }?.get()
}
