/*
 * Times a sport on the phone and saves it as a workout. The start is captured in wall-clock and
 * elapsed time. A main-thread tick redraws the clock each second. Both back paths and the finish
 * button end in finishSport, which stops the tick, stores the row and posts "workout_change".
 */
package com.telnevio.smartv3.ui.sport

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.EventPoster
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.getWorkoutName
import java.util.Date
import java.util.Locale

/**
 * Records a sport on the phone: the mode comes as mArg1, the clock runs from the moment the
 * screen opens, and finishing saves the sport as a workout record of the phone (mSource 1).
 */
class AppStartSportActivity : BaseActivity() {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Wall-clock start, used only for the saved times.
     */
    private var startTime = 0L
    /**
     * Monotonic start for measuring duration, so changing the phone's clock does not alter the
     * time shown or saved.
     */
    private var startElapsed = 0L
    private lateinit var tvTime: TextView

    /**
     * Re-posts itself every second until removeCallbacks runs in finishSport or onDestroy.
     */
    private val tick = object : Runnable {
        override fun run() {
            tvTime.text = elapsedText(elapsedSeconds())
            handler.postDelayed(this, 1000)
        }
    }

    override fun layoutId(): Int = R.layout.activity_app_start_sport

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = getWorkoutName(this, SportRecordData(mMode = mArg1))
        findViewById<View>(R.id.abh_title_left).setOnClickListener { finishSport() }
        tvTime = findViewById(R.id.tv_sport_time)
        findViewById<View>(R.id.btn_finish_sport).setOnClickListener { finishSport() }
        startTime = System.currentTimeMillis()
        startElapsed = SystemClock.elapsedRealtime()
        handler.post(tick)
    }

    /**
     * Whole seconds, rounded down: 2500 ms gives 2.
     */
    private fun elapsedSeconds() = ((SystemClock.elapsedRealtime() - startElapsed) / 1000).toInt()

    /**
     * Hours are not wrapped: 3725 s shows "01:02:05".
     */
    private fun elapsedText(seconds: Int) =
        String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)

    override fun onHandleBackPressed() = finishSport()

    /** Saves what was recorded, newest in the sport records, and closes. */
    fun finishSport() {
        // Stops a second save when the button and back both fire.
        if (isFinishing) return
        handler.removeCallbacks(tick)
        val duration = elapsedSeconds()
        // mEnd uses whole seconds, so the fraction is dropped. 1000L keeps the multiplication in
        // Long.
        val workout = Workout(
            mStart = startTime, mEnd = startTime + duration * 1000L, mDuration = duration, mMode = mArg1, mSource = 1,
            mLocalTime = TimeFormatUtil.createFormat().format(Date(startTime))
        )
        MyDb.mDatabase.workoutDao().insert(listOf(workout))
        EventPoster.postEvent("workout_change")
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        super.onDestroy()
    }
}
