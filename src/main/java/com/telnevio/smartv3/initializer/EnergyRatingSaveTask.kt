/*
 * Maps device energy rating records to EnergyRating rows in the background, gives each a local
 * time string formatted from its mTime, inserts the whole list in one call and then posts
 * DAILY_ENERGY_RATING_CHANGE.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.EventPoster
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.EnergyRating
import com.valrevia.smable3.entity.BleEnergyRating
import java.text.SimpleDateFormat
import java.util.Date

class EnergyRatingSaveTask(
    private val list: MutableList<BleEnergyRating>,
    private val timestamp: Long,
    private val date: Date,
    private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        BleInitializer.energyRatingDao().insert(list.map {
            EnergyRating(it, timestamp).apply {
                // The format's time zone decides mLocalTime, so one mTime can give different text.
                date.time = mTime
                mLocalTime = format.format(date)
            }
        })
        EventPoster.postEvent("DAILY_ENERGY_RATING_CHANGE")
        return null
    }

    override fun onSuccess(result: Void?) {

    }
}
