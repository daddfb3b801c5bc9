/*
 * Runs one blood glucose measurement with a BLE device and hands the samples to a remote analysis
 * service. measurementStart clears the buffer, sends the start request and arms an 8-minute
 * timeout. mBleHandleCallback then buffers each incoming packet and shows progress, until an end
 * or failure state arrives. On end, measurementEnd stamps the end time and analysis decodes the
 * buffered packets into PPG samples. analysis then submits them with BGEMManager, polls for the
 * result after 20 seconds, and writes a JSON and a CSV copy to the measurement folder.
 * mBGEMRangeAnalysis, mMeasurementList and the tvInfo text are the shared state that ties these
 * steps together.
 */
package com.telnevio.smartv3.ui.status.bg

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.ColorUtils
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.BGEMManager
import com.telnevio.smartv3.model.BGEMMeasurementData
import com.telnevio.smartv3.model.BGEMPpg
import com.telnevio.smartv3.model.BGEMRangeAnalysis
import com.telnevio.smartv3.model.BGEMResponse
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleMeasurement
import com.valrevia.smable3.entity.BleMeasurementPPG
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * 血糖测量界面 的页面
 */
class BloodGlucoseMeasurementActivity : BaseActivity() {
    private val llMeasurement by lazy { findViewById<ViewGroup>(R.id.ll_measurement) }
    private val ivIcMeasurement by lazy { findViewById<ImageView>(R.id.iv_ic_measurement) }
    private val tvValue by lazy { findViewById<PFMedium>(R.id.tv_value) }
    private val tvUnit by lazy { findViewById<TextView>(R.id.tv_unit) }
    private val tvInfo by lazy { findViewById<TextView>(R.id.tv_info) }
    private val btnBottom by lazy { findViewById<View>(R.id.btn_bottom) }

    /**
     * A single request object reused across retries: measurementStart sets start, measurementEnd
     * sets end, and analysis fills the remaining fields just before submitting.
     */
    private val mBGEMRangeAnalysis = BGEMRangeAnalysis()
    /**
     * Raw packets of the current run, appended by the BLE callback and cleared only by
     * measurementStart, so a retry never mixes in packets from an earlier run.
     */
    private val mMeasurementList = mutableListOf<BleMeasurement>()

    private fun analysis() {
        showLoading()
        try {
            mBGEMRangeAnalysis.fasting = true
            mBGEMRangeAnalysis.nBit = 16
            // Each packet's bytes are copied into a fresh BleMeasurementPPG and decoded, then
            // paired with an HH:mm:ss stamp; hour 9, minute 5, second 3 gives "09:05:03".
            mBGEMRangeAnalysis.ppgData = mMeasurementList.map {
                // Decode the raw packet into PPG samples
                val ppg = BleMeasurementPPG::class.java.newInstance().also { readable ->
                    readable.mBytes = it.mPacket.copyOfRange(0, it.mPacket.size)
                    readable.decode()
                }
                BGEMPpg(
                    ppg.mPpgData.toTypedArray(),
                    String.format("%02d:%02d:%02d", it.mHour, it.mMinute, it.mSecond)
                )
            }.toTypedArray()
            // On success with a non-empty measurement_id, a query is scheduled 20 seconds later;
            // with a null or empty id no query is scheduled.
            BGEMManager.submitMeasurement(
                mBGEMRangeAnalysis,
                object : ResultCallback<BGEMResponse<BGEMMeasurementData>> {
                    // Second step of the exchange: fetches the stored result by id, and either
                    // outcome dismisses the loading popup; an error also shows the failure dialog.
                    private fun fetchMeasurementResult(id: String, activity: BloodGlucoseMeasurementActivity) {
                        BGEMManager.queryMeasurement(id, object : ResultCallback<BGEMResponse<BGEMMeasurementData>> {
                            override fun handleResponse(response: BGEMResponse<BGEMMeasurementData>?) {
                                activity.dismissLoading()
                            }

                            override fun handleError(error: String) {
                                activity.dismissLoading()
                                activity.showMessureFailedPopup()
                                ToastUtils.showLong(error)
                            }
                        })
                    }

                    override fun handleResponse(response: BGEMResponse<BGEMMeasurementData>?) {
                        val measurementId = response?.data?.measurement_id
                        if (!TextUtils.isEmpty(measurementId)) {
                            BleLogger.debug("measurementById handleResponse -> The measurement is complete and the results are waiting")
                            // The Handler is bound to the thread that delivers handleResponse, so
                            // the delayed query also runs on that thread.
                            Handler().postDelayed(
                                { fetchMeasurementResult(measurementId!!, this@BloodGlucoseMeasurementActivity) },
                                TimeUnit.SECONDS.toMillis(20)
                            )
                        } else {
                            dismissLoading()
                            showMessureFailedPopup()
                        }
                    }

                    override fun handleError(error: String) {
                        BleLogger.debug("analysis handleError -> $error")
                        dismissLoading()
                        showMessureFailedPopup()
                        ToastUtils.showLong(error)
                    }
                })
            // Runs beside the network submission. It writes the request as JSON to a timestamped
            // file, then appends one CSV line per packet to a file with the same name ending in
            // .csv.
            val packets = mMeasurementList.toList()
            thread {
                val fileName = "${TimeFormatUtil.getDateTimeFormat().format(Date())}.json"
                val json = Gson().toJson(mBGEMRangeAnalysis)
                PathHelper.getFile(DownloadDirType.MEASUREMENT, fileName).appendText(json)
                packets.forEach {
                    val time =
                        String.format("%02d:%02d:%02d:%03d", it.mHour, it.mMinute, it.mSecond, it.mMillisecond)
                    val ppgData = BleMeasurementPPG::class.java.newInstance().also { readable ->
                        readable.mBytes = it.mPacket.copyOfRange(0, it.mPacket.size)
                        readable.decode()
                    }.mPpgData
                    // A line holds the time with milliseconds, then the decoded samples; for
                    // example "09:05:03:007,12,34" followed by a newline.
                    var csvLine = "$time,"
                    csvLine += ppgData.joinToString(",")
                    csvLine += "\n"
                    PathHelper.getFile(DownloadDirType.MEASUREMENT, fileName.replace(".json", ".csv"))
                        .appendText(csvLine)
                }
            }
        } catch (e: Exception) {
            // Catches failures from decoding or from starting the submission; exceptions raised
            // inside the background thread are outside this try.
            e.printStackTrace()
        }
    }

    private var mLoadingPopup: LoadingPopup? = null

    private val mTimeoutHandler = Handler()

    fun dismissLoading() {
        mLoadingPopup?.dismiss()
    }

    /**
     * Failure path shared by the device failure state, the timeout and service errors. Retry
     * restarts through measurementStart, and Cancel closes the screen.
     */
    fun showMessureFailedPopup() {
        tvInfo.setText(R.string.measure_failed)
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
            showAtContent()
        }
        tvValue.setText(R.string.data_none)
        // measurementEnd runs last, so tvInfo ends as "measured" and tvValue as "100". isMeasuring
        // is then false, so a pending timeout no longer reports failure.
        measurementEnd()
    }

    override fun init(bundle: Bundle?) {
        // Registered here and removed in onDestroy, so packets reach this screen only while it
        // exists.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initEvent(): Boolean {
        return true
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.measure_bg)
        llMeasurement.setBackgroundResource(R.drawable.bg_measurement_bg)
        tvValue.setTextColor(ColorUtils.getColor(mContext, R.color.measurement_text_color_bg))
        tvUnit.setText(R.string.percent)
        measurementStart()
    }

    override fun layoutId(): Int {
        return R.layout.activity_blood_glucose_measurement
    }

    fun onBottomClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mTimeoutHandler.removeCallbacksAndMessages(null)
        // After unregistering, a BleMeasurement(0, 2) update is still sent to the device as the
        // screen closes.
        BleConnector.sendObject(BleKey.MEASUREMENT, BleKeyFlag.UPDATE, BleMeasurement(0, 2))
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onMeasurementUpdate(measurement: BleMeasurement) {
            // Only packets with mType 0 are handled: state 1 carries a sample, 2 ends the run and
            // starts analysis, 3 reports failure, and any other state is ignored.
            if (measurement.mType == 0) {
                when (measurement.mState) {
                    0x01 -> {
                        // 阶段进度
                        val progress = (mMeasurementList.size / 300f * 100).toInt()
                        tvValue.text = progress.coerceAtMost(100).toString()
                        mMeasurementList.add(measurement)
                    }

                    0x02 -> {
                        measurementEnd()
                        analysis()
                    }

                    0x03 -> {
                        BleLogger.verbose("measurement failed")
                        showMessureFailedPopup()
                    }
                }
            }
        }
    }

    private fun showLoading() {
        // Created on first use and reused for every later show and dismiss.
        if (mLoadingPopup == null) mLoadingPopup = LoadingPopup(mContext)
        mLoadingPopup?.showAtContent()
    }

    private fun isMeasuring(): Boolean {
        // The measuring state is read from the label text, so anything that changes tvInfo also
        // decides whether the timeout counts as a failure.
        return tvInfo.text.toString() == getString(R.string.measuring)
    }

    private fun measurementEnd() {
        tvInfo.setText(R.string.measured)
        tvValue.text = "100"
        (ivIcMeasurement.drawable as? GifDrawable)?.stop()
        // The bottom button is hidden while measuring and shown only once a run has ended.
        getBtnBottom().visibility = View.VISIBLE
        mBGEMRangeAnalysis.end = TimeFormatUtil.getDateTimeFormat().format(System.currentTimeMillis())
    }

    private fun measurementStart() {
        mBGEMRangeAnalysis.start = TimeFormatUtil.getDateTimeFormat().format(System.currentTimeMillis())
        // The buffer is cleared before the start request is sent, so the first packets of the new
        // run land in an empty list.
        mMeasurementList.clear()
        (ivIcMeasurement.drawable as? GifDrawable)?.start()
        tvInfo.setText(R.string.measuring)
        tvValue.setText(R.string.data_none)
        BleConnector.sendObject(BleKey.MEASUREMENT, BleKeyFlag.UPDATE, BleMeasurement(0, 0))
        getBtnBottom().visibility = View.INVISIBLE
        // Treat the measurement as failed if it is still running after the timeout
        mTimeoutHandler.removeCallbacksAndMessages(null)
        mTimeoutHandler.postDelayed({
            try {
                if (isMeasuring()) {
                    BleLogger.debug("measure timeout detect")
                    showMessureFailedPopup()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, TimeUnit.MINUTES.toMillis(8))
    }

    // the btnBottom property compiles to a getter of this name too, so the function takes another on the JVM
    @JvmName("bottomButton")
    private fun getBtnBottom(): View = btnBottom
}
