/*
 * Extends MainStepItem with a step progress bar: bindView wires the bar and its click, and
 * updateActivity redraws it after the superclass update, so bindView must run first.
 */
package com.telnevio.smartv3.ui.status.item

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.ClickGuard
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.status.StepActivity
import com.telnevio.smartv3.view.StepProgressBar
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

open class StepItem : MainStepItem() {


    private lateinit var stepProgressBar: StepProgressBar

    override fun bindView(itemHolder: DslViewHolder) {
        super.bindView(itemHolder)
        stepProgressBar = itemHolder.v<StepProgressBar>(R.id.stepPB)!!
        stepProgressBar.setOnClickListener {
            // StepActivity opens only when ClickGuard.canClick() returns true.
            if (ClickGuard.canClick()) {
                ContextCompat.startActivity(mContext, Intent(mContext, StepActivity::class.java), Bundle())
            }
        }
    }

    override fun updateActivity() {
        super.updateActivity()
        // Progress compares activity's mStep with the goal cached under BleKey.STEP_GOAL;
        // activity!! throws if it is still null.
        stepProgressBar.setStepProgress(activity!!.mStep, BleCache.getInt(BleKey.STEP_GOAL))
    }
}
