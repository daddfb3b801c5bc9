/*
 * Shows the medication alarms in a swipeable list and keeps them in step with the connected device
 * over BLE. On setup it registers a callback and asks the device for its alarms, and each add,
 * update, delete or read reply from the device rewrites mList and refreshes the adapter. Local
 * edits (swipe delete, enable toggle) are sent to the device through runIfConnected. Creating or
 * editing an alarm happens in MedicationAlarmEditActivity, and a successful return reloads the
 * list from BleCache. One-shot alarms whose time has passed are moved forward by the companion
 * helpers before being shown or sent back.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.RepeatTextUtils
import com.android.mltcode.paycertificationapi.SwipeMenuEntry
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.asBoolean
import com.android.mltcode.paycertificationapi.asInt
import com.android.mltcode.paycertificationapi.getDayOfMonth
import com.android.mltcode.paycertificationapi.getMonthValue
import com.android.mltcode.paycertificationapi.getYearValue
import com.android.mltcode.paycertificationapi.runIfConnected
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.TimeView
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleMedicationAlarm
import java.util.Calendar

class MedicationAlarmsActivity : BaseListActivity<BleMedicationAlarm>() {

    private val tvTip: TextView by lazy { findViewById(R.id.tv_tip) }
    private val btnBottom: View by lazy { findViewById(R.id.btn_bottom) }

    override fun init(savedInstanceState: Bundle?) {}

    override fun initList(): List<BleMedicationAlarm> = getAlarmList()

    override fun layoutId(): Int = R.layout.activity_medication_alarms

    override fun itemLayoutId(): Int = R.layout.item_alarm

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.medication_alarm)
        mListView.emptyView = findViewById(R.id.empty)
        val listView = mListView as SwipeMenuListView
        listView.setMenuCreator { menu ->
            val deleteItem = SwipeMenuEntry(mContext)
            deleteItem.setWidth(SizeUtils.dp2px(62f))
            deleteItem.setIcon(R.drawable.ic_delete)
            deleteItem.setBackground(R.color.swipe_menu_item_color)
            menu.addMenuItem(deleteItem)
        }
        // Removes the row locally and sends its mId for deletion only inside the runIfConnected
        // block, then refreshes the tip and add button; the listener returns the negation of
        // runIfConnected's result.
        listView.setOnMenuItemClickListener { position, _, _ ->
            !runIfConnected(false) {
                it.sendInt8(BleKey.MEDICATION_ALARM, BleKeyFlag.DELETE,
                    mList.removeAt(position).mId)
                mListAdapter.notifyDataSetChanged()
                checkAlarmCount()
            }
        }
        listView.setOnSwipeListener(SwipeListener(listView))
        // Only enabled alarms open the editor; mArg1 carries the row position so the editor knows
        // which alarm to change, while onBottomClick passes -1 for a new one.
        mListView.setOnItemClickListener { _, _, position, _ ->
            if (mList[position].mEnabled.asBoolean) {
                val bundle = Bundle()
                bundle.putString("mArg0", null)
                bundle.putInt("mArg1", position)
                bundle.putParcelable("mArg2", null)
                bundle.putSerializable("mArg3", null)
                val intent = Intent(this, MedicationAlarmEditActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 0)
            }
        }
        // The callback is registered here and removed in onDestroy, so replies arriving while the
        // activity lives update mList directly.
        BleConnector.addHandleCallback(mBleHandleCallback)
        if (DeviceCapabilities.supportsMedicationAlarm()) {
            BleConnector.sendInt8(BleKey.MEDICATION_ALARM, BleKeyFlag.READ, 0xff)
        }
    }

    fun onTitleLeftClick(view: View) = finish()

    fun onBottomClick(view: View) {
        val bundle = Bundle()
        bundle.putString("mArg0", null)
        bundle.putInt("mArg1", -1)
        bundle.putParcelable("mArg2", null)
        bundle.putSerializable("mArg3", null)
        val intent = Intent(this, MedicationAlarmEditActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 0)
    }

    /**
     * Reads cached alarms and trims them to the device's capacity, writing the trimmed list back
     * to the cache; for example, 7 cached alarms with a capacity of 5 keep the first 5.
     */
    private fun getAlarmList(): List<BleMedicationAlarm> {
        val list = checkAlarmList(BleCache.getList(BleKey.MEDICATION_ALARM, BleMedicationAlarm::class.java))
        if (list.size > DeviceCapabilities.getMedicationAlarmCount()) {
            return list.subList(0, DeviceCapabilities.getMedicationAlarmCount()).also {
                BleCache.putList(BleKey.MEDICATION_ALARM, it)
            }
        }
        return list
    }

    /**
     * Only when the connector is unavailable or the capability is unsupported, it disables enabled
     * one-shot alarms (mRepeat 0) whose time is not in the future and sends each change as an
     * update; the same list object is returned.
     */
    private fun checkAlarmList(list: List<BleMedicationAlarm>): List<BleMedicationAlarm> {
        if (!BleConnector.isAvailable() || !DeviceCapabilities.supportsMedicationAlarm()) {
            for (medicationAlarm in list) {
                if (medicationAlarm.mRepeat == 0 && medicationAlarm.mEnabled == 1 && !isAlarmInFuture(medicationAlarm)) {
                    medicationAlarm.mEnabled = 0
                    BleConnector.sendObject(BleKey.MEDICATION_ALARM, BleKeyFlag.UPDATE, medicationAlarm)
                }
            }
        }
        return list
    }

    override fun initItem(holder: ViewHolderHelper, medicationAlarm: BleMedicationAlarm, position: Int) {
        val enabled = medicationAlarm.mEnabled.asBoolean
        val timeView = holder.getView(R.id.time_view) as TimeView
        timeView.setDateTime(
            medicationAlarm.mYear, medicationAlarm.mMonth, medicationAlarm.mDay,
            medicationAlarm.mHour, medicationAlarm.mMinute
        )
        timeView.isEnabled = enabled
        val checkBox = holder.getView(R.id.check_enabled) as CheckBox
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = enabled
        // Toggling applies only inside runIfConnected: the new state is stored, a one-shot alarm
        // being switched on has its passed date moved forward, and the alarm is sent as an update.
        // When runIfConnected returns false, the checkbox and panel are flipped back to the
        // previous state.
        checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
            val result = runIfConnected(false) {
                mList[position].mEnabled = isChecked.asInt
                mListAdapter.notifyDataSetChanged()
                if (mList[position].mRepeat == 0 && isChecked) {
                    resetDateToTodayIfUpcoming(mList[position])
                }
                it.sendObject(BleKey.MEDICATION_ALARM, BleKeyFlag.UPDATE, mList[position])
            }
            if (!result) {
                compoundButton.isChecked = !isChecked
                holder.getView<View>(R.id.item_panel).isSelected = !isChecked
            }
        }
        // The panel's selected state mirrors the checkbox so the row highlight follows the enabled
        // flag.
        holder.getView<View>(R.id.item_panel).isSelected =
            (holder.getView(R.id.check_enabled) as CheckBox).isChecked
        val tvRepeat = holder.getView(R.id.tv_repeat) as TextView
        tvRepeat.text = RepeatTextUtils.getRepeatText(medicationAlarm.mRepeat)
        tvRepeat.isEnabled = enabled
    }

    /**
     * Refreshes the tip and add button each time the screen returns, since the list may have
     * changed meanwhile.
     */
    override fun onResume() {
        super.onResume()
        checkAlarmCount()
    }

    /**
     * The tip is hidden for an empty list, and the add button is disabled once the list reaches
     * the device maximum; for example, with a maximum of 5 and 5 alarms the button is off, and
     * with 4 it is on.
     */
    private fun checkAlarmCount() {
        tvTip.visibility = if (mList.size == 0) View.GONE else View.VISIBLE
        val maxCount = DeviceCapabilities.getMedicationAlarmCount()
        tvTip.text = getString(R.string.medication_alarm_max_tip, maxCount)
        btnBottom.isEnabled = mList.size < maxCount
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            mList.clear()
            mList.addAll(getAlarmList())
            mListAdapter.notifyDataSetChanged()
        }
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        // An enabled one-shot alarm whose time has passed has its date moved forward and is sent
        // back as an update before it is appended.
        override fun onMedicationAlarmAdd(info: BleMedicationAlarm) {
            if (info.mRepeat == 0 && info.mEnabled == 1 && resetDateToTodayIfUpcoming(info)) {
                BleConnector.sendObject(BleKey.MEDICATION_ALARM, BleKeyFlag.UPDATE, info)
            }
            mList.add(info)
            mListAdapter.notifyDataSetChanged()
            checkAlarmCount()
        }

        // Looks up the row by mId; when no row matches, position stays -1 and the list is
        // untouched, but the count check still runs.
        override fun onMedicationAlarmDelete(id: Int) {
            var position = -1
            for (i in mList.indices) {
                if (mList[i].mId == id) {
                    position = i
                    break
                }
            }
            if (position > -1 && position < mList.size) {
                mList.removeAt(position)
                mListAdapter.notifyDataSetChanged()
            }
            checkAlarmCount()
        }

        // Replaces the matching row by mId after the same date roll-forward as in add; an unknown
        // mId leaves the list unchanged, and the count check is not rerun because the size cannot
        // change here.
        override fun onMedicationAlarmUpdate(info: BleMedicationAlarm) {
            if (info.mRepeat == 0 && info.mEnabled == 1 && resetDateToTodayIfUpcoming(info)) {
                BleConnector.sendObject(BleKey.MEDICATION_ALARM, BleKeyFlag.UPDATE, info)
            }
            var position = -1
            for (i in mList.indices) {
                if (mList[i].mId == info.mId) {
                    position = i
                    break
                }
            }
            if (position > -1 && position < mList.size) {
                mList[position] = info
                mListAdapter.notifyDataSetChanged()
            }
        }

        // The device's reply replaces the whole list; each enabled one-shot alarm that has passed
        // is moved forward and pushed back to the device one by one.
        override fun onReadMedicationAlarm(info: List<BleMedicationAlarm>) {
            mList.clear()
            mList.addAll(info)
            for (medicationAlarm in mList) {
                if (medicationAlarm.mRepeat == 0 && medicationAlarm.mEnabled == 1 &&
                    resetDateToTodayIfUpcoming(medicationAlarm)
                ) {
                    BleConnector.sendObject(BleKey.MEDICATION_ALARM, BleKeyFlag.UPDATE, medicationAlarm)
                }
            }
            mListAdapter.notifyDataSetChanged()
            checkAlarmCount()
        }
    }

    // Keeps the parent from taking over the touch events while a row is swiped.
    private class SwipeListener(private val listView: SwipeMenuListView) : SwipeMenuListView.OnSwipeListener {
        override fun onSwipeStart(position: Int) {
            listView.parent?.requestDisallowInterceptTouchEvent(true)
        }

        override fun onSwipeEnd(position: Int) {
            listView.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }

    companion object {
        /**
         * Builds the alarm time by overriding fields on a Calendar for the current moment, so
         * seconds and milliseconds are taken from now; mMonth is reduced by one because Calendar
         * months start at 0. An alarm at 08:30 today, checked at 09:00, gives false.
         */
        fun isAlarmInFuture(medicationAlarm: BleMedicationAlarm): Boolean {
            val now = Calendar.getInstance()
            val alarmTime = Calendar.getInstance().apply {
                set(Calendar.YEAR, medicationAlarm.mYear)
                set(Calendar.MONTH, medicationAlarm.mMonth - 1)
                set(Calendar.DAY_OF_MONTH, medicationAlarm.mDay)
                set(Calendar.HOUR_OF_DAY, medicationAlarm.mHour)
                set(Calendar.MINUTE, medicationAlarm.mMinute)
            }
            return now.before(alarmTime)
        }

        // Returns true when the alarm time had already passed and its date was moved.
        fun resetDateToTodayIfUpcoming(medicationAlarm: BleMedicationAlarm): Boolean {
            if (isAlarmInFuture(medicationAlarm)) {
                return false
            }
            val today = Calendar.getInstance()
            today.add(Calendar.DAY_OF_MONTH, 1)
            medicationAlarm.mYear = today.getYearValue
            medicationAlarm.mMonth = today.getMonthValue
            medicationAlarm.mDay = today.getDayOfMonth
            return true
        }
    }
}
