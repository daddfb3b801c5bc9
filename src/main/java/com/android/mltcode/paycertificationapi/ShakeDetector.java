/*
 * Listens to the default accelerometer and turns its readings into shake callbacks. Readings are
 * throttled to one every 300 ms and truncated to whole numbers on each axis. Each reading is
 * compared with the previous one, and a change magnitude above 1.4 marks the device as moving.
 * onShake fires when a moving reading is followed by a still one. Locking focus suppresses
 * detection and resets the state, and focusCount counts net lock and unlock calls.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class ShakeDetector implements SensorEventListener {
    public static final long MIN_INTERVAL_MS = 300L; // 最小间隔时间，单位毫秒
    public static final String TAG = "SensorController";

    public final SensorManager sensorManager;
    public final Sensor accelerometer;

    public ShakeListener listener;
    public long lastUpdateTime = 0L;

    public boolean focusLocked = false;
    public boolean registered = false;

    public static final int STATE_NONE = 0;
    public static final int STATE_STILL = 1;
    public static final int STATE_MOVING = 2;

    public int state = STATE_NONE;
    public int lastX;
    public int lastY;
    public int lastZ;

    /**
     * lockFocus decrements this and unlockFocus increments it, so starting from 1 any net lock
     * leaves it at 0 or below.
     */
    public int focusCount = 1;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public boolean isActiveAndLocked() {
        return registered && focusCount <= 0;
    }

    public void unlockFocus() {
        focusLocked = false;
        ++focusCount;
        Log.i(TAG, "unlockFocus");
    }

    public void resetFocusCount() {
        focusCount = 1;
    }

    public final void resetState() {
        state = STATE_NONE;
        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }

    public void lockFocus() {
        focusLocked = true;
        --focusCount;
        Log.i(TAG, "lockFocus");
    }

    public void stop() {
        sensorManager.unregisterListener(this, accelerometer);
        registered = false;
    }

    /**
     * Zeroes the last reading and state first, so the first accepted sample after start only moves
     * the state to STILL and can never trigger a shake.
     */
    public void start() {
        resetState();
        registered = true;
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) return;
        if (focusLocked) {
            // Resetting here means detection restarts from no state once focus is unlocked,
            // instead of comparing against a stale reading.
            resetState();
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Any event within 300 ms of the last accepted one is dropped; the timestamp is updated
        // before the sensor type check, so a non-accelerometer event also restarts the window.
        if ((currentTime - lastUpdateTime) < MIN_INTERVAL_MS) return;
        lastUpdateTime = currentTime;

        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;

        int x = (int)event.values[0];
        int y = (int)event.values[1];
        int z = (int)event.values[2];

        int dx = Math.abs(lastX - x);
        int dy = Math.abs(lastY - y);
        int dz = Math.abs(lastZ - z);
        // For example, going from (0,9,0) to (1,9,1) gives sqrt(2) ≈ 1.41, which counts as moving,
        // while a change of 1 on a single axis gives 1.0, which counts as still.
        double mm = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // From the no-state start, a reading can only become STILL, so a shake needs a still
        // reading, then one or more moving readings, then a still reading again.
        if (state != STATE_NONE && mm > 1.4D) {
            state = STATE_MOVING;
        } else {
            if (state == STATE_MOVING) {
                if (listener != null) {
                    listener.onShake();
                }
            }
            state = STATE_STILL;
        }

        lastX = x;
        lastY = y;
        lastZ = z;

    }

    public interface ShakeListener {
        void onShake();
    }
}
