/*
 * Builds a popup on BasePopupWindow that inflates the translation-detail layout into
 * contentLayout, shows four text values and offers copy, export and delete actions. The init block
 * binds the TextViews first, and the time, fileSize, textNumber and duration setters write
 * straight into them. Each action click passes one of the companion codes to onActionListener and
 * then closes the popup.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.telnevio.smartv3.R

class ActionPopup(context: Activity) : BasePopupWindow(context) {
    var onActionListener: ((Int) -> Boolean)? = null

    /**
     * Assigned in init; the setters below rely on these views already being bound.
     */
    var durationView: TextView
    var textNumberView: TextView
    var fileSizeView: TextView
    var timeView: TextView

    init {
        isClippingEnabled = true
        rootLayout.setPadding(0, 0, 0, 0)
        // Lets the popup window resize when the soft keyboard opens instead of staying under it.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        LayoutInflater.from(activity).inflate(R.layout.pop_save_translation_detail, contentLayout)

        durationView = contentLayout.findViewById(R.id.pop_translation_detail_audio_duration)
        textNumberView = contentLayout.findViewById(R.id.pop_translation_detail_audio_text_number)
        fileSizeView = contentLayout.findViewById(R.id.pop_translation_detail_audio_file_size)
        timeView = contentLayout.findViewById(R.id.pop_translation_detail_audio_time)

        // action1 only closes the popup; action2 is hidden and gets no listener.
        contentLayout.findViewById<View>(R.id.action1).setOnClickListener {
            dismiss()
        }
        contentLayout.findViewById<View>(R.id.action2).visibility = View.GONE

        contentLayout.findViewById<View>(R.id.pop_translation_detail_copy_text)
            .setOnClickListener {
                // The Boolean the listener returns changes nothing: the popup is dismissed whether
                // it returns true or false, or when no listener is set.
                if (null != onActionListener && onActionListener!!.invoke(ACTION_COPY))
                    ;
                dismiss()
            }
        contentLayout.findViewById<View>(R.id.pop_translation_detail_export)
            .setOnClickListener {
                if (null != onActionListener && onActionListener!!.invoke(ACTION_EXPORT))
                    ;
                dismiss()
            }
        contentLayout.findViewById<View>(R.id.pop_translation_detail_delete_audio)
            .setOnClickListener {
                if (null != onActionListener && onActionListener!!.invoke(ACTION_DELETE))
                    ;
                dismiss()
            }
    }

    /**
     * The "" initializer sets the backing field without calling the setter, so timeView keeps its
     * layout text until a value is assigned; the same holds for the three properties below.
     */
    var time: String = ""
        set(value) {
            field = value
            timeView.text = field
        }

    var fileSize: String = ""
        set(value) {
            field = value
            fileSizeView.text = field
        }

    var textNumber: String = ""
        set(value) {
            field = value
            textNumberView.text = field
        }

    var duration: String = ""
        set(value) {
            field = value
            durationView.text = field
        }

    /**
     * Codes handed to onActionListener: copy 1, export 2, delete 3.
     */
    companion object {
        const val ACTION_COPY = 1
        const val ACTION_EXPORT = 2
        const val ACTION_DELETE = 3
    }
}
