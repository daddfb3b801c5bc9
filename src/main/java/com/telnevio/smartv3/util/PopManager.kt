/*
 * Shows the app's popups over an activity's content: a message dialog, a tip dialog that leads to
 * server selection, a three-second countdown that then runs an action, and a popup the user can
 * opt out of. Except for the countdown, each is shown from a post on the target view instead of
 * directly. The opt-out popup saves its checkbox under the caller's flag in the default preference
 * store, and showPopIfNotHidden reads that same key, so a checked box stops later calls from
 * showing it. Its confirm button opens WebViewActivity with a video URL.
 */
package com.telnevio.smartv3.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.AppForeground
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.CountDownPopup
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DialogHelper
import com.android.mltcode.paycertificationapi.HidablePopup
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.PopConfig
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.findContentView
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.WebViewActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object PopManager {
    /**
     * Runs from the posted callback, so the activity may have been destroyed since the post; then
     * nothing is shown.
     */
    private fun showPopWhenViewReady(activity: Activity, dialog: MessageDialog) {
        if (activity.isDestroyed) return
        val rootView = activity.findContentView()
        dialog.showAtCenter(rootView!!)
    }

    /**
     * The dialog cannot be cancelled. Cancel finishes the activity only when isExit is true, and
     * confirm opens DialogHelper's dialog only while AppForeground reports the app in the
     * foreground. If the content view is null, nothing is posted and the dialog never appears.
     */
    fun showMessageDialog(activity: Activity, message: String, isExit: Boolean = false) {
        val dialog = MessageDialog(activity)
        dialog.setTitleRes(R.string.tip)
        dialog.setContentText(message)
        dialog.setCancelable(false)
        dialog.setAction1(R.string.cancel) {
            if (isExit) {
                activity.finish()
            }
            true
        }
        dialog.setAction2(R.string.confirm) {
            if (AppForeground.isForeground()) {
                DialogHelper.showDialog(activity)
            }
            true
        }

        // 避免在窗口未就绪时 showAtCenter，延迟到根 View 分发事件后
        activity.findContentView()?.post {
            showPopWhenViewReady(activity,dialog)
        }
    }

    // Does nothing; completes immediately.
    suspend fun awaitUnit() {
    }

    /**
     * The countdown shows 3, then 2, 1 and 0 after each one-second delay, so action starts about
     * three seconds later, once the popup is dismissed. Because this runs in lifecycleScope,
     * destroying the activity cancels the coroutine at a delay, and then neither dismiss nor
     * action runs.
     */
    fun showLoadPop(rootView: View, activity: AppCompatActivity, action: suspend () -> Unit) {
        activity.lifecycleScope.launch {
            val loadingPop = CountDownPopup(activity).apply {
                setCancelable(false)
                count = "3"
            }
            loadingPop.showAtCenter(rootView)
            (2 downTo 0).forEach {
                delay(1000)
                loadingPop.count = "$it"
            }
            loadingPop.dismiss()
            action()
        }
    }

    /**
     * Unlike showMessageDialog, this dialog can be cancelled, and confirm opens server selection.
     * The destroyed check sits inside the post because the activity can end before the post fires.
     */
    fun showTipDialog(activity: AppCompatActivity, content: String) {
        val container = activity.window.decorView.findViewById<View>(android.R.id.content)
        val messageDialog = MessageDialog(activity).apply {
            setTitleRes(R.string.tip)
            setContentText(content)
            setCancelable(true)
            setAction1(R.string.cancel) { true }
            setAction2(R.string.confirm) {
                AppFeatureGate.RunningStateChecker.openServerSelect(activity)
                true
            }
        }
        container.post {
            if (activity.isDestroyed) return@post
            messageDialog.showAtCenter(container!!)
        }
    }

    fun showPopIfNotHidden(activity: AppCompatActivity, rootView: View, hideFlag: String) {
        // A missing key reads as false, so the popup keeps showing until the user has checked its
        // box.
        val hide = SpStore.getDefaultSp().getBoolean(hideFlag, false)
        BleLogger.debug("PopManager :$hideFlag is  $hide")
        if(!hide) {
            showHidablePop(activity, rootView, hideFlag)
        }
    }

    fun showHidablePop(activity: AppCompatActivity, rootView: View, hideFlag: String) {
        // The same hideFlag string is the preference key and the input PopConfig parses for title,
        // message, colour and id. The checkbox starts from the stored value, and each change is
        // written back under that key at once.
        val popConfig = PopConfig.parse(hideFlag)
        val popup = HidablePopup(activity).apply {
            setTitle(popConfig.title())
            setMessage(popConfig.message())
            setTitleColor(popConfig.titleColor())
            setChecked(SpStore.getDefaultSp().getBoolean(hideFlag, false))
            checkBox().setOnCheckedChangeListener { _, isChecked ->
                LogUtils.d("isChecked = $isChecked")
                SpStore.getDefaultSp().put(hideFlag, isChecked)
            }
            confirmButton().setOnClickListener {
                openVideoPlayer(activity, popConfig, rootView)
            }
        }
        rootView.post {
            showPopView(popup, rootView)
        }
    }

    private fun showPopView(hidablePopup: HidablePopup, container: View) {
        hidablePopup.showAtCenter(container)
    }

    private fun openVideoPlayer(activity: AppCompatActivity, popConfig: PopConfig, container: View) {
        // The first matching check wins: a device for which isM5sLe holds gets type 2 even if
        // isRn01OrRn06 also holds, and any other device gets 1.
        val index = if (DeviceCapabilities.isM5sLe()) {
            "2"
        } else if (DeviceCapabilities.isRn01OrRn06()) {
            "3"
        } else {
            "1"
        }
        val url = "https://api.vendor.example/videoPlayer/?type=$index&id=${popConfig.id()}"
        val mType = WebViewActivity.getVideoType()
        val bundle = Bundle()
        bundle.putString("mArg0", url)
        bundle.putInt("mArg1", mType)
        bundle.putParcelable("mArg2", null)
        bundle.putSerializable("mArg3", null)
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}
