/*
 * Shows one sport record on the shared records layout. The work sits in the companion's show,
 * which takes any BaseActivity whose layout holds these views: the back arrow closes the screen, a
 * missing record shows only the no-data text, and otherwise the title becomes the workout name and
 * the list gets five rows.
 */
package com.telnevio.smartv3.ui.status

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.parseSportRecordItemCommonData

/** The detail of the sport record that comes as mArg2: its name, start, duration and values. */
class SportRecordsDetailActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_health_records

    /**
     * mArg2 holds the record passed under that key, or null, which leads to the no-data view.
     */
    override fun initView() = show(this, mArg2 as SportRecordData?)

    companion object {
        fun show(activity: BaseActivity, data: SportRecordData?) {
            activity.findViewById<View>(R.id.abh_title_left).setOnClickListener { activity.finish() }
            activity.findViewById<View>(R.id.tv_no_data).visibility = if (data == null) View.VISIBLE else View.GONE
            if (data == null) return
            // The user comes from the JSON saved under AppUser's class name; when that parses to
            // null a default AppUser is used, so the parse below always gets a user.
            val user = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
            val item = parseSportRecordItemCommonData(activity, user, data)
            activity.findViewById<TextView>(R.id.abh_title_center).setText(item.workoutModeName)
            // Rows in order: start time, the second content entry of the common data (index 1, so
            // that list needs at least two entries), distance in metres, steps and calories with
            // their labels.
            val rows = listOf(
                item.sportStartTime, item.contentList[1].tv,
                "${data.mDistance} m", "${data.mStep} ${activity.getString(R.string.steps)}", "${data.mCalorie} ${activity.getString(R.string.kcal)}"
            )
            activity.findViewById<ListView>(R.id.lv_records).adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, rows)
        }
    }
}
