/*
 * Shows the coaching workouts for the connected watch and lets the user add, edit, delete and push
 * them over BLE. At startup it registers a BLE callback and asks the device for its coachings. The
 * list is filled from BleCache, or from three built-in workouts when the cache is empty. Editing
 * hands the coaching to CoachingEditActivity as JSON in SpStore, and onActivityResult reads it
 * back, sends CREATE or UPDATE, and reloads the list from the cache. mIndex links the row that was
 * picked to the later dialog or result, and mCoachingIds decides each row's sync icon.
 */
package com.telnevio.smartv3.ui.me

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.SwipeAction
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.runIfConnected
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleCoaching
import com.valrevia.smable3.entity.BleCoachingIds
import com.valrevia.smable3.entity.BleCoachingSegment
import com.valrevia.smable3.entity.CompletionCondition
import com.valrevia.smable3.entity.SegmentActivity
import com.valrevia.smable3.entity.Stage

class CoachingsActivity : BaseListActivity<BleCoaching>() {
    private val btnBottom by lazy { findViewById<View>(R.id.btn_bottom) }

    /**
     * A value of -1 means a new coaching. toEdit and the swipe menu set it, and the delete confirm
     * and onActivityResult read it later, so it must still point at the same row when they run.
     */
    private var mIndex = -1
    private var mDeletePopup: MessageDialog? = null

    /**
     * Holds the ids the device reports. A row whose mId is in mIds shows the synced icon.
     * onReadCoachingIds replaces the whole object.
     */
    private var mCoachingIds = BleCoachingIds()

    /**
     * The add button stays enabled only while the count is below DeviceCapabilities.DEFAULT_COUNT. For
     * example, a limit of 5 with 5 rows disables it. It runs after every change to the list.
     */
    private fun checkCount() {
        btnBottom.isEnabled = mList.size < DeviceCapabilities.DEFAULT_COUNT
    }

    /**
     * Template for a new coaching: empty title and description, and three DURATION segments of 30
     * each, going warm-up, run, then walk as cool-down.
     */
    private fun newCoaching(): BleCoaching = BleCoaching(
        "", "", 1,
        listOf(
            BleCoachingSegment(CompletionCondition.DURATION.condition, "", SegmentActivity.WARM_UP.activity, Stage.WARM_UP.stage, 30, 0),
            BleCoachingSegment(CompletionCondition.DURATION.condition, "", SegmentActivity.RUN.activity, Stage.GO_FOR.stage, 30, 0),
            BleCoachingSegment(CompletionCondition.DURATION.condition, "", SegmentActivity.WALK.activity, Stage.COOL_DOWN.stage, 30, 0)
        )
    )

    /**
     * Used only when the cache holds no coachings. Titles and segment names come from string
     * resources, so they follow the app language. Nothing here writes them to the cache.
     */
    private fun setDefaultCoaching(): MutableList<BleCoaching> {
        val result = mutableListOf<BleCoaching>()

        val coaching1 = BleCoaching(
            getString(R.string.run_walk),
            getString(R.string.run_walk_desc),
            3,
            listOf(
                BleCoachingSegment(CompletionCondition.DURATION.condition, getString(R.string.segment_activity1), SegmentActivity.RUN.activity, Stage.GO_FOR.stage, 60, 0),
                BleCoachingSegment(CompletionCondition.DURATION.condition, getString(R.string.segment_activity6), SegmentActivity.WALK.activity, Stage.GO_FOR.stage, 60, 0)
            )
        )

        val coaching2 = BleCoaching(
            getString(R.string.hr_zone_workout),
            getString(R.string.hr_zone_workout_desc),
            1,
            listOf(
                BleCoachingSegment(CompletionCondition.DURATION_IN_HR_ZONE.condition, getString(R.string.hr_zone_1), SegmentActivity.WARM_UP.activity, Stage.GO_FOR.stage, 120, 1),
                BleCoachingSegment(CompletionCondition.DURATION_IN_HR_ZONE.condition, getString(R.string.hr_zone_2), SegmentActivity.WALK.activity, Stage.GO_FOR.stage, 60, 2)
            )
        )

        val coaching3 = BleCoaching(
            getString(R.string.quick_aerobic),
            getString(R.string.quick_aerobic_desc),
            3,
            listOf(
                BleCoachingSegment(CompletionCondition.DURATION.condition, getString(R.string.jumping_jacks), SegmentActivity.JUMP_JACKS.activity, Stage.OTHER.stage, 30, 0),
                BleCoachingSegment(CompletionCondition.DURATION_IN_HR_ZONE.condition, getString(R.string.rest), SegmentActivity.COOL_DOWN.activity, Stage.RECOVERY.stage, 10, 0),
                BleCoachingSegment(CompletionCondition.MANUAL.condition, getString(R.string.push_ups), SegmentActivity.PUSH_UP.activity, Stage.GO_FOR.stage, 10, 0),
                BleCoachingSegment(CompletionCondition.DURATION.condition, getString(R.string.rest), SegmentActivity.WALK.activity, Stage.RECOVERY.stage, 10, 0),
                BleCoachingSegment(CompletionCondition.MANUAL.condition, getString(R.string.segment_activity15), SegmentActivity.SIT_UP.activity, Stage.GO_FOR.stage, 10, 0),
                BleCoachingSegment(CompletionCondition.MANUAL.condition, getString(R.string.rest), SegmentActivity.COOL_DOWN.activity, Stage.RECOVERY.stage, 10, 0)
            )
        )
        result.add(coaching1)
        result.add(coaching2)
        result.add(coaching3)

        return result
    }

    private fun toEdit(index: Int) {
        mIndex = index
        // A negative index builds the template, and any other index edits the existing row.
        val coaching = if (mIndex < 0) newCoaching() else mList[mIndex]
        // The coaching goes to the editor through SpStore, keyed by the class name, not in the
        // Intent. onActivityResult reads the same key back.
        SpStore.objectEditorSp.put(BleCoaching::class.java.name, Gson().toJson(coaching))
        startActivityForResult(Intent(this, CoachingEditActivity::class.java).also {
            it.putExtras(Bundle().also { b ->
                b.putString("mArg0", null)
                // Of the four extras, only mArg1 carries a value, the index; the others are null.
                b.putInt("mArg1", mIndex)
                b.putParcelable("mArg2", null)
                b.putSerializable("mArg3", null)
            })
        }, 0)
    }

    override fun init(bundle: Bundle?) {
        // The callback is registered before the read is sent so the reply can reach it, and
        // onDestroy removes it.
        BleConnector.addHandleCallback(mBleHandleCallback)
        BleConnector.sendInt8(BleKey.COACHING, BleKeyFlag.READ, 0xff)
    }

    override fun initList(): MutableList<BleCoaching> =
        BleCache.getList(BleKey.COACHING, BleCoaching::class.java).takeIf { it.size > 0 } ?: setDefaultCoaching()

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.abh_title_center).setText(R.string.exercise_course)

        mListView.emptyView = findViewById(R.id.empty)

        // This cast requires the layout's list view to be a SwipeMenuListView, or it throws
        // ClassCastException.
        val swipeMenuListView = mListView as SwipeMenuListView
        swipeMenuListView.setMenuCreator { menu ->
            menu.addAction(
                SwipeAction(mContext).also {
                    it.setWidth(SizeUtils.dp2px(72f))
                    it.setIcon(R.drawable.ic_delete)
                    it.setBackground(R.drawable.hr_color)
                }
            )
        }
        // The dialog is built once and reused. Its confirm action reads mIndex when it is clicked,
        // so it deletes the row swiped most recently, not the first one.
        swipeMenuListView.setOnMenuItemClickListener { index, _, _ ->
            mIndex = index
            if (mDeletePopup == null) {
                mDeletePopup = MessageDialog(mContext).also {
                    it.setMessage(R.string.delete_exercise_course_tip)
                    it.setAction1(R.string.cancel)
                    it.setAction2(R.string.confirm) {
                        // The delete goes to the watch and the id leaves the synced set before the
                        // row is removed, because both read the row still in place. The whole list
                        // is then written back to BleCache.
                        BleConnector.sendInt8(BleKey.COACHING, BleKeyFlag.DELETE, mList[mIndex].mId)
                        mCoachingIds.mIds.remove(mList[mIndex].mId)
                        mList.removeAt(mIndex)
                        mListAdapter.notifyDataSetChanged()
                        BleCache.putList(BleKey.COACHING, mList)
                        checkCount()
                        true
                    }
                }
            }
            mDeletePopup?.showAtContent()
            true
        }

        mListView.setOnItemClickListener { _, _, index, _ ->
            toEdit(index)
        }
        checkCount()
    }

    override fun itemLayoutId(): Int = R.layout.item_coaching

    fun onBottomClick(view: View) = toEdit(-1)

    override fun layoutId(): Int = R.layout.activity_coachings

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled editor leaves the list and device untouched.
        if (resultCode != RESULT_OK) {
            return
        }
        // If the stored JSON parses to null, a default-constructed BleCoaching is used instead.
        val coaching = (Gson().fromJson(SpStore.objectEditorSp.getString(BleCoaching::class.java.name), BleCoaching::class.java)
            ?: BleCoaching::class.java.newInstance()).also {
            // A new coaching is sent as CREATE and its id added to the synced set, so its row
            // shows as synced. Edits go as UPDATE and leave the set as it is.
            if (mIndex < 0) {
                BleConnector.sendObject(BleKey.COACHING, BleKeyFlag.CREATE, it)
                mCoachingIds.mIds.add(it.mId)
            } else {
                BleConnector.sendObject(BleKey.COACHING, BleKeyFlag.UPDATE, it)
            }
        }
        // The list is rebuilt from BleCache rather than from the edited object.
        mList.clear()
        mList.addAll(BleCache.getList(BleKey.COACHING, BleCoaching::class.java))
        mListAdapter.notifyDataSetChanged()
        checkCount()
    }

    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    fun onTitleLeftClick(view: View) = finish()

    override fun initItem(holder: ViewHolderHelper, item: BleCoaching, position: Int) {
        // The sync state is computed when the row is bound and captured by the click listener
        // below. It changes only when the adapter rebinds.
        val isSynced = mCoachingIds.mIds.contains(mList[position].mId)
        val ivSync = holder.getView(R.id.iv_sync) as ImageView
        ivSync.setImageResource(if (isSynced) R.drawable.ic_coaching_synced else R.drawable.ic_coaching_not_synced)
        // A tap does something only for unsynced rows while connected. The icon is disabled to
        // block repeat sends, a CREATE is sent, and the icon spins once over 600 ms.
        // RotateAnimatorListener is given the view, this activity and the position.
        ivSync.setOnClickListener {
            if (!isSynced) {
                runIfConnected {
                    ivSync.isEnabled = false
                    BleConnector.sendObject(BleKey.COACHING, BleKeyFlag.CREATE, mList[position])
                    ObjectAnimator.ofFloat(ivSync, "rotation", 0f, 360f).setDuration(600)
                        .also { it.addListener(RotateAnimatorListener(ivSync, this, position)) }
                        .start()
                }
            }
        }
        holder.setText2(R.id.tv_title, mList[position].mTitle)
        holder.setText2(R.id.tv_description, mList[position].mDescription)
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        // The device reply replaces the id set. A count of zero means the device holds none, so
        // the cache is cleared, every row is sent as CREATE, and each row's index i is added to
        // mIds.
        override fun onReadCoachingIds(bleCoachingIds: BleCoachingIds) {
            LogUtils.d(bleCoachingIds)
            mCoachingIds = bleCoachingIds
            if (mCoachingIds.mCount == 0) {
                BleCache.remove(BleKey.COACHING)
                for (i in 0 until mList.size) {
                    BleConnector.sendObject(BleKey.COACHING, BleKeyFlag.CREATE, mList[i])
                    mCoachingIds.mIds.add(i)
                }
            }
            // Rebinds every row so the sync icons follow the new id set.
            mListAdapter.notifyDataSetChanged()
        }
    }
}
