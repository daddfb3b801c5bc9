/*
 * Shows a centered tip dialog over the app store screen's root view and suspends the calling
 * coroutine for five seconds. It then closes the dialog.
 */
package com.telnevio.smartv3.ui.device

import android.view.View
import com.android.mltcode.paycertificationapi.MessageDialog
import com.telnevio.smartv3.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.showAppOpUpdateDialog(activity: AppStoreActivity) {
    val dialogView = MessageDialog(activity.mContext).apply {
        setTitleRes(R.string.tip)
        setContentRes(R.string.app_stfore_ailed_to_transmission)
        setAction2(R.string.successful_confirm) {
            true
        }
        setAction1(null)
    }
    dialogView.showAtCenter(activity.findViewById<View>(R.id.root))

    //5 秒后自动关闭弹窗
    delay(5000)
    // Dismiss is skipped when the dialog has already closed during the wait.
    if (dialogView.isShowing) {
        dialogView.dismiss()
    }
}
