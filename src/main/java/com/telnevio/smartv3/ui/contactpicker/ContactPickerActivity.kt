/*
 * Builds the whole screen in code: a title from the intent, a checkable list and a Done button.
 * Contacts are loaded once in onCreate, before the adapter is built from them. Each list row's
 * index matches its index in contacts, and both the pre-ticking and the Done handler rely on that.
 */
package com.telnevio.smartv3.ui.contactpicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R

/**
 * Lists the phone's contacts that have a phone number; the contacts ticked (at most the given count, one in
 * single choice) are handed back when Done is tapped.
 */
class ContactPickerActivity : Activity() {
    private val contacts = mutableListOf<ContactResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any choice mode other than 1 means multiple choice. Single choice caps the count at 1;
        // otherwise a missing max extra means no limit.
        val single = intent.getIntExtra(ContactPicker.EXTRA_CHOICE_MODE, 0) == 1
        val max = if (single) 1 else intent.getIntExtra(ContactPicker.EXTRA_MAX_SELECT, Int.MAX_VALUE)
        val selected = intent.getParcelableArrayListExtra<ContactResult>(ContactPicker.EXTRA_SELECTED) ?: arrayListOf()
        loadContacts()
        val list = ListView(this).apply {
            id = R.id.list_view
            choiceMode = if (single) ListView.CHOICE_MODE_SINGLE else ListView.CHOICE_MODE_MULTIPLE
            adapter = ArrayAdapter(this@ContactPickerActivity, android.R.layout.simple_list_item_multiple_choice,
                contacts.map { "${it.displayName}  ${it.phoneNumbers.firstOrNull()?.number ?: ""}" })
        }
        // Pre-ticking uses ContactResult equality, which compares the name and the ordered list of
        // numbers. A passed contact whose numbers differ in any way is therefore left unticked.
        contacts.forEachIndexed { index, contact -> if (contact in selected) list.setItemChecked(index, true) }
        val done = Button(this).apply {
            setText(R.string.device_done)
            setOnClickListener {
                val checked = list.checkedItemPositions
                // checkedItemPositions answers false for rows that were never ticked, so only
                // ticked rows are kept.
                val result = ArrayList(contacts.filterIndexed { index, _ -> checked[index] })
                // The cap is checked only when Done is tapped. The user may tick more; they are
                // then shown the limit and stay on the screen.
                if (result.size > max) {
                    ToastUtils.showShort(getString(R.string.device_pick_at_most, max))
                    return@setOnClickListener
                }
                setResult(RESULT_OK, Intent().putParcelableArrayListExtra(ContactPicker.EXTRA_RESULT_SELECTION, result))
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@ContactPickerActivity).apply { text = intent.getStringExtra(ContactPicker.EXTRA_TITLE) })
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(done)
        })
    }

    private fun loadContacts() {
        val byName = LinkedHashMap<String, ContactResult>()
        contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID),
            null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val name = cursor.getString(0) ?: ""
                // Rows are grouped by contact ID, or by name when the ID is null. A contact with
                // two numbers thus becomes one entry holding both, in the order read, and the name
                // comes from its first row.
                byName.getOrPut(cursor.getString(2) ?: name) { ContactResult(name) }.phoneNumbers.add(PhoneNumber(cursor.getString(1) ?: ""))
            }
        }
        // The LinkedHashMap keeps first-seen order, so the list follows the query's sort by
        // display name.
        contacts.addAll(byName.values)
    }
}
