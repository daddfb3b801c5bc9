package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Intent
import android.view.View
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.FirmwareRepairNActivity
import com.telnevio.smartv3.ui.device.UiRepairSmaActivity
import com.telnevio.smartv3.ui.me.GoalSettingActivity
import com.telnevio.smartv3.ui.me.sport_live.SportLiveEntryRouter
import com.telnevio.smartv3.ui.me.team_sports.TeamSportsActivity
import com.telnevio.smartv3.ui.order.OrderListActivity

/**
 * The me tab's rows hand their buttons' taps here (the tab itself is the listener): each button
 * opens its screen. Buttons whose screen the app does not have do nothing.
 */
interface ItemClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        val context = v.context
        when (v.id) {
            R.id.btOrder -> context.startActivity(Intent(context, OrderListActivity::class.java))
            R.id.btGoal -> context.startActivity(Intent(context, GoalSettingActivity::class.java))
            R.id.btFirmwareRepair -> context.startActivity(Intent(context, FirmwareRepairNActivity::class.java))
            R.id.btUiRepair -> context.startActivity(Intent(context, UiRepairSmaActivity::class.java))
            R.id.btFAQ, R.id.btHelp -> AppFeatureGate.openBleFaq(context)
            R.id.btTeamSports -> context.startActivity(Intent(context, TeamSportsActivity::class.java))
            R.id.btSportLive -> SportLiveEntryRouter.enterSportLive(context as Activity)
        }
    }
}
