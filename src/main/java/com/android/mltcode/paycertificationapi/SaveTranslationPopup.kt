/*
 * A popup window that shows a source text, a target text and a time, and offers an editable title
 * prefilled with the current formatted date plus a resource suffix. The layout is inflated in the
 * first init block, and the view fields declared after it look up their views there, so that order
 * must stay. The text properties write straight into their views whenever they are set. Saving
 * passes the title to onSaveListener, which must be set before the user acts.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getResString
import java.util.Date

class SaveTranslationPopup(activity: Activity) : BasePopupWindow(activity) {
    init {
        setClippingEnabled(true)
        rootLayout.setPadding(0, 0, 0, 0)
        // The window resizes when the soft keyboard opens.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        LayoutInflater.from(this.activity).inflate(R.layout.pop_save_translation, contentLayout)
    }

    /**
     * Kotlin runs initializers in declaration order, so these lookups find views only because
     * inflation has already run above.
     */
    val sourceLanView: TextView = contentLayout.findViewById(R.id.pop_translation_lan)
    val targetLanView: TextView = contentLayout.findViewById(R.id.pop_translation_to_lan)
    val timeView: TextView = contentLayout.findViewById(R.id.pop_translation_time)
    val titleEdit: EditText = contentLayout.findViewById(R.id.pop_save_edit)

    var sourceText: String = ""
        set(value) {
            field = value
            sourceLanView.text = value
        }
    var targetText: String = ""
        set(value) {
            field = value
            targetLanView.text = value
        }
    var timeText: String = ""
        set(value) {
            field = value
            timeView.text = value
        }
    var onSaveListener: ((String, String) -> Unit)? = null

    init {
        titleEdit.setText(
            TimeFormatUtil.dateFormat.format(Date()) + getResString(R.string.pop_save_recording_title)
        )
        // Returning false leaves the action unconsumed, so default keyboard handling still runs;
        // the Done action saves but does not dismiss.
        titleEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The second argument is always an empty string here and in the button handler.
                onSaveListener?.invoke(titleEdit.text.toString(), "")
            }
            false
        }
        // This button only closes the popup, without saving.
        contentLayout.findViewById<View>(R.id.action1).setOnClickListener {
            dismiss()
        }
        contentLayout.findViewById<View>(R.id.action2).setOnClickListener {
            // The listener runs before the popup is dismissed.
            onSaveListener?.invoke(titleEdit.text.toString(), "")
            dismiss()
        }
    }
}
