package com.telnevio.smartv3.initializer

import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.biz.WeChatPayManager
import com.telnevio.smartv3.biz.voice.v2.VoiceManagerV2
import com.telnevio.smartv3.biz.wa.WAManager
import com.android.mltcode.paycertificationapi.BleConnectStateManager
import android.app.Application
import com.android.mltcode.paycertificationapi.AppInitializer
import com.android.mltcode.paycertificationapi.BluetoothRegistrar
import com.android.mltcode.paycertificationapi.DeviceRegistry
import com.android.mltcode.paycertificationapi.DeviceConfigSync
import com.android.mltcode.paycertificationapi.EventPoster
import com.android.mltcode.paycertificationapi.HEALTH_CONNECT
import com.brinomex.androidbase.base.BaseApplication
import com.telnevio.smartv3.biz.fitness_site.hyky.HykyBleHandleCallback
import com.telnevio.smartv3.biz.fitness_site.hyky.HykyManager
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.BloodOxygen
import com.telnevio.smartv3.db.entity.BloodPressure
import com.telnevio.smartv3.db.entity.Electrocardiogram
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.db.entity.Hrv
import com.telnevio.smartv3.db.entity.Pressure
import com.telnevio.smartv3.db.entity.Sleep
import com.telnevio.smartv3.db.entity.Temperature
import com.telnevio.smartv3.model.EcgMeasurement
import com.telnevio.smartv3.model.EcgMeasurementStore
import com.telnevio.smartv3.network.RequestCommonMethod
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleActivity
import com.valrevia.smable3.entity.BleAgpsPrerequisite
import com.valrevia.smable3.entity.BleHanBaoVibration
import com.valrevia.smable3.entity.BleMatchRecord
import com.valrevia.smable3.entity.BleRespiratoryRate
import com.valrevia.smable3.entity.BleEnergyRating
import com.valrevia.smable3.entity.BleLocation
import com.valrevia.smable3.entity.BleBloodGlucose
import com.valrevia.smable3.entity.BleECGRealtime
import com.valrevia.smable3.entity.BleEcg
import com.valrevia.smable3.entity.BleBloodOxygen
import com.valrevia.smable3.entity.BleBloodPressure
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleHrv
import com.valrevia.smable3.entity.BlePressure
import com.valrevia.smable3.entity.BleSleep
import com.valrevia.smable3.entity.BleTemperature
import com.valrevia.smable3.entity.BleWorkout
import java.util.Date
import java.util.TimeZone

/**
 * Sets the BLE connector up when the app starts: gives it the application, listens to it for the
 * whole run, and connects to the bound watch; earphones are taken on as their audio connects. It also keeps what the app is busy with on the watch
 * (a sync, an upgrade, a camera or web page session), so that background work waits for it.
 */
object BleInitializer : AppInitializer {
    private var mSyncing = false
    private var mUpgrading = false
    private var mAIWatchFaceBusy = false
    private var mCameraActive = false
    private var mStartingWebPage = false
    private var mOrderRefreshPending = false
    private var mEcgRealtime = false
    private var mStartTime = 0L
    private var mEndTime = 0L
    private val mEcgSamples = ArrayList<Int>()

    /** The last location the watch may use to start its GPS from. */
    var mAgpsPrerequisite: BleAgpsPrerequisite? = null
        private set

    val instance: BleInitializer
        get() = this

    val state: BleInitializer
        get() = this

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(status: Boolean) {
            if (!status) mSyncing = false
            // Each session: the settings and reads of the sync go to the watch, and its config and AGPS file address are fetched again.
            if (status) {
                DeviceConfigSync.sendSessionCommands2()
                RequestCommonMethod.fetchDeviceConfig()
                RequestCommonMethod.fetchAgpsFileUrl()
            }
        }

        override fun onSyncData(syncState: Int, bleKey: BleKey) {
            mSyncing = syncState != BleConnector.SYNC_STATE_DONE
        }

        override fun onReadActivity(list: List<BleActivity>) {
            ThreadUtils.executeByIo(ActivitySaveTask(list.toMutableList(), zoneOffset(), Date(), TimeFormatUtil.createFormat()))
        }

        override fun onReadWorkout(list: List<BleWorkout>) {
            ThreadUtils.executeByIo(WorkoutSaveTask(list.toMutableList(), zoneOffset(), Date(), TimeFormatUtil.createFormat()))
        }

        override fun onReadBloodGlucose(list: List<BleBloodGlucose>) {
            ThreadUtils.executeByIo(BloodGlucoseSaveTask(list.toMutableList(), zoneOffset(), Date(), TimeFormatUtil.createFormat()))
        }

        override fun onReadLocation(list: List<BleLocation>) {
            ThreadUtils.executeByIo(LocationSaveTask(list.toMutableList(), zoneOffset(), Date(), TimeFormatUtil.createFormat()))
        }

        override fun onReadEnergyRating(list: List<BleEnergyRating>) {
            ThreadUtils.executeByIo(EnergyRatingSaveTask(list.toMutableList(), zoneOffset(), Date(), TimeFormatUtil.createFormat()))
        }

        override fun onReadRespiratoryRate(list: List<BleRespiratoryRate>) {
            ThreadUtils.executeByIo(RespiratoryRateSaveTask(list.toMutableList(), zoneOffset(), Date(), TimeFormatUtil.createFormat()))
        }

        override fun onReadMatchRecord(list: List<BleMatchRecord>) {
            ThreadUtils.executeByIo(MatchRecordSaveTask(list.toMutableList(), zoneOffset(), Date(), TimeFormatUtil.createFormat()))
        }

        override fun onReadHanBaoVibration(list: List<BleHanBaoVibration>) {
            ThreadUtils.executeByIo(HanBaoVibrationSaveTask(list.toMutableList(), zoneOffset(), Date(), TimeFormatUtil.createFormat()))
        }

        override fun onReadEcg(list: List<BleEcg>) {
            ThreadUtils.executeByIo(ElectrocardiogramMergeSaveTask(list.toMutableList()))
        }

        override fun onReadHeartRate(list: List<BleHeartRate>) =
            save("heart_rate_change") { offset, local ->
                list.map { HeartRate(it, offset).apply { mLocalTime = local(mTime) } }.also { MyDb.getMDatabase().heartRateDao().insert(it) }
            }

        override fun onReadSleep(list: List<BleSleep>) =
            save("sleep_change") { offset, local ->
                list.map { Sleep(it, offset).apply { mLocalTime = local(mTime) } }.also { MyDb.getMDatabase().sleepDao().insert(it) }
            }

        override fun onReadBloodPressure(list: List<BleBloodPressure>) =
            save("blood_pressure_change") { offset, local ->
                list.map { BloodPressure(it, offset).apply { mLocalTime = local(mTime) } }.also { MyDb.getMDatabase().bloodPressureDao().insert(it) }
            }

        override fun onReadBloodOxygen(list: List<BleBloodOxygen>) =
            save("blood_oxygen_change") { offset, local ->
                list.map { BloodOxygen(it, offset).apply { mLocalTime = local(mTime) } }.also { MyDb.getMDatabase().bloodOxygenDao().insert(it) }
            }

        override fun onReadTemperature(list: List<BleTemperature>) =
            save("temperature_change") { offset, local ->
                list.map { Temperature(it, offset).apply { mLocalTime = local(mTime) } }.also { MyDb.getMDatabase().temperatureDao().insert(it) }
            }

        override fun onReadPressure(list: List<BlePressure>) =
            save("pressure_change") { offset, local ->
                list.map { Pressure(it, offset).apply { mLocalTime = local(mTime) } }.also { MyDb.getMDatabase().pressureDao().insert(it) }
            }

        override fun onReadBleHrv(list: List<BleHrv>) =
            save("hrv_change") { offset, local ->
                list.map { Hrv(it, offset).apply { mLocalTime = local(mTime) } }.also { MyDb.getMDatabase().hrvDao().insert(it) }
            }

        override fun onReadECGRealtime(ecgRealtime: BleECGRealtime) {
            mEcgSamples.addAll(ecgRealtime.mECGData)
            // The watch's done state ends the measurement: kept with its samples, and saved.
            if (ecgRealtime.mDeviceState != 1) return
            val measurement = EcgMeasurement(System.currentTimeMillis(), ecgRealtime.mHeartRate, ArrayList(mEcgSamples))
            mEcgSamples.clear()
            EcgMeasurementStore.save(measurement)
            ThreadUtils.executeByIo(RealtimeEcgSaveTask(mutableListOf(Electrocardiogram(
                mTime = measurement.mTime, mLocalTime = TimeFormatUtil.createFormat().format(Date(measurement.mTime)), mValue = measurement.mValue
            ))))
        }

        override fun onRequestAgpsPrerequisite() {
            mAgpsPrerequisite?.let { BleConnector.sendObject(BleKey.AGPS_FILE, BleKeyFlag.UPDATE, it) }
        }
    }

    /**
     * Stores synced records off the main thread, then tells the cards showing them; the records also
     * wait in BaseApplication.dataQueue for the upload to Health Connect (HEALTH_CONNECT).
     */
    private fun save(event: String, insert: (offset: Long, local: (Long) -> String) -> List<Any?>) {
        val offset = zoneOffset()
        val format = TimeFormatUtil.createFormat()
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Unit>() {
            override fun doInBackground() = BaseApplication.dataQueue.put(insert(offset) { format.format(Date(it)) })

            override fun onSuccess(result: Unit?) {
                EventPoster.postEvent(event)
                EventPoster.postEvent(HEALTH_CONNECT)
            }
        })
    }

    override fun init(app: Application) {
        BleConnector.init(app)
        BleConnector.addHandleCallback(mBleHandleCallback)
        BleConnector.addHandleCallback(HykyBleHandleCallback(HykyManager.getInstance()))
        BleConnectStateManager.init(app)
        AIWatchFaceManager.init(app)
        VoiceManagerV2.init(app)
        WeChatPayManager.init(app)
        WAManager.init(app)
        BleConnector.launch()
        DeviceRegistry.init(app)
        BluetoothRegistrar.register(app)
    }

    /** The watch keeps local time: the zone's offset turns its records into UTC. */
    private fun zoneOffset() = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()

    fun isSyncing(): Boolean = mSyncing

    fun setSyncing(syncing: Boolean) {
        mSyncing = syncing
    }

    fun isUpgrading(): Boolean = mUpgrading

    fun setUpgrading(upgrading: Boolean) {
        mUpgrading = upgrading
    }

    fun setAIWatchFaceBusy(busy: Boolean) {
        mAIWatchFaceBusy = busy
    }

    fun setCameraActive(active: Boolean) {
        mCameraActive = active
    }

    /** The watch face orders are read again when the me tab shows next. */
    fun isOrderRefreshPending(): Boolean = mOrderRefreshPending

    fun setOrderRefreshPending(pending: Boolean) {
        mOrderRefreshPending = pending
    }

    fun setStartingWebPage(starting: Boolean) {
        mStartingWebPage = starting
    }

    /** The span, in seconds, that the camera session covers; 0 clears it. */
    fun setStartTime(time: Long) {
        mStartTime = time
    }

    fun setEndTime(time: Long) {
        mEndTime = time
    }

    /** Whether a stream is going to the watch: an upgrade, a watch face or a file. */
    fun isUpdating(): Boolean = mUpgrading || mAIWatchFaceBusy || BleConnector.isSendStream()

    /** Whether the watch is taken by something the user started. */
    fun isBusy(): Boolean = mSyncing || isUpdating() || mCameraActive || mStartingWebPage || mEcgRealtime

    fun setAgpsPrerequisite(prerequisite: BleAgpsPrerequisite) {
        mAgpsPrerequisite = prerequisite
    }

    /** The location for the watch is taken; the AGPS location updates stop. */
    fun stopAgpsLocation() {
        mAgpsPrerequisite?.let { BleConnector.sendObject(BleKey.AGPS_FILE, BleKeyFlag.UPDATE, it) }
    }

    /** Flips whether a real-time ECG is running: each start and each stop of one calls this. */
    fun updateEcgRealtimeState() {
        mEcgRealtime = !mEcgRealtime
        // a run starts or stops: samples of one that never ended are not kept for the next
        mEcgSamples.clear()
    }

    /** The last step of binding: what the app shows of the watch is read. */
    fun syncBaseSettings() {
        BleConnector.sendData(BleKey.POWER, BleKeyFlag.READ)
        BleConnector.sendData(BleKey.FIRMWARE_VERSION, BleKeyFlag.READ)
    }

    /** Each session: the records the watch keeps are read and saved. */
    fun syncSessionSettings() {
        mSyncing = BleConnector.syncData()
    }

    fun activityDao() = MyDb.getMDatabase().activityDao()

    fun workoutDao() = MyDb.getMDatabase().workoutDao()

    fun workoutIndexDao() = MyDb.getMDatabase().workoutIndexDao()

    fun electrocardiogramDao() = MyDb.getMDatabase().electrocardiogramDao()

    fun respiratoryRateDao() = MyDb.getMDatabase().respiratoryRateDao()

    fun matchRecordDao() = MyDb.getMDatabase().matchRecordDao()

    fun locationDao() = MyDb.getMDatabase().locationDao()

    fun hanBaoVibrationDao() = MyDb.getMDatabase().hanBaoVibrationDao()

    fun energyRatingDao() = MyDb.getMDatabase().energyRatingDao()

    fun bloodGlucoseDao() = MyDb.getMDatabase().bloodGlucoseDao()
}
