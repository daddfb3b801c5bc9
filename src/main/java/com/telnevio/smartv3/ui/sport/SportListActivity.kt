/*
 * Lists every startable sport by name and opens the phone recording screen for the chosen one.
 */
package com.telnevio.smartv3.ui.sport

import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SportModeChecker
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.getWorkoutName

/** Every sport the app can start; choosing one starts it. */
class SportListActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_health_records

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.sport_more)
        findViewById<View>(R.id.abh_title_left).setOnClickListener { finish() }
        // The shared layout's empty text is hidden here.
        findViewById<View>(R.id.tv_no_data).visibility = View.GONE
        val modes = SportModeChecker.getSportModes()
        val list = findViewById<ListView>(R.id.lv_records)
        // Rows follow the order of modes, so a row's position indexes modes directly.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, modes.map { getWorkoutName(this, SportRecordData(mMode = it)) })
        // The mode goes under "mArg1", the key BaseGpsSportV2Fragment also uses.
        list.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(this, AppStartSportActivity::class.java).putExtra("mArg1", modes[position]))
        }
    }
}
