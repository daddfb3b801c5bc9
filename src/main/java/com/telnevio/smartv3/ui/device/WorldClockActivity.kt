/*
 * Shows the phone's local time and a list of world clocks that mirrors the clocks stored on the
 * connected watch. On start it registers a BLE callback and asks the watch for its clocks; the
 * callback fills mList, keeps the local clock out of the list and, if the watch had none, creates
 * the local clock plus London and New York entries. Adding goes through the time-zone picker and
 * onActivityResult, and deleting goes through the swipe menu; both send WORLD_CLOCK commands.
 * Offsets travel as counts of 15-minute units (DIFF).
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.android.mltcode.paycertificationapi.ColorUtils
import com.android.mltcode.paycertificationapi.FeatureFlags
import com.android.mltcode.paycertificationapi.FlagUtils
import com.android.mltcode.paycertificationapi.SwipeItem
import com.android.mltcode.paycertificationapi.SwipeMenuModel
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.runIfConnected
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.timezonepicker.TimeZoneInfo
import com.telnevio.smartv3.ui.timezonepicker.TimeZonePicker
import com.telnevio.smartv3.ui.timezonepicker.TimeZoneResult
import com.telnevio.smartv3.view.MyDigitalClock
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWorldClock

import java.util.TimeZone

class WorldClockActivity : BaseListActivity<BleWorldClock>() {
    private lateinit var mLocalWorldClock: BleWorldClock
    private val tvTip: TextView by lazy { findViewById(R.id.tv_tip) }
    private val btnBottom: View by lazy { findViewById(R.id.btn_bottom) }
    override fun init(savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroy, so the handler only updates this screen while
        // the activity exists.
        BleConnector.addHandleCallback(mBleHandleCallback)
        // Offset is the current offset including DST, in 15-minute units; for UTC+8, 28,800,000 /
        // 900,000 gives 32.
        mLocalWorldClock = BleWorldClock(
            1,
            TimeZone.getDefault().getOffset(System.currentTimeMillis()) / DIFF,
            mCityName = getString(R.string.local_time)
        )
        if (BleConnector.isAvailable()) {
            // The clocks the watch reports are handled in onReadWorldClock, which replaces mList
            // and rebuilds mLocalWorldClock.
            BleConnector.sendInt8(BleKey.WORLD_CLOCK, BleKeyFlag.READ, 255)
        }
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_world_clock
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.world_clock)
        mListView.emptyView = findViewById(R.id.empty)
        val listView = mListView as SwipeMenuListView
        listView.setMenuCreator { menu: SwipeMenuModel ->
            val item: SwipeItem = SwipeItem(mContext)
            item.setWidth(SizeUtils.dp2px(72.0f))
            item.setIcon(R.drawable.ic_delete)
            item.setBackground(R.drawable.hr_color)
            menu.addMenuItem(item)
        }
        // The row is removed, and its mId is sent for deletion, only inside runIfConnected, so
        // nothing changes locally when the block does not run; the listener returns the negation
        // of runIfConnected's result.
        listView.setOnMenuItemClickListener { position, _, _ ->
            !runIfConnected { bleConnector: BleConnector ->
                bleConnector.sendInt8(
                    BleKey.WORLD_CLOCK,
                    BleKeyFlag.DELETE,
                    mList.removeAt(position).mId
                )
                mListAdapter.notifyDataSetChanged()
                checkCount()
            }
        }
        showLocalTime(mLocalWorldClock)
    }

    private fun checkCount() {
        tvTip.text = getString(R.string.world_clock_max_tip, FeatureFlags.worldClockMaxCount())
        LogUtils.i("checkCount:" + mList.size)
        // The threshold here is the literal 4, separate from FeatureFlags.worldClockMaxCount()
        // shown in the tip.
        btnBottom.visibility = if (mList.size < 4) View.VISIBLE else View.GONE
    }

    override fun layoutId(): Int {
        return R.layout.activity_world_clock
    }

    override fun onResume() {
        super.onResume()
        checkCount()
    }

    //时区偏移的单位:15分钟
    private val DIFF: Int = 15 * 60 * 1000
    /**
     * One less than the feature maximum, leaving one slot for the local clock, which is kept out
     * of mList; with a maximum of 5, MAX is 4.
     */
    private val MAX: Int = FeatureFlags.worldClockMaxCount()-1

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onBottomClick(view: View) {
        // Current city names are passed as already selected, and 992 must match the request code
        // checked in onActivityResult.
        TimeZonePicker.Builder(this)
            .hideScrollbar(false) // 是否显示滑块
            .setMaxSelectCount(MAX)
            .showTrack(true).searchIconColor(-0x1)
            .setChoiceMode(1)
            .bubbleTextColor(-0x1)
            .setTitleText(getString(R.string.add_world_clock)).setLoadingType(1)
            .setSelected(mList.map { bw -> bw.mCityName }).showPickerForResult(992)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 992) {
            // Each picked zone is sent as a CREATE, then the list is reloaded from BleCache
            // through getList rather than built from the picker results.
            runIfConnected { bleConnector: BleConnector ->
                val results = TimeZonePicker.obtainResult(data)

                for (result in results) {
                    BleConnector.sendObject(
                        BleKey.WORLD_CLOCK, BleKeyFlag.CREATE,
                        objectToBleObject(result)
                    )
                }
                mList.clear()
                mList.addAll(getList())
                mListAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun getList(): MutableList<BleWorldClock> {
        val list: MutableList<BleWorldClock> =
            BleCache.getList(BleKey.WORLD_CLOCK, BleWorldClock::class.java)
        // Only the first entry with isLocal == 1 is removed, because find returns the first match.
        val clock = list.find { bleObject: BleWorldClock -> bleObject.isLocal == 1 }
        if (clock != null) {
            list.remove(clock)
        }
        // Entries past MAX are dropped and the shortened list is written back to the cache; with
        // MAX 4 and six cached non-local clocks, only the first four remain.
        if (list.size > MAX) {
            val cache = list.subList(0, MAX)
            BleCache.putList(BleKey.WORLD_CLOCK, cache)
            return cache
        }
        return list
    }

    override fun initList(): List<BleWorldClock> {
        return getList()
    }


    private fun objectToBleObject(object1: TimeZoneResult): BleWorldClock {
        // Uses rawOffset, the standard offset without DST; integer division truncates toward zero,
        // so -3:30 gives -12,600,000 / 900,000 = -14.
        val timeZoneOffset = (object1.rawOffset / DIFF)
        val isLocal = FlagUtils.toInt(object1.isLocal)
        val mCityName = object1.cityName
        return BleWorldClock(isLocal, timeZoneOffset, mCityName = mCityName)
    }

    override fun initItem(holder: ViewHolderHelper, item: BleWorldClock, position: Int) {
        // Turns stored units back into milliseconds; 32 units give 28,800,000 ms, which is 8
        // hours.
        val offset: Long = (item.mTimeZoneOffset * DIFF).toLong()
        val myClock = holder.getView(R.id.tv_title) as MyDigitalClock
        myClock.setTextColor(
            ColorUtils.getColorStateList(
                mContext,
                R.drawable.selector_text_color_white_gray8a
            )
        )
        // The calendar is set to GMT so that the shown zone comes only from mOffset and not from
        // the phone's own zone.
        myClock.mCalendar?.timeZone = TimeZone.getTimeZone("GMT+0")
        myClock.mOffset = offset
        myClock.mFormat = "HH:mm"
        (holder.getView(R.id.tv_name) as TextView).text = item.mCityName
    }

    private fun showLocalTime(clock: BleWorldClock) {
        mtvLocalTime.setTextColor(
            ColorUtils.getColorStateList(mContext, R.drawable.selector_text_color_white_gray8a)
        )
        mtvLocalTime.mCalendar?.timeZone = TimeZone.getTimeZone("GMT+0")
        // Same conversion as in initItem, but the header shows seconds as well.
        mtvLocalTime.mOffset = (clock.mTimeZoneOffset * DIFF).toLong()
        mtvLocalTime.mFormat = "HH:mm:ss"
        mtvLocalName.text = mLocalWorldClock.mCityName
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    /**
     * These look up the same view ids as the list rows, tv_title and tv_name, through the
     * activity.
     */
    private val mtvLocalTime: MyDigitalClock by lazy { findViewById(R.id.tv_title) }
    private val mtvLocalName: TextView by lazy { findViewById(R.id.tv_name) }

    //处理蓝牙协议回调
    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
            override fun onReadWorldClock(clocks: List<BleWorldClock>) {
                // The list is rebuilt from the watch's reply; entries marked local are held back
                // and replaced by a fresh local clock.
                mList.clear()
                //检测是否包含本地时间
                var hasLocal = false
                for (clock in clocks) {
                    if (clock.isLocal == 1) {
                        hasLocal = true
                    } else {
                        mList.add(clock)
                    }
                }

                // The phone's current offset is recomputed on every read, so a watch that already
                // has a local clock gets an UPDATE that follows any zone or DST change.
                val offset: Int =
                    TimeZone.getDefault().getOffset(System.currentTimeMillis()) / DIFF
                mLocalWorldClock =
                    BleWorldClock(1, offset, mCityName = getString(R.string.local_time))
                if (hasLocal) {
                    BleConnector.sendObject(
                        BleKey.WORLD_CLOCK,
                        BleKeyFlag.UPDATE,
                        mLocalWorldClock
                    )
                } else {
                    //默认添加本地、伦敦时间、美国时间
                    BleConnector.sendObject(BleKey.WORLD_CLOCK, BleKeyFlag.CREATE, mLocalWorldClock)
                    // The defaults use rawoffset, without DST, while the local clock uses the
                    // current offset including DST.
                    val london = BleWorldClock(
                        0,
                        TimeZoneInfo(
                            this@WorldClockActivity,
                            TimeZone.getTimeZone("Europe/London"),
                            null
                        ).rawoffset / DIFF,
                        mCityName = getString(R.string.london)
                    )
                    BleConnector.sendObject(BleKey.WORLD_CLOCK, BleKeyFlag.CREATE, london)
                    // Each default is added to mList directly after its CREATE is sent, without
                    // waiting for a reply, and the local clock is never added to mList.
                    mList.add(london)
                    val ny = BleWorldClock(
                        0,
                        TimeZoneInfo(
                            this@WorldClockActivity,
                            TimeZone.getTimeZone("America/New_York"),
                            null
                        ).rawoffset / DIFF,
                        mCityName = getString(R.string.new_york)
                    )
                    BleConnector.sendObject(BleKey.WORLD_CLOCK, BleKeyFlag.CREATE, ny)
                    mList.add(ny)
                }
                showLocalTime(mLocalWorldClock)
                mListAdapter.notifyDataSetChanged()
                checkCount()
            }

            override fun onWorldClockDelete(id: Int) {
               // Linear search by mId; if no entry matches, index stays -1 and the list is left as
               // it is.
               var index = -1
                for (i in mList.indices) {
                    if (mList[i].mId == id) {
                        index = i;
                        break
                    }
                }
                if (index > -1 && index < mList.size) {
                    mList.removeAt(index)
                    mListAdapter.notifyDataSetChanged()
                }
                // Runs even when nothing was removed, so the tip and the add button are refreshed
                // after every delete notice.
                checkCount()
            }
        }
}
