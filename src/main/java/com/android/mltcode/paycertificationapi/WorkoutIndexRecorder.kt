package com.android.mltcode.paycertificationapi

import android.content.Context
import com.telnevio.smartv3.db.entity.WorkoutIndex

/**
 * Hands a new workout index to the save task's callback, which stores it unless the sign-in is
 * over its device limit. The app keeps no such limit of its own, so the answer is no.
 */
object WorkoutIndexRecorder {
    @JvmStatic
    fun record(context: Context, index: WorkoutIndex, onResult: (isLoginOverLimit: Boolean) -> Unit) {
        onResult(false)
    }
}
