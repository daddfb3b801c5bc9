/*
 * Registers one high-importance notification channel, under MESSAGE_CHANNEL_ID and
 * MESSAGE_CHANNEL_NAME, whenever init is called.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

/** Creates the notification channel that pushed messages arrive in. */
object PushInitializer : AppInitializer {
    override fun init(app: Application) {
        // Notification channels exist only from API 26, so older systems skip the call.
        if (Build.VERSION.SDK_INT >= 26) {
            app.getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel(MESSAGE_CHANNEL_ID, MESSAGE_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH))
        }
    }
}
