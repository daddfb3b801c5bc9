/*
 * Turns battery level reports into notifications, sending at most one notification each time a
 * threshold is reached. It remembers what was already sent through three boolean flags in
 * SpStore.userSp, and these flags persist between calls. onBatteryLevelChanged first asks
 * consumeThreshold for a threshold that is hit and not yet flagged, and that call sets the flag.
 * It then notifies, adds a popup for the low thresholds, and finally calls resetThresholdFlags so
 * that a flag clears once the level leaves its range.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R

object BatteryHintManager {

    const val LEVEL_100 = 100
    const val LEVEL_20 = 20
    const val LEVEL_10 = 10

    /** 弹窗 确定按钮点击，关闭弹窗 */
    fun dismissDialog(dialog: MessageDialog): Boolean {
        dialog.dismiss()
        return true
    }

    /** 显示低电量弹窗 */
    fun showLowBatteryPopup(
        activity: Activity,
        view: View,
        deviceType: String,
        level: Int
    ) {
        MessageDialog(activity, R.layout.pop_power_hint).apply {
            setTitleText(activity.getString(R.string.battery_low, deviceType))
            setContentText(
                activity.getString(
                    R.string.battery_level_low,
                    deviceType,
                    "$level%",
                    deviceType
                )
            )
            setAction1(null)
            setAction2(R.string.game_detail_guidance_knew) { dismissDialog(this) }
        }.showAtCenter(view)
    }

    /** 根据电量级别和设备类型，返回提示文案 */
    fun getBatteryHintText(
        context: Context,
        consumedThreshold: Int,
        deviceType: String
    ): String {
        // Only 100 selects fully_charged. The values 20 and 10, and any other value, all get
        // too_low_hint.
        return when (consumedThreshold) {
            LEVEL_100 -> context.getString(R.string.fully_charged, deviceType)
            LEVEL_20, LEVEL_10 -> context.getString(R.string.too_low_hint, deviceType)
            else -> context.getString(R.string.too_low_hint, deviceType)
        }
    }

    /**
     * 根据当前电量清除对应标记：
     *   当前电量未达到 100% → 重置 100% 标记
     *   当前电量进入 [20, 100) 区间 → 重置 20% 标记
     *   当前电量进入 (10, ∞) 区间 → 重置 10% 标记
     */
    fun resetThresholdFlags(level: Int) {
        if (level != LEVEL_100) {
            SpStore.userSp.put("BATTERY_POWER_IS_LESS_100", false)
        }
        // The 20 flag is set at levels 10..19 and cleared at levels 20..99. For example, 15
        // notifies, a recharge to 25 clears the flag, and a later 15 notifies again.
        if (level in LEVEL_20..<LEVEL_100) {
            SpStore.userSp.put("BATTERY_POWER_IS_LESS_20", false)
        }
        // The 10 flag is cleared at any level above 10, including 100.
        if (level > LEVEL_10) {
            SpStore.userSp.put("BATTERY_POWER_IS_LESS_10", false)
        }
    }

    /** 电量到达 100% / 20% / 10% 时推送通知和弹窗 */
    fun onBatteryLevelChanged(context: Context?, level: Int, rootView: View) {
        // With a null context nothing runs, not even the flag reset.
        context ?: return
        // 查找当前电量应命中的第一个阈值（100 > 20 > 10），命中后 SP 置位
        val consumedThreshold = consumeThreshold(level)
        if (consumedThreshold != 0) {
            val deviceType = getDeviceTypeName(context)
            val hintText = getBatteryHintText(context, consumedThreshold, deviceType)
            NotificationHelper.init(context)
            NotificationHelper.showNotification(
                context,
                context.getString(
                    R.string.electric_quantity,
                    deviceType,
                    "$level%"
                ),
                hintText
            )
            LogUtils.i("battery_low1", consumedThreshold.toString(), "$level%", deviceType)
            // The cast requires context to be an Activity whenever 10 or 20 is consumed. A
            // consumed 100 shows only the notification.
            if (consumedThreshold == LEVEL_10 || consumedThreshold == LEVEL_20) {
                showLowBatteryPopup(context as Activity, rootView, deviceType, level)
            }
        }
        // 根据当前电量复位已通知标记，以便再次提示
        resetThresholdFlags(level)
    }

    /** 获取当前设备类型名称（戒指 / 耳机 / 手表） */
    fun getDeviceTypeName(context: Context): String {
        return when {
            DeviceCapabilities.isRn01OrRn06() -> context.getString(R.string.ring)
            DeviceCapabilities.isBc01() || DeviceCapabilities.isEarphone() -> {
                context.getString(R.string.ear_phone)
            }
            else -> context.getString(R.string.watch)
        }
    }

    /**
     * 查找当前电量应消耗的阈值，命中后立即标记已通知
     *
     * @return 命中的阈值（100/20/10），0 表示无阈值可消耗
     */
    fun consumeThreshold(level: Int): Int {
        // Branches are tried in order, and only the first match sets its flag. Level 0 and levels
        // 20..99 match no branch and return 0. For example, 15 with the 20 flag unset returns 20
        // and sets that flag, so a second 15 returns 0.
        return when {
            level == LEVEL_100
                    && !SpStore.userSp.getBoolean("BATTERY_POWER_IS_LESS_100", false) -> {
                SpStore.userSp.put("BATTERY_POWER_IS_LESS_100", true)
                LEVEL_100
            }

            level in LEVEL_10..<LEVEL_20
                    && !SpStore.userSp.getBoolean("BATTERY_POWER_IS_LESS_20", false) -> {
                SpStore.userSp.put("BATTERY_POWER_IS_LESS_20", true)
                LEVEL_20
            }

            level in 1..<LEVEL_10
                    && !SpStore.userSp.getBoolean("BATTERY_POWER_IS_LESS_10", false) -> {
                SpStore.userSp.put("BATTERY_POWER_IS_LESS_10", true)
                LEVEL_10
            }

            else -> 0
        }
    }
}
