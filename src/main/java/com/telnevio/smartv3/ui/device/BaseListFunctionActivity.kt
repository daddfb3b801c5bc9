package com.telnevio.smartv3.ui.device

import android.view.View
import android.view.ViewGroup
import com.android.mltcode.paycertificationapi.MessageDialog
import com.blankj.utilcode.util.PermissionUtils
import com.brinomex.androidbase.list.BaseListActivity
import com.telnevio.smartv3.R

/**
 * A list screen (list_view) under a title bar whose buttons call the screen's onTitle...Click; popups
 * show over rootView, the root of its layout.
 */
abstract class BaseListFunctionActivity<T> : BaseListActivity<T>() {
    val rootView: View by lazy { findViewById<ViewGroup>(android.R.id.content).getChildAt(0) }

    /** The dialog that asks for background location; the screens build it once and reuse it. */
    var mPermissionBackgroundPopup: MessageDialog? = null

    private var mPermissionPopup: MessageDialog? = null

    /** Sends the user to the system location settings, which a Bluetooth scan needs switched on. */
    fun locationServerRemind() {
        runCatching { startActivity(android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
    }

    /** A permission denied for good: offers the app's settings page, where it can be granted. */
    fun permissionRemind() {
        if (mPermissionPopup?.isShowing == true) return
        if (mPermissionPopup == null) {
            mPermissionPopup = MessageDialog(this).apply {
                setMessage(R.string.permission_set_remind)
                setAction1(R.string.cancel)
                setAction2(R.string.settings) {
                    PermissionUtils.launchAppDetailsSettings()
                    true
                }
            }
        }
        mPermissionPopup?.showAtContent()
    }
}
