/*
 * Shows a popup for picking a duration: the constructor inflates the layout into the base popup's
 * root and wires up the picker, the cancel view and the confirm view. The picker listener keeps
 * selectedDuration in step with the wheel. The confirm handler passes that value to onConfirm
 * before deciding whether to dismiss.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.picker.DurationPicker

class DurationPickerPopup(activity: Activity) : BasePopupWindow(activity) {
    /**
     * Takes a string resource id. Setting it replaces any title last set through title, and
     * setting title replaces this one.
     */
    var titleRes: Int = 0
        set(value) {
            field = value
            titleView.setText(value)
        }
    /**
     * When this is left null, confirm simply dismisses the popup.
     */
    var onConfirm: Function1<Int, Boolean>? = null
    var selectedDuration = 0
    var title: String = ""
        set(value) {
            field = value
            titleView.text = value
        }
    val titleView: TextView

    /**
     * Runs on every change the wheel reports, so selectedDuration always holds the value confirm
     * will pass on.
     */
    fun onDurationChanged(popup: DurationPickerPopup, duration: Int) {
        popup.selectedDuration = duration
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    // The confirm listener may keep the popup open by returning false
    fun onConfirmClick(view: View) {
        val listener = onConfirm
        if (listener != null && !listener.invoke(selectedDuration)) {
            return
        }
        dismiss()
    }

    /**
     * Sets the value from code by writing both the field and the wheel, so confirm reports it even
     * if the user never scrolls.
     */
    fun setDuration(duration: Int) {
        selectedDuration = duration
        durationPicker.duration = duration
    }

    val durationPicker: DurationPicker

    init {
        LayoutInflater.from(activity)
            .inflate(R.layout.pop_duration_picker, rootLayout)

        titleView = rootLayout.findViewById<TextView>(R.id.tv_title) as TextView

        durationPicker = rootLayout.findViewById<DurationPicker>(R.id.duration_picker) as DurationPicker
        durationPicker.setVisibleCount(3)
        durationPicker.setMListener({ duration -> onDurationChanged(this, duration) })

        rootLayout.findViewById<View>(R.id.action1).setOnClickListener({ view4 ->
            onCancelClick(view4)
        })

        rootLayout.findViewById<View>(R.id.action2).setOnClickListener({ view1 ->
            onConfirmClick(
                view1
            )
        })
    }


}
