/*
 * Dispatches on the broadcast action from SifliDFUService. Log lines go to BleLogger, tagged with
 * the activity's TAG, and progress moves the progress button. Only the finished state clears
 * mStarted and sets the tip text.
 */
package com.telnevio.smartv3.ui.me

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.android.mltcode.paycertificationapi.BleLogger
import com.sifli.siflidfu.SifliDFUService
import com.telnevio.smartv3.R

/** Shows the Sifli DFU service's log, progress and final state on [DeveloperUpgradeSActivity]. */
class DfuBroadcastReceiver(private val activity: DeveloperUpgradeSActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            SifliDFUService.BROADCAST_DFU_LOG ->
                BleLogger.debug("${activity.TAG} ${intent.getStringExtra(SifliDFUService.EXTRA_LOG_MESSAGE)}")

            SifliDFUService.BROADCAST_DFU_PROGRESS ->
                activity.progressButton.setProgress(intent.getIntExtra(SifliDFUService.EXTRA_DFU_PROGRESS, 0) / 100f)

            SifliDFUService.BROADCAST_DFU_STATE -> {
                if (intent.getIntExtra(SifliDFUService.EXTRA_DFU_STATE, 0) != SifliDFUService.DFU_STATE_FINISHED) return
                activity.mStarted = false
                // A result of 0 counts as success, while a missing extra defaults to -1 and shows
                // failure.
                val ok = intent.getIntExtra(SifliDFUService.EXTRA_DFU_STATE_RESULT, -1) == 0
                activity.tvTip.setText(if (ok) R.string.upgrade_successful else R.string.firmware_upgrading_failed)
            }
        }
    }
}
