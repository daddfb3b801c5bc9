/*
 * Shows the user's receipt QR codes as a swipe-to-delete list and keeps that list in step with a
 * connected BLE device. Codes are read from user preferences as a JSON array and capped at the
 * device's maximum count. Each edit, whether adding through AddQrcodeActivity or swiping a row
 * away, builds a candidate list in tmps and sends it with syncQrcode while a loading popup is
 * shown. The candidate is copied into mList, saved back to preferences and redrawn only when
 * bleHandleCallback reports a finished stream or a reply to the delete command. The callback is
 * registered in init and removed in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.ColorUtils
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.EditPopupWindow
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.MaxBytesTextWatcher
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.QrcodeListEncoder
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.SwipeActionItem
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.android.mltcode.paycertificationapi.runIfConnected
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.QrcodeTypeInfo
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.component.QrcodeStreamType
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
import java.io.File

/**
 * Fills the BaseListActivity hooks (init, initList, initView, layoutId, itemLayoutId, initItem)
 * and treats mList as the committed list, meaning what the device has accepted and what is stored
 * under "RECEIPT_CODE_LIST". Edits never touch mList directly. They go through tmps and
 * syncQrcode, and only the two BLE callbacks overwrite mList. Anyone adding a new way to edit
 * codes should follow the same path, or the screen, the preferences and the device can disagree.
 */
class ReceiptCodeActivity : BaseListActivity<QrcodeTypeInfo>() {
    /**
     * Resolved lazily on first use, in the delayed sync posted from initView, so the layout must
     * already be set by then. The view serves only as a handler to post that delayed runnable on;
     * nothing is drawn into it.
     */
    private val rootView by lazy { findViewById<View>(R.id.root_view) }
    /**
     * The add button. Its enabled state is recomputed by checkCount after each committed change
     * and in onResume. It is the only place the maximum count is enforced for additions.
     */
    private val btnBottom by lazy { findViewById<View>(R.id.btn_bottom) }
    /**
     * Created on the first syncQrcode call and reused afterwards. It is shown before each send and
     * dismissed by onStreamProgress (on completion or failure), by onCommandReply for the delete
     * command, or by the exception branch of syncQrcode. It stays null until the first sync, so
     * the safe-call dismissals do nothing before then.
     */
    private var mLoadingPopup: LoadingPopup? = null
    /**
     * Built once, on the first tap of the add button, so its text watcher and confirm listener are
     * attached only once however many times the popup is shown.
     */
    private var mEditPop: EditPopupWindow? = null
    /**
     * Candidate list sent to the device and read back by onStreamProgress when the stream
     * finishes, so it is shared state between syncQrcode and the callback. Between a send and its
     * final progress report it must hold exactly what was sent. Otherwise a different list would
     * be committed to mList and preferences. It is left holding the last candidate after a failure
     * until the next edit clears it.
     */
    private val tmps = arrayListOf<QrcodeTypeInfo>()
    /**
     * Registration must be paired with the removal in onDestroy. Without it, neither stream
     * progress nor the delete reply reaches this screen, and the loading popup is never dismissed
     * on success.
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(bleHandleCallback)
    }

    /**
     * Builds the starting list from the JSON array stored under "RECEIPT_CODE_LIST", one
     * QrcodeTypeInfo per element. Any exception while parsing, for example text that is not a JSON
     * array, yields an empty list rather than a crash. The list is then cut to the device's
     * maximum so the screen never starts with more codes than the device accepts.
     */
    override fun initList(): MutableList<QrcodeTypeInfo> {
        val v = SpStore.userSp.getString("RECEIPT_CODE_LIST")
        // The try is an expression: its value, either the parsed items or emptyList(), is turned
        // into a MutableList by the trailing toMutableList call. The read-only emptyList() is
        // therefore never handed to the list screen directly.
        val value: MutableList<QrcodeTypeInfo> = try {
            // A new Gson instance deserializes each array element separately, so one malformed
            // element makes the whole load fall back to an empty list rather than skipping just
            // that element.
            JsonParser.parseString(v).asJsonArray.map {
                Gson().fromJson(it, QrcodeTypeInfo::class.java)
            }
        } catch (e: Exception) {
            emptyList()
        }.toMutableList()
        val size = value.size
        //防止本地缓存超出设备限制
        val maxSize = DeviceCapabilities.maxQrcodeCount()
        // Example: 7 stored codes and a maximum of 5 give subList(0, 5), so the first five are
        // kept, written back to preferences and returned, and the last two are dropped for good.
        // With 5 stored and a maximum of 5, the list is returned as read and preferences are not
        // rewritten.
        return if (size > maxSize) {
            // subList returns a view over value, not a separate list. It is serialized straight
            // away and returned as the screen's list.
            val v2: MutableList<QrcodeTypeInfo> = value.subList(0, maxSize)
            SpStore.userSp.put("RECEIPT_CODE_LIST", Gson().toJson(v2))
            v2
        } else {
            value
        }
    }

    /**
     * Sets the title and empty view, attaches a single delete action to every row, and, when codes
     * were loaded, resends them to the device half a second later. The resend means the device
     * receives the stored list each time this screen opens with a non-empty cache, not only after
     * edits.
     */
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.receipt_code)
        mListView.emptyView = findViewById(R.id.empty)
        // The cast requires the list view in activity_receipt_code to be a SwipeMenuListView. Any
        // other list type throws ClassCastException here.
        val listView = (mListView as SwipeMenuListView)
        // The creator is run for the swipe menu of each row and adds exactly one item, 72 dp wide.
        // The click listener below can therefore ignore the item index.
        listView.setMenuCreator {
            val swipeMenuItem = SwipeActionItem(mContext)
            swipeMenuItem.setWidth(SizeUtils.dp2px(72f))
            swipeMenuItem.setIcon(R.drawable.ic_delete)
            swipeMenuItem.setBackground(R.drawable.hr_color)
            it.addMenuItem(swipeMenuItem)
        }
        // position is the swiped row's index in mList. The listener returns the negation of
        // runIfConnected's result. In SwipeMenuListView a false return closes the swiped menu and
        // a true return keeps it open.
        listView.setOnMenuItemClickListener { position, menu, index ->
            !runIfConnected {
                // The removal is made on a copy. Example: mList [A, B, C] with row 1 swiped gives
                // tmps [A, C], and mList still shows three rows until the device confirms. Swiping
                // the only row leaves tmps empty, which makes syncQrcode send the delete command
                // instead of a stream.
                tmps.clear()
                tmps.addAll(mList)
                tmps.removeAt(position)
                syncQrcode(tmps)
            }
        }
        // The resend only happens when codes were loaded. An empty cache sends nothing, so the
        // device is not cleared just by opening the screen.
        if (!mList.isEmpty()) {
            // The runnable is posted to the main thread through rootView and runs 500 ms after
            // initView.
            rootView.postDelayed({
                runIfConnected {
                    // tmps is cleared first, so the sent list equals mList even when a swipe or
                    // add result has filled tmps before the delay ends.
                    tmps.clear()
                    tmps.addAll(mList)
                    syncQrcode(tmps)
                }
            }, 500)
        }
    }

    /**
     * Row layout. initItem expects it to contain tv_name, tv_number and iv_qrcode, and casts them
     * to TextView and ImageView.
     */
    override fun itemLayoutId(): Int {
        return R.layout.item_receipt_code
    }

    /**
     * Screen layout. The code looks up root_view, btn_bottom, abh_title_center and empty in it,
     * and requires its list view to be a SwipeMenuListView.
     */
    override fun layoutId(): Int {
        return R.layout.activity_receipt_code
    }

    /**
     * Handles only a successful return from AddQrcodeActivity. Any other request code, or a
     * cancelled result, leaves the list untouched. The new code is sent only when runIfConnected
     * runs its block. Otherwise the result is dropped and nothing is saved locally.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == AddQrcodeActivity.requestCode()) {
                runIfConnected {
                    // The result Intent must carry a QrcodeTypeInfo under the "qrcode" extra. A
                    // missing Intent or extra makes the non-null cast throw.
                    val qrcodeTypeInfo = data?.getSerializableExtra("qrcode") as QrcodeTypeInfo
                    tmps.clear()
                    tmps.addAll(mList)
                    // The new code goes to the end. Example: [A, B] plus C sends [A, B, C]. No
                    // count check is made here, because the limit is enforced only by the add
                    // button being disabled through checkCount.
                    tmps.add(qrcodeTypeInfo)
                    syncQrcode(tmps)
                }
            }
        }
    }

    /**
     * Public and taking a View, the signature android:onClick requires. The view argument is not
     * used.
     */
    fun onBottomClick(view: View) {
        addQrcode()
    }

    /**
     * The callback is removed before the superclass teardown. Stream progress or command replies
     * arriving afterwards therefore no longer touch this activity's list, adapter or popup.
     */
    override fun onDestroy() {
        BleConnector.removeHandleCallback(bleHandleCallback)
        super.onDestroy()
    }

    /**
     * Re-evaluates the add button each time the screen returns to the front, for example after
     * AddQrcodeActivity closes, in case the maximum or the list size has changed.
     */
    override fun onResume() {
        super.onResume()
        checkCount()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * Opens a name prompt and, on a non-empty name, starts AddQrcodeActivity for a result with a
     * QrcodeTypeInfo that has only its name filled in. The finished code comes back through
     * onActivityResult under the same request code. The popup is built once and shown again on
     * later taps.
     */
    private fun addQrcode() {
        if (mEditPop == null) {
            mEditPop = EditPopupWindow(mContext).apply {
                // MaxBytesTextWatcher is given 30 as its limit for the name field.
                editText.addTextChangedListener(MaxBytesTextWatcher(30))
                editText.setTextColor(ColorUtils.getColor(mContext, R.color.line_color))
                setTitle(R.string.title)
                // The listener returns true whether or not a name was entered. An empty name
                // starts nothing.
                setOnConfirmListener {
                    if (!TextUtils.isEmpty(it)) {
                        val requestCode = AddQrcodeActivity.requestCode()
                        val qrcodeTypeInfo = QrcodeTypeInfo(name = it)
                        // AddQrcodeActivity receives its arguments through these bundle keys:
                        // "mArg0" and "mArg2" are set to null, and "mArg3" holds the partly filled
                        // QrcodeTypeInfo.
                        val bundle = Bundle()
                        bundle.putString("mArg0", null)
                        bundle.putParcelable("mArg2", null)
                        bundle.putSerializable("mArg3", qrcodeTypeInfo)
                        val intent = Intent(this@ReceiptCodeActivity, AddQrcodeActivity::class.java)
                        intent.putExtras(bundle)
                        // The request code passed here is the same value onActivityResult compares
                        // against, since both come from AddQrcodeActivity.requestCode().
                        startActivityForResult(intent, requestCode)
                    }
                    true
                }
            }
        }
        mEditPop?.showAtContent()
    }

    /**
     * Binds one row: the name, the dateTime formatted by TimeFormatUtil, and an image loaded from
     * the RECEIPT_CODE download directory. The file is named after the raw dateTime value, so a
     * dateTime of 12345 reads 12345.jpg. The ImageView shows that file when it exists and is
     * cleared otherwise.
     */
    override fun initItem(holder: ViewHolderHelper, item: QrcodeTypeInfo, position: Int) {
        (holder.getView(R.id.tv_name) as TextView).text = item.name
        (holder.getView(R.id.tv_number) as TextView).text =
            TimeFormatUtil.getDateTimeFormat().format(item.dateTime)
        val file = File(PathHelper.getDir(DownloadDirType.RECEIPT_CODE), "${item.dateTime}.jpg")
        if (FileUtils.isFileExists(file)) {
            (holder.getView(R.id.iv_qrcode) as ImageView)
                .setImageBitmap(ImageUtils.getBitmap(file))
        } else {
            (holder.getView(R.id.iv_qrcode) as ImageView).setImageBitmap(null)
        }
    }

    /**
     * Receives every BLE event the connector sends to registered callbacks. Only onCommandReply
     * and onStreamProgress act on this screen's state. Every other override just forwards to the
     * BleHandleCallback default, so adding behavior for another event means replacing the super
     * call in that override.
     */
    private val bleHandleCallback = object : BleHandleCallback {

        override fun onAICoachGeneratePlanUpdate(value: Int) {
            super.onAICoachGeneratePlanUpdate(value)
        }

        override fun onAICommandUpdate(command: BleAICommand) {
            super.onAICommandUpdate(command)
        }

        override fun onActivityRecognitionUpdate(value: Int) {
            super.onActivityRecognitionUpdate(value)
        }

        override fun onAlarmAdd(alarm: BleAlarm) {
            super.onAlarmAdd(alarm)
        }

        override fun onAlarmDelete(value: Int) {
            super.onAlarmDelete(value)
        }

        override fun onAlarmUpdate(alarm: BleAlarm) {
            super.onAlarmUpdate(alarm)
        }

        override fun onAppOpUpdate(op: BleAppOp) {
            super.onAppOpUpdate(op)
        }

        override fun onAppSportDataResponse(flag: Boolean) {
            super.onAppSportDataResponse(flag)
        }

        override fun onAutoPowerOffState(value: Int) {
            super.onAutoPowerOffState(value)
        }

        override fun onBWNaviInfoUpdate(info: BleBWNaviInfo) {
            super.onBWNaviInfoUpdate(info)
        }

        override fun onBacklightUpdate(value: Int) {
            super.onBacklightUpdate(value)
        }

        override fun onBandKeyUpdate(key: BleBandKey) {
            super.onBandKeyUpdate(key)
        }

        override fun onBleGolfScore(score: BleGolfScore) {
            super.onBleGolfScore(score)
        }

        override fun onBleThirdPartyDataUpdate(data: BleThirdPartyData) {
            super.onBleThirdPartyDataUpdate(data)
        }

        override fun onBleVideoCallInfo(info: BleVideoCallInfo) {
            super.onBleVideoCallInfo(info)
        }

        override fun onCPChatUpdate(chat: BleCPChat) {
            super.onCPChatUpdate(chat)
        }

        override fun onCPGiftsInfoUpdate(info: BleCPGiftsInfo) {
            super.onCPGiftsInfoUpdate(info)
        }

        override fun onCPListenerUpdate(listener: BleCPListener) {
            super.onCPListenerUpdate(listener)
        }

        override fun onCPMissYouUpdate(missYou: BleCPMissYou) {
            super.onCPMissYouUpdate(missYou)
        }

        override fun onCPTodoUpdate(todo: BleCPTodo) {
            super.onCPTodoUpdate(todo)
        }

        override fun onCaloriesGoalUpdate(value: Int) {
            super.onCaloriesGoalUpdate(value)
        }

        override fun onCameraResponse(flag: Boolean, value: Int) {
            super.onCameraResponse(flag, value)
        }

        override fun onCameraStateChange(value: Int) {
            super.onCameraStateChange(value)
        }

        override fun onChatAppUpdate(app: BleChatApp) {
            super.onChatAppUpdate(app)
        }

        override fun onChatMessageUpdate(message: BleChatMessage) {
            super.onChatMessageUpdate(message)
        }

        override fun onChatVoiceUpdate(voice: BleChatVoice) {
            super.onChatVoiceUpdate(voice)
        }

        override fun onCheckInEveryDayUpdate(day: BleCheckInEveryDay) {
            super.onCheckInEveryDayUpdate(day)
        }

        override fun onClassicBluetoothStateChange(value: Int) {
            super.onClassicBluetoothStateChange(value)
        }

        // Completes the empty-list path of syncQrcode, which sends QRCODE2 with the DELETE flag.
        // Replies for any other key or flag are ignored, and the super implementation is not
        // called for them. Only a successful reply clears the list and saves it; any reply to
        // this key and flag dismisses the popup.
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, flag: Boolean) {
            if (bleKey == BleKey.QRCODE2 && bleKeyFlag == BleKeyFlag.DELETE) {
                if (flag) {
                    mList.clear()
                    // An empty list is saved as the JSON text "[]", which initList later parses
                    // back into an empty list.
                    SpStore.userSp.put("RECEIPT_CODE_LIST", Gson().toJson(mList))
                    mListAdapter.notifyDataSetChanged()
                    // After clearing, the count is 0, so the add button is enabled again whenever
                    // the device maximum is above zero.
                    checkCount()
                }
                mLoadingPopup?.dismiss()
            }
        }

        // A timeout reaches only the default handler. The loading popup is closed only by
        // onStreamProgress, by onCommandReply for the delete command, or by the exception branch
        // of syncQrcode.
        override fun onCommandSendTimeout(key: BleKey, flag: BleKeyFlag) {
            super.onCommandSendTimeout(key, flag)
        }

        override fun onContactUsStateChange(value: Int) {
            super.onContactUsStateChange(value)
        }

        override fun onDeleteAICoachPlan() {
            super.onDeleteAICoachPlan()
        }

        override fun onDeleteFileResponse(value: Int) {
            super.onDeleteFileResponse(value)
        }

        // Only the default runs on connection. The code list is sent only by the delayed send in
        // initView and by user edits, not on each reconnect.
        override fun onDeviceConnected(device: BluetoothDevice) {
            super.onDeviceConnected(device)
        }

        // Only the default runs. A change in connection state during a sync does not touch tmps,
        // mList or the popup here.
        override fun onDeviceConnecting(flag: Boolean) {
            super.onDeviceConnecting(flag)
        }

        override fun onDeviceFileUpdate(file: BleDeviceFile) {
            super.onDeviceFileUpdate(file)
        }

        override fun onDeviceLanguages2Update(languages: BleDeviceLanguages2) {
            super.onDeviceLanguages2Update(languages)
        }

        override fun onDeviceOpUpdate(value: Int) {
            super.onDeviceOpUpdate(value)
        }

        override fun onDeviceRequestAGpsFile(name: String) {
            super.onDeviceRequestAGpsFile(name)
        }

        override fun onDeviceSMSQuickReply(reply: BleSMSQuickReply) {
            super.onDeviceSMSQuickReply(reply)
        }

        override fun onDeviceSportDataUpdate(data: BleDeviceSportData) {
            super.onDeviceSportDataUpdate(data)
        }

        override fun onDistanceGoalUpdate(value: Int) {
            super.onDistanceGoalUpdate(value)
        }

        override fun onDoubleScreenSettingsUpdate(settings: BleDoubleScreenSettings) {
            super.onDoubleScreenSettingsUpdate(settings)
        }

        override fun onDrinkWaterUpdate(settings: BleDrinkWaterSettings) {
            super.onDrinkWaterUpdate(settings)
        }

        override fun onEarphoneAncSettingsUpdate(settings: BleEarphoneAncSettings) {
            super.onEarphoneAncSettingsUpdate(settings)
        }

        override fun onEarphoneCallUpdate(value: Int) {
            super.onEarphoneCallUpdate(value)
        }

        override fun onEarphoneKeyUpdate(key: BleEarphoneKey) {
            super.onEarphoneKeyUpdate(key)
        }

        override fun onEarphoneSoundEffectsSettingsUpdate(settings: BleEarphoneSoundEffectsSettings) {
            super.onEarphoneSoundEffectsSettingsUpdate(settings)
        }

        override fun onEarphoneStateUpdate(state: BleEarphoneState) {
            super.onEarphoneStateUpdate(state)
        }

        override fun onFactoryTestUpdate(test: BleFactoryTest) {
            super.onFactoryTestUpdate(test)
        }

        override fun onFallSetUpdate(value: Int) {
            super.onFallSetUpdate(value)
        }

        override fun onFindEarphoneUpdate(earphone: BleFindEarphone) {
            super.onFindEarphoneUpdate(earphone)
        }

        override fun onFindPhone(flag: Boolean) {
            super.onFindPhone(flag)
        }

        override fun onFindWatchUpdate(value: Int) {
            super.onFindWatchUpdate(value)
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

        override fun onGameControlUpdate(control: BleGameControl) {
            super.onGameControlUpdate(control)
        }

        override fun onGestureWake2Update(wake: BleGestureWake2) {
            super.onGestureWake2Update(wake)
        }

        override fun onGestureWakeUpdate(wake: BleGestureWake) {
            super.onGestureWakeUpdate(wake)
        }

        override fun onGoogleNaviInfoUpdate(info: BleGoogleNaviInfo) {
            super.onGoogleNaviInfoUpdate(info)
        }

        override fun onHIDState(value: Int) {
            super.onHIDState(value)
        }

        override fun onHIDValueChange(value: Int) {
            super.onHIDValueChange(value)
        }

        override fun onHRWarningSet(settings: BleHrWarningSettings) {
            super.onHRWarningSet(settings)
        }

        override fun onHanBaoVibrationStateChange(value: Int) {
            super.onHanBaoVibrationStateChange(value)
        }

        override fun onHighAntiAssistChange(value: Int) {
            super.onHighAntiAssistChange(value)
        }

        override fun onHourSystemUpdate(value: Int) {
            super.onHourSystemUpdate(value)
        }

        override fun onHydrationUpdate(settings: BleHydrationSettings) {
            super.onHydrationUpdate(settings)
        }

        override fun onIPCExceptionUpdate(e: BleIPCException) {
            super.onIPCExceptionUpdate(e)
        }

        override fun onIPCOTAStateUpdate(state: BleIPCOTAState) {
            super.onIPCOTAStateUpdate(state)
        }

        override fun onIPCStateUpdate(state: BleIPCState) {
            super.onIPCStateUpdate(state)
        }

        override fun onIPCStoresInfoUpdate(info: BleIPCStoresInfo) {
            super.onIPCStoresInfoUpdate(info)
        }

        override fun onIPCWifiInfoUpdate(info: BleIPCWifiInfo) {
            super.onIPCWifiInfoUpdate(info)
        }

        override fun onIdentityCreate(flag: Boolean, info: BleDeviceInfo) {
            super.onIdentityCreate(flag, info)
        }

        override fun onIdentityDelete(flag: Boolean) {
            super.onIdentityDelete(flag)
        }

        override fun onIdentityDeleteByDevice(flag: Boolean) {
            super.onIdentityDeleteByDevice(flag)
        }

        override fun onIncomingCallRingUpdate(value: Int) {
            super.onIncomingCallRingUpdate(value)
        }

        override fun onIncomingCallStatus(value: Int) {
            super.onIncomingCallStatus(value)
        }

        override fun onLoveTapUpdate(tap: BleLoveTap) {
            super.onLoveTapUpdate(tap)
        }

        override fun onLoveTapUserDelete(value: Int) {
            super.onLoveTapUserDelete(value)
        }

        override fun onLoveTapUserUpdate(user: BleLoveTapUser) {
            super.onLoveTapUserUpdate(user)
        }

        override fun onMeasurementUpdate(measurement: BleMeasurement) {
            super.onMeasurementUpdate(measurement)
        }

        override fun onMedicationAlarmAdd(alarm: BleMedicationAlarm) {
            super.onMedicationAlarmAdd(alarm)
        }

        override fun onMedicationAlarmDelete(value: Int) {
            super.onMedicationAlarmDelete(value)
        }

        override fun onMedicationAlarmUpdate(alarm: BleMedicationAlarm) {
            super.onMedicationAlarmUpdate(alarm)
        }

        override fun onMedicationReminderDelete(value: Int) {
            super.onMedicationReminderDelete(value)
        }

        override fun onMedicationReminderUpdate(reminder: BleMedicationReminder) {
            super.onMedicationReminderUpdate(reminder)
        }

        override fun onMeetingReminderAdd(reminder: BleMeetingReminder) {
            super.onMeetingReminderAdd(reminder)
        }

        override fun onMeetingReminderDelete(value: Int) {
            super.onMeetingReminderDelete(value)
        }

        override fun onMeetingReminderUpdate(reminder: BleMeetingReminder) {
            super.onMeetingReminderUpdate(reminder)
        }

        override fun onMultiFileTransferReadFile(value: Int) {
            super.onMultiFileTransferReadFile(value)
        }

        override fun onMultiFileTransferResponse(value: Int) {
            super.onMultiFileTransferResponse(value)
        }

        override fun onNaviInfoUpdate(info: BleNaviInfo) {
            super.onNaviInfoUpdate(info)
        }

        override fun onNoDisturbUpdate(settings: BleNoDisturbSettings) {
            super.onNoDisturbUpdate(settings)
        }

        override fun onNotificationLightScreenSetUpdate(value: Int) {
            super.onNotificationLightScreenSetUpdate(value)
        }

        override fun onNotificationSettings2Update(settings: BleNotificationSettings2) {
            super.onNotificationSettings2Update(settings)
        }

        // Only the default runs. The receipt code list is not affected by this event.
        override fun onOTA(flag: Boolean) {
            super.onOTA(flag)
        }

        override fun onPersonalizedReminderClick(click: BlePersonalizedReminderClick) {
            super.onPersonalizedReminderClick(click)
        }

        override fun onPowerSaveModeState(value: Int) {
            super.onPowerSaveModeState(value)
        }

        override fun onPowerSaveModeStateChange(value: Int) {
            super.onPowerSaveModeStateChange(value)
        }

        override fun onProbeCommandSet(flag: Boolean) {
            super.onProbeCommandSet(flag)
        }

        override fun onProbeCommandUpdate() {
            super.onProbeCommandUpdate()
        }

        override fun onQiblaSettingsUpdate() {
            super.onQiblaSettingsUpdate()
        }

        override fun onReadAICoachGenerateBeforeInfo(plan: BleAICoachBeforePlan) {
            super.onReadAICoachGenerateBeforeInfo(plan)
        }

        override fun onReadAICoachGenerateBeforeInfoV2(plan: BleAICoachBeforePlanV2) {
            super.onReadAICoachGenerateBeforeInfoV2(plan)
        }

        override fun onReadAICoachPlan(plan: BleAICoachGeneratePlan) {
            super.onReadAICoachPlan(plan)
        }

        override fun onReadAICoachPlanV2(plan: BleAICoachGeneratePlanV2) {
            super.onReadAICoachPlanV2(plan)
        }

        override fun onReadActivity(list: MutableList<BleActivity>) {
            super.onReadActivity(list)
        }

        override fun onReadActivityDetail(detail: BleActivityDetail) {
            super.onReadActivityDetail(detail)
        }

        override fun onReadAddressBook(book: BleAddressBook) {
            super.onReadAddressBook(book)
        }

        override fun onReadAlarm(list: MutableList<BleAlarm>) {
            super.onReadAlarm(list)
        }

        override fun onReadAlipayBindInfo(list: MutableList<BleAlipayBindInfo>) {
            super.onReadAlipayBindInfo(list)
        }

        override fun onReadAlipaySettings(settings: BleAlipaySettings) {
            super.onReadAlipaySettings(settings)
        }

        override fun onReadAppApiVersion(version: String) {
            super.onReadAppApiVersion(version)
        }

        override fun onReadAppInfoList(list: BleAppInfoList) {
            super.onReadAppInfoList(list)
        }

        override fun onReadAppSportState(state: BleAppSportState) {
            super.onReadAppSportState(state)
        }

        override fun onReadAvgHeartRate(list: MutableList<BleAvgHeartRate>) {
            super.onReadAvgHeartRate(list)
        }

        override fun onReadBAC(list: MutableList<BleBAC>) {
            super.onReadBAC(list)
        }

        override fun onReadBacCalibration(calibration: BleBacCalibration, flag: BleKeyFlag) {
            super.onReadBacCalibration(calibration, flag)
        }

        override fun onReadBacklight(value: Int) {
            super.onReadBacklight(value)
        }

        override fun onReadBatteryUsage(usage: BleBatteryUsage) {
            super.onReadBatteryUsage(usage)
        }

        override fun onReadBleAddress(address: String) {
            super.onReadBleAddress(address)
        }

        override fun onReadBleGolfMapCacheInfo(info: BleGolfMapCacheInfo) {
            super.onReadBleGolfMapCacheInfo(info)
        }

        override fun onReadBleGolfSportSwitch(golfSportSwitch: BleGolfSportSwitch) {
            super.onReadBleGolfSportSwitch(golfSportSwitch)
        }

        override fun onReadBleGolfWatchMapInfo(info: BleGolfWatchMapInfo) {
            super.onReadBleGolfWatchMapInfo(info)
        }

        override fun onReadBleGolfWatchVersionInfo(info: BleGolfWatchVersionInfo) {
            super.onReadBleGolfWatchVersionInfo(info)
        }

        override fun onReadBleHrv(list: MutableList<BleHrv>) {
            super.onReadBleHrv(list)
        }

        override fun onReadBleLogText(list: MutableList<BleLogText>) {
            super.onReadBleLogText(list)
        }

        override fun onReadBloodGlucose(list: MutableList<BleBloodGlucose>) {
            super.onReadBloodGlucose(list)
        }

        override fun onReadBloodOxyGenSettings(settings: BleBloodOxyGenSettings) {
            super.onReadBloodOxyGenSettings(settings)
        }

        override fun onReadBloodOxygen(list: MutableList<BleBloodOxygen>) {
            super.onReadBloodOxygen(list)
        }

        override fun onReadBloodPressure(list: MutableList<BleBloodPressure>) {
            super.onReadBloodPressure(list)
        }

        override fun onReadBloodPressureCalibration(calibration: BleBloodPressureCalibration) {
            super.onReadBloodPressureCalibration(calibration)
        }

        override fun onReadBodyStatus(list: MutableList<BleBodyStatus>) {
            super.onReadBodyStatus(list)
        }

        override fun onReadCPUserInfo(info: BleCPUserInfo) {
            super.onReadCPUserInfo(info)
        }

        override fun onReadCalibrationData(data: BleCalibrationData) {
            super.onReadCalibrationData(data)
        }

        override fun onReadCalorieIntake(list: MutableList<BleCalorieIntake>) {
            super.onReadCalorieIntake(list)
        }

        override fun onReadCaloriesGoal(value: Int) {
            super.onReadCaloriesGoal(value)
        }

        override fun onReadChatApp(app: BleChatApp) {
            super.onReadChatApp(app)
        }

        override fun onReadCheckInEveryDay(day: BleCheckInEveryDay) {
            super.onReadCheckInEveryDay(day)
        }

        override fun onReadClassicBluetoothState(value: Int) {
            super.onReadClassicBluetoothState(value)
        }

        override fun onReadCoachingIds(ids: BleCoachingIds) {
            super.onReadCoachingIds(ids)
        }

        override fun onReadCyWeeAlgorithm(algorithm: BleCyWeeAlgorithm) {
            super.onReadCyWeeAlgorithm(algorithm)
        }

        override fun onReadDailyPower(list: MutableList<BlePhysicalPower>) {
            super.onReadDailyPower(list)
        }

        override fun onReadDateFormat(value: Int) {
            super.onReadDateFormat(value)
        }

        override fun onReadDeviceFile(file: BleDeviceFile) {
            super.onReadDeviceFile(file)
        }

        override fun onReadDeviceFileV2(file: BleDeviceFile2) {
            super.onReadDeviceFileV2(file)
        }

        override fun onReadDeviceInfo(info: BleDeviceInfo) {
            super.onReadDeviceInfo(info)
        }

        override fun onReadDeviceInfo2(info: BleDeviceInfo2) {
            super.onReadDeviceInfo2(info)
        }

        override fun onReadDeviceLanguages(languages: BleDeviceLanguages) {
            super.onReadDeviceLanguages(languages)
        }

        override fun onReadDeviceLanguages2(languages: BleDeviceLanguages2) {
            super.onReadDeviceLanguages2(languages)
        }

        override fun onReadDeviceUniqueDataSettings(settings: BleDeviceUniqueDataSettings) {
            super.onReadDeviceUniqueDataSettings(settings)
        }

        override fun onReadDistanceGoal(value: Int) {
            super.onReadDistanceGoal(value)
        }

        override fun onReadDoubleScreenSettings(settings: BleDoubleScreenSettings) {
            super.onReadDoubleScreenSettings(settings)
        }

        override fun onReadDrinkWater(settings: BleDrinkWaterSettings) {
            super.onReadDrinkWater(settings)
        }

        override fun onReadECGRealtime(realtime: BleECGRealtime) {
            super.onReadECGRealtime(realtime)
        }

        override fun onReadEarphoneAncSettings(settings: BleEarphoneAncSettings) {
            super.onReadEarphoneAncSettings(settings)
        }

        override fun onReadEarphoneCall(value: Int) {
            super.onReadEarphoneCall(value)
        }

        override fun onReadEarphoneInfo(info: BleEarphoneInfo) {
            super.onReadEarphoneInfo(info)
        }

        override fun onReadEarphoneKey(key: BleEarphoneKey) {
            super.onReadEarphoneKey(key)
        }

        override fun onReadEarphonePower(power: BleEarphonePower) {
            super.onReadEarphonePower(power)
        }

        override fun onReadEarphoneSoundEffectsSettings(settings: BleEarphoneSoundEffectsSettings) {
            super.onReadEarphoneSoundEffectsSettings(settings)
        }

        override fun onReadEarphoneState(state: BleEarphoneState) {
            super.onReadEarphoneState(state)
        }

        override fun onReadEcg(list: MutableList<BleEcg>) {
            super.onReadEcg(list)
        }

        override fun onReadEcgSettings(settings: BleEcgSettings) {
            super.onReadEcgSettings(settings)
        }

        override fun onReadEnergyRating(list: MutableList<BleEnergyRating>) {
            super.onReadEnergyRating(list)
        }

        override fun onReadFallSet(value: Int) {
            super.onReadFallSet(value)
        }

        override fun onReadFilePath(list: BleAppAudioBookList) {
            super.onReadFilePath(list)
        }

        override fun onReadFirmwareVersion(version: String) {
            super.onReadFirmwareVersion(version)
        }

        override fun onReadFoodBalance(list: MutableList<BleFoodBalance>) {
            super.onReadFoodBalance(list)
        }

        override fun onReadGestureWake(wake: BleGestureWake) {
            super.onReadGestureWake(wake)
        }

        override fun onReadGestureWake2(wake: BleGestureWake2) {
            super.onReadGestureWake2(wake)
        }

        override fun onReadGirlCareMonthly(monthly: BleGirlCareMonthly) {
            super.onReadGirlCareMonthly(monthly)
        }

        override fun onReadGirlCareSettings(settings: BleGirlCareSettings) {
            super.onReadGirlCareSettings(settings)
        }

        override fun onReadGoMoreSettings(settings: BleGoMoreSettings) {
            super.onReadGoMoreSettings(settings)
        }

        override fun onReadGolfWatchScore(score: BleGolfWatchScore) {
            super.onReadGolfWatchScore(score)
        }

        override fun onReadGpsFirmwareVersion(version: String) {
            super.onReadGpsFirmwareVersion(version)
        }

        override fun onReadHanBaoSettings(settings: BleHanBaoSettings) {
            super.onReadHanBaoSettings(settings)
        }

        override fun onReadHanBaoVibration(list: MutableList<BleHanBaoVibration>) {
            super.onReadHanBaoVibration(list)
        }

        override fun onReadHeartRate(list: MutableList<BleHeartRate>) {
            super.onReadHeartRate(list)
        }

        override fun onReadHeartRateZones(zones: BleHeartRateZones) {
            super.onReadHeartRateZones(zones)
        }

        override fun onReadHourSystem(value: Int) {
            super.onReadHourSystem(value)
        }

        override fun onReadHrMonitoringSettings(settings: BleHrMonitoringSettings) {
            super.onReadHrMonitoringSettings(settings)
        }

        override fun onReadHrMonitoringSettingsV2(value: Int) {
            super.onReadHrMonitoringSettingsV2(value)
        }

        override fun onReadHrvBaseLine(line: BleHrvBaseLine) {
            super.onReadHrvBaseLine(line)
        }

        override fun onReadHrvMonitoringSettings(settings: BleHrvMonitoringSettings) {
            super.onReadHrvMonitoringSettings(settings)
        }

        override fun onReadHydrationSettings(settings: BleHydrationSettings) {
            super.onReadHydrationSettings(settings)
        }

        override fun onReadIPCInfo(info: BleIPCInfo) {
            super.onReadIPCInfo(info)
        }

        override fun onReadIPCState(state: BleIPCState) {
            super.onReadIPCState(state)
        }

        override fun onReadIPCStoresInfo(info: BleIPCStoresInfo) {
            super.onReadIPCStoresInfo(info)
        }

        override fun onReadIPCVersion(version: String) {
            super.onReadIPCVersion(version)
        }

        override fun onReadIncomingCallRing(value: Int) {
            super.onReadIncomingCallRing(value)
        }

        override fun onReadLactateThreshold(list: MutableList<BleLactateThreshold>) {
            super.onReadLactateThreshold(list)
        }

        override fun onReadLanguage(value: Int) {
            super.onReadLanguage(value)
        }

        override fun onReadLanguagePackVersion(version: BleLanguagePackVersion) {
            super.onReadLanguagePackVersion(version)
        }

        override fun onReadLocation(list: MutableList<BleLocation>) {
            super.onReadLocation(list)
        }

        override fun onReadLoveTapUser(list: MutableList<BleLoveTapUser>) {
            super.onReadLoveTapUser(list)
        }

        override fun onReadMatchRecord(list: MutableList<BleMatchRecord>) {
            super.onReadMatchRecord(list)
        }

        override fun onReadMatchRecord2(list: MutableList<BleMatchRecord2>) {
            super.onReadMatchRecord2(list)
        }

        override fun onReadMatchRecord3(list: MutableList<BleMatchRecord3>) {
            super.onReadMatchRecord3(list)
        }

        override fun onReadMedicationAlarm(list: MutableList<BleMedicationAlarm>) {
            super.onReadMedicationAlarm(list)
        }

        override fun onReadMedicationReminder(list: MutableList<BleMedicationReminder>) {
            super.onReadMedicationReminder(list)
        }

        override fun onReadMeetingReminder(list: MutableList<BleMeetingReminder>) {
            super.onReadMeetingReminder(list)
        }

        override fun onReadMindStatus(list: MutableList<BleMindStatus>) {
            super.onReadMindStatus(list)
        }

        override fun onReadMtkOtaMeta() {
            super.onReadMtkOtaMeta()
        }

        override fun onReadMultiFileTransfer(list: BleMapFileList) {
            super.onReadMultiFileTransfer(list)
        }

        override fun onReadNetworkFirmwareVersion(version: String) {
            super.onReadNetworkFirmwareVersion(version)
        }

        override fun onReadNoDisturb(settings: BleNoDisturbSettings) {
            super.onReadNoDisturb(settings)
        }

        override fun onReadNotificationLightScreenSet(value: Int) {
            super.onReadNotificationLightScreenSet(value)
        }

        override fun onReadNotificationSettings2(settings: BleNotificationSettings2) {
            super.onReadNotificationSettings2(settings)
        }

        override fun onReadOfflineAsrSettings(settings: BleOfflineAsrSettings) {
            super.onReadOfflineAsrSettings(settings)
        }

        override fun onReadOngoingDialogue(value: Int) {
            super.onReadOngoingDialogue(value)
        }

        override fun onReadOptionalMapAuthInfo(info: BleOptionalMapAuthInfo) {
            super.onReadOptionalMapAuthInfo(info)
        }

        override fun onReadPackageStatus(status: BlePackageStatus) {
            super.onReadPackageStatus(status)
        }

        override fun onReadPower(value: Int) {
            super.onReadPower(value)
        }

        override fun onReadPower2(power: BlePower2) {
            super.onReadPower2(power)
        }

        override fun onReadPressure(list: MutableList<BlePressure>) {
            super.onReadPressure(list)
        }

        override fun onReadPressureTimingMeasurement(measurement: BlePressureTimingMeasurement) {
            super.onReadPressureTimingMeasurement(measurement)
        }

        override fun onReadProbeCommand(value: Int) {
            super.onReadProbeCommand(value)
        }

        override fun onReadQiblaSettings(settings: BleQiblaSettings) {
            super.onReadQiblaSettings(settings)
        }

        override fun onReadRecordControl(control: BleRecordControl) {
            super.onReadRecordControl(control)
        }

        override fun onReadRelaxReminder(reminder: BleRelaxReminder) {
            super.onReadRelaxReminder(reminder)
        }

        override fun onReadRespiratoryRate(list: MutableList<BleRespiratoryRate>) {
            super.onReadRespiratoryRate(list)
        }

        override fun onReadRestingHeartRate(value: Int) {
            super.onReadRestingHeartRate(value)
        }

        override fun onReadRingVibrationSet(settings: BleRingVibrationSettings) {
            super.onReadRingVibrationSet(settings)
        }

        override fun onReadRri(list: MutableList<BleRri>) {
            super.onReadRri(list)
        }

        override fun onReadSDCardInfo(info: BleSDCardInfo) {
            super.onReadSDCardInfo(info)
        }

        override fun onReadSGCameraSet(set: BleSGCameraSet) {
            super.onReadSGCameraSet(set)
        }

        override fun onReadSGKeySet(set: BleSGKeySet) {
            super.onReadSGKeySet(set)
        }

        override fun onReadSGKeywordAwake(awake: BleSGKeywordAwake) {
            super.onReadSGKeywordAwake(awake)
        }

        override fun onReadSGSet(set: BleSGSet) {
            super.onReadSGSet(set)
        }

        override fun onReadSGSleepSet(value: Int) {
            super.onReadSGSleepSet(value)
        }

        override fun onReadSOSSettings(settings: BleSOSSettings) {
            super.onReadSOSSettings(settings)
        }

        override fun onReadScreenBrightnessSet(value: Int) {
            super.onReadScreenBrightnessSet(value)
        }

        override fun onReadSedentariness(settings: BleSedentarinessSettings) {
            super.onReadSedentariness(settings)
        }

        override fun onReadSleep(list: MutableList<BleSleep>) {
            super.onReadSleep(list)
        }

        override fun onReadSleepGoal(value: Int) {
            super.onReadSleepGoal(value)
        }

        override fun onReadSleepMonitoringMode(value: Int) {
            super.onReadSleepMonitoringMode(value)
        }

        override fun onReadSleepQuality(quality: BleSleepQuality) {
            super.onReadSleepQuality(quality)
        }

        override fun onReadSleepQualityScore(value: Int) {
            super.onReadSleepQualityScore(value)
        }

        override fun onReadSleepRaw(bytes: ByteArray) {
            super.onReadSleepRaw(bytes)
        }

        override fun onReadSleepRespiratoryRate(value: Int) {
            super.onReadSleepRespiratoryRate(value)
        }

        override fun onReadSleepRiskLevel(value: Int) {
            super.onReadSleepRiskLevel(value)
        }

        override fun onReadSleepSet(value: Int) {
            super.onReadSleepSet(value)
        }

        override fun onReadSosCallLog(list: MutableList<BleSosCallLog>) {
            super.onReadSosCallLog(list)
        }

        override fun onReadSosContact(contact: BleSosContact) {
            super.onReadSosContact(contact)
        }

        override fun onReadSportDurationGoal(value: Int) {
            super.onReadSportDurationGoal(value)
        }

        override fun onReadStandbyWatchFaceSet(set: BleStandbyWatchFaceSet) {
            super.onReadStandbyWatchFaceSet(set)
        }

        override fun onReadStepGoal(value: Int) {
            super.onReadStepGoal(value)
        }

        override fun onReadStock(list: MutableList<BleStock>) {
            super.onReadStock(list)
        }

        override fun onReadTemperature(list: MutableList<BleTemperature>) {
            super.onReadTemperature(list)
        }

        override fun onReadTemperatureDetecting(detecting: BleTemperatureDetecting) {
            super.onReadTemperatureDetecting(detecting)
        }

        override fun onReadTemperatureUnit(value: Int) {
            super.onReadTemperatureUnit(value)
        }

        override fun onReadTrainingStatus(list: MutableList<BleTrainingStatus>) {
            super.onReadTrainingStatus(list)
        }

        override fun onReadTuyaKey(key: BleTuyaKey) {
            super.onReadTuyaKey(key)
        }

        override fun onReadUiPackVersion(version: String) {
            super.onReadUiPackVersion(version)
        }

        override fun onReadUnit(value: Int) {
            super.onReadUnit(value)
        }

        override fun onReadUserProfile(profile: BleUserProfile) {
            super.onReadUserProfile(profile)
        }

        override fun onReadVitalityValue(list: MutableList<BleVitality>) {
            super.onReadVitalityValue(list)
        }

        override fun onReadVoiceControl(value: Int) {
            super.onReadVoiceControl(value)
        }

        override fun onReadWatchFaceId(id: BleWatchFaceId) {
            super.onReadWatchFaceId(id)
        }

        override fun onReadWatchFaceIndex(index: BleWatchFaceIndex) {
            super.onReadWatchFaceIndex(index)
        }

        override fun onReadWatchFaceMaxSize(size: BleWatchFaceMaxSize) {
            super.onReadWatchFaceMaxSize(size)
        }

        override fun onReadWatchFaceSwitch(value: Int) {
            super.onReadWatchFaceSwitch(value)
        }

        override fun onReadWatchPassword(password: BleSettingWatchPassword) {
            super.onReadWatchPassword(password)
        }

        override fun onReadWearWayState(value: Int) {
            super.onReadWearWayState(value)
        }

        override fun onReadWeatherRealTime(flag: Boolean) {
            super.onReadWeatherRealTime(flag)
        }

        override fun onReadWechatPaySettings(settings: BleWechatPaySettings) {
            super.onReadWechatPaySettings(settings)
        }

        override fun onReadWorkout(list: MutableList<BleWorkout>) {
            super.onReadWorkout(list)
        }

        override fun onReadWorkout2(list: MutableList<BleWorkout2>) {
            super.onReadWorkout2(list)
        }

        override fun onReadWorkout3(list: MutableList<BleWorkout3>) {
            super.onReadWorkout3(list)
        }

        override fun onReadWorkout4(list: MutableList<BleWorkout4>) {
            super.onReadWorkout4(list)
        }

        override fun onReadWorkout4Segmentation(segmentation: BleWorkout4Segmentation) {
            super.onReadWorkout4Segmentation(segmentation)
        }

        override fun onReadWorldClock(list: MutableList<BleWorldClock>) {
            super.onReadWorldClock(list)
        }

        override fun onRealTimeMeasurement(measurement: BleRealTimeMeasurement) {
            super.onRealTimeMeasurement(measurement)
        }

        override fun onReceiveCmTrace(bytes: ByteArray, flag: Boolean) {
            super.onReceiveCmTrace(bytes, flag)
        }

        override fun onReceiveFilePacket(packet: BleReceiveFilePacket) {
            super.onReceiveFilePacket(packet)
        }

        override fun onReceiveGSensorMotion(list: MutableList<BleGSensorMotion>) {
            super.onReceiveGSensorMotion(list)
        }

        override fun onReceiveGSensorRaw(list: MutableList<BleGSensorRaw>) {
            super.onReceiveGSensorRaw(list)
        }

        override fun onReceiveGSensorSHSY(list: MutableList<BleGSensorSHSY>) {
            super.onReceiveGSensorSHSY(list)
        }

        override fun onReceiveHRRaw(list: MutableList<BleHRRaw>) {
            super.onReceiveHRRaw(list)
        }

        override fun onReceiveLocationGga(gga: BleLocationGga) {
            super.onReceiveLocationGga(gga)
        }

        override fun onReceiveLocationGsv(list: MutableList<BleLocationGsv>) {
            super.onReceiveLocationGsv(list)
        }

        override fun onReceiveMusicCommand(command: MusicCommand) {
            super.onReceiveMusicCommand(command)
        }

        override fun onReceivePpgSHSY(list: MutableList<BlePpgSHSY>) {
            super.onReceivePpgSHSY(list)
        }

        override fun onReceiveRealtimeLog(log: BleRealtimeLog) {
            super.onReceiveRealtimeLog(log)
        }

        override fun onReceiveRecordPacket(packet: BleRecordPacket) {
            super.onReceiveRecordPacket(packet)
        }

        override fun onRecordControlUpdate(control: BleRecordControl) {
            super.onRecordControlUpdate(control)
        }

        override fun onRequestAgpsPrerequisite() {
            super.onRequestAgpsPrerequisite()
        }

        override fun onRequestLocation(value: Int) {
            super.onRequestLocation(value)
        }

        override fun onRingVibrationSetUpdate(settings: BleRingVibrationSettings) {
            super.onRingVibrationSetUpdate(settings)
        }

        override fun onSDCardInfoUpdate(info: BleSDCardInfo) {
            super.onSDCardInfoUpdate(info)
        }

        override fun onSGTestUpdate(test: BleSGTest) {
            super.onSGTestUpdate(test)
        }

        override fun onSGTtsUpdate(tts: BleSGTts) {
            super.onSGTtsUpdate(tts)
        }

        override fun onSOSSettingsUpdate(settings: BleSOSSettings) {
            super.onSOSSettingsUpdate(settings)
        }

        override fun onScreenBrightnessSetUpdate(value: Int) {
            super.onScreenBrightnessSetUpdate(value)
        }

        override fun onSeaLevelPressureSet(flag: Boolean) {
            super.onSeaLevelPressureSet(flag)
        }

        // Only the default runs. No receipt code state is read or changed here.
        override fun onSessionStateChange(flag: Boolean) {
            super.onSessionStateChange(flag)
        }

        override fun onSleepNotifyUpdate(notify: BleSleepNotify) {
            super.onSleepNotifyUpdate(notify)
        }

        override fun onSosContactUpdate(contact: BleSosContact) {
            super.onSosContactUpdate(contact)
        }

        override fun onSportEndNotifyUpdate(value: Int) {
            super.onSportEndNotifyUpdate(value)
        }

        override fun onSportLiveCodeUpdate(code: BleSportLiveCode) {
            super.onSportLiveCodeUpdate(code)
        }

        override fun onSportLiveDataUpdate(data: BleSportLiveData) {
            super.onSportLiveDataUpdate(data)
        }

        override fun onStandbyWatchFaceSetUpdate(set: BleStandbyWatchFaceSet) {
            super.onStandbyWatchFaceSetUpdate(set)
        }

        override fun onStepGoalUpdate(value: Int) {
            super.onStepGoalUpdate(value)
        }

        override fun onStockDelete(value: Int) {
            super.onStockDelete(value)
        }

        // Commits a finished stream. Only the report with flag true and current equal to total
        // copies tmps into mList. Example: total 3 gives reports 1/3 and 2/3 that are ignored, and
        // 3/3 commits. streamType is not checked, and streams for keys other than QRCODE2 are
        // ignored.
        override fun onStreamProgress(
            flag: Boolean,
            streamType: Int,
            current: Int,
            total: Int,
            bleKey: BleKey
        ) {
            if (bleKey != BleKey.QRCODE2) return
            if (flag) {
                if (current == total) {
                    // mList is rebuilt from tmps rather than replaced by it. The two lists stay
                    // separate objects, so later edits to tmps do not change the shown rows.
                    mList.clear()
                    mList.addAll(tmps)
                    // Preferences are written only after the device accepted the whole stream. A
                    // reopened screen therefore shows the last list the device confirmed, not the
                    // last one the user tried.
                    SpStore.userSp.put("RECEIPT_CODE_LIST", Gson().toJson(mList))
                    mListAdapter.notifyDataSetChanged()
                    // Recomputes the add button after the size change. Example: a maximum of 5 and
                    // a commit of 5 codes disable it.
                    checkCount()
                    mLoadingPopup?.dismiss()
                }
            } else {
                // A failed stream only closes the popup. mList, the preferences and the rows stay
                // as they were before the edit, and tmps keeps the rejected candidate until the
                // next edit clears it.
                mLoadingPopup?.dismiss()
            }
        }

        override fun onSyncData(value: Int, key: BleKey) {
            super.onSyncData(value, key)
        }

        override fun onTeamSportDataUpdate(data: BleTeamSportData) {
            super.onTeamSportDataUpdate(data)
        }

        override fun onTeamSportStateUpdate(state: BleTeamSportState) {
            super.onTeamSportStateUpdate(state)
        }

        override fun onTimeUpdate() {
            super.onTimeUpdate()
        }

        override fun onUpdateAICoachGenerateBeforeInfoV2(plan: BleAICoachBeforePlanV2) {
            super.onUpdateAICoachGenerateBeforeInfoV2(plan)
        }

        override fun onUpdateAICoachLeaveDay(day: BleLeaveDay) {
            super.onUpdateAICoachLeaveDay(day)
        }

        override fun onUpdateAppSportState(state: BleAppSportState) {
            super.onUpdateAppSportState(state)
        }

        override fun onUpdateBAC(bac: BleBAC) {
            super.onUpdateBAC(bac)
        }

        override fun onUpdateBloodPressure(pressure: BleBloodPressure) {
            super.onUpdateBloodPressure(pressure)
        }

        override fun onUpdateHeartRate(rate: BleHeartRate) {
            super.onUpdateHeartRate(rate)
        }

        override fun onUpdateTemperature(temperature: BleTemperature) {
            super.onUpdateTemperature(temperature)
        }

        override fun onUpdateWatchFaceSwitch(flag: Boolean) {
            super.onUpdateWatchFaceSwitch(flag)
        }

        override fun onUserProfileUpdate(profile: BleUserProfile) {
            super.onUserProfileUpdate(profile)
        }

        override fun onVibrationUpdate(value: Int) {
            super.onVibrationUpdate(value)
        }

        override fun onVibrationUpdateV2(value: Int) {
            super.onVibrationUpdateV2(value)
        }

        override fun onWatchFaceIdUpdate(flag: Boolean) {
            super.onWatchFaceIdUpdate(flag)
        }

        override fun onWatchFaceIndexCreate(flag: Boolean) {
            super.onWatchFaceIndexCreate(flag)
        }

        override fun onWatchFaceIndexUpdate(index: BleWatchFaceIndex) {
            super.onWatchFaceIndexUpdate(index)
        }

        override fun onWatchPasswordUpdate(password: BleSettingWatchPassword) {
            super.onWatchPasswordUpdate(password)
        }

        override fun onWearWayUpdate(value: Int) {
            super.onWearWayUpdate(value)
        }

        override fun onWorldClockDelete(value: Int) {
            super.onWorldClockDelete(value)
        }

        override fun onXMLYBandSetUpdate(set: BleXMLYBandSet) {
            super.onXMLYBandSetUpdate(set)
        }

        override fun onXModem(value: Byte) {
            super.onXModem(value)
        }

        // An overload of onReadStock that takes a Boolean instead of a list. It only forwards to
        // the default.
        override fun onReadStock(flag: Boolean) {
            super.onReadStock(flag)
        }
    }

    /**
     * Enables adding only below the device limit. Example: a maximum of 5 and 4 codes enable the
     * button, and 5 codes disable it. Deleting by swipe is never blocked by this check.
     */
    private fun checkCount() {
        val max = DeviceCapabilities.maxQrcodeCount()
        btnBottom.isEnabled = mList.size < max
    }

    /**
     * Shows the loading popup and starts the transfer, which finishes later in a callback rather
     * than on return. A non-empty list goes out as an encoded stream and finishes in
     * onStreamProgress. An empty list goes out as QRCODE2 with DELETE and finishes in
     * onCommandReply. Callers pass tmps, because onStreamProgress commits the tmps field, not this
     * parameter.
     */
    private fun syncQrcode(list: MutableList<QrcodeTypeInfo>) {
        if (mLoadingPopup == null) {
            mLoadingPopup = LoadingPopup(this)
        }
        // The popup is shown before the send, so it covers the screen until a callback or the
        // exception branch dismisses it.
        mLoadingPopup?.showAtContent()
        try {
            // The stream type depends on whether the device supports string QR codes. The same
            // value is used for both the stream and the delete command.
            val streamType = QrcodeStreamType.getStreamType(DeviceCapabilities.supportsStringQrcode(), 1)
            if (list.isNotEmpty()) {
                // QrcodeListEncoder turns the whole list into a single stream, so the device
                // always receives the complete set and never a single added or removed entry.
                val stream = QrcodeListEncoder.encode(list)
                BleConnector.sendStream(BleKey.QRCODE2, stream, streamType)
            } else {
                // an empty list clears the codes on the device
                BleConnector.sendInt8(BleKey.QRCODE2, BleKeyFlag.DELETE, streamType)
            }
        } catch (e: Exception) {
            // An exception while building or sending only logs and closes the popup. mList and the
            // preferences are unchanged, and no callback follows for this attempt.
            e.printStackTrace()
            mLoadingPopup?.dismiss()
        }
    }
}
