/*
 * A popup that cannot be cancelled. It inflates the pair-confirm layout into contentLayout and
 * sends both its button click and invokeConfirm to confirm, which runs whatever onConfirm callback
 * is set at that moment. Setting pairConfirmed to true replaces the title and tip texts with other
 * string resources. Setting it to false only stores the flag and leaves the texts as they were.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.resString
import com.telnevio.smartv3.view.text.PFMedium

/**
 * 配对确认弹窗。
 */
class ConfirmPopup(activity: Activity) : BasePopupWindow(activity) {

    val icon: ImageView
    /**
     * The JVM setter is renamed to putOnConfirm so it does not clash with the setOnConfirm
     * function below, which takes the same function type on the JVM.
     */
    @set:JvmName("putOnConfirm")
    var onConfirm: (() -> Unit)? = null

    fun setOnConfirm(onConfirm: () -> Unit) {
        this.onConfirm = onConfirm
    }

    /**
     * Renamed for the same reason: setPairConfirmed below would otherwise clash with the generated
     * Boolean setter.
     */
    @set:JvmName("putPairConfirmed")
    var pairConfirmed: Boolean = false
        set(value) {
            field = value

            if (value) {
                contentLayout.findViewById<PFMedium>(R.id.pop_pair_confirm_tv_title).text = resString(R.string.tip)
                contentLayout.findViewById<PFMedium>(R.id.pop_pair_confirm_tv_tip).text = resString(R.string.pair_confirm_content_v2)
            }
        }

    init {
        setCancelable(false)

        LayoutInflater.from(context).inflate(R.layout.pop_pair_confirm, contentLayout)

        icon = contentLayout.findViewById(com.valrevia.navi.R.id.iv)
        contentLayout.findViewById<View>(com.valrevia.navi.R.id.tv).setOnClickListener {
            confirm()
        }

        DeviceCapabilities
    }

    fun setPairConfirmed(pairConfirmed: Boolean) {
        this.pairConfirmed = pairConfirmed
    }

    /** What back does while the popup shows: the same as its button. */
    fun invokeConfirm() = confirm()

    fun confirm() {
        // Does nothing when no callback has been set.
        onConfirm?.invoke()
    }

}
