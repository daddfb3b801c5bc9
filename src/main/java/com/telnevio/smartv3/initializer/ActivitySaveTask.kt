/*
 * Turns a batch of device activity records into Activity rows off the main thread, gives each a
 * formatted local time, saves them, queues the list on BaseApplication.dataQueue and posts two
 * change events. The passed Date and SimpleDateFormat are changed and read once per item, so no
 * other thread may use them while the task runs.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.EventPoster
import com.android.mltcode.paycertificationapi.FeatureConfig
import com.android.mltcode.paycertificationapi.HEALTH_CONNECT
import com.android.mltcode.paycertificationapi.WorkoutIndexRecorder
import com.blankj.utilcode.util.ThreadUtils
import com.brinomex.androidbase.base.BaseApplication
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.db.entity.WorkoutIndex
import com.valrevia.smable3.entity.BleActivity
import java.text.SimpleDateFormat
import java.util.Date

class ActivitySaveTask(
        private val list: MutableList<BleActivity>,
        private val timestamp: Long,
        private val date: Date,
        private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        val activities = list.map {
            Activity(it, timestamp).apply {
                date.time = mTime
                mLocalTime = format.format(date)
                // Only when no workout data key is configured and mState is exactly 4 is a
                // WorkoutIndex requested; every other activity is saved with no index.
                if (!FeatureConfig.hasWorkoutDataKey() && mState == 4) {
                    val index = WorkoutIndex(0, 1, mTime, mMode, 0)
                    WorkoutIndexRecorder.record(Utils.getApp(), index){
                        onWorkoutIndexResult(index, it)
                    }
                }
            }
        }
        // Rows are inserted before queueing and posting events, so listeners that read the dao see
        // the stored data.
        BleInitializer.activityDao().insert(activities)
        BaseApplication.dataQueue.put(activities)
        EventPoster.postEvent("activity_change")
        EventPoster.postEvent(HEALTH_CONNECT)
        return null
    }

    private fun onWorkoutIndexResult(index: WorkoutIndex, isLoginOverLimit: Boolean) {
        if (!isLoginOverLimit) {
            BleInitializer.workoutIndexDao().insert(index)
        }
    }

    override fun onSuccess(result: Void?) {

    }
}
