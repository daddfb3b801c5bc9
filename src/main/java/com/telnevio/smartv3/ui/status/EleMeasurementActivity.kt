/*
 * Runs a one-minute ECG measurement screen against the connected device. The start button,
 * sometimes after a tip popup, resets the filter and shows the measuring view. It then sends the
 * realtime ECG start command and posts a one-second countdown on the main handler. Frames from the
 * BLE callback are filtered into the waveform. A device state of 1 ends the session as a success,
 * and the countdown reaching zero ends it as a failure. mState gates both the callback and the
 * countdown, and mEcgRunning keeps the stop command to one per session, while the result overlay
 * either closes the page or restarts.
 */
package com.telnevio.smartv3.ui.status

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.ColorResources
import com.android.mltcode.paycertificationapi.MeasureTipPopup
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.WaveformFilter
import com.android.mltcode.paycertificationapi.runIfConnected
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.view.ecg.EcgCountdownView
import com.telnevio.smartv3.view.ecg.EcgWaveformView
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleECGRealtime

class EleMeasurementActivity : BaseActivity() {

    val TAG = "EleMeasurementActivity"
    private val abhTitleLeft: ImageView by lazy { findViewById(R.id.abh_title_left) }
    private val abhTitleCenter: PFMedium by lazy { findViewById(R.id.abh_title_center) }
    private val abhTitleRight: ImageView by lazy { findViewById(R.id.abh_title_right) }

    private val hrPanel: View by lazy { findViewById(R.id.ele_hr_panel) }
    private val hrValue: PFMedium by lazy { findViewById(R.id.ele_hr_value) }
    private val staticImage: ImageView by lazy { findViewById(R.id.ele_static_image) }
    private val waveformView: EcgWaveformView by lazy { findViewById(R.id.ele_waveform) }
    private val hintView: PFMedium by lazy { findViewById(R.id.ele_hint) }

    private val startButton: ImageButton by lazy { findViewById(R.id.ele_start_btn) }
    private val countdownView: EcgCountdownView by lazy { findViewById(R.id.ele_countdown) }

    private val tipPopup: MeasureTipPopup by lazy { MeasureTipPopup(mContext) }

    private val resultMask: View by lazy { findViewById(R.id.ele_result_mask) }
    private val resultIcon: ImageView by lazy { findViewById(R.id.ele_result_icon) }
    private val resultTitle: PFMedium by lazy { findViewById(R.id.ele_result_title) }
    private val resultContent: PFMedium by lazy { findViewById(R.id.ele_result_content) }
    private val resultCancel: Button by lazy { findViewById(R.id.ele_result_cancel) }
    private val resultPositive: Button by lazy { findViewById(R.id.ele_result_positive) }

    /**
     * Bound to the main looper so countdown ticks run on the UI thread and may update views;
     * onDestroy clears every pending callback on it.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Reset at the start of every measurement, so filtering continues across all frames of one
     * session.
     */
    private val mProcessor = WaveformFilter()

    // STATE_IDLE, STATE_MEASURING or STATE_FINISHED
    private var mState = STATE_IDLE
    /**
     * Seconds left in the session; set back to COUNTDOWN_SECONDS on each start and decremented
     * once per tick.
     */
    private var mCountdown = COUNTDOWN_SECONDS
    /**
     * True from sending the start command until sendEcgStop runs; this is what lets sendEcgStop be
     * called from several paths without repeating the command.
     */
    private var mEcgRunning = false
    /**
     * Outcome of the last finished session, read by the positive result button to choose between
     * closing the page and retrying.
     */
    private var mLastSuccess = false

    companion object {
        private const val COUNTDOWN_SECONDS = 60
        private const val STATE_IDLE = 0
        private const val STATE_MEASURING = 1
        private const val STATE_FINISHED = 2
        /**
         * Width of the waveform window passed to setSecondsVisible.
         */
        private const val SECONDS_VISIBLE = 6f
        private const val KEY_NO_TIP = "ele_measure_no_tip"

        /**
         * Int8 payloads sent with BleKey.ECG_REALTIME and BleKeyFlag.UPDATE.
         */
        private const val ECG_START = 0
        private const val ECG_STOP = 1
    }

    /**
     * Self-rescheduling tick: the first run is posted 1 s after start and each run reposts itself.
     * Starting from 60, the 60th tick brings mCountdown to 0 about 60 s after start and ends the
     * session as a failure.
     */
    private val mCountdownRunnable = object : Runnable {
        override fun run() {
            if (STATE_MEASURING != mState) {
                // Safety net: if the countdown chain is still running while we are no longer
                // measuring, make sure ECG stream is stopped and stop scheduling next tick.
                sendEcgStop()
                return
            }
            mCountdown--
            countdownView.updateCountdown(mCountdown, COUNTDOWN_SECONDS)
            // Reaching zero without the device reporting completion counts as a failed
            // measurement.
            if (0 >= mCountdown) {
                onMeasureFinished(false)
            } else {
                mHandler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Registered in init and removed in onDestroy, so frames are only handled while the activity
     * exists.
     */
    private val mBleHandleCallback = object : BleHandleCallback{
        override fun onReadECGRealtime(ecgRealtime: BleECGRealtime) {
            // Frames arriving while idle or after the session finished are dropped.
            if (STATE_MEASURING != mState) return

            // A heart rate of zero or below keeps the previous value or the placeholder on screen.
            if (0 < ecgRealtime.mHeartRate) {
                hrValue.text = ecgRealtime.mHeartRate.toString()
            }
            val mecgData = ecgRealtime.mECGData
            if (mecgData.isNotEmpty()){
                val filtered =  mProcessor.processAll(mecgData)
                waveformView.appendSamples(filtered)
            }

            // The device reporting state 1 counts as completion; onMeasureFinished ignores it if
            // the countdown already finished the session.
            if (1 == ecgRealtime.mDeviceState) {
                onMeasureFinished(true)
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_electrocardiogram_measurement

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        abhTitleCenter.text = getString(R.string.electrocardiogram_measurement_title)
        val color = ColorResources.getColorStateList(mContext, R.color.text_color)
        abhTitleLeft.setImageResource(R.drawable.ic_ele_close)
        abhTitleLeft.imageTintList = color
        abhTitleRight.visibility = View.VISIBLE
        abhTitleRight.setImageResource(R.drawable.ic_ele_info)
        abhTitleRight.imageTintList = color

        // At 180 samples per second and 6 s visible, the view spans about 1080 samples.
        waveformView.setSampleRate(180)
        waveformView.setSecondsVisible(SECONDS_VISIBLE)
        waveformView.setLineColor(ColorResources.getColor(mContext, R.color.ele_measure_red))

        startButton.setOnClickListener { onStartClick() }
        // The block only runs if runIfConnected runs it; the no-tip flag is saved before starting,
        // so later starts skip the popup.
        tipPopup.setOnConfirmListener {
            runIfConnected {
                if (tipPopup.isNoTipChecked()) {
                    SpStore.userSp.put(KEY_NO_TIP, true)
                }
                tipPopup.dismiss()
                startMeasurement()
            }
        }

        resultCancel.setOnClickListener { onResultCancelClick() }
        resultPositive.setOnClickListener { onResultPositiveClick() }

        showIdleState()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightClick(view: View) {
        ToastUtils.showLong(getString(R.string.operating_guide))
    }

    override fun onDestroy() {
        // Handler cleared first so no countdown tick runs during teardown; the stop command is
        // then sent once more unconditionally, whatever mEcgRunning says.
        mHandler.removeCallbacksAndMessages(null)
        BleConnector.removeHandleCallback(mBleHandleCallback)

        // Make sure the ECG stream is stopped when leaving the page.
        stopMeasurementIfNeeded()
        BleLogger.debug(TAG + " , onDestroy send  stop mState = " + mState)
        BleConnector.sendInt8(BleKey.ECG_REALTIME, BleKeyFlag.UPDATE, ECG_STOP)
        BleInitializer.updateEcgRealtimeState()
        tipPopup.dismiss()
        super.onDestroy()
    }

    private fun onStartClick() {
        // The flag defaults to false, so the popup shows until the user opts out.
        if (SpStore.userSp.getBoolean(KEY_NO_TIP, false)) {
            runIfConnected { startMeasurement() }
        } else {
            tipPopup.showTip()
        }
    }

    /**
     * Also the retry path. Any stream still running is stopped first. showMeasuringState sets
     * STATE_MEASURING before the start command goes out, so the first frames are accepted.
     * removeCallbacks before postDelayed keeps a single countdown chain.
     */
    private fun startMeasurement() {
        mCountdown = COUNTDOWN_SECONDS
        sendEcgStop()
        mProcessor.reset()

        showMeasuringState()
        waveformView.startStreaming()
        countdownView.updateCountdown(mCountdown, COUNTDOWN_SECONDS)

        BleInitializer.updateEcgRealtimeState()
        BleConnector.sendInt8(BleKey.ECG_REALTIME, BleKeyFlag.UPDATE, ECG_START)
        mEcgRunning = true

        mHandler.removeCallbacks(mCountdownRunnable)
        mHandler.postDelayed(mCountdownRunnable, 1000)
    }

    /**
     * The stop runs before the state check so the stream ends even on a repeat call; the check
     * makes the second of a timeout and device completion a no-op, so the result overlay shows
     * once.
     */
    private fun onMeasureFinished(success: Boolean) {
        // Must stop ECG stream regardless of whether the user explicitly ended early.
        sendEcgStop()
        if (mState != STATE_MEASURING) return
        mState = STATE_FINISHED
        mHandler.removeCallbacks(mCountdownRunnable)

        waveformView.requestFlush()
        showResultDialog(success)
    }

    /**
     * Stop ECG stream at most once for the current measurement session.
     * This prevents accidental double-stop scenarios (e.g. exit early + timeout/finish race).
     */
    private fun sendEcgStop() {
        if (!mEcgRunning) return
        mEcgRunning = false
        BleInitializer.updateEcgRealtimeState()
        BleLogger.debug(TAG + " , sendEcgStop send  stop")
        BleConnector.sendInt8(BleKey.ECG_REALTIME, BleKeyFlag.UPDATE, ECG_STOP)
    }

    /**
     * Ends a running measurement and stops the ECG stream if it is still running.
     */
    private fun stopMeasurementIfNeeded() {
        // Only a measuring session moves to finished; idle and finished states are left as they
        // are, and no result overlay is shown.
        if (STATE_MEASURING == mState) {
            // Convert measuring -> finished so no more callbacks will be processed after this point.
            mState = STATE_FINISHED
        }
        // Stop cmd regardless; sendEcgStop() is guarded internally.
        sendEcgStop()

        mHandler.removeCallbacks(mCountdownRunnable)
    }

    /**
     * Success closes the page; failure restarts, which resets the countdown, the filter and the
     * state.
     */
    private fun onResultPositiveClick() {
        dismissResultDialog()
        if (mLastSuccess) {
            // Close the page directly.
            finish()
        } else {
            startMeasurement()
        }
    }

    private fun onResultCancelClick() {
        dismissResultDialog()
        stopMeasurementIfNeeded()
        // Close the page directly.
        finish()
    }

    /**
     * Called once from initView; clears the waveform and shows the start button with the
     * heart-rate panel hidden.
     */
    private fun showIdleState() {
        mState = STATE_IDLE
        staticImage.visibility = View.VISIBLE
        waveformView.reset()
        waveformView.visibility = View.GONE

        hrPanel.visibility = View.INVISIBLE

        hintView.visibility = View.GONE
        startButton.visibility = View.VISIBLE
        countdownView.visibility = View.GONE
        hrValue.text = getString(R.string.data_none)
    }


    /**
     * Setting mState here is what opens the BLE callback and the countdown to the new session.
     */
    private fun showMeasuringState() {
        mState = STATE_MEASURING
        staticImage.visibility = View.GONE
        waveformView.visibility = View.VISIBLE

        hrPanel.visibility = View.VISIBLE
        hintView.visibility = View.VISIBLE
        startButton.visibility = View.GONE
        countdownView.visibility = View.VISIBLE

        // Placeholder until the first heart rate arrives.
        hrValue.text = getString(R.string.data_none)
    }

    /**
     * Success shows the icon and a view-result button and hides the content text; failure hides
     * the icon and shows the content with a retry button.
     */
    private fun showResultDialog(success: Boolean) {
        mLastSuccess = success
        resultIcon.visibility = if (success) View.VISIBLE else View.GONE
        resultTitle.setText(if (success) R.string.ele_measure_success else R.string.measure_failed)
        resultContent.visibility = if (success) View.GONE else View.VISIBLE
        resultPositive.setText(
            if (success) R.string.ele_measure_view_result else R.string.ele_measure_retry)
        resultMask.visibility = View.VISIBLE
    }

    /**
     * Only hides the overlay; mState stays finished until a retry or the page closes.
     */
    private fun dismissResultDialog() {
        resultMask.visibility = View.GONE
    }
}
