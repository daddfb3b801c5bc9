/*
 * Shows the contacts saved for the user, lets the user pick more from the phone, and sends them to
 * the connected device over BLE. Each contact is packed into a fixed 40-byte record and streamed.
 * The saved list changes only after the device responds. The tmps list holds the set being sent.
 * The BLE callback copies it into the shown list and preferences once the stream ends or fails. An
 * empty set is sent as a DELETE command, and its reply clears the list.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.mltcode.paycertificationapi.ColorUtils
import com.android.mltcode.paycertificationapi.ContactTextUtils
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.SwipeMenuItem
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.runIfConnected
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.brinomex.baseble.data.getMHexString
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.Contact
import com.telnevio.smartv3.ui.contactpicker.ContactPicker
import com.telnevio.smartv3.ui.contactpicker.ContactResult
import com.telnevio.smartv3.ui.contactpicker.LimitColumn
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

import kotlin.text.Charsets

class ContactListActivity : BaseListActivity<ContactResult>() {
    private val rootView by lazy { findViewById<View>(R.id.root_view) }
    private val abhTitleRight by lazy { findViewById<ImageView>(R.id.abh_title_right) }

    /**
     * Holds the contact set being sent. onStreamProgress copies it into mList when the stream
     * finishes, so it must keep that set until then.
     */
    private val tmps = ArrayList<ContactResult>()

    override fun init(savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroy, so replies arrive only while this screen
        // exists.
        BleConnector.addHandleCallback(bleHandleCallback)
    }

    override fun initList(): MutableList<ContactResult> {
        return try {
            val sp = SpStore.getUserSp()
            // The same key is written in both callback branches. The value is Base64 of a UTF-8
            // JSON array of ContactResult.
            val key = ContactResult::class.java.name + "_list"
            val saved: List<ContactResult> = try {
                // A missing, undecodable or non-array value becomes an empty list through the
                // inner catch.
                JsonParser.parseString(String(EncodeUtils.base64Decode(sp.getString(key)), Charsets.UTF_8))
                    .asJsonArray.map { Gson().fromJson(it, ContactResult::class.java) }
            } catch (e: Exception) {
                emptyList()
            }
            // Drops contacts without a phone number, because syncContact would skip them anyway.
            saved.filter {
                it.phoneNumbers.isNotEmpty()
            }.toMutableList()
        } catch (e: Exception) {
            // Reached when something outside the parse throws, for example the filter meeting a
            // parsed element whose phoneNumbers is null. It parses again and returns the entries
            // unfiltered.
            val sp = SpStore.getUserSp()
            val key = ContactResult::class.java.name + "_list"
            val saved: List<ContactResult> = try {
                JsonParser.parseString(String(EncodeUtils.base64Decode(sp.getString(key)), Charsets.UTF_8))
                    .asJsonArray.map { Gson().fromJson(it, ContactResult::class.java) }
            } catch (e1: Exception) {
                emptyList()
            }
            saved.toMutableList()
        }
    }

    override fun layoutId() = R.layout.activity_contact_list

    override fun itemLayoutId() = R.layout.item_contact

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.abh_title_center).setText(R.string.sync_contact)
        abhTitleRight.visibility = View.VISIBLE
        abhTitleRight.setImageResource(R.drawable.ic_coaching_add)
        abhTitleRight.imageTintList =
            ColorUtils.getColorStateList(this, R.color.text_color)
        mListView.emptyView = findViewById<View>(R.id.empty)
        // The swipe menu assumes the base class created a SwipeMenuListView from
        // activity_contact_list. Otherwise this cast throws.
        val swipeMenuListView = mListView as SwipeMenuListView
        swipeMenuListView.setMenuCreator { menu ->
            val deleteItem = SwipeMenuItem(mContext)
            deleteItem.width = SizeUtils.dp2px(72f)
            deleteItem.setIcon(R.drawable.ic_delete)
            deleteItem.setBackground(R.drawable.hr_color)
            menu.addMenuItem(deleteItem)
        }
        // The only menu item is delete, so index is not checked. The value returned is the
        // negation of runIfConnected's result.
        swipeMenuListView.setOnMenuItemClickListener { position, menu, index ->
            !runIfConnected {
                tmps.clear()
                tmps.addAll(mList)
                // Removes from a copy, so the shown list stays unchanged until the stream callback
                // commits tmps.
                tmps.removeAt(position)
                syncContact(tmps)
            }
        }
        if (mList.isNotEmpty()) {
            // On opening, a non-empty saved list is sent to the device again after 500 ms.
            rootView.postDelayed({
                runIfConnected {
                    tmps.clear()
                    tmps.addAll(mList)
                    syncContact(tmps)
                }
            }, 500)
        }
    }

    // 过滤数据
    private fun filterData(data: MutableList<ContactResult>) {
        // Edits the picked contacts in place. Only the first number and the name are normalized,
        // and a null or empty name is left as it is.
        for (contact in data) {
            if (contact.phoneNumbers.isNotEmpty()) {
                var number: String = contact.phoneNumbers[0].number
                var name: String? = contact.displayName
                number = ContactTextUtils.normalizeNumber(number)
                if (!name.isNullOrEmpty()) {
                    name = ContactTextUtils.normalizeName(name)
                }
                contact.displayName = name
                contact.phoneNumbers[0].number = number
            }
        }
    }

    private fun pickContact() {
        LogUtils.d("max contact -> ${DeviceCapabilities.getContactSize()}")
        // Request code 991 is matched in onActivityResult. The current list is preselected, and
        // the selection is capped at the device's contact capacity.
        ContactPicker.Builder(this)
            .hideScrollbar(false)
            .setMaxSelectCount(DeviceCapabilities.getContactSize())
            .showTrack(true)
            .searchIconColor(Color.WHITE)
            .setChoiceMode(0)
            .bubbleTextColor(Color.WHITE)
            .setTitleText(getString(R.string.picker_title))
            .setLoadingType(1)
            .setSelectedContacts(ArrayList(mList))
            .limitToColumn(LimitColumn.PHONE).showPickerForResult(991)
    }

    private fun syncContact(data: List<ContactResult>) {
        try {
            if (data.isNotEmpty()) {
                val list = ArrayList<Contact>()
                data.forEach {
                    // Contacts without a number are skipped. Only the first number of each contact
                    // is sent.
                    if (it.phoneNumbers.isNotEmpty()) {
                        list.add(Contact(it.displayName, it.phoneNumbers[0].number))
                    }
                }
                LogUtils.d("contact ${list.size} $list")
                // Each contact takes 40 bytes: 24 for the name, 16 for the phone number
                val bytes = ByteArray(40 * list.size)
                for (i in list.indices) {
                    // toByteArray uses the platform default charset, so the 24 and 16 limits count
                    // encoded bytes, not characters.
                    val nameBytes = list[i].name.toByteArray()
                    for (j in nameBytes.indices) {
                        if (j < 24) {
                            bytes[40 * i + j] = nameBytes[j]
                        }
                    }
                    val phoneBytes = list[i].phone.toByteArray()
                    for (t in phoneBytes.indices) {
                        if (t < 16) {
                            bytes[40 * i + 24 + t] = phoneBytes[t]
                        }
                    }
                }
                LogUtils.d(bytes.getMHexString())
                BleConnector.sendStream(BleKey.CONTACT, bytes)
            } else {
                // An empty set clears the device. The list is cleared locally in onCommandReply
                // when the DELETE reply arrives.
                BleConnector.sendData(BleKey.CONTACT, BleKeyFlag.DELETE)
            }
        } catch (e: Exception) {
            // Failures are only printed. Nothing is sent, and the shown list is not updated.
            e.printStackTrace()
        }
    }

    private val bleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, commandReply: Boolean) {
            // A successful DELETE reply for CONTACT clears the list and saves it empty.
            if (bleKey == BleKey.CONTACT && bleKeyFlag == BleKeyFlag.DELETE && commandReply) {
                mList.clear();
                mListAdapter.notifyDataSetChanged()
                SpStore.getUserSp().put(
                    ContactResult::class.java.name + "_list",
                    EncodeUtils.base64Encode2String(Gson().toJson(mList).toByteArray(Charsets.UTF_8))
                )
            }
        }

        override fun onStreamProgress(
            success: Boolean,
            lastPackage: Int,
            currentPackage: Int,
            totalPackage: Int,
            bleKey: BleKey
        ) {
            // Both a failed stream and the final packet commit tmps as the new list and save it.
            if (bleKey != BleKey.CONTACT) return
            if (!success || currentPackage == totalPackage) {
                mList.clear()
                mList.addAll(tmps)
                mListAdapter.notifyDataSetChanged()
                SpStore.getUserSp().put(
                    ContactResult::class.java.name + "_list",
                    EncodeUtils.base64Encode2String(Gson().toJson(mList).toByteArray(Charsets.UTF_8))
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 991) {
            runIfConnected {
                tmps.clear()
                // The picker result replaces the staged set. It is not merged with the current
                // list.
                tmps.addAll(ContactPicker.obtainResult(data))
                filterData(tmps)
                // Only an empty list shows the picks at once. Otherwise the shown list changes
                // when the stream completes.
                if (mList.size == 0) {
                    mList.addAll(tmps)
                    mListAdapter.notifyDataSetChanged()
                }
                syncContact(tmps)
            }
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(bleHandleCallback)
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightClick(view: View) {
        pickContact()
    }

    override fun initItem(holder: ViewHolderHelper, item: ContactResult, position: Int) {
        // Only the first phone number is shown. A contact with no numbers keeps whatever tv_number
        // text the holder already had.
        holder.getView<TextView>(R.id.tv_name).text = item.displayName
        item.phoneNumbers?.let {
            if (item.phoneNumbers.isNotEmpty()) {
                holder.getView<TextView>(R.id.tv_number).text = item.phoneNumbers[0].number
            }
        }
    }
}
