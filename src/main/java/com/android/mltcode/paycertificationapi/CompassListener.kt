/*
 * Turns accelerometer and magnetometer readings into a compass heading. start registers this
 * listener for both sensors, and stop unregisters it. Each event low-pass filters its sensor's
 * vector. The rotation matrix then yields an azimuth in degrees, which is shifted by
 * azimuthOffset, stored and passed to listener. All of this runs under a lock on the instance.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class CompassListener(context: Context) : SensorEventListener {

    // 传感器管理器
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    // 存储加速度传感器和磁场传感器的数据
    private val gravity = FloatArray(3)
    /**
     * Both vectors start at zero and only approach real values as filtered events arrive.
     */
    private val geomagnetic = FloatArray(3)

    // 旋转矩阵
    private val rotationMatrix = FloatArray(9)
    private val inclinationMatrix = FloatArray(9)

    // 方位角
    var azimuth = 0f
        private set

    // 方向角偏移值
    var azimuthOffset = 0f

    // 方向角变化监听
    interface OnAzimuthChangedListener {
        fun onAzimuthChanged(azimuth: Float)
    }

    // 传感器
    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    // 回调监听器
    var listener: OnAzimuthChangedListener? = null

    // 启动传感器
    fun start() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME)
    }

    // 停止传感器
    fun stop() {
        sensorManager.unregisterListener(this)
    }

    // 重置方向角偏移值
    fun resetOffset() {
        azimuthOffset = 0f
    }

    // 加速度平滑滤波系数（值越大，滤波效果越强）
    private val smoothingFactor = 0.97f

    override fun onSensorChanged(event: SensorEvent) {
        synchronized(this) {
            // 获取加速度传感器数据
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                // Each sample moves the filtered value 3% of the way: starting from 0, a reading
                // of 9.81 gives 0.2943 after the first event.
                gravity[0] = smoothingFactor * gravity[0] + (1 - smoothingFactor) * event.values[0]
                gravity[1] = smoothingFactor * gravity[1] + (1 - smoothingFactor) * event.values[1]
                gravity[2] = smoothingFactor * gravity[2] + (1 - smoothingFactor) * event.values[2]
            } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                geomagnetic[0] = smoothingFactor * geomagnetic[0] + (1 - smoothingFactor) * event.values[0]
                geomagnetic[1] = smoothingFactor * geomagnetic[1] + (1 - smoothingFactor) * event.values[1]
                geomagnetic[2] = smoothingFactor * geomagnetic[2] + (1 - smoothingFactor) * event.values[2]
            }

            // 计算旋转矩阵和方向角
            if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic)) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(rotationMatrix, orientation)

                // 转换为角度
                val rawAzimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()

                // 归一化到 0~360
                val calibratedAzimuth = (rawAzimuth + azimuthOffset + 360) % 360

                azimuth = calibratedAzimuth
                // The listener runs inside the lock, on the thread that delivers sensor events.
                listener?.onAzimuthChanged(azimuth)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // 此处不处理精度变化
    }

    companion object {
        const val TAG = "Compass"
    }
}
