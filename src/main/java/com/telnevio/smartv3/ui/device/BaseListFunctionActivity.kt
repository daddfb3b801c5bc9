package com.telnevio.smartv3.ui.device

import android.view.View
import android.view.ViewGroup
import com.brinomex.androidbase.list.BaseListActivity

/**
 * A list screen (list_view) under a title bar whose buttons call the screen's onTitle...Click; popups
 * show over rootView, the root of its layout.
 */
abstract class BaseListFunctionActivity<T> : BaseListActivity<T>() {
    val rootView: View by lazy { findViewById<ViewGroup>(android.R.id.content).getChildAt(0) }

    /** Sends the user to the system location settings, which a Bluetooth scan needs switched on. */
    fun locationServerRemind() {
        runCatching { startActivity(android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
    }
}
