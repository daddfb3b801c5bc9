package com.telnevio.smartv3.ui.contactpicker

import android.app.Activity
import android.content.Intent

/**
 * Opens the contact picker for a result: the contacts chosen come back as a list of ContactResult under
 * [EXTRA_RESULT_SELECTION] (read them with [obtainResult]). The look options are kept for the picker's list.
 */
object ContactPicker {
    const val EXTRA_RESULT_SELECTION = "extra_result_selection"
    const val EXTRA_MAX_SELECT = "extra_max_select"
    const val EXTRA_CHOICE_MODE = "extra_choice_mode"
    const val EXTRA_TITLE = "extra_title"
    const val EXTRA_LIMIT_COLUMN = "extra_limit_column"
    const val EXTRA_SELECTED = "extra_selected"

    fun obtainResult(data: Intent?): ArrayList<ContactResult> =
        data?.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION) ?: ArrayList()

    class Builder(private val activity: Activity) {
        private val intent = Intent(activity, ContactPickerActivity::class.java)

        fun hideScrollbar(hide: Boolean) = this

        fun showTrack(show: Boolean) = this

        fun searchIconColor(color: Int) = this

        fun bubbleTextColor(color: Int) = this

        fun setLoadingType(type: Int) = this

        /** At most this many contacts can be chosen. */
        fun setMaxSelectCount(count: Int) = apply { intent.putExtra(EXTRA_MAX_SELECT, count) }

        /** 0: several contacts, 1: one. */
        fun setChoiceMode(mode: Int) = apply { intent.putExtra(EXTRA_CHOICE_MODE, mode) }

        fun setTitleText(title: String) = apply { intent.putExtra(EXTRA_TITLE, title) }

        fun setSelectedContacts(selected: ArrayList<ContactResult>) = apply { intent.putParcelableArrayListExtra(EXTRA_SELECTED, selected) }

        fun limitToColumn(column: LimitColumn) = apply { intent.putExtra(EXTRA_LIMIT_COLUMN, column.name) }

        fun showPickerForResult(requestCode: Int) = activity.startActivityForResult(intent, requestCode)
    }
}
