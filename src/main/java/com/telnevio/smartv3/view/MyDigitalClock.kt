/*
 * Runs a self-rescheduling tick from attach to detach that sets the text to the current time plus
 * mOffset, written with mFormat in mCalendar's time zone. A null mCalendar makes update do
 * nothing, so the last text stays.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Calendar

/**
 * A clock that shows, each second, the time now plus mOffset milliseconds in mCalendar's time zone,
 * written as mFormat (a DateFormat pattern).
 */
class MyDigitalClock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    var mCalendar: Calendar? = Calendar.getInstance()
    var mOffset: Long = 0L
    var mFormat: String = "HH:mm"

    private val tick = object : Runnable {
        override fun run() {
            update()
            // Waits until the next whole second so the text changes near the boundary; a time
            // ending in 345 ms waits 655 ms.
            postDelayed(this, 1000L - System.currentTimeMillis() % 1000L)
        }
    }

    fun update() {
        val calendar = mCalendar ?: return
        calendar.timeInMillis = System.currentTimeMillis() + mOffset
        text = DateFormat.format(mFormat, calendar)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // One run at attach sets the text at once, and that run posts the next tick.
        tick.run()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
