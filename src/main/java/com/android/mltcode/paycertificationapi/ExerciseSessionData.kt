package com.android.mltcode.paycertificationapi

import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Length
import java.time.Duration

/**
 * 单条运动记录的汇总数据。
 *
 * @property uid 运动记录的 UID。
 */
data class ExerciseSessionData(
    val uid: String,
    /** 运动记录持续（活动）时长。 */
    val totalActiveTime: Duration? = null,
    /** 运动期间总步数。 */
    val totalSteps: Long? = null,
    /** 运动期间总距离。 */
    val totalDistance: Length? = null,
    /** 运动期间总消耗热量。 */
    val totalEnergyBurned: Energy? = null,
    /** session 内最低心率。 */
    val minHeartRate: Long? = null,
    /** session 内最高心率。 */
    val maxHeartRate: Long? = null,
    /** session 内平均心率。 */
    val avgHeartRate: Long? = null,
)
