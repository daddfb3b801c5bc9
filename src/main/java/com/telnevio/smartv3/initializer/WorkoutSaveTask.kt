/*
 * Converts device workouts to Workout rows in the background, formats mLocalTime from each mStart,
 * tags rows with connected device details from BleCache, inserts them and posts workout_change.
 * Every workout also asks WorkoutIndexRecorder for a WorkoutIndex built from mEnd and mMode, which
 * onWorkoutIndexResult stores unless the callback reports true.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.EventPoster
import com.android.mltcode.paycertificationapi.WorkoutIndexRecorder
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.db.entity.WorkoutIndex
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleWorkout
import java.text.SimpleDateFormat
import java.util.Date

class WorkoutSaveTask(
        private val list: MutableList<BleWorkout>,
        private val timestamp: Long,
        private val date: Date,
        private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        BleInitializer.workoutDao().insert(list.map {
            Workout(it, timestamp).apply {
                date.time = mStart
                mLocalTime = format.format(date)
                // Tag the workout with the connected device's info
                if (BleCache.mBleName.isNotEmpty()){
                    mFirmwareFlag = BleCache.mFirmwareFlag
                    mPrototype = BleCache.mPrototype
                    mBleName = BleCache.mBleName
                    mPlatform = BleCache.mPlatform
                    mAGpsType = BleCache.mAGpsType
                }

                // Unlike ActivitySaveTask, no feature or state check gates this request.
                val index = WorkoutIndex(0, 2, mEnd, mMode, 0)
                WorkoutIndexRecorder.record(Utils.getApp(), index){
                    onWorkoutIndexResult(index, it)
                }
            }
        })
        EventPoster.postEvent("workout_change")
        return null
    }

    /**
     * Saves the index only when the recorder passes false; true drops it.
     */
    private fun onWorkoutIndexResult(index: WorkoutIndex, isLoginOverLimit: Boolean) {
        if (!isLoginOverLimit) {
            BleInitializer.workoutIndexDao().insert(index)
        }
    }

    override fun onSuccess(result: Void?) {

    }
}
