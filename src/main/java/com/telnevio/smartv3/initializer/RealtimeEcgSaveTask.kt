/*
 * Stores already built Electrocardiogram rows in the background and posts
 * READ_ECG_REALTIME_CHANGE.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.EventPoster
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.Electrocardiogram

class RealtimeEcgSaveTask(
    private val list: MutableList<Electrocardiogram>
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        // Rows are inserted as given, with no local time formatting or merging.
        BleInitializer.electrocardiogramDao().insert(list)
        EventPoster.postEvent("READ_ECG_REALTIME_CHANGE")
        return null
    }

    override fun onSuccess(result: Void?) {

    }
}
