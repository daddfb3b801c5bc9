/*
 * Provides stateless workout helpers: resampling a track, truncating to whole minutes, several
 * calorie formulas, a per-thousand share, speeds and per-minute rates. Results returned as Int are
 * truncated toward zero. Functions that divide by a duration or a total return 0 when it is zero.
 * The distance function reads a shared preference on each call to choose Baidu or Google Maps
 * geometry.
 */
package com.android.mltcode.paycertificationapi

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.google.maps.android.SphericalUtil
import com.telnevio.smartv3.db.entity.Location
import com.telnevio.smartv3.db.entity.Workout

/**
 * 运动统计相关计算。
 */
object WorkoutMath {

    /**
     * 把长度任意的原始轨迹重采样为目标点数。
     * - count<=0 → 空数组；原始为空 → 全 0；count==1 → [first]。
     * - 每个目标槽在原始序列上线性插值。
     */
    fun resample(original: FloatArray, count: Int): FloatArray {
        // roundToMinute truncates toward zero, so 125000 becomes 120000 but -90000 becomes -60000.
        if (count <= 0) return FloatArray(0)
        if (original.isEmpty()) return FloatArray(count)
        if (count == 1) return floatArrayOf(original[0])
        val out = FloatArray(count)
        val n = original.size
        for (i in 0 until count) {
            // Maps slot i onto the original index range, so [0,10,20] with count 5 gives pos 0,
            // 0.5, 1, 1.5, 2 and the output 0, 5, 10, 15, 20.
            val pos = i.toFloat() * (n - 1) / (count - 1)
            val fromIdx = pos.toInt()
            // The last slot lands exactly on n-1, so clamping keeps toIdx in bounds while frac
            // there is 0.
            val toIdx = (fromIdx + 1).coerceAtMost(n - 1)
            val frac = pos - fromIdx
            out[i] = original[fromIdx] + (original[toIdx] - original[fromIdx]) * frac
        }
        return out
    }

    /** 把毫秒时间戳向下凑到整分钟 */
    fun roundToMinute(ms: Long): Long = ms / 60000L * 60000L

    /** 热量估算:FLkg * duration * 0.8 / 1000，参数为负时返回 0 */
    fun calcCalories(FLkg: Float, duration: Int): Int {
        if (duration < 0 || FLkg < 0) return 0
        // For example, FLkg 60 and duration 3600 give 172.8, which truncates to 172.
        return (FLkg * duration * 0.8 / 1000).toInt()
    }

    /**
     * 按性别系数估算热量:(Sex == 1 ? 55 : 46) * FLkg * duration / 10 / 10000，参数为负时返回 0
     */
    fun calcCaloriesByGender(Sex: Int, FLkg: Float, duration: Int): Int {
        if (duration < 0 || FLkg < 0) return 0
        // Any Sex value other than 1 uses 46; for example, Sex 1, FLkg 60 and duration 3600 give
        // 118.8, which truncates to 118.
        val FLkcal = if (Sex == 1) 55 else 46
        return (FLkcal * FLkg * duration / 10 / 10000).toInt()
    }

    /** 来源为 1 且平均心率缺失 */
    fun isBpmMissing(workout: Workout): Boolean =
        workout.mSource == 1 && workout.mAvgBpm <= 0

    /**
     * 计算两个位置点之间的距离（米）
     * 根据 SP 存储的坐标系设置选择百度或 Google 计算方法
     * 若结果为负数，返回 0
     */
    fun distanceBetween(prev: Location, curr: Location): Double {
        // The preference is read on every call, so changing it switches the formula for later
        // points in the same track.
        val distance = if (SpStore.getDefaultSp().getBoolean("LOCATION_WHERE")) {
            DistanceUtil.getDistance(
                LatLng(prev.mLatitude, prev.mLongitude),
                LatLng(curr.mLatitude, curr.mLongitude)
            )
        } else {
            SphericalUtil.computeDistanceBetween(
                com.google.android.gms.maps.model.LatLng(prev.mLatitude, prev.mLongitude),
                com.google.android.gms.maps.model.LatLng(curr.mLatitude, curr.mLongitude)
            )
        }
        // Clamping only guards against a negative library result; NaN is passed through unchanged.
        return if (distance < 0) 0.0 else distance
    }

    /** 千分比:zoneDuration / totalDuration * 1000 */
    fun calcPerThousand(zoneDuration: Int, totalDuration: Int): Int =
        if (totalDuration == 0) 0 else (zoneDuration.toFloat() / totalDuration * 1000).toInt()

    /** 热量粗估:48 * FLkg * duration / 10000 */
    fun estimateCaloriesFromMet(FLkg: Float, duration: Int): Int =
        (48 * FLkg * duration / 10000f).toInt()

    /**
     * 速度计算 (km/h)
     * 距离（米）/ 时长（秒）转换为 公里/小时
     */
    fun calcSpeedKmh(distanceMm: Int, duration: Int): Float =
        if (duration == 0) 0f else (distanceMm / 1000f) / (duration / 3600f)

    /** 速度（km/h），截断取整 */
    fun calcSpeedKmhRounded(distanceMm: Int, duration: Int): Int =
        if (duration == 0) 0 else ((distanceMm / 1000f) / (duration / 3600f)).toInt()

    /** 每分钟次数:total / duration * 60 */
    fun calcRatePerMinute(total: Int, duration: Int): Int =
        if (duration == 0) 0 else (total / duration.toFloat() * 60).toInt()
}
