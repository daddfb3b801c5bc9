/*
 * Lists the auto-shutdown thresholds in minutes and puts a check on the row matching the stored
 * value. A tap on another row runs inside runIfConnected. There it sends the new threshold to
 * AutoShutdownManager, saves it through AutoShutdownThreshold, posts a change event and redraws
 * the list. initItem compares every row against selectedMinutes, so that field must change before
 * the adapter refresh for the check to move.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AutoShutdownManager
import com.android.mltcode.paycertificationapi.AutoShutdownThreshold
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.postEvent
import com.android.mltcode.paycertificationapi.runIfConnected
import com.brinomex.androidbase.list.BaseListActivity
import com.telnevio.smartv3.R

class AutoShutdownThresholdActivity : BaseListActivity<Int>() {

    private var selectedMinutes = AutoShutdownThreshold.getThresholdMinutes()

    override fun init(savedInstanceState: Bundle?) {
        // Re-read from storage in init, so rows drawn afterward compare against the stored
        // threshold.
        selectedMinutes = AutoShutdownThreshold.getThresholdMinutes()
    }

    override fun layoutId(): Int {
        return R.layout.activity_auto_shutdown_threshold
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_auto_shutdown_threshold
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.auto_shutdown_threshold)
    }

    /**
     * Rows follow the order in which thresholds() returns its values.
     */
    override fun initList(): List<Int> {
        return AutoShutdownManager.thresholds().toList()
    }

    override fun initItem(holder: ViewHolderHelper, item: Int, position: Int) {
        val minutes = item

        holder.getView<TextView>(R.id.tv_name).text = AutoShutdownThreshold.formatShutdownTime(this, minutes)
        holder.getView<ImageView>(R.id.iv_check)
            .visibility = if (minutes == selectedMinutes) View.VISIBLE else View.GONE

        holder.convertView.setOnClickListener {
            // Tapping the row that is already checked does nothing, so no repeat write or event is
            // sent.
            if (minutes == selectedMinutes) {
                return@setOnClickListener
            }

            // selectedMinutes is updated before notifyDataSetChanged. For example, with 15
            // selected, tapping 30 makes initItem hide the 15 check and show the 30 check on
            // redraw.
            runIfConnected {
                AutoShutdownManager.setThreshold(minutes)
                AutoShutdownThreshold.setThresholdMinutes(minutes)
                selectedMinutes = minutes
                postEvent("AUTO_SHUTDOWN_THRESHOLD_CHANGE")
                mListAdapter.notifyDataSetChanged()
            }
        }
    }

    fun onTitleLeftClick(v: View) {
        finish()
    }
}
