/*
 * Runs one on-demand health measurement on a connected band and shows the result. The measurement
 * type is chosen at creation, styles the screen, and is sent as a start command over BLE. Device
 * replies reach mBleHandleCallback, which asks for the data. Stored results come back as tagged
 * events, whose handlers read the newest row from the database, show it and end the measurement.
 * Whether a measurement is running is tracked only by the text of tvInfo, and a Handler timeout
 * fails the run if nothing arrives in time.
 */
package com.telnevio.smartv3.ui.status

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.CoroutineLauncher
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.EventPoster
import com.android.mltcode.paycertificationapi.EventSubscribe
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.TemperatureUtils
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.BloodOxygenDao
import com.telnevio.smartv3.db.dao.BloodPressureDao
import com.telnevio.smartv3.db.dao.HeartRateDao
import com.telnevio.smartv3.db.dao.HrvDao
import com.telnevio.smartv3.db.dao.PressureDao
import com.telnevio.smartv3.db.dao.TemperatureDao
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.util.toDisplayText
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleRealTimeMeasurement

import kotlinx.coroutines.delay

class RealTimeMeasurementActivity : BaseActivity() {
    /**
     * These type codes are the values accepted from mArg1 and matched by every when over
     * mCurMeasureType in this class.
     */
    companion object {
        const val TYPE_HEARTRATE = 0
        const val TYPE_BLOOD_PRESSURE = 1
        const val TYPE_BLOOD_OXYGEN = 2
        const val TYPE_PRESSURE = 3
        const val TYPE_TEMPERATURE = 4
        const val TYPE_HRV = 5
    }

    /**
     * Created on first use and then reused, so repeated back presses during a measurement show the
     * same dialog again rather than stacking new ones.
     */
    var mLeavePromptPopup: MessageDialog? = null

    private var mCurMeasureType = TYPE_HEARTRATE

    private var mMeasurementCompletePopup: MessageDialog? = null

    private val rootView by lazy {
        findViewById<View>(R.id.root_view)
    }
    private val llMeasurement by lazy {
        findViewById<ViewGroup>(R.id.ll_measurement)
    }
    private val ivIcMeasurement by lazy {
        findViewById<ImageView>(R.id.iv_ic_measurement)
    }
    private val tvValue by lazy {
        findViewById<PFMedium>(R.id.tv_value)
    }
    private val tvUnit by lazy {
        findViewById<TextView>(R.id.tv_unit)
    }
    private val tvInfo by lazy {
        findViewById<TextView>(R.id.tv_info)
    }
    private val btnBottom by lazy {
        findViewById<View>(R.id.btn_bottom)
    }

    /**
     * Set in initView and again in measurementStart, then read by mBleHandleCallback to ignore
     * failure states reported within the first second after the start command.
     */
    private var mStartTime = 0L

    private val mHeartRateDao: HeartRateDao = MyDb.mDatabase.heartRateDao()
    private val mBloodPressureDao: BloodPressureDao = MyDb.mDatabase.bloodPressureDao()
    private val mBloodOxygenDao: BloodOxygenDao = MyDb.mDatabase.bloodOxygenDao()
    private val mTemperatureDao: TemperatureDao = MyDb.mDatabase.temperatureDao()
    private val mPressureDao: PressureDao = MyDb.mDatabase.pressureDao()
    private val mHrvDao: HrvDao = MyDb.mDatabase.hrvDao()

    override fun layoutId(): Int = R.layout.activity_realtime_measurement

    override fun initEvent(): Boolean = true

    /**
     * The callback is registered before any command is sent so no reply is missed. onDestroy
     * removes it again. A type outside 0..5 leaves the screen unstyled and sends an empty
     * BleRealTimeMeasurement.
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        mCurMeasureType = mArg1
    }

    override fun initView() {
        // Heart rate and blood oxygen load animated raw resources through Glide with both caches
        // skipped, so measurementStart and measurementEnd can start and stop them as GifDrawable.
        // The other types use static images, which those checks skip.
        when (mCurMeasureType) {
            TYPE_HEARTRATE -> {
                findViewById<TextView>(R.id.abh_title_center).setText(R.string.measure_hr)
                llMeasurement.setBackgroundResource(R.drawable.bg_measurement_hr)
                tvValue.setTextColor(ColorResolver.getColor(mContext, R.color.measurement_text_color_hr))
                tvUnit.setText(R.string.bpm)
                Glide.with(this).load(R.raw.icon_measurement_hr).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivIcMeasurement)
            }
            TYPE_BLOOD_PRESSURE -> {
                findViewById<TextView>(R.id.abh_title_center).setText(R.string.measure_bp)
                llMeasurement.setBackgroundResource(R.drawable.bg_measurement_bp)
                ivIcMeasurement.setImageResource(R.drawable.icon_measurement_bp)
                tvValue.setTextColor(ColorResolver.getColor(mContext, R.color.measurement_text_color_bp))
                tvUnit.setText(R.string.mmhg)
            }
            TYPE_BLOOD_OXYGEN -> {
                findViewById<TextView>(R.id.abh_title_center).setText(R.string.measure_bog)
                llMeasurement.setBackgroundResource(R.drawable.bg_measurement_bog)
                tvValue.setTextColor(ColorResolver.getColor(mContext, R.color.measurement_text_color_bog))
                tvUnit.setText(R.string.percent)
                Glide.with(this).load(R.raw.icon_measurement_bog).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivIcMeasurement)
            }
            TYPE_TEMPERATURE -> {
                findViewById<TextView>(R.id.abh_title_center).setText(if (DeviceCapabilities.isB10OrB11()) R.string.body_temperature_detection else R.string.temp_monitoring)
                llMeasurement.setBackgroundResource(R.drawable.bg_measurement_bp)
                ivIcMeasurement.setImageResource(if (DeviceCapabilities.isB10OrB11()) R.drawable.icon_skin_temperature2 else R.drawable.icon_temperature)
                tvValue.setTextColor(ColorResolver.getColor(mContext, R.color.measurement_text_color_bp))
                // The stored user is JSON in SpStore. A missing entry falls back to a default
                // AppUser, and unitOf returning 1 selects Fahrenheit.
                val user = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
                tvUnit.setText(if (TemperatureUtils.unitOf(user.unit) == 1) R.string.fahrenheit else R.string.degree_centigrade)
            }
            TYPE_PRESSURE -> {
                findViewById<TextView>(R.id.abh_title_center).setText(R.string.measure_pressure)
                llMeasurement.setBackgroundResource(R.drawable.bg_measurement_pressure)
                ivIcMeasurement.setImageResource(R.drawable.icon_measurement_pressure)
                tvValue.setTextColor(ColorResolver.getColor(mContext, R.color.measurement_text_color_bp))
                tvUnit.setText("")
            }
            TYPE_HRV -> {
                findViewById<TextView>(R.id.abh_title_center).setText(R.string.measure_hrv)
                llMeasurement.setBackgroundResource(R.drawable.bg_measurement_hrv)
                ivIcMeasurement.setImageResource(R.drawable.icon_measurement_hrv)
                tvValue.setTextColor(ColorResolver.getColor(mContext, R.color.measurement_text_color_bp))
                tvUnit.setText(R.string.hvr_ms)
            }
        }

        mStartTime = System.currentTimeMillis()
        // The first measurement starts 500 ms after the views are set up. It is posted on
        // mHandler, so onDestroy cancels this post.
        mHandler.postDelayed({
            measurementStart()
        }, 500L)
    }

    /**
     * 判断是否正在测量
     */
    private fun isMeasuring(): Boolean = tvInfo.text.toString() == getString(R.string.measuring)

    /**
     * 停止测量
     */
    private fun measurementEnd() {
        // Only stops the animation, shows the bottom button and cancels the timeout. Callers set
        // tvInfo themselves, so isMeasuring stays true until they do.
        val drawable: Drawable? = ivIcMeasurement.drawable
        if (drawable is GifDrawable) {
            val gifDrawable: GifDrawable = drawable
            gifDrawable.stop()
        }
        btnBottom.visibility = View.VISIBLE
        mHandler.removeCallbacks(mTimeoutDetectRunnable)
    }

    /**
     * Set again by each measurementStart. The first heart-rate reading on Rn01/Rn06 clears it, so
     * the 40 s completion timer is scheduled once per run.
     */
    private var flag = true
    /**
     * Cleared once a measurement completes. After that, failure and not-worn states from the
     * device no longer open the failure dialog.
     */
    private var isShowPopup = true
    /**
     * Rn01/Rn06 devices get 5 * 10 * 1000 = 50,000 ms. All others get 2 * 60 * 1000 = 120,000 ms.
     */
    private val MAX_TIME_OUT: Long = (if (DeviceCapabilities.isRn01OrRn06()) 5 * 10 else 2 * 60) * 1000L
    private val MEASUREMENT_COMPLETE_TIME: Long = 40 * 1000L
    /**
     * Nonzero only after a heart-rate value arrives. onFinish uses it to let the user leave
     * without a prompt once a reading is shown.
     */
    private var mLastBpm = 0
    private val mHandler = Handler()

    /**
     * 超时数据检测
     */
    private val mTimeoutDetectRunnable = Runnable {
        // Checked at fire time, so a timeout that outlives a completed or failed run does nothing,
        // because tvInfo no longer reads "measuring".
        if (isMeasuring()) {
            BleLogger.debug("measure timeout detect")
            showMessureFailedPopup()
        }
    }

    /**
     * Posted only on Rn01/Rn06 and Bc01 heart-rate runs, 40 s after the first reading, since those devices
     * end here instead of through onHeartRateChanged.
     */
    private val mMeasurementCompleteRunnable = Runnable {
        BleLogger.debug("measure MeasurementComplete")
        onMeasurementComplete()
    }


    /**
     * 开始测量
     */
    private fun measurementStart() {
        // Resets per-run state first. It clears the last reading, the pending completion timer and
        // flag, then marks the run as measuring before the command goes out.
        mLastBpm = 0
        val drawable: Drawable? = ivIcMeasurement.drawable
        if (drawable is GifDrawable) {
            val gifDrawable: GifDrawable = drawable
            gifDrawable.start()
        }
        mHandler.removeCallbacks(mMeasurementCompleteRunnable)
        flag = true
        tvInfo.setText(R.string.measuring)
        tvValue.setText(R.string.data_none)

        // Each type sets one flag position to 1 and passes 2 as the last argument. onDestroy sends
        // the same pattern with 1 as the last argument.
        val rtm = when (mCurMeasureType) {
            TYPE_HEARTRATE -> BleRealTimeMeasurement(1, 0, 0, 0, 0, 0, 2)
            TYPE_BLOOD_PRESSURE -> BleRealTimeMeasurement(0, 0, 1, 0, 0, 0, 2)
            TYPE_BLOOD_OXYGEN -> BleRealTimeMeasurement(0, 1, 0, 0, 0, 0, 2)
            TYPE_PRESSURE -> BleRealTimeMeasurement(0, 0, 0, 1, 0, 0, 2)
            TYPE_TEMPERATURE -> BleRealTimeMeasurement(0, 0, 0, 0, 1, 0, 2)
            TYPE_HRV -> BleRealTimeMeasurement(0, 0, 0, 0, 0, 1, 2)
            else -> BleRealTimeMeasurement()
        }
        mStartTime = System.currentTimeMillis()
        BleConnector.sendObject(BleKey.REALTIME_MEASUREMENT, BleKeyFlag.UPDATE, rtm)

        btnBottom.visibility = View.INVISIBLE

        // The timeout is re-armed on each heart-rate reading. For heart rate it therefore counts
        // from the last value received, not from the start.
        mHandler.postDelayed(mTimeoutDetectRunnable, MAX_TIME_OUT)
    }

    fun onTitleLeftClick(view: View) {
        onFinish()
    }

    private fun onFinish() {
        // Only heart rate sets mLastBpm. Leaving while any other type is still measuring always
        // shows the prompt.
        if (isMeasuring() && mLastBpm == 0) {
            showMeasureHintPopup()
        } else {
            sendHeartRate()
            finish()
        }
    }

    /**
     * Reached only through mMeasurementCompleteRunnable. It leaves the timeout posted, which is
     * harmless because tvInfo now reads "measured".
     */
    private fun onMeasurementComplete(){
        tvInfo.setText(R.string.measured)
        btnBottom.visibility = View.VISIBLE
        isShowPopup = false

        val drawable: Drawable? = ivIcMeasurement.drawable
        if (drawable is GifDrawable) {
            drawable.stop()
        }

        sendHeartRate()
        showMeasurementCompletePopup()
    }

    private fun sendHeartRate() {
        // Only Rn01/Rn06 and Bc01 devices get this. They are sent the heart-rate pattern with last
        // argument 1, then asked to read heart rate from a lifecycle-scoped coroutine.
        if (DeviceCapabilities.isRn01OrRn06() || DeviceCapabilities.isBc01()) {
            BleConnector.sendObject(
                BleKey.REALTIME_MEASUREMENT,
                BleKeyFlag.UPDATE,
                BleRealTimeMeasurement(
                    1,
                    0, 0, 0, 0, 0, 1
                )
            )
            CoroutineLauncher.launch(lifecycleScope) {
                BleConnector.sendData(BleKey.HEART_RATE, BleKeyFlag.READ)
            }
        }
    }

    /**
     * 显示测量中离开提示弹框
     */
    private fun showMeasureHintPopup() {
        // An existing dialog is dismissed before being shown again, unless a measurement already
        // completed.
        if (mLeavePromptPopup == null) {
            mLeavePromptPopup = MessageDialog(this)
        } else if (mLeavePromptPopup != null && isShowPopup) {
            mLeavePromptPopup?.dismiss()
        }
        mLeavePromptPopup?.apply {
            setTitleRes(R.string.measure_hint)
            setContentRes(R.string.in_measurement)
            setCancelable(false)
            setAction1(R.string.leave) {
                finish()
                true
            }
            setAction2(R.string.continue_text) {
                // Restarts only if the run ended meanwhile, for example by failure or timeout.
                // Otherwise the running measurement just continues.
                if (!isMeasuring()) {
                    measurementStart()
                }
                true
            }
            show()
        }
    }

    private fun showMeasurementCompletePopup() {
        // The dialog is built and shown only on the first call. Later calls from other result
        // events just schedule another dismiss.
        if (null == mMeasurementCompletePopup) {
            mMeasurementCompletePopup = MessageDialog(mContext, R.layout.pop_measurement_complete).apply {
                setTitleText(
                    getString(
                        R.string.measured
                    )
                )
                setup(null)
                getAction2View().visibility = View.GONE
                setAction2(R.string.confirm) {
                    true
                }
            }
            mMeasurementCompletePopup?.showAt(rootView)
        }
        // Auto-dismisses 3000 ms after each call. Being in lifecycleScope, the delay does not
        // outlive the activity.
        CoroutineLauncher.launch(lifecycleScope) {
            delay(3000L)
            mMeasurementCompletePopup?.dismiss()
        }
        // Closes any open leave prompt, since a finished measurement no longer needs it.
        mLeavePromptPopup?.dismiss()
    }


    /**
     * 显示测量失败弹框
     */
    private fun showMessureFailedPopup() {
        tvInfo.setText(R.string.measure_failed)

        // A new dialog is built on every failure. Retry calls measurementStart, which restarts the
        // animation, timeout and device command.
        MessageDialog(this).apply {
            setTitleRes(R.string.measure_failed)
            setContentRes(R.string.measurement_tip)
            setCancelable(false)
            setAction1(R.string.cancel) {
                finish()
                true
            }
            setAction2(R.string.measure_retry) {
                measurementStart()
                true
            }
            show()
        }
        tvValue.setText(R.string.data_none)

        // Stops the animation and the timeout, so the failure reported here cannot be reported
        // again by the timeout.
        measurementEnd()
    }

    /**
     * Sends the heart-rate handoff, when the device supports it, before closing.
     */
    fun onBottomClick(view: View) {
        sendHeartRate()
        finish()
    }

    /**
     * Like the other result handlers, this does not check mCurMeasureType. Any blood pressure
     * event ends the current run and shows the stored pair, e.g. 120 and 80 as "120/80".
     */
    @EventSubscribe(tag = "blood_pressure_change")
    fun onBloodPressureChanged(data: Any) {
        measurementEnd()
        tvInfo.setText(R.string.measured)
        showMeasurementCompletePopup()

        mBloodPressureDao.getLastBloodPressure()?.let {
            tvValue.text = "${it.mSystolic}/${it.mDiastolic}"
        }
    }

    @EventSubscribe(tag = "blood_oxygen_change")
    fun onBloodOxygenChanged(data: Any) {
        measurementEnd()
        tvInfo.setText(R.string.measured)
        showMeasurementCompletePopup()

        mBloodOxygenDao.getLastBloodOxygen()?.let {
            tvValue.text = "${it.mValue}"
        }
    }

    @EventSubscribe(tag = "heart_rate_change")
    fun onHeartRateChanged(data: Any) {
        // Rn01/Rn06 and Bc01 are skipped because onUpdateHeartRate posts this same event for every
        // reading. Ending here would stop them after the first value.
        if (!DeviceCapabilities.isRn01OrRn06() && !DeviceCapabilities.isBc01()) {
            measurementEnd()
            tvInfo.setText(R.string.measured)
            showMeasurementCompletePopup()

            mHeartRateDao.getLastHeartRate()?.let {
                mLastBpm = it.mBpm
                tvValue.text = mLastBpm.toDisplayText()
            }
        }
    }

    @EventSubscribe(tag = "pressure_change")
    fun onPressureChanged(data: Any) {
        measurementEnd()
        tvInfo.setText(R.string.measured)
        showMeasurementCompletePopup()

        // getLastData returns a list, and first() is shown. It would throw if a non-null empty
        // list were returned.
        mPressureDao.getLastData()?.let {
            tvValue.text = "${it.first().mValue}"
        }
    }

    @EventSubscribe(tag = "temperature_change")
    fun onTemperatureChanged(data: Any) {
        measurementEnd()
        tvInfo.setText(R.string.measured)
        showMeasurementCompletePopup()

        // The stored value is divided by 10 before formatting, so 365 is shown as 36.5 in Celsius
        // or converted when the user's unit is Fahrenheit.
        mTemperatureDao.getLastData()?.let {
            val user = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
            tvValue.text = "${
                TemperatureUtils.formatTemperature(
                    it.first().mTemperature / 10F,
                    TemperatureUtils.unitOf(user.unit) == 1
                )
            }"
        }
    }

    @EventSubscribe(tag = "hrv_change")
    fun onHrvChanged(data: Any) {
        measurementEnd()
        tvInfo.setText(R.string.measured)
        showMeasurementCompletePopup()

        mHrvDao.getLastData()?.let {
            tvValue.text = "${it.first().mValue}"
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns false without calling super, so the default back handling does not run and
        // onFinish alone decides whether to close or prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Cancels every pending post on mHandler (the delayed start, the timeout and the completion
     * runnables) and unregisters the callback so nothing touches the views after destruction. It
     * then sends the current type's flags with last argument 1.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mHandler.removeCallbacksAndMessages(null)
        BleConnector.sendObject(
            BleKey.REALTIME_MEASUREMENT, BleKeyFlag.UPDATE, when (mCurMeasureType) {
                TYPE_HEARTRATE -> BleRealTimeMeasurement(
                    1,
                    0,
                    0,
                    0,
                    0,
                    0,
                    1
                )
                TYPE_BLOOD_PRESSURE -> BleRealTimeMeasurement(
                    0,
                    0,
                    1,
                    0,
                    0,
                    0,
                    1
                )
                TYPE_BLOOD_OXYGEN -> BleRealTimeMeasurement(
                    0,
                    1,
                    0,
                    0,
                    0,
                    0,
                    1
                )
                TYPE_PRESSURE -> BleRealTimeMeasurement(
                    0,
                    0,
                    0,
                    1,
                    0,
                    0,
                    1
                )
                TYPE_TEMPERATURE -> BleRealTimeMeasurement(
                    0,
                    0,
                    0,
                    0,
                    1,
                    0,
                    1
                )
                TYPE_HRV -> BleRealTimeMeasurement(
                    0,
                    0,
                    0,
                    0,
                    0,
                    1,
                    1
                )
                else -> BleRealTimeMeasurement()
            }
        )
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        // 实时数据
        override fun onRealTimeMeasurement(realTimeMeasurement: BleRealTimeMeasurement) {
            BleLogger.verbose("measurement mState" + realTimeMeasurement.mState)

            // State 1 is treated as failure, except within 1000 ms of mStartTime. For example, a
            // reply 400 ms after the start command is ignored.
            if (realTimeMeasurement.mState == 1) {
                if (System.currentTimeMillis() - mStartTime < 1000)
                    return

                BleLogger.verbose("measurement failed")
                if(isShowPopup) {
                    showMessureFailedPopup()
                }
            }
            else if (realTimeMeasurement.mState == 0) {
                if(realTimeMeasurement.mHRSwitch == 1) {
                    BleConnector.sendData(BleKey.HEART_RATE, BleKeyFlag.READ)
                }
                else if (realTimeMeasurement.mBPSwitch == 1) {
                    BleConnector.sendData(BleKey.BLOOD_PRESSURE, BleKeyFlag.READ)
                }
                else if (realTimeMeasurement.mBOSwitch == 1) {
                    BleConnector.sendData(BleKey.BLOOD_OXYGEN, BleKeyFlag.READ)
                }
                else if (realTimeMeasurement.mTemperature == 1) {
                    BleConnector.sendData(BleKey.TEMPERATURE, BleKeyFlag.READ)
                }
                else if (realTimeMeasurement.mStressSwitch == 1) {
                    BleConnector.sendData(BleKey.PRESSURE, BleKeyFlag.READ)
                }
                else if (realTimeMeasurement.mHrvSwitch == 1) {
                    BleConnector.sendData(BleKey.HRV, BleKeyFlag.READ)
                }
            }
            else if (realTimeMeasurement.mState == 3) {
                ToastUtils.showLong(R.string.not_wearing_tip)
                if(isShowPopup) {
                    showMessureFailedPopup()
                }
            }
        }

        override fun onUpdateHeartRate(heartRate: BleHeartRate) {
            // Readings are shown only on the heart-rate screen. Each reading re-arms the timeout,
            // reveals the bottom button and posts heart_rate_change, so the database-backed
            // handler runs too.
            if(mCurMeasureType == TYPE_HEARTRATE){
                mLastBpm = heartRate.mBpm
                tvValue.text = mLastBpm.toDisplayText()

                mHandler.removeCallbacks(mTimeoutDetectRunnable)
                mHandler.postDelayed(mTimeoutDetectRunnable, MAX_TIME_OUT)
                btnBottom.visibility = View.VISIBLE
                EventPoster.postEvent("heart_rate_change")

                // For example, a first reading at 5 s schedules completion for 45 s. Later
                // readings neither move nor repeat that timer.
                if (flag && (DeviceCapabilities.isRn01OrRn06() || DeviceCapabilities.isBc01())) {
                    flag = false
                    mHandler.postDelayed(mMeasurementCompleteRunnable, MEASUREMENT_COMPLETE_TIME)
                }
            }
        }
    }

}
