/*
 * Lists every sport record the model returns as one text row each, and opens the detail screen for
 * the row tapped, passing that record itself in the intent.
 */
package com.telnevio.smartv3.ui.status

import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.getSportRecordList
import com.telnevio.smartv3.model.getWorkoutName
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import java.util.Date

/** All saved sport records, newest first; choosing one opens its detail. */
class SportRecordsActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_health_records

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.sport_records)
        findViewById<View>(R.id.abh_title_left).setOnClickListener { finish() }
        val records = getSportRecordList(0, Int.MAX_VALUE)
        // The empty-state text shows only when no record came back; the list itself then stays
        // empty.
        findViewById<View>(R.id.tv_no_data).visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        val list = findViewById<ListView>(R.id.lv_records)
        // Each row is the record's start time formatted as date and time, four spaces, then the
        // workout name.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            records.map { "${TimeFormatUtil.getDateTimeFormat().format(Date(it.mStart))}    ${getWorkoutName(this, it)}" })
        // The position indexes records directly, because the adapter's rows were mapped from
        // records in the same order.
        list.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(this, SportRecordsDetailActivity::class.java).putExtra("mArg2", records[position]))
        }
    }
}
