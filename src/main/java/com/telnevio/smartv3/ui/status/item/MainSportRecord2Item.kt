/*
 * Shows the first sport record returned by the record query as a status card, and opens detail or
 * list screens when tapped. bindView looks up the views, attaches the click listeners and captures
 * the context; initView then loads the record, parses it into display data and fills the icon,
 * name, start time, two content values and a unit. Four subscribed events each rerun initView to
 * refresh the card. The detail click reads sportRecordData, so it does nothing until initView has
 * found a record.
 */
package com.telnevio.smartv3.ui.status.item

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.SessionGate
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.Subscribe
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.SportRecordItemCommonData
import com.telnevio.smartv3.model.getSportRecordList
import com.telnevio.smartv3.model.parseSportRecordItemCommonData
import com.telnevio.smartv3.ui.sport.SportDetailActivity
import com.telnevio.smartv3.ui.sport.SportDetailV2Activity
import com.telnevio.smartv3.ui.status.SportRecordsActivity
import com.telnevio.smartv3.ui.status.SportRecordsDetailActivity
import com.valrevia.smable3.component.BleCache

class
MainSportRecord2Item : BaseDslItem() {

    lateinit var mContext: Context

    // 从 spUtils返回的json中解析，为空时使用默认值
    val userProfile: AppUser = Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name),
            AppUser::class.java) ?: AppUser()

    private lateinit var sportItemDetail: LinearLayout
    private lateinit var sportTypeIv: ImageView
    private lateinit var sportName: TextView
    private lateinit var sportStartTimeTv: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvValue: TextView
    private lateinit var tvUnit: TextView

    // Null means no record was found; the detail click listener returns early in that case.
    var sportRecordData :SportRecordData?=null
    var sportRecordItemCommonData: SportRecordItemCommonData? = null

    override val initEvent: Boolean = true

    override fun layoutId(): Int {
        return com.telnevio.smartv3.R.layout.v2_status_item_sport_record
    }

    // Every lookup uses !!, so a layout lacking any of these ids throws here. mContext is assigned
    // last, but the listeners only read it when clicked later; initView also needs it, so bindView
    // must run before initView.
    override fun bindView(itemHolder: DslViewHolder) {
        sportTypeIv = itemHolder.v<ImageView>(com.telnevio.smartv3.R.id.sportTypeIv)!!
        sportName = itemHolder.v<TextView>(com.telnevio.smartv3.R.id.sportName)!!
        sportStartTimeTv = itemHolder.v<TextView>(com.telnevio.smartv3.R.id.sportStartTime)!!
        tvValue = itemHolder.v<TextView>(com.telnevio.smartv3.R.id.tv_value)!!
        tvUnit = itemHolder.v<TextView>(com.telnevio.smartv3.R.id.tv_unit)!!
        tvTime = itemHolder.v<TextView>(com.telnevio.smartv3.R.id.tv_time)!!
        sportItemDetail = itemHolder.v<LinearLayout>(com.telnevio.smartv3.R.id.sportItemDetail)!!
        sportItemDetail.setOnClickListener {
            if (sportRecordData == null) return@setOnClickListener
            if (!SessionGate.isSignedIn()) {
                return@setOnClickListener
            }
            // Routes by record source. Source 2 sends only the workout id as "mArg1", to the V2 or
            // V1 detail screen depending on the feature gate. Any other value passes the whole
            // record as "mArg2" to the records detail screen.
            when (sportRecordData?.mSource) {
                2 -> {
                    val intent = if (AppFeatureGate.isV2Enabled()) Intent(mContext, SportDetailV2Activity::class.java) else Intent(mContext, SportDetailActivity::class.java)
                    mContext.startActivity(intent
                        .putExtra("mArg1", sportRecordData?.mWorkoutId))
                }
                // Checks run in order: the V2 gate wins first; otherwise, with V1 disabled, the
                // whole record goes to the records detail screen, and only with V1 enabled does
                // the V1 detail screen get the id.
                1 -> {
                    if (AppFeatureGate.isV2Enabled()) {
                        mContext.startActivity(Intent(mContext, SportDetailV2Activity::class.java)
                            .putExtra("mArg1", sportRecordData?.mWorkoutId))
                        return@setOnClickListener
                    }
                    if (!AppFeatureGate.isV1Enabled()) {
                        mContext.startActivity(Intent(mContext, SportRecordsDetailActivity::class.java)
                            .putExtra("mArg2", sportRecordData))
                        return@setOnClickListener
                    }
                    mContext.startActivity(Intent(mContext, SportDetailActivity::class.java)
                        .putExtra("mArg1", sportRecordData?.mWorkoutId))
                }
                else -> {
                    mContext.startActivity(Intent(mContext, SportRecordsDetailActivity::class.java)
                        .putExtra("mArg2", sportRecordData))
                }
            }

        }
        // The safe call means no list listener is attached if the view is absent; a signed-out
        // user gets no response.
        itemHolder.view(com.telnevio.smartv3.R.id.sportRecordList)?.setOnClickListener {
            if (!SessionGate.isSignedIn()) {
                return@setOnClickListener
            }
            mContext.startActivity(
                Intent(mContext, SportRecordsActivity::class.java)
            )
        }
        mContext = itemHolder.context
    }


    override fun initView() {
        val ls = getSportRecordList(0, 20)
        // Clearing the record disables the detail click, but the views keep whatever they last
        // showed.
        if(ls.isEmpty() ){
            sportRecordData = null
            return
        }
        sportRecordData = ls[0]
        sportRecordItemCommonData = parseSportRecordItemCommonDataMethod()
        sportTypeIv.setImageResource(sportRecordItemCommonData!!.workoutImg)
        sportName.text =  mContext.applicationContext.getString( sportRecordItemCommonData!!.workoutModeName)
        sportStartTimeTv.text = sportRecordItemCommonData?.sportStartTime
        // Content entry 1 supplies the duration text and entry 2 the main value; a null list or
        // entry yields empty text.
        tvTime.text =sportRecordItemCommonData?.contentList?.get(1)?.tv ?: ""
        tvValue.text =  sportRecordItemCommonData?.contentList?.get(2)?.tv ?: ""
        // Cleared first so a mode with no unit does not keep the unit from an earlier refresh.
        tvUnit.text = ""
        // Maps mode to a unit string: 8 or 12 give steps, 9 km, 7 kcal. Mode 10 gives kcal only
        // when mAGpsType is 0 and the device does not use a distance unit, so mode 10 with
        // mAGpsType 1 gives km.
        val tvUnitID = when(sportRecordData?.mMode){
           8, 12 ->{ com.telnevio.smartv3.R.string.steps }
           9 ->{
               com.telnevio.smartv3.R.string.km
           }
            7 ->{

                com.telnevio.smartv3.R.string.kcal
            }
            10 ->{
                if(BleCache.mAGpsType ==0 && !DeviceCapabilities.usesDistanceUnit()){
                    com.telnevio.smartv3.R.string.kcal
                }else{
                    com.telnevio.smartv3.R.string.km
                }
            }
            else -> {
                0
            }
        }
        // 0 表示没有单位，保持为空
        if (tvUnitID != 0) {
            tvUnit.setText(tvUnitID)
        }
    }

    // Each subscriber ignores its payload, logs, and reloads the whole card through initView.
    @Subscribe(tag = "workout_change")
    fun onWorkoutChanged(data: Any) {
        LogUtils.v("onWorkoutChanged")
        initView()
    }

    @Subscribe(tag = "heart_rate_change")
    fun onHeartRateChanged(data: Any) {
        LogUtils.v("onHeartRateChanged")
        initView()
    }

    @Subscribe(tag = "location_change")
    fun onLocationChanged(data: Any) {
        LogUtils.v("onLocationChanged")
        initView()
    }

    @Subscribe(tag = "activity_change")
    fun onActivityChanged(data: Any) {
        LogUtils.v("onActivityChanged")
        initView()
    }

    // Needs sportRecordData set and mContext captured; initView calls it only after assigning a
    // record.
    fun parseSportRecordItemCommonDataMethod(): SportRecordItemCommonData {
        return parseSportRecordItemCommonData(mContext, userProfile, sportRecordData!!)
    }
}
