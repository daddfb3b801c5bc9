// Stand-in for the purchase dialog that tops up the user's translation time: no store or payment service
// here, so it only tells the user that nothing was bought (the time stays unpaid).
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.AlertDialog
import com.telnevio.smartv3.R

object DialogHelper {
    fun showDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.purchase_unavailable)
            .setPositiveButton(R.string.confirm, null)
            .show()
    }
}
