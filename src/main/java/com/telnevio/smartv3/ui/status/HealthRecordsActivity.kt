package com.telnevio.smartv3.ui.status

import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.TimePeriod
import java.util.Date

/**
 * The detail screen a card opens: the records of one kind for the period shown, newest last,
 * each as its time and value, or the empty text when there are none.
 */
abstract class HealthRecordsActivity<T> : BaseActivity() {
    abstract val titleRes: Int

    open val period = TimePeriod.DAY

    abstract fun records(start: Long, end: Long): List<T>

    abstract fun timeOf(record: T): Long

    abstract fun valueOf(record: T): String

    /** The screen that measures this kind on the watch; none by default. */
    open fun measureIntent(): Intent? = null

    override fun layoutId(): Int = R.layout.activity_health_records

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(titleRes)
        findViewById<View>(R.id.abh_title_left).setOnClickListener { finish() }
        val measure = measureIntent()
        findViewById<View>(R.id.btn_measure).apply {
            visibility = if (measure == null) View.GONE else View.VISIBLE
            setOnClickListener { startActivity(measure) }
        }
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    fun load() {
        val range = TimeFormatUtil.getPeriodRange(period = period)
        val format = if (period == TimePeriod.DAY) TimeFormatUtil.getTimeFormat() else TimeFormatUtil.getDateTimeFormat()
        val rows = records(range[0], range[1]).map { "${format.format(Date(timeOf(it)))}    ${valueOf(it)}" }
        findViewById<ListView>(R.id.lv_records).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
        findViewById<View>(R.id.tv_no_data).visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

}
