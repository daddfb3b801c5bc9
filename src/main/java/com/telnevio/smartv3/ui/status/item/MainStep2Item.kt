/*
 * A dashboard list item that shows the current step, distance and calorie totals against their
 * goals, in either a vertical or a transverse layout. getTabLayoutID picks the layout from a saved
 * preference or a feature gate and records the choice in isTransverseLayout, which bindView and
 * updateActivity read later. bindView looks up the views, sets up the rotating tip strip and wires
 * the click handlers. updateActivity fills the progress bar and labels from goals cached from the
 * device and the current activity. The switch button flips the saved preference, picks the other
 * layout and calls initView to rebuild the item.
 */
package com.telnevio.smartv3.ui.status.item

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.ClickGuard
import com.android.mltcode.paycertificationapi.ColorUtils
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.UnitFormatter
import com.android.mltcode.paycertificationapi.WorkoutMath
import com.angcyo.dsladapter.DslViewHolder
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.GoalSettingActivity
import com.telnevio.smartv3.ui.me.WebViewActivity
import com.telnevio.smartv3.ui.status.CaloriesActivity
import com.telnevio.smartv3.ui.status.DistanceActivity
import com.telnevio.smartv3.ui.status.StepActivity
import com.telnevio.smartv3.util.getStringRes
import com.telnevio.smartv3.view.Goal2ProgressBar
import com.telnevio.smartv3.view.MarqueeTextView
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

class MainStep2Item : MainStepItem() {

    private lateinit var goalProgressBar: Goal2ProgressBar
    private lateinit var tvStep: TextView
    private lateinit var tvDistance: TextView
    private lateinit var imgSwitch: ImageView

    private var tvMarquee: MarqueeTextView? = null
    /**
     * Refilled on each setMarqueeView call; the order matters because the marquee listener and the
     * tip click handler both switch on indexes 0 to 2.
     */
    private val mMarqueeList = ArrayList<String>()
    private var ivRight: ImageView? = null

    private var rlTipContent:View ?= null

    private var transverseGoal: TextView? = null

    /**
     * Set only as a side effect of getTabLayoutID, so it holds the preference value most recently
     * passed there, even when the feature gate forces the transverse layout.
     */
    private var isTransverseLayout: Boolean = false
    /**
     * The default argument reads the stored preference. The gate overrides it for the layout
     * choice, but isTransverseLayout still keeps the preference value, which is why later checks
     * also test isTransverseStepOnly().
     */
    private fun getTabLayoutID(isTransverse: Boolean = SpStore.userSp.getBoolean("MAIN_STEP_TRANSVERSE", false)): Int {
        LogUtils.d(isTransverse)
        isTransverseLayout = isTransverse
        return if (AppFeatureGate.isTransverseStepOnly()) {
            R.layout.v2_status_item_step_transverse
        } else if (isTransverseLayout) {
            R.layout.v2_status_item_step_transverse
        } else {
            R.layout.v2_status_item_step
        }
    }

    override fun layoutId(): Int {
        return getTabLayoutID()
    }

    /**
     * Rebuilds the item through initView so the new goals are shown.
     */
    @Subscribe(tag = "goal_change")
    fun onGoalChange(data: Any) {
        initView()
    }

    @Subscribe(tag = "THEME_CHANGE")
    fun onThemeChanges(data: Any) {
        LogUtils.d("onThemeChange now Theme${SpStore.defaultSp.getInt("SELECT_THEME", 0)}")
        // Both marquee child views are recoloured because either one may be on screen when the
        // theme changes.
        tvMarquee?.currentView?.setTextColor(ColorUtils.getColor(mContext, R.color.text_color))
        tvMarquee?.nextView?.setTextColor(ColorUtils.getColor(mContext, R.color.text_color))
    }

    private fun setMarqueeView() {
        tvMarquee?.let { marquee ->
            mMarqueeList.clear()
            mMarqueeList.add(getStringRes(R.string.usage_guidelines_text))
            mMarqueeList.add(getStringRes(R.string.refresh_data))
            mMarqueeList.add(getStringRes(R.string.view_tutorial))

            // The right arrow is shown for tips 0 and 2, which have click actions, and hidden for
            // tip 1, which has none.
            marquee.setMarqueeListener { index ->
                when (index) {
                    0 -> {
                        ivRight?.visibility = View.VISIBLE
                    }
                    1 -> {
                        ivRight?.visibility = View.GONE

                    }
                    else -> {
                        ivRight?.visibility = View.VISIBLE
                    }
                }
            }
            marquee.setTextList(mMarqueeList)
        }

        // The handler reads the marquee index at click time, so the action follows whichever tip
        // is showing.
        rlTipContent?.setOnClickListener {

            // Tip 0 opens the FAQ, tip 2 the online tutorial; tip 1 has no action
            when (tvMarquee!!.marqueeIndex) {
                0->{
                    AppFeatureGate.openRingFaq(mContext as Activity)
                }
                2 -> {
                    val activity = mContext as Activity
                    val url = "https://api.guide-host.example/web/guide/dist/?pid=1&app=${AppFeatureGate.getAppKey()}"
                    // WebViewActivity receives the page address under mArg0, the int 2 under mArg1
                    // and nulls under mArg2 and mArg3.
                    val bundle = Bundle()
                    bundle.putString("mArg0", url)
                    bundle.putInt("mArg1", 2)
                    bundle.putParcelable("mArg2", null)
                    bundle.putSerializable("mArg3", null)
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
                else -> {

                }
            }
        }
    }

    override fun bindView(itemHolder: DslViewHolder) {
        super.bindView(itemHolder)
        goalProgressBar = itemHolder.v<View>(R.id.stepPB) as Goal2ProgressBar
        tvStep = itemHolder.v<View>(R.id.tvStep) as TextView
        tvDistance = itemHolder.v<View>(R.id.tvDistance) as TextView
        imgSwitch = itemHolder.v<View>(R.id.tab_switch_img) as ImageView
        tvMarquee = itemHolder.v<View>(R.id.tv_marquee) as MarqueeTextView
        ivRight = itemHolder.v<View>(R.id.iv_right) as ImageView
        rlTipContent = itemHolder.v(R.id.rlTipContent)
        // The transverse goal label is looked up under the same condition that chose the
        // transverse layout.
        if (isTransverseLayout || AppFeatureGate.isTransverseStepOnly()) {
            transverseGoal = itemHolder.v<View>(R.id.transverse_goal) as TextView
        }



        if (AppFeatureGate.isMarqueeTipEnabled()) {
            tvMarquee?.visibility = View.VISIBLE
            setMarqueeView()
        } else {
            tvMarquee?.visibility = View.GONE
        }
        // When the gate forces the transverse layout, the switch button is hidden because toggling
        // the preference would not change the layout.
        if (AppFeatureGate.isTransverseStepOnly()) {
            imgSwitch.visibility = View.GONE
        } else {
            imgSwitch.visibility = View.VISIBLE
        }

        itemHolder.view(R.id.llSteps)?.run {
            setOnClickListener {
                if (ClickGuard.isAllowed()) {
                    ContextCompat.startActivity(mContext, Intent(mContext, StepActivity::class.java), Bundle())
                }
            }
        }
        itemHolder.view(R.id.llDistance)?.run {
            setOnClickListener {
                if (ClickGuard.isAllowed()) {
                    ContextCompat.startActivity(mContext, Intent(mContext, DistanceActivity::class.java), Bundle())
                }
            }
        }
        itemHolder.view(R.id.llCalories)?.run {
            setOnClickListener {
                if (ClickGuard.isAllowed()) {
                    ContextCompat.startActivity(mContext, Intent(mContext, CaloriesActivity::class.java), Bundle())
                }
            }
        }
        // Unlike the three summary rows above, this handler does not pass through ClickGuard.
        itemHolder.view(R.id.ll_goal_set)?.run {
            setOnClickListener {
                ContextCompat.startActivity(mContext, Intent(mContext, GoalSettingActivity::class.java), Bundle())
            }
        }

        itemHolder.view(R.id.tab_switch_img)?.run {
            setOnClickListener {
                // The negated flag is saved first and then passed in explicitly, so getTabLayoutID
                // updates both isTransverseLayout and itemLayoutId before initView rebuilds. For
                // example, false becomes true and the transverse layout is chosen.
                SpStore.userSp.put("MAIN_STEP_TRANSVERSE", !isTransverseLayout)
                itemLayoutId = getTabLayoutID(!isTransverseLayout)
                initView()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @SuppressLint("SetTextI18n")
    override fun updateActivity() {
        super.updateActivity()
        val steGoal = BleCache.getInt(BleKey.STEP_GOAL)
        val caloriesGoal = BleCache.getInt(BleKey.CALORIES_GOAL)
        val distanceGoal = BleCache.getInt(BleKey.DISTANCE_GOAL)
        // The cached calorie goal is used only on a SparkWatchV1 device and only when it is
        // non-zero. Otherwise the target is computed from gender, weight and step goal, so on any
        // other device the cached value is ignored.
        val calories = if (!DeviceCapabilities.isSparkWatchV1() || caloriesGoal == 0) WorkoutMath.calcCaloriesByGender(userProfile.gender, userProfile.weight, steGoal) else caloriesGoal
        // The distance target follows the same rule, computed from height and step goal when the
        // cached value is not used.
        val distance = if (!DeviceCapabilities.isSparkWatchV1() || distanceGoal == 0) WorkoutMath.estimateCaloriesFromMet(userProfile.height, steGoal) else distanceGoal
        BleLogger.debug("pb -> $steGoal $calories $distance")
        // Raw calorie and distance values are divided by 10000 before they are compared with
        // goals. For example, a stored distance of 50000 becomes 5.
        goalProgressBar.setCalorieProgress(activity!!.mCalorie / 10000, calories)
        goalProgressBar.setStepProgress(activity!!.mStep, steGoal)
        goalProgressBar.setDistanceProgress(activity!!.mDistance / 10000, distance)
        tvStep.text = activity!!.mStep.toString()
        // The same scaled distance is formatted in the user's unit.
        tvDistance.text = UnitFormatter.formatDistance(activity!!.mDistance / 10000, userProfile.unit, false)
        if (isTransverseLayout || AppFeatureGate.isTransverseStepOnly()) {
            // Shows steps over goal, for example 4200/8000.
            transverseGoal?.text = "${activity!!.mStep}/$steGoal"
        }
    }

    /**
     * Weather time is always hidden here. If the base class left the temperature invisible, it is
     * shown with a "--" placeholder instead.
     */
    override fun updateWeather() {
        super.updateWeather()
        tvWeatherTime.visibility = View.GONE
        if (tvTemperature.visibility == View.INVISIBLE) {
            tvTemperature.visibility = View.VISIBLE
            tvTemperature.text = "--"
        }
    }
}
