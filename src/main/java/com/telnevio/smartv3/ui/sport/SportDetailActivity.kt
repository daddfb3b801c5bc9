package com.telnevio.smartv3.ui.sport

import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.ui.status.SportRecordsDetailActivity

/** The detail of the saved workout whose id comes as mArg1. */
open class SportDetailActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_health_records

    override fun initView() {
        // The workout may be missing, in which case null reaches show.
        val workout = MyDb.mDatabase.workoutDao().getWorkout(mArg1)
        SportRecordsDetailActivity.show(this, workout?.let { SportRecordData(it) })
    }
}
