/*
 * Keeps one ongoing notification whose text is the stored content. startForeground and
 * startForegroundNotification mark it shown and post it. setContent re-posts only while it is
 * shown. stop hides it and cancels it. Every post uses the same id, so a new post replaces the old
 * one.
 */
package com.telnevio.smartv3.biz

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R

/**
 * The ongoing notification shown while a team or live sport runs (and while a device is added):
 * its text is the latest content set.
 */
object ForegroundNotifier {
    const val CHANNEL_ID = "foreground"
    const val NOTIFICATION_ID = 0x5370

    /**
     * The property's getter would otherwise be named getInstance and clash with the function
     * below.
     */
    @get:JvmName("instanceValue")
    val instance: ForegroundNotifier get() = this

    @JvmStatic
    fun getInstance(): ForegroundNotifier = this

    private var content: String = ""
    private var shown = false

    private val manager: NotificationManager
        get() = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * From Android O on, a notification needs its channel. Creating a channel whose id already
     * exists doesn't add a second one.
     */
    fun startService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, Utils.getApp().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        }
    }

    fun startForegroundNotification(text: String) {
        // The content is set first, so the first post already shows the new text.
        content = text
        startForeground(0, 0)
    }

    fun startForeground(step: Int, calories: Int) {
        startService()
        shown = true
        updateNotification(step, calories)
    }

    fun setContent(text: String) {
        content = text
        if (shown) updateNotification(0, 0)
    }

    /** Shows the notification again with the current content. */
    fun updateNotification(step: Int, calories: Int) {
        // Without this guard, an update after stop would bring the notification back.
        if (!shown) return
        val notification = NotificationCompat.Builder(Utils.getApp(), CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
            .setContentTitle(Utils.getApp().getString(R.string.app_name))
            .setContentText(content)
            .setOngoing(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    fun stop() {
        // shown is cleared first, so a later setContent won't post it again.
        shown = false
        manager.cancel(NOTIFICATION_ID)
    }
}
