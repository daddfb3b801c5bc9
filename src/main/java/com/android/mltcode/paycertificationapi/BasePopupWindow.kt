/*
 * Base for full-screen popups over an activity. A transparent root FrameLayout fills the window
 * and holds a content FrameLayout, where subclasses inflate their views. Each show method places
 * the window, dims the activity to 0.6 alpha, hides the soft keyboard and then fires showCallback.
 * The dismiss listener restores alpha 1.0 before calling dismissCallback. Tapping the root outside
 * the content dismisses the popup only while cancelable is true.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.annotation.IdRes

import com.blankj.utilcode.util.KeyboardUtils

open class BasePopupWindow(var activity: Activity) : PopupWindow(activity) {
    val context: Context
        get() = activity

    var dismissCallback: (() -> Unit)? = null
    var showCallback: (() -> Unit)? = null

    fun showAtViewId(@IdRes viewId: Int) {
        // Throws if the activity has no view with this id.
        val anchorView = activity.findViewById<View>(viewId)!!
        showAtBottom(anchorView)
    }
    open fun showAtCenter(parent: View) {
        try {
            if (!activity.isFinishing) {
                // With Gravity.CENTER this y offset shifts the window up: for a parent 800 px tall
                // it is -400 + 100 = -300.
                showAtLocation(parent, Gravity.CENTER, 0, -parent.height / 2 + parent.height / 8)
                WindowAlphaHelper.setBackgroundAlpha(activity, 0.6f)
                KeyboardUtils.hideSoftInput(parent)
                showCallback?.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    open fun showAtBottom(parent: View) {
        try {
            if (!activity.isFinishing) {
                showAtLocation(parent, Gravity.BOTTOM, 0, 0)
                WindowAlphaHelper.setBackgroundAlpha(activity, 0.6f)
                KeyboardUtils.hideSoftInput(parent)
                showCallback?.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /** Shows the popup over [parent]'s window, its content at the bottom. */
    fun show(parent: View) = showAtBottom(parent)

    fun show() = showAtContent()

    open fun showAt(parent: View) = showAtBottom(parent)

    fun showAtContent() {
        // android.R.id.content is the frame holding the activity's content view, so any activity
        // can use this without an anchor id of its own.
        showAtViewId(android.R.id.content)
    }

    fun showAboveViewId(@IdRes viewId: Int) {
        val anchorView = activity.findViewById<View>(viewId)!!
        showAboveAnchor(anchorView)
    }

    fun showAboveAnchor(anchor: View) {
        // Unlike showAtBottom, there is no isFinishing check and no try block, so failures reach
        // the caller.
        showAtLocation(anchor, Gravity.TOP, 0, anchor.top)
        WindowAlphaHelper.setBackgroundAlpha(activity, 0.6f)
        KeyboardUtils.hideSoftInput(anchor)

        showCallback?.invoke()
    }

    /**
     * This is read once in init, so only this initial value reaches the content's layout params.
     */
    var gravity = Gravity.BOTTOM

    /**
     * The JVM names putCancelable and putIsCancelable keep these property setters from clashing
     * with the explicit setCancelable method.
     */
    @set:JvmName("putCancelable")
    var cancelable = true
        set(value) {
            field = value
            isFocusable = value
            isOutsideTouchable = value
        }

    /** [cancelable] under the names its callers use. */
    var isCancelable: Boolean
        get() = cancelable
        @JvmName("putIsCancelable") set(value) {
            cancelable = value
        }

    fun setCancelable(value: Boolean) {
        cancelable = value
    }

    val rootLayout = FrameLayout(activity)
    val contentLayout = FrameLayout(activity)

    init {
        val lParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        lParams.gravity = gravity
        rootLayout.addView(contentLayout, lParams)

        rootLayout.setOnClickListener {
            if (cancelable) dismiss()
        }
        // The content consumes its own taps, so they do not fall through to the root's dismiss
        // listener.
        contentLayout.isClickable = true
        contentView = rootLayout
        width = FrameLayout.LayoutParams.MATCH_PARENT
        height = FrameLayout.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        // A BitmapDrawable with no bitmap draws nothing, which gives the window a non-null but
        // transparent background.
        setBackgroundDrawable(BitmapDrawable(activity.resources, null as Bitmap?))
        setOnDismissListener {
            WindowAlphaHelper.setBackgroundAlpha(activity, 1.0f)

            dismissCallback?.invoke()
        }
    }
}
