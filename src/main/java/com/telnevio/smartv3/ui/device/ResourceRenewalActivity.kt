/*
 * Lists downloadable resource files for the connected device and runs the transfer of a chosen
 * file behind a progress popup. One activity class serves two levels, told apart by mResourceId.
 * Opened without an index, it lists entries titled by group, and tapping a row opens another
 * instance of itself that carries that row's index. Opened with an index, it lists numbered files
 * with a size and a renew button. Data comes from the ResourceRenewal view model:
 * onInitBaseLayoutAfter requests it, the renewalLiveData observer copies each emission into
 * renewalList and passes it to showList, and showList builds adapter rows through findData. A
 * renew tap opens the popup in syncData and calls viewModel.downloadFile; after that, the BLE
 * callback registered in init and removed in onDestroy feeds onStreamProgress into syncProgress,
 * which updates the percentage and closes the popup when the loaded amount equals the total.
 */
package com.telnevio.smartv3.ui.device

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.mltcode.paycertificationapi.AppEventPoster
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.android.mltcode.paycertificationapi.ResStrings
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.AppFileDetail
import com.telnevio.smartv3.ui.device.model.ResourceRenewal
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAICoachBeforePlan
import com.valrevia.smable3.entity.BleAICoachBeforePlanV2
import com.valrevia.smable3.entity.BleAICoachGeneratePlan
import com.valrevia.smable3.entity.BleAICoachGeneratePlanV2
import com.valrevia.smable3.entity.BleAICommand
import com.valrevia.smable3.entity.BleActivity
import com.valrevia.smable3.entity.BleActivityDetail
import com.valrevia.smable3.entity.BleAddressBook
import com.valrevia.smable3.entity.BleAlarm
import com.valrevia.smable3.entity.BleAlipayBindInfo
import com.valrevia.smable3.entity.BleAlipaySettings
import com.valrevia.smable3.entity.BleAppAudioBookList
import com.valrevia.smable3.entity.BleAppInfoList
import com.valrevia.smable3.entity.BleAppOp
import com.valrevia.smable3.entity.BleAppSportState
import com.valrevia.smable3.entity.BleAvgHeartRate
import com.valrevia.smable3.entity.BleBAC
import com.valrevia.smable3.entity.BleBWNaviInfo
import com.valrevia.smable3.entity.BleBacCalibration
import com.valrevia.smable3.entity.BleBandKey
import com.valrevia.smable3.entity.BleBatteryUsage
import com.valrevia.smable3.entity.BleBloodGlucose
import com.valrevia.smable3.entity.BleBloodOxyGenSettings
import com.valrevia.smable3.entity.BleBloodOxygen
import com.valrevia.smable3.entity.BleBloodPressure
import com.valrevia.smable3.entity.BleBloodPressureCalibration
import com.valrevia.smable3.entity.BleBodyStatus
import com.valrevia.smable3.entity.BleCPChat
import com.valrevia.smable3.entity.BleCPGiftsInfo
import com.valrevia.smable3.entity.BleCPListener
import com.valrevia.smable3.entity.BleCPMissYou
import com.valrevia.smable3.entity.BleCPTodo
import com.valrevia.smable3.entity.BleCPUserInfo
import com.valrevia.smable3.entity.BleCalibrationData
import com.valrevia.smable3.entity.BleCalorieIntake
import com.valrevia.smable3.entity.BleChatApp
import com.valrevia.smable3.entity.BleChatMessage
import com.valrevia.smable3.entity.BleChatVoice
import com.valrevia.smable3.entity.BleCheckInEveryDay
import com.valrevia.smable3.entity.BleCoachingIds
import com.valrevia.smable3.entity.BleCyWeeAlgorithm
import com.valrevia.smable3.entity.BleDeviceFile
import com.valrevia.smable3.entity.BleDeviceFile2
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleDeviceInfo2
import com.valrevia.smable3.entity.BleDeviceLanguages
import com.valrevia.smable3.entity.BleDeviceLanguages2
import com.valrevia.smable3.entity.BleDeviceSportData
import com.valrevia.smable3.entity.BleDeviceUniqueDataSettings
import com.valrevia.smable3.entity.BleDoubleScreenSettings
import com.valrevia.smable3.entity.BleDrinkWaterSettings
import com.valrevia.smable3.entity.BleECGRealtime
import com.valrevia.smable3.entity.BleEarphoneAncSettings
import com.valrevia.smable3.entity.BleEarphoneInfo
import com.valrevia.smable3.entity.BleEarphoneKey
import com.valrevia.smable3.entity.BleEarphonePower
import com.valrevia.smable3.entity.BleEarphoneSoundEffectsSettings
import com.valrevia.smable3.entity.BleEarphoneState
import com.valrevia.smable3.entity.BleEcg
import com.valrevia.smable3.entity.BleEcgSettings
import com.valrevia.smable3.entity.BleEnergyRating
import com.valrevia.smable3.entity.BleFactoryTest
import com.valrevia.smable3.entity.BleFindEarphone
import com.valrevia.smable3.entity.BleFoodBalance
import com.valrevia.smable3.entity.BleGSensorMotion
import com.valrevia.smable3.entity.BleGSensorRaw
import com.valrevia.smable3.entity.BleGSensorSHSY
import com.valrevia.smable3.entity.BleGameControl
import com.valrevia.smable3.entity.BleGestureWake
import com.valrevia.smable3.entity.BleGestureWake2
import com.valrevia.smable3.entity.BleGirlCareMonthly
import com.valrevia.smable3.entity.BleGirlCareSettings
import com.valrevia.smable3.entity.BleGoMoreSettings
import com.valrevia.smable3.entity.BleGolfMapCacheInfo
import com.valrevia.smable3.entity.BleGolfScore
import com.valrevia.smable3.entity.BleGolfSportSwitch
import com.valrevia.smable3.entity.BleGolfWatchMapInfo
import com.valrevia.smable3.entity.BleGolfWatchScore
import com.valrevia.smable3.entity.BleGolfWatchVersionInfo
import com.valrevia.smable3.entity.BleGoogleNaviInfo
import com.valrevia.smable3.entity.BleHRRaw
import com.valrevia.smable3.entity.BleHanBaoSettings
import com.valrevia.smable3.entity.BleHanBaoVibration
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleHeartRateZones
import com.valrevia.smable3.entity.BleHrMonitoringSettings
import com.valrevia.smable3.entity.BleHrWarningSettings
import com.valrevia.smable3.entity.BleHrv
import com.valrevia.smable3.entity.BleHrvBaseLine
import com.valrevia.smable3.entity.BleHrvMonitoringSettings
import com.valrevia.smable3.entity.BleHydrationSettings
import com.valrevia.smable3.entity.BleIPCException
import com.valrevia.smable3.entity.BleIPCInfo
import com.valrevia.smable3.entity.BleIPCOTAState
import com.valrevia.smable3.entity.BleIPCState
import com.valrevia.smable3.entity.BleIPCStoresInfo
import com.valrevia.smable3.entity.BleIPCWifiInfo
import com.valrevia.smable3.entity.BleLactateThreshold
import com.valrevia.smable3.entity.BleLanguagePackVersion
import com.valrevia.smable3.entity.BleLeaveDay
import com.valrevia.smable3.entity.BleLocation
import com.valrevia.smable3.entity.BleLocationGga
import com.valrevia.smable3.entity.BleLocationGsv
import com.valrevia.smable3.entity.BleLogText
import com.valrevia.smable3.entity.BleLoveTap
import com.valrevia.smable3.entity.BleLoveTapUser
import com.valrevia.smable3.entity.BleMapFileList
import com.valrevia.smable3.entity.BleMatchRecord
import com.valrevia.smable3.entity.BleMatchRecord2
import com.valrevia.smable3.entity.BleMatchRecord3
import com.valrevia.smable3.entity.BleMeasurement
import com.valrevia.smable3.entity.BleMedicationAlarm
import com.valrevia.smable3.entity.BleMedicationReminder
import com.valrevia.smable3.entity.BleMeetingReminder
import com.valrevia.smable3.entity.BleMindStatus
import com.valrevia.smable3.entity.BleNaviInfo
import com.valrevia.smable3.entity.BleNoDisturbSettings
import com.valrevia.smable3.entity.BleNotificationSettings2
import com.valrevia.smable3.entity.BleOfflineAsrSettings
import com.valrevia.smable3.entity.BleOptionalMapAuthInfo
import com.valrevia.smable3.entity.BlePackageStatus
import com.valrevia.smable3.entity.BlePersonalizedReminderClick
import com.valrevia.smable3.entity.BlePhysicalPower
import com.valrevia.smable3.entity.BlePower2
import com.valrevia.smable3.entity.BlePpgSHSY
import com.valrevia.smable3.entity.BlePressure
import com.valrevia.smable3.entity.BlePressureTimingMeasurement
import com.valrevia.smable3.entity.BleQiblaSettings
import com.valrevia.smable3.entity.BleRealTimeMeasurement
import com.valrevia.smable3.entity.BleRealtimeLog
import com.valrevia.smable3.entity.BleReceiveFilePacket
import com.valrevia.smable3.entity.BleRecordControl
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleRelaxReminder
import com.valrevia.smable3.entity.BleRespiratoryRate
import com.valrevia.smable3.entity.BleRingVibrationSettings
import com.valrevia.smable3.entity.BleRri
import com.valrevia.smable3.entity.BleSDCardInfo
import com.valrevia.smable3.entity.BleSGCameraSet
import com.valrevia.smable3.entity.BleSGKeySet
import com.valrevia.smable3.entity.BleSGKeywordAwake
import com.valrevia.smable3.entity.BleSGSet
import com.valrevia.smable3.entity.BleSGTest
import com.valrevia.smable3.entity.BleSGTts
import com.valrevia.smable3.entity.BleSMSQuickReply
import com.valrevia.smable3.entity.BleSOSSettings
import com.valrevia.smable3.entity.BleSedentarinessSettings
import com.valrevia.smable3.entity.BleSettingWatchPassword
import com.valrevia.smable3.entity.BleSleep
import com.valrevia.smable3.entity.BleSleepNotify
import com.valrevia.smable3.entity.BleSleepQuality
import com.valrevia.smable3.entity.BleSosCallLog
import com.valrevia.smable3.entity.BleSosContact
import com.valrevia.smable3.entity.BleSportLiveCode
import com.valrevia.smable3.entity.BleSportLiveData
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet
import com.valrevia.smable3.entity.BleStock
import com.valrevia.smable3.entity.BleTeamSportData
import com.valrevia.smable3.entity.BleTeamSportState
import com.valrevia.smable3.entity.BleTemperature
import com.valrevia.smable3.entity.BleTemperatureDetecting
import com.valrevia.smable3.entity.BleThirdPartyData
import com.valrevia.smable3.entity.BleTrainingStatus
import com.valrevia.smable3.entity.BleTuyaKey
import com.valrevia.smable3.entity.BleUserProfile
import com.valrevia.smable3.entity.BleVideoCallInfo
import com.valrevia.smable3.entity.BleVitality
import com.valrevia.smable3.entity.BleWatchFaceId
import com.valrevia.smable3.entity.BleWatchFaceIndex
import com.valrevia.smable3.entity.BleWatchFaceMaxSize
import com.valrevia.smable3.entity.BleWechatPaySettings
import com.valrevia.smable3.entity.BleWorkout
import com.valrevia.smable3.entity.BleWorkout2
import com.valrevia.smable3.entity.BleWorkout3
import com.valrevia.smable3.entity.BleWorkout4
import com.valrevia.smable3.entity.BleWorkout4Segmentation
import com.valrevia.smable3.entity.BleWorldClock
import com.valrevia.smable3.entity.BleXMLYBandSet
import com.valrevia.smable3.entity.MusicCommand

/**
 * Overrides hooks of BaseDSLRecyclerActivity, which also supplies mArg0, dslAdapter, recyclerView,
 * renderAdapter and dslViewHolder. init must turn mArg0 into mResourceId before initView and
 * onInitBaseLayoutAfter run, because both pass mResourceId to the view model to pick the title and
 * the data.
 */
class ResourceRenewalActivity : BaseDSLRecyclerActivity() {

    /**
     * Empty-state image. showList makes it visible only when an emission has no entries and hides
     * it otherwise; it is looked up on first use, which happens after the layout is in place.
     */
    private val mEmptyImg by lazy { findViewById<View>(R.id.iv_reports_generation) }
    /**
     * Empty-state text, always shown and hidden together with mEmptyImg in showList.
     */
    private val mEmptyTv by lazy { findViewById<View>(R.id.tv_reports_generation) }
    /**
     * Title view, set once in initView from viewModel.getTitleString(mResourceId), so the two
     * levels can show different titles.
     */
    private val titleCenter by lazy { findViewById<PFMedium>(R.id.abh_title_center) }
    /**
     * Same id that refreshLayoutId returns. initView disables it, so pulling down does not start a
     * refresh on this screen.
     */
    private val mSwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.srf) }
    /**
     * Made by calling the factory's create directly, so the instance is not kept in the activity's
     * ViewModelStore: every activity object gets its own fresh instance, including one recreated
     * after a configuration change, and a new request goes out in onInitBaseLayoutAfter.
     */
    private val viewModel: ResourceRenewal =
        ViewModelProvider.NewInstanceFactory().create(ResourceRenewal::class.java)

    /**
     * -1 means the top-level listing (no index passed in). Any other value is the row index the
     * parent screen passed. It picks the row layout, the title, whether rows show numbering, size
     * and the renew button, and which resource downloadFile targets.
     */
    private var mResourceId = -1
    /**
     * Mirror of the latest renewalLiveData emission. The observer clears and refills it each time,
     * so it never merges two emissions.
     */
    val renewalList = ArrayList<AppFileDetail>()

    /**
     * Appends one adapter row per entry and then redraws. Each row's bind and click lambdas
     * capture that entry's own index and AppFileDetail when the row is created, so text, size,
     * renew target and the index passed to the child screen all come from the list given here, not
     * from the adapter position at bind time.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun findData(list: ArrayList<AppFileDetail>) {
        list.forEachIndexed { index, appFileDetail ->
            dslAdapter.dslItem(viewModel.getLayoutId(mResourceId)) {
                itemIsHover = false
                // Runs on every bind. The title starts as appGroupId, and only detail screens
                // (mResourceId other than -1) overwrite it and fill in size and the renew button.
                // On the top level the size view keeps whatever the layout gives it.
                itemBindOverride = { itemHolder, i, dslAdapterItem, list ->
                    val tv = itemHolder.tv(R.id.item_quran_title)
                    val tv2 = itemHolder.tv(R.id.item_quran_size)
                    tv?.text = appFileDetail.appGroupId
                    if (mResourceId != -1) {
                        // Numbered from 1: index 0 with appName "Pack" shows "1.Pack", index 4
                        // shows "5." in front of its name.
                        tv?.text = "${index + 1}." + appFileDetail.appName
                        // appSize is multiplied by 1020 and truncated toward zero: 2.5 gives
                        // 2550.0, shown as "2550kb", and 0.0004 gives 0.408, shown as "0kb".
                        tv2?.text = "${(appFileDetail.appSize * 1020).toInt()}kb"
                        // The renew button is made visible only on this path. On the top level it
                        // keeps the layout's own visibility and gets no click listener.
                        val renew = itemHolder.tv(R.id.tv_renew)
                        renew?.visibility = View.VISIBLE
                        renew?.setOnClickListener {
                            // Passes the captured entry, so the popup and download concern the row
                            // that was tapped even if the list changes later.
                            onTvRenew(appFileDetail)
                        }
                    }
                }
                // Set on rows at both levels. It opens a new instance of this activity with the
                // row's index as a string under mArg0. Example: tapping the third row sends "2",
                // and the child's init turns it into mResourceId 2. mArg2 and mArg3 are put
                // explicitly as null.
                itemClick = {
                    val bundle = Bundle().apply {
                        putString("mArg0", index.toString())
                        putParcelable("mArg2", null)
                        putSerializable("mArg3", null)
                    }
                    val intent = Intent(this@ResourceRenewalActivity, ResourceRenewalActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
        // A single full redraw after all rows are added, not one notification per row.
        dslAdapter.notifyDataSetChanged()
    }

    /**
     * With a non-null appPack it opens the progress popup first and only then asks the view model
     * to download. syncProgress updates the popup through a null-safe reference, so progress that
     * arrives before the popup exists would be lost. The return inside let leaves onTvRenew
     * itself, which skips the toast.
     */
    private fun onTvRenew(appDateDetail: AppFileDetail) {
        appDateDetail.appPack?.let {
            syncData()
            viewModel.downloadFile(mResourceId, appDateDetail)
            return
        }

        // Reached only when appPack is null. Nothing is downloaded, and only a long toast appears.
        ToastUtils.showLong(R.string.no_exit_file_doload)
    }

    /**
     * Defers the visible update: the outer renderAdapter posts a 300 ms delayed task on
     * dslViewHolder, and the real work runs in a second renderAdapter inside that task. As a
     * result, findData runs after the observer that called showList has already returned.
     */
    private fun showList(list: ArrayList<AppFileDetail>) {
        renderAdapter {
            dslViewHolder.postDelay(300L) {
                renderAdapter {
                    // Status 0 is set before either branch, so empty and non-empty emissions both
                    // leave the adapter in the same status.
                    setAdapterStatus(0)
                    // An empty list hides the recycler and shows the empty-state pair, and
                    // findData is not called, so no rows are added for that emission.
                    if (list.isEmpty()) {
                        recyclerView.visibility = View.GONE
                        mEmptyImg.visibility = View.VISIBLE
                        mEmptyTv.visibility = View.VISIBLE
                    } else {
                        // The opposite of the empty branch: the list is shown and both empty-state
                        // views are hidden before rows are added.
                        recyclerView.visibility = View.VISIBLE
                        mEmptyImg.visibility = View.GONE
                        mEmptyTv.visibility = View.GONE
                        findData(list)
                    }
                }
            }
        }
    }

    /**
     * mArg0 is the index string sent by a parent row's click. A missing value leaves -1 (top
     * level), and a value that is not an integer makes toInt throw here. The callback is
     * registered in this method and removed in onDestroy, so it receives events only during that
     * span.
     */
    override fun init(savedInstanceState: Bundle?) {
        mResourceId = mArg0?.toInt() ?: -1
        LogUtils.i("savedInstanceState size$mResourceId")
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    /**
     * super runs first, then the title and refresh setup, then the observer. observe(this) ties
     * delivery to this activity's lifecycle, so emissions arrive only while it is started and the
     * observer is dropped when it is destroyed.
     */
    override fun initView() {
        super.initView()
        titleCenter.setText(viewModel.getTitleString(mResourceId))
        mSwipeRefreshLayout.setEnabled(false)
        viewModel.renewalLiveData.observe(this) {
            // Clearing before addAll replaces the previous emission, so renewalList always holds
            // exactly the last list delivered.
            renewalList.clear()
            renewalList.addAll(it)
            LogUtils.i("renewalList.size" + renewalList.size)
            showList(renewalList)
        }
    }

    /**
     * Layout that holds rv, srf, the title and the empty-state views that this class finds by id.
     */
    override fun layoutId() = R.layout.activity_resource_renewal

    /**
     * Undoes the registration made in init, so the callback object stops getting connector events
     * once this activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    /**
     * Takes a View so it matches the signature Android requires for a handler named in an XML
     * onClick attribute. It closes only this level, so a parent listing opened earlier stays on
     * the back stack.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * The layout manager is set before data is requested, so rows added later by findData have a
     * vertical linear layout to go into. The list itself arrives through the renewalLiveData
     * observer registered in initView.
     */
    override fun onInitBaseLayoutAfter() {
        super.onInitBaseLayoutAfter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        viewModel.getData(mResourceId)
    }

    /**
     * Only redraws rows the adapter already holds. It does not call viewModel.getData, so no new
     * data is fetched.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onRefresh() {
        super.onRefresh()
        dslAdapter.notifyDataSetChanged()
    }

    /**
     * Id of the RecyclerView the base class uses for recyclerView and dslAdapter.
     */
    override fun recyclerViewId(): Int {
        return R.id.rv
    }

    /**
     * Same id as mSwipeRefreshLayout, which initView disables.
     */
    override fun refreshLayoutId(): Int {
        return R.id.srf
    }

    /**
     * Non-null from syncData until syncProgress reaches completion, syncFailed runs or a command
     * times out. All of those null it, and its being null is the only condition under which
     * syncData builds a new popup.
     */
    var mProgressPop: ProgressPopup? = null
    /**
     * Cleared together with BleInitializer.setSyncing(false) when syncProgress sees a finished
     * transfer.
     */
    var isSync = false

    /**
     * Does nothing while a popup exists, so repeated calls do not stack popups. The popup is
     * stored before it is shown and is not cancelable, so the user cannot dismiss it mid-transfer.
     * The closing syncProgress() call uses the defaults 0 and 100: 0/100*100 gives 0 percent, and
     * since 0 differs from 100 the completion branch is not taken.
     */
    private fun syncData() {
        if (null == mProgressPop) {
            val bl = ProgressPopup(this)
            bl.setTitleResId(R.string.app_store_install_title)
            bl.setProgress(0)
            mProgressPop = bl
            bl.setCancelable(false)
            mProgressPop?.showAtContent()
            syncProgress()
        }
    }

    /**
     * Ends a transfer with an error: it closes the popup and nulls the reference, so a later
     * syncData can open a new one, then shows a long toast with the text ResStrings returns for s.
     */
    fun syncFailed(s: Int = 0) {
        mProgressPop?.dismiss()
        mProgressPop = null
        ToastUtils.showLong(ResStrings.getString(s))
    }

    /**
     * Percent is loadSize/totalSize*100, truncated. For example, 512 of 2048 gives 25 and 1023 of
     * 1024 gives 99. The when branch matches only when totalSize equals loadSize exactly as
     * floats, and only then does it close the popup, clear the syncing flags and post the success
     * event.
     */
    fun syncProgress(loadSize: Float = 0f, totalSize: Float = 100f) {
        // For 0 of 0, the division gives NaN, and NaN.toInt() is 0 in Kotlin, so the bar shows 0
        // before the equality branch closes it.
        mProgressPop?.setProgress((loadSize.div(totalSize) * 100).toInt())
        when (totalSize) {
            loadSize -> {
                mProgressPop?.dismiss()
                mProgressPop = null
                // Cleared before the zero-size early return below, so even an empty transfer
                // resets the syncing state.
                BleInitializer.setSyncing(false)
                isSync = false
                // nothing was transferred, so no success event
                if (loadSize == 0f && totalSize == 0f) {
                    return
                }
                // Posted only when loadSize equals totalSize and they are not both zero, for
                // example at 100 of 100 or 2048 of 2048.
                AppEventPoster.postEvent("add_app_store_success")
            }
        }
    }

    /**
     * Arms the completion path in onAppOpUpdate. That handler clears it before completing, so each
     * arming finishes the transfer at most once.
     */
    var isNeedToDownloadFile = false

    /**
     * Registered with BleConnector in init and removed in onDestroy. Only four overrides act for
     * this screen: onAppOpUpdate, onCommandSendTimeout and onStreamProgress drive the popup, and
     * onSessionStateChange logs. onReadWatchFaceId and onWatchFaceIdUpdate have empty bodies, and
     * every other override forwards to the BleHandleCallback default.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        // Forwarding overrides such as this one behave like the interface default. Removing or
        // changing any of them has no effect on the list or the transfer popup.
        override fun onAICoachGeneratePlanUpdate(action: Int) {
            super.onAICoachGeneratePlanUpdate(action)
        }

        override fun onAICommandUpdate(bleAICommand: BleAICommand) {
            super.onAICommandUpdate(bleAICommand)
        }

        override fun onActivityRecognitionUpdate(activity: Int) {
            super.onActivityRecognitionUpdate(activity)
        }

        override fun onAlarmAdd(bleAlarm2: BleAlarm?) {
            super.onAlarmAdd(bleAlarm2)
        }

        override fun onAlarmDelete(i: Int) {
            super.onAlarmDelete(i)
        }

        override fun onAlarmUpdate(bleAlarm: BleAlarm?) {
            super.onAlarmUpdate(bleAlarm)
        }

        // Logs every operation update. It completes the transfer only when mStatus is 1 and
        // isNeedToDownloadFile is set. The flag is cleared before syncProgress(100f, 100f) runs,
        // and that call shows 100 percent, closes the popup and posts the success event, so a
        // second status-1 update cannot post the event twice.
        override fun onAppOpUpdate(appOp: BleAppOp) {
            BleLogger.debug("AppStoreActivity onAppOpUpdate " + appOp.toString())
            if (appOp.mStatus == 1 && isNeedToDownloadFile) {
                isNeedToDownloadFile = false
                syncProgress(100f, 100f)
            }
        }

        // Sport data responses are left to the default and have no part in the resource list.
        override fun onAppSportDataResponse(flag: Boolean) {
            super.onAppSportDataResponse(flag)
        }

        override fun onAutoPowerOffState(state: Int) {
            super.onAutoPowerOffState(state)
        }

        override fun onBWNaviInfoUpdate(bleBWNaviInfo: BleBWNaviInfo?) {
            super.onBWNaviInfoUpdate(bleBWNaviInfo)
        }

        override fun onBacklightUpdate(backlight: Int) {
            super.onBacklightUpdate(backlight)
        }

        override fun onBandKeyUpdate(bleBandKey: BleBandKey) {
            super.onBandKeyUpdate(bleBandKey)
        }

        override fun onBleGolfScore(bleGolfScore: BleGolfScore?) {
            super.onBleGolfScore(bleGolfScore)
        }

        override fun onBleThirdPartyDataUpdate(data: BleThirdPartyData?) {
            super.onBleThirdPartyDataUpdate(data)
        }

        override fun onBleVideoCallInfo(bleVideoCallInfo: BleVideoCallInfo?) {
            super.onBleVideoCallInfo(bleVideoCallInfo)
        }

        override fun onCPChatUpdate(chat: BleCPChat?) {
            super.onCPChatUpdate(chat)
        }

        override fun onCPGiftsInfoUpdate(gifts: BleCPGiftsInfo?) {
            super.onCPGiftsInfoUpdate(gifts)
        }

        override fun onCPListenerUpdate(listener: BleCPListener?) {
            super.onCPListenerUpdate(listener)
        }

        override fun onCPMissYouUpdate(cpMissYou: BleCPMissYou?) {
            super.onCPMissYouUpdate(cpMissYou)
        }

        override fun onCPTodoUpdate(todo: BleCPTodo?) {
            super.onCPTodoUpdate(todo)
        }

        // Goal updates from the device, here and below, fall to the default handler. This screen
        // keeps no goal state.
        override fun onCaloriesGoalUpdate(goal: Int) {
            super.onCaloriesGoalUpdate(goal)
        }

        override fun onCameraResponse(flag: Boolean, byte1: Int) {
            super.onCameraResponse(flag, byte1)
        }

        override fun onCameraStateChange(state: Int) {
            super.onCameraStateChange(state)
        }

        override fun onChatAppUpdate(chatApp: BleChatApp?) {
            super.onChatAppUpdate(chatApp)
        }

        override fun onChatMessageUpdate(msg: BleChatMessage?) {
            super.onChatMessageUpdate(msg)
        }

        override fun onChatVoiceUpdate(value: BleChatVoice?) {
            super.onChatVoiceUpdate(value)
        }

        override fun onCheckInEveryDayUpdate(bleCheckInEveryDay: BleCheckInEveryDay?) {
            super.onCheckInEveryDayUpdate(bleCheckInEveryDay)
        }

        override fun onClassicBluetoothStateChange(state: Int) {
            super.onClassicBluetoothStateChange(state)
        }

        // Forwards every reply, including those with isSuccess false. A failed command reply
        // therefore does not close the popup or call syncFailed here; only a timeout or stream
        // progress changes the popup.
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, isSuccess: Boolean) {
            super.onCommandReply(bleKey, bleKeyFlag, isSuccess)
        }

        // Any command timeout, whatever the key, dismisses the popup without calling super. The
        // reference in mProgressPop is cleared, so a later syncData can build a new popup.
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            mProgressPop?.dismiss()
            mProgressPop = null
        }

        override fun onContactUsStateChange(contactUsState: Int) {
            super.onContactUsStateChange(contactUsState)
        }

        override fun onDeleteAICoachPlan() {
            super.onDeleteAICoachPlan()
        }

        // A file deletion response from the device goes to the default and does not change
        // renewalList.
        override fun onDeleteFileResponse(responseType: Int) {
            super.onDeleteFileResponse(responseType)
        }

        // A connection does not touch the popup, the list or the syncing flags. Those change only
        // through the transfer callbacks and syncProgress/syncFailed.
        override fun onDeviceConnected(device: BluetoothDevice?) {
            super.onDeviceConnected(device)
        }

        // Connecting state goes to the default. A transfer popup that is open stays open across
        // it.
        override fun onDeviceConnecting(connecting: Boolean) {
            super.onDeviceConnecting(connecting)
        }

        // Device file updates go to the default. The files shown here come only from the view
        // model, never from device-reported files.
        override fun onDeviceFileUpdate(deviceFile: BleDeviceFile?) {
            super.onDeviceFileUpdate(deviceFile)
        }

        override fun onDeviceLanguages2Update(deviceLanguages2: BleDeviceLanguages2?) {
            super.onDeviceLanguages2Update(deviceLanguages2)
        }

        override fun onDeviceOpUpdate(deviceOp: Int) {
            super.onDeviceOpUpdate(deviceOp)
        }

        override fun onDeviceRequestAGpsFile(arg: String?) {
            super.onDeviceRequestAGpsFile(arg)
        }

        override fun onDeviceSMSQuickReply(arg: BleSMSQuickReply?) {
            super.onDeviceSMSQuickReply(arg)
        }

        override fun onDeviceSportDataUpdate(arg: BleDeviceSportData?) {
            super.onDeviceSportDataUpdate(arg)
        }

        override fun onDistanceGoalUpdate(goal: Int) {
            super.onDistanceGoalUpdate(goal)
        }

        override fun onDoubleScreenSettingsUpdate(arg: BleDoubleScreenSettings?) {
            super.onDoubleScreenSettingsUpdate(arg)
        }

        override fun onDrinkWaterUpdate(drinkWaterSettings: BleDrinkWaterSettings?) {
            super.onDrinkWaterUpdate(drinkWaterSettings)
        }

        override fun onEarphoneAncSettingsUpdate(bleEarphoneAncSettings: BleEarphoneAncSettings?) {
            super.onEarphoneAncSettingsUpdate(bleEarphoneAncSettings)
        }

        override fun onEarphoneCallUpdate(call: Int) {
            super.onEarphoneCallUpdate(call)
        }

        override fun onEarphoneKeyUpdate(earphoneKey: BleEarphoneKey?) {
            super.onEarphoneKeyUpdate(earphoneKey)
        }

        override fun onEarphoneSoundEffectsSettingsUpdate(bleEarphoneSoundEffectsSettings: BleEarphoneSoundEffectsSettings?) {
            super.onEarphoneSoundEffectsSettingsUpdate(bleEarphoneSoundEffectsSettings)
        }

        override fun onEarphoneStateUpdate(earphoneState: BleEarphoneState?) {
            super.onEarphoneStateUpdate(earphoneState)
        }

        override fun onFactoryTestUpdate(arg: BleFactoryTest?) {
            super.onFactoryTestUpdate(arg)
        }

        override fun onFallSetUpdate(arg: Int) {
            super.onFallSetUpdate(arg)
        }

        override fun onFindEarphoneUpdate(bleFindEarphone: BleFindEarphone?) {
            super.onFindEarphoneUpdate(bleFindEarphone)
        }

        override fun onFindPhone(arg: Boolean) {
            super.onFindPhone(arg)
        }

        override fun onFindWatchUpdate(arg: Int) {
            super.onFindWatchUpdate(arg)
        }

        override fun onFollowSystemDateFormat() {
            super.onFollowSystemDateFormat()
        }

        override fun onFollowSystemHour() {
            super.onFollowSystemHour()
        }

        override fun onFollowSystemLanguage(flag: Boolean) {
            super.onFollowSystemLanguage(flag)
        }

        override fun onGameControlUpdate(gameControl: BleGameControl?) {
            super.onGameControlUpdate(gameControl)
        }

        override fun onGestureWake2Update(gestureWake2: BleGestureWake2?) {
            super.onGestureWake2Update(gestureWake2)
        }

        override fun onGestureWakeUpdate(gestureWake: BleGestureWake?) {
            super.onGestureWakeUpdate(gestureWake)
        }

        override fun onGoogleNaviInfoUpdate(info: BleGoogleNaviInfo?) {
            super.onGoogleNaviInfoUpdate(info)
        }

        override fun onHIDState(hid: Int) {
            super.onHIDState(hid)
        }

        override fun onHIDValueChange(hid: Int) {
            super.onHIDValueChange(hid)
        }

        override fun onHRWarningSet(hrWarningSettings: BleHrWarningSettings?) {
            super.onHRWarningSet(hrWarningSettings)
        }

        override fun onHanBaoVibrationStateChange(state: Int) {
            super.onHanBaoVibrationStateChange(state)
        }

        override fun onHighAntiAssistChange(highAntiAssist: Int) {
            super.onHighAntiAssistChange(highAntiAssist)
        }

        override fun onHourSystemUpdate(hourSystem: Int) {
            super.onHourSystemUpdate(hourSystem)
        }

        override fun onHydrationUpdate(hydrationSettings: BleHydrationSettings?) {
            super.onHydrationUpdate(hydrationSettings)
        }

        override fun onIPCExceptionUpdate(bleIPCException: BleIPCException?) {
            super.onIPCExceptionUpdate(bleIPCException)
        }

        override fun onIPCOTAStateUpdate(state: BleIPCOTAState?) {
            super.onIPCOTAStateUpdate(state)
        }

        override fun onIPCStateUpdate(state: BleIPCState?) {
            super.onIPCStateUpdate(state)
        }

        override fun onIPCStoresInfoUpdate(info: BleIPCStoresInfo?) {
            super.onIPCStoresInfoUpdate(info)
        }

        override fun onIPCWifiInfoUpdate(info: BleIPCWifiInfo?) {
            super.onIPCWifiInfoUpdate(info)
        }

        override fun onIdentityCreate(flag: Boolean, deviceInfo: BleDeviceInfo?) {
            super.onIdentityCreate(flag, deviceInfo)
        }

        override fun onIdentityDelete(flag: Boolean) {
            super.onIdentityDelete(flag)
        }

        override fun onIdentityDeleteByDevice(flag: Boolean) {
            super.onIdentityDeleteByDevice(flag)
        }

        override fun onIncomingCallRingUpdate(ring: Int) {
            super.onIncomingCallRingUpdate(ring)
        }

        override fun onIncomingCallStatus(status: Int) {
            super.onIncomingCallStatus(status)
        }

        override fun onLoveTapUpdate(loveTap: BleLoveTap?) {
            super.onLoveTapUpdate(loveTap)
        }

        override fun onLoveTapUserDelete(userId: Int) {
            super.onLoveTapUserDelete(userId)
        }

        override fun onLoveTapUserUpdate(loveTapUser: BleLoveTapUser?) {
            super.onLoveTapUserUpdate(loveTapUser)
        }

        override fun onMeasurementUpdate(bleMeasurement: BleMeasurement?) {
            super.onMeasurementUpdate(bleMeasurement)
        }

        override fun onMedicationAlarmAdd(bleMedicationAlarm: BleMedicationAlarm?) {
            super.onMedicationAlarmAdd(bleMedicationAlarm)
        }

        override fun onMedicationAlarmDelete(medicationId: Int) {
            super.onMedicationAlarmDelete(medicationId)
        }

        override fun onMedicationAlarmUpdate(bleMedicationAlarm: BleMedicationAlarm?) {
            super.onMedicationAlarmUpdate(bleMedicationAlarm)
        }

        override fun onMedicationReminderDelete(taskId: Int) {
            super.onMedicationReminderDelete(taskId)
        }

        override fun onMedicationReminderUpdate(medicationReminder: BleMedicationReminder?) {
            super.onMedicationReminderUpdate(medicationReminder)
        }

        override fun onMeetingReminderAdd(bleMeetingReminder: BleMeetingReminder?) {
            super.onMeetingReminderAdd(bleMeetingReminder)
        }

        override fun onMeetingReminderDelete(flag: Int) {
            super.onMeetingReminderDelete(flag)
        }

        override fun onMeetingReminderUpdate(flag: BleMeetingReminder?) {
            super.onMeetingReminderUpdate(flag)
        }

        // Multi-file transfer events are left to the default. This screen's popup reacts to
        // onStreamProgress, not to these.
        override fun onMultiFileTransferReadFile(key: Int) {
            super.onMultiFileTransferReadFile(key)
        }

        // The error code is passed to the default unchanged. It does not reach syncFailed, so the
        // popup is not closed by this event.
        override fun onMultiFileTransferResponse(error: Int) {
            super.onMultiFileTransferResponse(error)
        }

        override fun onNaviInfoUpdate(naviInfo: BleNaviInfo?) {
            super.onNaviInfoUpdate(naviInfo)
        }

        override fun onNoDisturbUpdate(noDisturbSettings: BleNoDisturbSettings?) {
            super.onNoDisturbUpdate(noDisturbSettings)
        }

        override fun onNotificationLightScreenSetUpdate(notificationLightScreenSet: Int) {
            super.onNotificationLightScreenSetUpdate(notificationLightScreenSet)
        }

        override fun onNotificationSettings2Update(bleNotificationSettings2: BleNotificationSettings2?) {
            super.onNotificationSettings2Update(bleNotificationSettings2)
        }

        // OTA results go to the default. The success event in syncProgress is tied only to stream
        // completion and onAppOpUpdate.
        override fun onOTA(flag: Boolean) {
            super.onOTA(flag)
        }

        override fun onPersonalizedReminderClick(arg: BlePersonalizedReminderClick?) {
            super.onPersonalizedReminderClick(arg)
        }

        override fun onPowerSaveModeState(state: Int) {
            super.onPowerSaveModeState(state)
        }

        override fun onPowerSaveModeStateChange(value: Int) {
            super.onPowerSaveModeStateChange(value)
        }

        override fun onProbeCommandSet(arg: Boolean) {
            super.onProbeCommandSet(arg)
        }

        override fun onProbeCommandUpdate() {
            super.onProbeCommandUpdate()
        }

        override fun onQiblaSettingsUpdate() {
            super.onQiblaSettingsUpdate()
        }

        override fun onReadAICoachGenerateBeforeInfo(plan: BleAICoachBeforePlan?) {
            super.onReadAICoachGenerateBeforeInfo(plan)
        }

        override fun onReadAICoachGenerateBeforeInfoV2(plan: BleAICoachBeforePlanV2?) {
            super.onReadAICoachGenerateBeforeInfoV2(plan)
        }

        override fun onReadAICoachPlan(plan: BleAICoachGeneratePlan?) {
            super.onReadAICoachPlan(plan)
        }

        override fun onReadAICoachPlanV2(plan: BleAICoachGeneratePlanV2?) {
            super.onReadAICoachPlanV2(plan)
        }

        // The onRead overrides from here on report data read back from the device. None of them
        // feeds renewalList, the adapter or the popup.
        override fun onReadActivity(activity: MutableList<BleActivity>?) {
            super.onReadActivity(activity)
        }

        override fun onReadActivityDetail(bleActivityDetail: BleActivityDetail?) {
            super.onReadActivityDetail(bleActivityDetail)
        }

        override fun onReadAddressBook(addressBook: BleAddressBook?) {
            super.onReadAddressBook(addressBook)
        }

        override fun onReadAlarm(alarm: MutableList<BleAlarm>?) {
            super.onReadAlarm(alarm)
        }

        override fun onReadAlipayBindInfo(bleAlipayBindInfo: MutableList<BleAlipayBindInfo>?) {
            super.onReadAlipayBindInfo(bleAlipayBindInfo)
        }

        override fun onReadAlipaySettings(bleAlipaySettings: BleAlipaySettings?) {
            super.onReadAlipaySettings(bleAlipaySettings)
        }

        override fun onReadAppApiVersion(appApiVersion: String?) {
            super.onReadAppApiVersion(appApiVersion)
        }

        override fun onReadAppInfoList(appInfoList: BleAppInfoList?) {
            super.onReadAppInfoList(appInfoList)
        }

        override fun onReadAppSportState(state: BleAppSportState?) {
            super.onReadAppSportState(state)
        }

        override fun onReadAvgHeartRate(avgHeartRate: MutableList<BleAvgHeartRate>?) {
            super.onReadAvgHeartRate(avgHeartRate)
        }

        override fun onReadBAC(arg: MutableList<BleBAC>?) {
            super.onReadBAC(arg)
        }

        override fun onReadBacCalibration(
            bacCalibration: BleBacCalibration?,
            bleKeyFlag: BleKeyFlag?,
        ) {
            super.onReadBacCalibration(bacCalibration, bleKeyFlag)
        }

        override fun onReadBacklight(backlight: Int) {
            super.onReadBacklight(backlight)
        }

        override fun onReadBatteryUsage(bleBatteryUsage: BleBatteryUsage?) {
            super.onReadBatteryUsage(bleBatteryUsage)
        }

        override fun onReadBleAddress(address: String?) {
            super.onReadBleAddress(address)
        }

        override fun onReadBleGolfMapCacheInfo(bleGolfMapCacheInfo: BleGolfMapCacheInfo?) {
            super.onReadBleGolfMapCacheInfo(bleGolfMapCacheInfo)
        }

        override fun onReadBleGolfSportSwitch(bleGolfSportSwitch: BleGolfSportSwitch?) {
            super.onReadBleGolfSportSwitch(bleGolfSportSwitch)
        }

        override fun onReadBleGolfWatchMapInfo(bleGolfWatchMapInfo: BleGolfWatchMapInfo?) {
            super.onReadBleGolfWatchMapInfo(bleGolfWatchMapInfo)
        }

        override fun onReadBleGolfWatchVersionInfo(bleGolfWatchVersionInfo: BleGolfWatchVersionInfo?) {
            super.onReadBleGolfWatchVersionInfo(bleGolfWatchVersionInfo)
        }

        override fun onReadBleHrv(bleHrv: MutableList<BleHrv>?) {
            super.onReadBleHrv(bleHrv)
        }

        override fun onReadBleLogText(bleLogText: MutableList<BleLogText>?) {
            super.onReadBleLogText(bleLogText)
        }

        override fun onReadBloodGlucose(bloodGlucose: MutableList<BleBloodGlucose>?) {
            super.onReadBloodGlucose(bloodGlucose)
        }

        override fun onReadBloodOxyGenSettings(settings: BleBloodOxyGenSettings?) {
            super.onReadBloodOxyGenSettings(settings)
        }

        override fun onReadBloodOxygen(arg: MutableList<BleBloodOxygen>?) {
            super.onReadBloodOxygen(arg)
        }

        override fun onReadBloodPressure(arg: MutableList<BleBloodPressure>?) {
            super.onReadBloodPressure(arg)
        }

        override fun onReadBloodPressureCalibration(calibration: BleBloodPressureCalibration?) {
            super.onReadBloodPressureCalibration(calibration)
        }

        override fun onReadBodyStatus(bodyStatus: MutableList<BleBodyStatus>?) {
            super.onReadBodyStatus(bodyStatus)
        }

        override fun onReadCPUserInfo(arg: BleCPUserInfo?) {
            super.onReadCPUserInfo(arg)
        }

        override fun onReadCalibrationData(calibrationData: BleCalibrationData?) {
            super.onReadCalibrationData(calibrationData)
        }

        override fun onReadCalorieIntake(calorieIntake: MutableList<BleCalorieIntake>?) {
            super.onReadCalorieIntake(calorieIntake)
        }

        override fun onReadCaloriesGoal(goal: Int) {
            super.onReadCaloriesGoal(goal)
        }

        override fun onReadChatApp(chatApp: BleChatApp?) {
            super.onReadChatApp(chatApp)
        }

        override fun onReadCheckInEveryDay(bleCheckInEveryDay: BleCheckInEveryDay?) {
            super.onReadCheckInEveryDay(bleCheckInEveryDay)
        }

        override fun onReadClassicBluetoothState(state: Int) {
            super.onReadClassicBluetoothState(state)
        }

        override fun onReadCoachingIds(coachingIds: BleCoachingIds?) {
            super.onReadCoachingIds(coachingIds)
        }

        override fun onReadCyWeeAlgorithm(algorithm: BleCyWeeAlgorithm?) {
            super.onReadCyWeeAlgorithm(algorithm)
        }

        override fun onReadDailyPower(stepPower: MutableList<BlePhysicalPower>?) {
            super.onReadDailyPower(stepPower)
        }

        override fun onReadDateFormat(dateFormat: Int) {
            super.onReadDateFormat(dateFormat)
        }

        // Device file reads, in both versions, go to the default and are not merged into the
        // renewal list.
        override fun onReadDeviceFile(deviceFile: BleDeviceFile?) {
            super.onReadDeviceFile(deviceFile)
        }

        override fun onReadDeviceFileV2(deviceFile2: BleDeviceFile2?) {
            super.onReadDeviceFileV2(deviceFile2)
        }

        override fun onReadDeviceInfo(deviceInfo: BleDeviceInfo?) {
            super.onReadDeviceInfo(deviceInfo)
        }

        override fun onReadDeviceInfo2(info: BleDeviceInfo2?) {
            super.onReadDeviceInfo2(info)
        }

        override fun onReadDeviceLanguages(deviceLanguages: BleDeviceLanguages?) {
            super.onReadDeviceLanguages(deviceLanguages)
        }

        override fun onReadDeviceLanguages2(deviceLanguages2: BleDeviceLanguages2?) {
            super.onReadDeviceLanguages2(deviceLanguages2)
        }

        override fun onReadDeviceUniqueDataSettings(settings: BleDeviceUniqueDataSettings?) {
            super.onReadDeviceUniqueDataSettings(settings)
        }

        override fun onReadDistanceGoal(goal: Int) {
            super.onReadDistanceGoal(goal)
        }

        override fun onReadDoubleScreenSettings(arg: BleDoubleScreenSettings?) {
            super.onReadDoubleScreenSettings(arg)
        }

        override fun onReadDrinkWater(drinkWaterSettings: BleDrinkWaterSettings?) {
            super.onReadDrinkWater(drinkWaterSettings)
        }

        override fun onReadECGRealtime(ecgRealtime: BleECGRealtime?) {
            super.onReadECGRealtime(ecgRealtime)
        }

        override fun onReadEarphoneAncSettings(bleEarphoneAncSettings: BleEarphoneAncSettings?) {
            super.onReadEarphoneAncSettings(bleEarphoneAncSettings)
        }

        override fun onReadEarphoneCall(ring: Int) {
            super.onReadEarphoneCall(ring)
        }

        override fun onReadEarphoneInfo(bleEarphoneInfo: BleEarphoneInfo?) {
            super.onReadEarphoneInfo(bleEarphoneInfo)
        }

        override fun onReadEarphoneKey(earphoneKey: BleEarphoneKey?) {
            super.onReadEarphoneKey(earphoneKey)
        }

        override fun onReadEarphonePower(earphonePower: BleEarphonePower?) {
            super.onReadEarphonePower(earphonePower)
        }

        override fun onReadEarphoneSoundEffectsSettings(bleEarphoneSoundEffectsSettings: BleEarphoneSoundEffectsSettings?) {
            super.onReadEarphoneSoundEffectsSettings(bleEarphoneSoundEffectsSettings)
        }

        override fun onReadEarphoneState(earphoneState: BleEarphoneState?) {
            super.onReadEarphoneState(earphoneState)
        }

        override fun onReadEcg(ecg: MutableList<BleEcg>?) {
            super.onReadEcg(ecg)
        }

        override fun onReadEcgSettings(bleEcgSettings: BleEcgSettings?) {
            super.onReadEcgSettings(bleEcgSettings)
        }

        override fun onReadEnergyRating(energyRating: MutableList<BleEnergyRating>?) {
            super.onReadEnergyRating(energyRating)
        }

        override fun onReadFallSet(arg: Int) {
            super.onReadFallSet(arg)
        }

        override fun onReadFilePath(appAudioBookList: BleAppAudioBookList?) {
            super.onReadFilePath(appAudioBookList)
        }

        // Version strings read from the device are not used to filter or label the resource rows.
        override fun onReadFirmwareVersion(firmwareVersion: String?) {
            super.onReadFirmwareVersion(firmwareVersion)
        }

        override fun onReadFoodBalance(foodBalance: MutableList<BleFoodBalance>?) {
            super.onReadFoodBalance(foodBalance)
        }

        override fun onReadGestureWake(gestureWake: BleGestureWake?) {
            super.onReadGestureWake(gestureWake)
        }

        override fun onReadGestureWake2(gestureWake2: BleGestureWake2?) {
            super.onReadGestureWake2(gestureWake2)
        }

        override fun onReadGirlCareMonthly(monthly: BleGirlCareMonthly?) {
            super.onReadGirlCareMonthly(monthly)
        }

        override fun onReadGirlCareSettings(settings: BleGirlCareSettings?) {
            super.onReadGirlCareSettings(settings)
        }

        override fun onReadGoMoreSettings(bleGoMoreSettings: BleGoMoreSettings?) {
            super.onReadGoMoreSettings(bleGoMoreSettings)
        }

        override fun onReadGolfWatchScore(arg: BleGolfWatchScore?) {
            super.onReadGolfWatchScore(arg)
        }

        override fun onReadGpsFirmwareVersion(gpsFirmwareVersion: String?) {
            super.onReadGpsFirmwareVersion(gpsFirmwareVersion)
        }

        override fun onReadHanBaoSettings(arg: BleHanBaoSettings?) {
            super.onReadHanBaoSettings(arg)
        }

        override fun onReadHanBaoVibration(arg: MutableList<BleHanBaoVibration>?) {
            super.onReadHanBaoVibration(arg)
        }

        override fun onReadHeartRate(heartRate: MutableList<BleHeartRate>?) {
            super.onReadHeartRate(heartRate)
        }

        override fun onReadHeartRateZones(bleHeartRateZones: BleHeartRateZones?) {
            super.onReadHeartRateZones(bleHeartRateZones)
        }

        override fun onReadHourSystem(hourSystem: Int) {
            super.onReadHourSystem(hourSystem)
        }

        override fun onReadHrMonitoringSettings(settings: BleHrMonitoringSettings?) {
            super.onReadHrMonitoringSettings(settings)
        }

        override fun onReadHrMonitoringSettingsV2(arg: Int) {
            super.onReadHrMonitoringSettingsV2(arg)
        }

        override fun onReadHrvBaseLine(arg: BleHrvBaseLine?) {
            super.onReadHrvBaseLine(arg)
        }

        override fun onReadHrvMonitoringSettings(settings: BleHrvMonitoringSettings?) {
            super.onReadHrvMonitoringSettings(settings)
        }

        override fun onReadHydrationSettings(hydrationSettings: BleHydrationSettings?) {
            super.onReadHydrationSettings(hydrationSettings)
        }

        override fun onReadIPCInfo(info: BleIPCInfo?) {
            super.onReadIPCInfo(info)
        }

        override fun onReadIPCState(state: BleIPCState?) {
            super.onReadIPCState(state)
        }

        override fun onReadIPCStoresInfo(info: BleIPCStoresInfo?) {
            super.onReadIPCStoresInfo(info)
        }

        override fun onReadIPCVersion(version: String?) {
            super.onReadIPCVersion(version)
        }

        override fun onReadIncomingCallRing(ring: Int) {
            super.onReadIncomingCallRing(ring)
        }

        override fun onReadLactateThreshold(bleLactateThreshold: MutableList<BleLactateThreshold>?) {
            super.onReadLactateThreshold(bleLactateThreshold)
        }

        override fun onReadLanguage(language: Int) {
            super.onReadLanguage(language)
        }

        override fun onReadLanguagePackVersion(bleUiPackVersion: BleLanguagePackVersion?) {
            super.onReadLanguagePackVersion(bleUiPackVersion)
        }

        override fun onReadLocation(location: MutableList<BleLocation>?) {
            super.onReadLocation(location)
        }

        override fun onReadLoveTapUser(loveTapUser: MutableList<BleLoveTapUser>?) {
            super.onReadLoveTapUser(loveTapUser)
        }

        override fun onReadMatchRecord(bleMatchRecord: MutableList<BleMatchRecord>?) {
            super.onReadMatchRecord(bleMatchRecord)
        }

        override fun onReadMatchRecord2(bleMatchRecord2: MutableList<BleMatchRecord2>?) {
            super.onReadMatchRecord2(bleMatchRecord2)
        }

        override fun onReadMatchRecord3(bleMatchRecord3: MutableList<BleMatchRecord3>?) {
            super.onReadMatchRecord3(bleMatchRecord3)
        }

        override fun onReadMedicationAlarm(bleMedicationAlarm: MutableList<BleMedicationAlarm>?) {
            super.onReadMedicationAlarm(bleMedicationAlarm)
        }

        override fun onReadMedicationReminder(medicationReminder: MutableList<BleMedicationReminder>?) {
            super.onReadMedicationReminder(medicationReminder)
        }

        override fun onReadMeetingReminder(arg: MutableList<BleMeetingReminder>?) {
            super.onReadMeetingReminder(arg)
        }

        override fun onReadMindStatus(mindStatus: MutableList<BleMindStatus>?) {
            super.onReadMindStatus(mindStatus)
        }

        override fun onReadMtkOtaMeta() {
            super.onReadMtkOtaMeta()
        }

        // The list read back from a multi-file transfer goes to the default and is not shown in
        // this screen's list.
        override fun onReadMultiFileTransfer(bleMapFileInfo: BleMapFileList?) {
            super.onReadMultiFileTransfer(bleMapFileInfo)
        }

        override fun onReadNetworkFirmwareVersion(firmwareVersion: String?) {
            super.onReadNetworkFirmwareVersion(firmwareVersion)
        }

        override fun onReadNoDisturb(arg: BleNoDisturbSettings?) {
            super.onReadNoDisturb(arg)
        }

        override fun onReadNotificationLightScreenSet(notificationLightScreenSet: Int) {
            super.onReadNotificationLightScreenSet(notificationLightScreenSet)
        }

        override fun onReadNotificationSettings2(bleNotificationSettings2: BleNotificationSettings2?) {
            super.onReadNotificationSettings2(bleNotificationSettings2)
        }

        override fun onReadOfflineAsrSettings(settings: BleOfflineAsrSettings?) {
            super.onReadOfflineAsrSettings(settings)
        }

        override fun onReadOngoingDialogue(arg: Int) {
            super.onReadOngoingDialogue(arg)
        }

        override fun onReadOptionalMapAuthInfo(bleOptionalMapAuthInfo: BleOptionalMapAuthInfo?) {
            super.onReadOptionalMapAuthInfo(bleOptionalMapAuthInfo)
        }

        // Package status reads go to the default. The renew button's availability depends only on
        // appPack in the view model's data.
        override fun onReadPackageStatus(status: BlePackageStatus?) {
            super.onReadPackageStatus(status)
        }

        override fun onReadPower(power: Int) {
            super.onReadPower(power)
        }

        override fun onReadPower2(power2: BlePower2?) {
            super.onReadPower2(power2)
        }

        override fun onReadPressure(pressure: MutableList<BlePressure>?) {
            super.onReadPressure(pressure)
        }

        override fun onReadPressureTimingMeasurement(bleTimingMeasurement: BlePressureTimingMeasurement?) {
            super.onReadPressureTimingMeasurement(bleTimingMeasurement)
        }

        override fun onReadProbeCommand(arg: Int) {
            super.onReadProbeCommand(arg)
        }

        override fun onReadQiblaSettings(bleQiblaSettings: BleQiblaSettings?) {
            super.onReadQiblaSettings(bleQiblaSettings)
        }

        override fun onReadRecordControl(bleRecordControl: BleRecordControl?) {
            super.onReadRecordControl(bleRecordControl)
        }

        override fun onReadRelaxReminder(arg: BleRelaxReminder?) {
            super.onReadRelaxReminder(arg)
        }

        override fun onReadRespiratoryRate(respiratoryRate: MutableList<BleRespiratoryRate>?) {
            super.onReadRespiratoryRate(respiratoryRate)
        }

        override fun onReadRestingHeartRate(restingHeartRate: Int) {
            super.onReadRestingHeartRate(restingHeartRate)
        }

        override fun onReadRingVibrationSet(arg: BleRingVibrationSettings?) {
            super.onReadRingVibrationSet(arg)
        }

        override fun onReadRri(rri: MutableList<BleRri>?) {
            super.onReadRri(rri)
        }

        // SD card info goes to the default. No free-space check is made before downloadFile here.
        override fun onReadSDCardInfo(info: BleSDCardInfo?) {
            super.onReadSDCardInfo(info)
        }

        override fun onReadSGCameraSet(arg: BleSGCameraSet?) {
            super.onReadSGCameraSet(arg)
        }

        override fun onReadSGKeySet(arg: BleSGKeySet?) {
            super.onReadSGKeySet(arg)
        }

        override fun onReadSGKeywordAwake(arg: BleSGKeywordAwake?) {
            super.onReadSGKeywordAwake(arg)
        }

        override fun onReadSGSet(arg: BleSGSet?) {
            super.onReadSGSet(arg)
        }

        override fun onReadSGSleepSet(arg: Int) {
            super.onReadSGSleepSet(arg)
        }

        override fun onReadSOSSettings(arg: BleSOSSettings?) {
            super.onReadSOSSettings(arg)
        }

        override fun onReadScreenBrightnessSet(arg: Int) {
            super.onReadScreenBrightnessSet(arg)
        }

        override fun onReadSedentariness(sedentariness: BleSedentarinessSettings?) {
            super.onReadSedentariness(sedentariness)
        }

        override fun onReadSleep(sleep: MutableList<BleSleep>?) {
            super.onReadSleep(sleep)
        }

        override fun onReadSleepGoal(goal: Int) {
            super.onReadSleepGoal(goal)
        }

        override fun onReadSleepMonitoringMode(sleepMonitoringMode: Int) {
            super.onReadSleepMonitoringMode(sleepMonitoringMode)
        }

        override fun onReadSleepQuality(sleepQuality: BleSleepQuality?) {
            super.onReadSleepQuality(sleepQuality)
        }

        override fun onReadSleepQualityScore(arg: Int) {
            super.onReadSleepQualityScore(arg)
        }

        // Raw bytes are passed to the default untouched.
        override fun onReadSleepRaw(arg: ByteArray?) {
            super.onReadSleepRaw(arg)
        }

        override fun onReadSleepRespiratoryRate(arg: Int) {
            super.onReadSleepRespiratoryRate(arg)
        }

        override fun onReadSleepRiskLevel(arg: Int) {
            super.onReadSleepRiskLevel(arg)
        }

        override fun onReadSleepSet(arg: Int) {
            super.onReadSleepSet(arg)
        }

        override fun onReadSosCallLog(sosCallLog: MutableList<BleSosCallLog>?) {
            super.onReadSosCallLog(sosCallLog)
        }

        override fun onReadSosContact(arg: BleSosContact?) {
            super.onReadSosContact(arg)
        }

        override fun onReadSportDurationGoal(arg: Int) {
            super.onReadSportDurationGoal(arg)
        }

        override fun onReadStandbyWatchFaceSet(arg: BleStandbyWatchFaceSet?) {
            super.onReadStandbyWatchFaceSet(arg)
        }

        override fun onReadStepGoal(goal: Int) {
            super.onReadStepGoal(goal)
        }

        // Takes the list form of onReadStock. The Boolean overload at the end of this object is a
        // separate method.
        override fun onReadStock(arg: MutableList<BleStock>?) {
            super.onReadStock(arg)
        }

        override fun onReadTemperature(temperature: MutableList<BleTemperature>?) {
            super.onReadTemperature(temperature)
        }

        override fun onReadTemperatureDetecting(arg: BleTemperatureDetecting?) {
            super.onReadTemperatureDetecting(arg)
        }

        override fun onReadTemperatureUnit(temperatureUnit: Int) {
            super.onReadTemperatureUnit(temperatureUnit)
        }

        override fun onReadTrainingStatus(arg: MutableList<BleTrainingStatus>?) {
            super.onReadTrainingStatus(arg)
        }

        override fun onReadTuyaKey(bleTuyaKey: BleTuyaKey?) {
            super.onReadTuyaKey(bleTuyaKey)
        }

        override fun onReadUiPackVersion(arg: String?) {
            super.onReadUiPackVersion(arg)
        }

        override fun onReadUnit(unit: Int) {
            super.onReadUnit(unit)
        }

        override fun onReadUserProfile(userProfile: BleUserProfile?) {
            super.onReadUserProfile(userProfile)
        }

        override fun onReadVitalityValue(vitalityValue: MutableList<BleVitality>?) {
            super.onReadVitalityValue(vitalityValue)
        }

        override fun onReadVoiceControl(voiceControl: Int) {
            super.onReadVoiceControl(voiceControl)
        }

        // Empty body without a super call, so this object drops watch face id reads instead of
        // handing them to the interface default.
        override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId) {
        }

        override fun onReadWatchFaceIndex(arg: BleWatchFaceIndex?) {
            super.onReadWatchFaceIndex(arg)
        }

        override fun onReadWatchFaceMaxSize(arg: BleWatchFaceMaxSize?) {
            super.onReadWatchFaceMaxSize(arg)
        }

        override fun onReadWatchFaceSwitch(arg: Int) {
            super.onReadWatchFaceSwitch(arg)
        }

        override fun onReadWatchPassword(arg: BleSettingWatchPassword?) {
            super.onReadWatchPassword(arg)
        }

        override fun onReadWearWayState(arg: Int) {
            super.onReadWearWayState(arg)
        }

        override fun onReadWeatherRealTime(key: Boolean) {
            super.onReadWeatherRealTime(key)
        }

        override fun onReadWechatPaySettings(arg: BleWechatPaySettings?) {
            super.onReadWechatPaySettings(arg)
        }

        override fun onReadWorkout(workout: MutableList<BleWorkout>?) {
            super.onReadWorkout(workout)
        }

        override fun onReadWorkout2(bleWorkout2: MutableList<BleWorkout2>?) {
            super.onReadWorkout2(bleWorkout2)
        }

        override fun onReadWorkout3(workout: MutableList<BleWorkout3>?) {
            super.onReadWorkout3(workout)
        }

        override fun onReadWorkout4(arg: MutableList<BleWorkout4>?) {
            super.onReadWorkout4(arg)
        }

        override fun onReadWorkout4Segmentation(bleWorkout4Segmentation: BleWorkout4Segmentation?) {
            super.onReadWorkout4Segmentation(bleWorkout4Segmentation)
        }

        override fun onReadWorldClock(worldClock: MutableList<BleWorldClock>?) {
            super.onReadWorldClock(worldClock)
        }

        // Real-time measurements and the raw sensor streams below go to the defaults and cost this
        // screen nothing beyond the call.
        override fun onRealTimeMeasurement(measurement: BleRealTimeMeasurement?) {
            super.onRealTimeMeasurement(measurement)
        }

        override fun onReceiveCmTrace(key: ByteArray?, arg: Boolean) {
            super.onReceiveCmTrace(key, arg)
        }

        // Incoming file packets go to the default. Progress for this screen's transfer comes
        // through onStreamProgress, not through packets.
        override fun onReceiveFilePacket(packet: BleReceiveFilePacket?) {
            super.onReceiveFilePacket(packet)
        }

        override fun onReceiveGSensorMotion(gSensorMotion: MutableList<BleGSensorMotion>?) {
            super.onReceiveGSensorMotion(gSensorMotion)
        }

        override fun onReceiveGSensorRaw(gSensorRaw: MutableList<BleGSensorRaw>?) {
            super.onReceiveGSensorRaw(gSensorRaw)
        }

        override fun onReceiveGSensorSHSY(arg: MutableList<BleGSensorSHSY>?) {
            super.onReceiveGSensorSHSY(arg)
        }

        override fun onReceiveHRRaw(data: MutableList<BleHRRaw>?) {
            super.onReceiveHRRaw(data)
        }

        override fun onReceiveLocationGga(locationGga: BleLocationGga?) {
            super.onReceiveLocationGga(locationGga)
        }

        override fun onReceiveLocationGsv(locationGsv: MutableList<BleLocationGsv>?) {
            super.onReceiveLocationGsv(locationGsv)
        }

        override fun onReceiveMusicCommand(cmd: MusicCommand?) {
            super.onReceiveMusicCommand(cmd)
        }

        override fun onReceivePpgSHSY(arg: MutableList<BlePpgSHSY>?) {
            super.onReceivePpgSHSY(arg)
        }

        override fun onReceiveRealtimeLog(realtimeLog: BleRealtimeLog?) {
            super.onReceiveRealtimeLog(realtimeLog)
        }

        // Record packets go to the default and do not move the progress bar.
        override fun onReceiveRecordPacket(packet: BleRecordPacket?) {
            super.onReceiveRecordPacket(packet)
        }

        override fun onRecordControlUpdate(bleRecordControl: BleRecordControl?) {
            super.onRecordControlUpdate(bleRecordControl)
        }

        override fun onRequestAgpsPrerequisite() {
            super.onRequestAgpsPrerequisite()
        }

        override fun onRequestLocation(arg: Int) {
            super.onRequestLocation(arg)
        }

        override fun onRingVibrationSetUpdate(arg: BleRingVibrationSettings?) {
            super.onRingVibrationSetUpdate(arg)
        }

        override fun onSDCardInfoUpdate(sdCardInfo: BleSDCardInfo?) {
            super.onSDCardInfoUpdate(sdCardInfo)
        }

        override fun onSGTestUpdate(arg: BleSGTest?) {
            super.onSGTestUpdate(arg)
        }

        override fun onSGTtsUpdate(arg: BleSGTts?) {
            super.onSGTtsUpdate(arg)
        }

        override fun onSOSSettingsUpdate(arg: BleSOSSettings?) {
            super.onSOSSettingsUpdate(arg)
        }

        override fun onScreenBrightnessSetUpdate(arg: Int) {
            super.onScreenBrightnessSetUpdate(arg)
        }

        override fun onSeaLevelPressureSet(arg: Boolean) {
            super.onSeaLevelPressureSet(arg)
        }

        // Only logs the new state and does not call super. A session change leaves the popup,
        // mProgressPop and the syncing flags as they are.
        override fun onSessionStateChange(arg: Boolean) {
            LogUtils.d("prog error onSessionStateChange $arg")
        }

        override fun onSleepNotifyUpdate(bleSleepNotify: BleSleepNotify?) {
            super.onSleepNotifyUpdate(bleSleepNotify)
        }

        override fun onSosContactUpdate(arg: BleSosContact?) {
            super.onSosContactUpdate(arg)
        }

        override fun onSportEndNotifyUpdate(model: Int) {
            super.onSportEndNotifyUpdate(model)
        }

        override fun onSportLiveCodeUpdate(bleSportLiveCode: BleSportLiveCode?) {
            super.onSportLiveCodeUpdate(bleSportLiveCode)
        }

        override fun onSportLiveDataUpdate(arg: BleSportLiveData?) {
            super.onSportLiveDataUpdate(arg)
        }

        override fun onStandbyWatchFaceSetUpdate(arg: BleStandbyWatchFaceSet?) {
            super.onStandbyWatchFaceSetUpdate(arg)
        }

        override fun onStepGoalUpdate(goal: Int) {
            super.onStepGoalUpdate(goal)
        }

        override fun onStockDelete(arg: Int) {
            super.onStockDelete(arg)
        }

        // Every stream progress event, whatever its bleKey or flag, becomes a syncProgress call.
        // For example, progress 512 of total 2048 shows 25 percent, and progress equal to total
        // closes the popup and posts the success event.
        override fun onStreamProgress(
            flag: Boolean,
            index: Int,
            total: Int,
            progress: Int,
            bleKey: BleKey,
        ) {
            syncProgress(progress.toFloat(), total.toFloat())
        }

        // Sync-state events go to the default. The syncing flag this screen manages is changed
        // only in syncProgress.
        override fun onSyncData(state: Int, key: BleKey?) {
            super.onSyncData(state, key)
        }

        override fun onTeamSportDataUpdate(arg: BleTeamSportData?) {
            super.onTeamSportDataUpdate(arg)
        }

        override fun onTeamSportStateUpdate(arg: BleTeamSportState?) {
            super.onTeamSportStateUpdate(arg)
        }

        override fun onTimeUpdate() {
            super.onTimeUpdate()
        }

        override fun onUpdateAICoachGenerateBeforeInfoV2(plan: BleAICoachBeforePlanV2?) {
            super.onUpdateAICoachGenerateBeforeInfoV2(plan)
        }

        override fun onUpdateAICoachLeaveDay(leaveDay: BleLeaveDay?) {
            super.onUpdateAICoachLeaveDay(leaveDay)
        }

        override fun onUpdateAppSportState(state: BleAppSportState?) {
            super.onUpdateAppSportState(state)
        }

        override fun onUpdateBAC(bac: BleBAC?) {
            super.onUpdateBAC(bac)
        }

        override fun onUpdateBloodPressure(bloodPressure: BleBloodPressure?) {
            super.onUpdateBloodPressure(bloodPressure)
        }

        override fun onUpdateHeartRate(heartRate: BleHeartRate?) {
            super.onUpdateHeartRate(heartRate)
        }

        override fun onUpdateTemperature(temperature: BleTemperature?) {
            super.onUpdateTemperature(temperature)
        }

        // Watch face switch updates go to the default. Unlike the watch face id events, they are
        // not dropped.
        override fun onUpdateWatchFaceSwitch(arg: Boolean) {
            super.onUpdateWatchFaceSwitch(arg)
        }

        override fun onUserProfileUpdate(userProfile: BleUserProfile?) {
            super.onUserProfileUpdate(userProfile)
        }

        override fun onVibrationUpdate(vibration: Int) {
            super.onVibrationUpdate(vibration)
        }

        override fun onVibrationUpdateV2(arg: Int) {
            super.onVibrationUpdateV2(arg)
        }

        // Empty body without a super call, like onReadWatchFaceId, so these updates stop here.
        override fun onWatchFaceIdUpdate(arg: Boolean) {
        }

        override fun onWatchFaceIndexCreate(arg: Boolean) {
            super.onWatchFaceIndexCreate(arg)
        }

        // Watch face index updates still reach the default handler.
        override fun onWatchFaceIndexUpdate(arg: BleWatchFaceIndex?) {
            super.onWatchFaceIndexUpdate(arg)
        }

        override fun onWatchPasswordUpdate(arg: BleSettingWatchPassword?) {
            super.onWatchPasswordUpdate(arg)
        }

        override fun onWearWayUpdate(hand: Int) {
            super.onWearWayUpdate(hand)
        }

        override fun onWorldClockDelete(worldClockId: Int) {
            super.onWorldClockDelete(worldClockId)
        }

        override fun onXMLYBandSetUpdate(setting: BleXMLYBandSet?) {
            super.onXMLYBandSetUpdate(setting)
        }

        // XModem bytes go to the default. This screen's transfer progress does not read them.
        override fun onXModem(arg: Byte) {
            super.onXModem(arg)
        }

        // Boolean overload of onReadStock, told apart from the list overload by its parameter
        // type. It forwards to its own default.
        override fun onReadStock(flag: Boolean) {
            super.onReadStock(flag)
        }
    }
}
