/*
 * Merges a batch of device ECG records with the last stored Electrocardiogram, saves the merged
 * result in the background and posts a heart rate change event.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.ElectrocardiogramMerger
import com.android.mltcode.paycertificationapi.EventPoster
import com.blankj.utilcode.util.ThreadUtils
import com.valrevia.smable3.entity.BleEcg

class ElectrocardiogramMergeSaveTask(
        private val list: MutableList<BleEcg>
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        // Read before the insert, so the merge sees the previous record and not the new one.
        val last = BleInitializer.electrocardiogramDao().lastElectrocardiogram
        BleInitializer.electrocardiogramDao().insert(ElectrocardiogramMerger.merge(list, last))
        EventPoster.postEvent("heart_rate_change")
        return null
    }

    override fun onSuccess(result: Void?) {

    }
}
