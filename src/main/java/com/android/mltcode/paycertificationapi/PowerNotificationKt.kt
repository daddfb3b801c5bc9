/*
 * Shows a persistent, silent touch-settings notification at most once per interval, and can cancel
 * it. showTouchSettingsNotification tests the stored POWER_INTERVAL_TIME timestamp with
 * isIntervalElapsed, saves the current time, then posts through NotificationUtils with
 * configureNotification filling in the builder. cancelNotification removes it by the same default
 * id.
 */
package com.android.mltcode.paycertificationapi

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.NotificationUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.specialProcessingTime
import com.telnevio.smartv3.ui.device.TouchSettingsActivity

fun isIntervalElapsed(time: Long, hours: Int = 12): Boolean {
    BleLogger.debug("POWER_INTERVAL_TIME   time = $time")
    // 如果从未保存过时间戳，直接返回true
    if (time == 0L) {
        // A zero timestamp means none was saved, so the first call passes.
        return true
    }

    // 获取当前系统时间的时间戳
    val currentTime = System.currentTimeMillis()

    // 计算时间差
    val timeDifference = currentTime - time

    // 如果时间戳无效或未来时间，返回false
    if (timeDifference < 0) {
        return false
    }
    BleLogger.debug("POWER_INTERVAL_TIME   timeDifference = $timeDifference")
    // 检查是否已过指定间隔
    return timeDifference > hours * 3600 * 1000
}

private fun configureNotification(
    title: String,
    content: String,
    context: Context,
    builder: NotificationCompat.Builder
) {
    builder.setSmallIcon(com.valrevia.navi.R.mipmap.ic_launcher)
    builder.setContentTitle(title)
    builder.setContentText(content)

    // 点击通知后打开触控设置页面
    val intent = Intent(context, TouchSettingsActivity::class.java)
    val pendingIntent =
        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    builder.setContentIntent(pendingIntent)

    // 根据你的需求设置其他通知属性
    builder.setAutoCancel(false) // 点击通知后不自动取消
    // Because it is ongoing and not auto-cancelled, the notification stays until
    // cancelNotification is called with the same id.
    builder.setOngoing(true) // 如果想要通知为常驻通知，设置为 true
    builder.setSound(null) // 静音
    builder.setVibrate(null)
    builder.setLights(0, 0, 0) // 不闪灯
    builder.setPriority(NotificationCompat.PRIORITY_MIN)
}

/**
 * 取消通知
 */
fun cancelNotification(id: Int = R.string.notification_touch_settings) {
    NotificationUtils.cancel(id)
}

/**
 * 显示通知
 */
fun showTouchSettingsNotification(
    mContext: Context,
    id: Int = R.string.notification_touch_settings
) {
    if (isIntervalElapsed(specialProcessingTime("POWER_INTERVAL_TIME"))) {
        // The timestamp is saved before posting, so the next attempt waits a full interval even if
        // posting fails.
        SpStore.defaultSp.put("POWER_INTERVAL_TIME", System.currentTimeMillis())
        val title = mContext.getString(R.string.notification_touch_settings)
        val content = mContext.getString(R.string.notification_touch_settings_content)
        // The title string serves as both the channel id and the channel name.
        NotificationUtils.notify(
            id,
            NotificationUtils.ChannelConfig(title, title, NotificationManager.IMPORTANCE_LOW)
        ) { builder ->
            configureNotification(title, content, mContext, builder)
        }
    }
}
