/*
 * Shows the alarms kept in BleCache as a swipeable list and keeps that list in step with the
 * device over BleConnector. The list starts from the cached alarms, capped at
 * DeviceCapabilities.getFixedCode() entries, and the registered BleHandleCallback then replaces or
 * patches it as the device reports reads, adds, deletes and updates. Swipe deletes and check box
 * toggles run only through runIfConnected and are sent to the device at once. Adding or editing
 * goes through AlarmEditActivity, and the list reloads from the cache on return. Enabled alarms
 * with mRepeat 0 whose time has passed get a new date or are switched off, and checkAlarmCount
 * refreshes the tip and add button after each change.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BooleanPredicates
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.MenuItemBuilder
import com.android.mltcode.paycertificationapi.RepeatFormatter
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.dayOfMonth
import com.android.mltcode.paycertificationapi.monthValue
import com.android.mltcode.paycertificationapi.year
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
import com.valrevia.smable3.entity.BleAlarm
import java.util.Calendar

class AlarmsActivity : BaseListActivity<BleAlarm>() {
    private val tvTip by lazy { findViewById<TextView>(R.id.tv_tip) }
    private val btnBottom by lazy { findViewById<View>(R.id.btn_bottom) }

    override fun layoutId(): Int {
        return R.layout.activity_alarms
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_alarm
    }

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.abh_title_center).setText(R.string.alarm_clock)

        // set empty view
        mListView.emptyView = findViewById(R.id.empty)

        // swipe
        val swipeMenuListView = mListView as SwipeMenuListView
        // Every row gets the same single swipe item, so the menu index in the click listener below
        // is always 0.
        swipeMenuListView.setMenuCreator { menu ->
            val deleteItem = MenuItemBuilder(mContext)
            deleteItem.setWidth(SizeUtils.dp2px(62f))
            deleteItem.setIcon(R.drawable.ic_delete)
            deleteItem.setBackground(R.color.swipe_menu_item_color)
            menu.addMenuItem(deleteItem)
        }
        // The listener returns the negation of runIfConnected's result. The alarm is removed from
        // mList by position, and its mId is sent as the DELETE argument.
        swipeMenuListView.setOnMenuItemClickListener { position, menu, index ->
            !runIfConnected(false) {
                it.sendInt8(BleKey.ALARM, BleKeyFlag.DELETE, mList.removeAt(position).mId)
                mListAdapter.notifyDataSetChanged()
                checkAlarmCount()
            }
        }
        swipeMenuListView.setOnSwipeListener(SwipeStateListener(swipeMenuListView))

        // Opens the editor with the tapped position in mArg1, while onBottomClick passes -1
        // instead. Both use request code 0, and onActivityResult does not check it.
        mListView.setOnItemClickListener { _, _, position, _ ->
            val bundle = Bundle()
            bundle.putString("mArg0", null)
            bundle.putInt("mArg1", position)
            bundle.putParcelable("mArg2", null)
            bundle.putSerializable("mArg3", null)
            val i = Intent(this, AlarmEditActivity::class.java)
            i.putExtras(bundle)
            startActivityForResult(i, 0)
        }

        // Registered here and removed in onDestroy, so device events only reach this screen while
        // it exists.
        BleConnector.addHandleCallback(mBleHandleCallback)

        // The device is asked to read only when DeviceCapabilities.shouldReadAlarm() holds.
        // Otherwise the screen lives on the cached list alone, which is also the case
        // checkAlarmList cleans up.
        if (DeviceCapabilities.shouldReadAlarm()) BleConnector.sendInt8(BleKey.ALARM, BleKeyFlag.READ, 0xff)
    }

    override fun initList(): List<BleAlarm> {
        return alarmList
    }

    override fun initItem(holder: ViewHolderHelper, item: BleAlarm, position: Int) {
        val enabled = BooleanPredicates.toBoolean(item.mEnabled)
        // widgets
        val timeView = holder.getView<TimeView>(R.id.time_view)
        timeView.setTime(item.mYear, item.mMonth, item.mDay, item.mHour, item.mMinute)
        timeView.isEnabled = enabled
        holder.setText2(R.id.tv_tag, item.mTag)
            .setVisible(R.id.tv_tag, !TextUtils.isEmpty(item.mTag))
        val checkBox = holder.getView<CheckBox>(R.id.check_enabled)
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = enabled
        // The listener captures the bind-time position. If the list has shrunk since then, the
        // size guard skips the change and only redraws.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mList.size > position) {
                // The alarm is changed and sent only when runIfConnected returns true. Otherwise
                // the box and the row highlight are set back to the previous state.
                if (!runIfConnected(false) {
                        mList[position].mEnabled = BooleanPredicates.toInt(isChecked)
                        mListAdapter.notifyDataSetChanged()
                        // Turning on an alarm with mRepeat 0 first moves a past date forward, so
                        // the device never receives an enabled alarm that is already over.
                        if (mList[position].mRepeat == 0 && isChecked) {
                            resetDateIfPast(mList[position])
                        }
                        it.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, mList[position])
                    }) {
                    buttonView.isChecked = !isChecked
                    holder.getView<View>(R.id.item_panel).isSelected = !isChecked
                }
            } else {
                mListAdapter.notifyDataSetChanged()
            }
        }
        // The row's selected state mirrors the check box, so an enabled alarm shows as a selected
        // panel.
        holder.getView<View>(R.id.item_panel).isSelected = (holder.getView<View>(R.id.check_enabled) as CheckBox).isChecked
        holder.getView<TextView>(R.id.tv_repeat).apply {
            text = RepeatFormatter.formatRepeat(item.mRepeat)
            isEnabled = enabled
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK reloads. The list is rebuilt through alarmList, so the cap and the expiry
        // check run again.
        if (resultCode == Activity.RESULT_OK) {
            mList.clear()
            mList.addAll(alarmList)
            mListAdapter.notifyDataSetChanged()
        }
    }

    fun onBottomClick(view: View) {
        val bundle = Bundle()
        bundle.putString("mArg0", null)
        bundle.putInt("mArg1", -1)
        bundle.putParcelable("mArg2", null)
        bundle.putSerializable("mArg3", null)
        val i = Intent(this, AlarmEditActivity::class.java)
        i.putExtras(bundle)
        startActivityForResult(i, 0)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        checkAlarmCount()
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        // The device's list replaces the local one wholesale. Each enabled mRepeat 0 alarm whose
        // date was moved is sent back as an UPDATE.
        override fun onReadAlarm(alarms: List<BleAlarm>) {
            mList.clear()
            mList.addAll(alarms)
            for (alarm in mList) {
                if (alarm.mRepeat == 0 && alarm.mEnabled == 1) {
                    if (resetDateIfPast(alarm)) {
                        BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, alarm)
                    }
                }
            }
            mListAdapter.notifyDataSetChanged()
            checkAlarmCount()
        }

        override fun onAlarmAdd(alarm: BleAlarm) {
            if (alarm.mRepeat == 0 && alarm.mEnabled == 1) {
                if (resetDateIfPast(alarm)) {
                    BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, alarm)
                }
            }
            // The alarm is appended after any date fix, so the list shows the corrected date. The
            // list is not checked for a duplicate mId.
            mList.add(alarm)
            mListAdapter.notifyDataSetChanged()
            checkAlarmCount()
        }

        // The alarm is found by a linear search on mId. An unknown id leaves the list as it is,
        // but the count check still runs.
        override fun onAlarmDelete(id: Int) {
            var index = -1
            for ((i, alarm) in mList.withIndex()) {
                if (alarm.mId == id) {
                    index = i
                    break
                }
            }

            if (index > -1 && index < mList.size) {
                mList.removeAt(index)
                mListAdapter.notifyDataSetChanged()
            }
            checkAlarmCount()
        }

        // The alarm replaces the entry with the same mId. An id not in the list is dropped, and
        // the count is not rechecked here.
        override fun onAlarmUpdate(alarm: BleAlarm) {
            if (alarm.mRepeat == 0 && alarm.mEnabled == 1) {
                if (resetDateIfPast(alarm)) {
                    BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, alarm)
                }
            }
            var index = -1
            for ((i, a) in mList.withIndex()) {
                if (a.mId == alarm.mId) {
                    index = i
                    break
                }
            }

            if (index > -1 && index < mList.size) {
                mList[index] = alarm
                mListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * For example, with a max of 5, four alarms show the add button and five hide and disable it.
     * The tip is hidden only when the list is empty.
     */
    private fun checkAlarmCount() {
        tvTip.visibility = if (mList.size == 0) View.GONE else View.VISIBLE
        val alarmMax = DeviceCapabilities.getFixedCode()
        tvTip.text = if (DeviceCapabilities.isB10OrB11()) {
            getString(R.string.alarm_max_tip_screenlessbracelet, alarmMax)
        } else {
            getString(R.string.alarm_max_tip, alarmMax)
        }
        btnBottom.isEnabled = mList.size < alarmMax
        btnBottom.visibility = if (mList.size >= alarmMax) View.INVISIBLE else View.VISIBLE
    }

    private fun checkAlarmList(list: List<BleAlarm>): List<BleAlarm> {
        // The check runs only when the device is unavailable or is not read. The alarms are
        // changed in place, so the caller's list carries the change.
        if (!BleConnector.isAvailable() || !DeviceCapabilities.shouldReadAlarm()) {
            for (alarm in list) {
                if (alarm.mRepeat == 0 && alarm.mEnabled == 1) {
                    if (!isInFuture(alarm)) {
                        alarm.mEnabled = 0 // 自动关闭已过期的闹钟
                        BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, alarm)
                    }
                }
            }
        }

        return list
    }

    /**
     * Every read hits the cache anew. For example, with 7 cached alarms and a cap of 5, the first
     * 5 are kept, written back to BleCache and returned.
     */
    private val alarmList: List<BleAlarm>
        get() {
            val list = checkAlarmList(BleCache.getList(BleKey.ALARM, BleAlarm::class.java))

            if (list.size > DeviceCapabilities.getFixedCode()) {
                val temp = list.subList(0, DeviceCapabilities.getFixedCode())
                BleCache.putList(BleKey.ALARM, temp)
                return temp
            }
            return list
        }

    companion object {
        /**
         * 如果闹钟时间已过去，则将日期设置为明天。
         * @return 是否修改了闹钟的日期。
         */
        fun resetDateIfPast(alarm: BleAlarm): Boolean {
            // The date becomes tomorrow (rolling over the month and year). The hour and
            // minute of the alarm stay unchanged.
            if (!isInFuture(alarm)) {
                Calendar.getInstance().let {
                    it.add(Calendar.DAY_OF_MONTH, 1)
                    alarm.mYear = it.year
                    alarm.mMonth = it.monthValue
                    alarm.mDay = it.dayOfMonth
                }
                return true
            }
            return false
        }

        fun isInFuture(alarm: BleAlarm): Boolean {
            // Calendar months start at 0, hence the minus one. Seconds and milliseconds are not
            // cleared, so they come from the current time. For example, an alarm at 7:30 today
            // checked at 8:00 is not in the future.
            val now = Calendar.getInstance()
            val next = Calendar.getInstance()
            next.set(Calendar.YEAR, alarm.mYear)
            next.set(Calendar.MONTH, alarm.mMonth - 1)
            next.set(Calendar.DAY_OF_MONTH, alarm.mDay)
            next.set(Calendar.HOUR_OF_DAY, alarm.mHour)
            next.set(Calendar.MINUTE, alarm.mMinute)
            return now.before(next)
        }
    }
}
