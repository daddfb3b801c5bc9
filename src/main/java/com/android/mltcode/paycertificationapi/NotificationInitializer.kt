/*
 * As an AppInitializer, init registers the channel that notifications posted under CHANNEL_ID need
 * on Android 8 and later.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

/** Creates the notification channel of the app's own notifications. */
object NotificationInitializer : AppInitializer {
    const val CHANNEL_ID = "smartv3"

    override fun init(app: Application) {
        // Channels exist only from API 26, so earlier versions skip this.
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists adds no second one.
            app.getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel(CHANNEL_ID, app.getString(com.telnevio.smartv3.R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
    }
}
