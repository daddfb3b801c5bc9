package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.BIND_STAGE_CHANGE
import com.android.mltcode.paycertificationapi.CODE_PAIR_CHANGE
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.GameStoreManager
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.UNBIND
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.QrcodeTypeInfo
import com.telnevio.smartv3.ui.device.item.DrinkWaterItem
import com.telnevio.smartv3.ui.device.item.LabelItem
import com.telnevio.smartv3.ui.device.item.MusicControlItem
import com.telnevio.smartv3.ui.device.item.NoDisturb2Item
import com.telnevio.smartv3.ui.device.item.SOSManagerItem
import com.telnevio.smartv3.ui.device.item.ShockItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import java.io.Serializable

/**
 * The device tab: the rows for the bound watch in the list rv. Each kind of device has its own
 * list; the M100 prototype takes isM100Items, every other device getItems. A row opens its device
 * screen. The list is built again when a device is bound (also when the add-device screen says
 * the pairing is done) or unbound.
 */
abstract class DeviceFragment : BaseFragment() {
    lateinit var recyclerView: RecyclerView

    val dslAdapter = DslAdapter()

    /** Set while the add-device screen (request code 1) is open for a bind. */
    var bindDevice = false

    abstract fun getItems(): MutableList<DslAdapterItem>

    abstract fun getBCItems(): MutableList<DslAdapterItem>

    abstract fun getRingItems(): MutableList<DslAdapterItem>

    abstract fun getScreenlessBraceletItems(): MutableList<DslAdapterItem>

    abstract fun isM100Items(): MutableList<DslAdapterItem>

    /** The rows of the bound device's kind. */
    open fun currentItems(): MutableList<DslAdapterItem> = if (BleCache.mPrototype == "M100") isM100Items() else getItems()

    override fun initEvent(): Boolean = true

    @CallSuper
    override fun initView() {
        recyclerView = mView.findViewById(R.id.rv)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = dslAdapter
        renderItems()
    }

    fun renderItems() {
        dslAdapter.clearAllItems()
        dslAdapter.render { currentItems().forEach { dslItem(it) } }
    }

    @Subscribe(tag = BIND_STAGE_CHANGE)
    fun onBindStageChange(data: Any) = renderItems()

    /** A watch bound by the add-device screen without a result (one with app sport or voice: it says so once bound). */
    @Subscribe(tag = CODE_PAIR_CHANGE)
    fun onCodePair(data: Any) = renderItems()

    @Subscribe(tag = UNBIND)
    fun onUnbind(data: Any) = renderItems()

    /** Opens the add-device screen; its result (request code 1) rebuilds the list. */
    fun toAddDevice() {
        bindDevice = true
        openScreen(ADD_DEVICE, 1)
    }

    /** Scans a device's QR code to add it: the add-device screen, whose title button scans. */
    fun scanQrcode() = toAddDevice()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && bindDevice) {
            bindDevice = false
            if (resultCode == Activity.RESULT_OK) renderItems()
        } else if (requestCode == 7) {
            renderItems()
        }
    }

    // ---- the rows ----

    fun getHrvSetItem(): DslAdapterItem = screenItem(R.string.hvr_monitoring_set, HrvMonitoringSettingsActivity::class.java, DeviceCapabilities.supportsHrvSet())
    fun getBloodOxyGenItem(): DslAdapterItem = screenItem(R.string.blood_oxygen_set, BloodOxyGenSettingsActivity::class.java)
    fun getPressureItem(): DslAdapterItem = screenItem(R.string.pressure_set, PressureSettingsActivity::class.java)
    fun getNoDisturb2Item(): DslAdapterItem = NoDisturb2Item().opens(NoDisturbSettings2Activity::class.java)
    fun getSedentarinessItem(): DslAdapterItem = screenItem(R.string.device_item_sedentariness, SedentarinessSettingsActivity::class.java)
    fun getMedicationAlarmItem(): DslAdapterItem = screenItem(R.string.medication_alarm, MedicationAlarmsActivity::class.java, DeviceCapabilities.isMedicationReminderSupported())
    fun getDrinkWaterItem(): DslAdapterItem = DrinkWaterItem().opens(DrinkWaterSettingsActivity::class.java)
    /** The camera opened by the app (mArg1 1): it tells the watch to enter camera mode. */
    fun getRemoteCameraItem(): DslAdapterItem = screenItem(R.string.device_item_camera, CameraActivity::class.java, arg1 = 1)
    fun getAlarmClockItem(): DslAdapterItem = screenItem(R.string.alarm_clock, AlarmsActivity::class.java)
    fun getSyncContactItem(): DslAdapterItem = screenItem(R.string.sync_contact, ContactListActivity::class.java)
    fun getFindWatchItem(): DslAdapterItem = screenItem(R.string.find_watch, FindWatchActivity::class.java)
    fun getVoiceItem(): DslAdapterItem = screenItem(R.string.voice_assistant, VoiceSetActivity::class.java, DeviceCapabilities.supportsVoice())
    fun getRecordingItem(): DslAdapterItem = screenItem(R.string.device_item_recording, RecordingListActivity::class.java)
    fun getWorldClockItem(): DslAdapterItem = screenItem(R.string.world_clock, WorldClockActivity::class.java)
    fun getGameSettingsItem(): DslAdapterItem = screenItem(R.string.game_calibration_title, GameCalibrationActivity::class.java, DeviceCapabilities.isGameControlSupported())
    /** The code synced is of the kind the screen is handed (mArg3): one named as the row. */
    fun getNucleicAcidCodeItem(): DslAdapterItem = screenItem(R.string.device_item_qrcode_sync, QrcodeSyncActivity::class.java, DeviceCapabilities.isQrcodeSupported(),
        arg3 = QrcodeTypeInfo(name = getString(R.string.device_item_qrcode_sync)))
    fun getMyCardCodeItem(): DslAdapterItem = screenItem(R.string.my_card_code, MyCardCodeActivity::class.java)
    fun getReceiptCodeItem(): DslAdapterItem = screenItem(R.string.receipt_code, ReceiptCodeActivity::class.java, DeviceCapabilities.supportsReceiptCode())
    fun getOfflineMapsItem(): DslAdapterItem = screenItem(R.string.offline_maps, OfflineMapsActivity::class.java, DeviceCapabilities.supportsOfflineMap())
    fun getAlipaySetItem(): DslAdapterItem = screenItem(R.string.alipay_set, AlipaySetActivity::class.java, DeviceCapabilities.supportsAlipay())
    fun getWechatPaySetItem(): DslAdapterItem = screenItem(R.string.device_item_wechat_pay, WeChatPayActivity::class.java, DeviceCapabilities.isWechatPaySupported())
    fun getHardWareWechatItem(): DslAdapterItem = screenItem(R.string.ai_wx_verification, WechatVerificationActivity::class.java)
    fun getSosManagerItem(): DslAdapterItem = SOSManagerItem().opens(SOSSettingsActivity::class.java)
    /** The watch's vibration, as it reports it. */
    fun getShockItem(): DslAdapterItem = ShockItem()

    /** The watch's music control over HID: the row shows its state; the watch is switched from its own menu. */
    fun getMusicControlItem(): DslAdapterItem = MusicControlItem()
    fun getAppStoreItem(): DslAdapterItem = screenItem(R.string.device_item_app_store, AppStoreActivity::class.java)
    fun getEarphoneItem(): DslAdapterItem = screenItem(R.string.device_item_earphone_keys, EarphoneKeySettingsActivity::class.java)
    fun getGestureWakeItem(): DslAdapterItem = screenItem(R.string.device_item_gesture_wake, GestureWakeSettingsActivity::class.java)
    fun getGestureWake2Item(): DslAdapterItem = screenItem(R.string.device_item_gesture_wake, GestureWake2SettingsActivity::class.java, DeviceCapabilities.supportsGestureWake2())
    fun getStandbyWatchFaceItem(): DslAdapterItem = screenItem(R.string.device_item_standby_watch_face, StandbyWatchFaceSettingsActivity::class.java)
    fun getDoubleClickScreenItem(): DslAdapterItem = screenItem(R.string.double_click_screen, DoubleClickSettingsActivity::class.java)
    fun getAGPSUpgradeItem(): DslAdapterItem = screenItem(R.string.device_item_gps_firmware, FirmwareUpgradeGPSActivity::class.java)
    fun getAutoShutdownItem(): DslAdapterItem = screenItem(R.string.auto_shutdown_threshold, AutoShutdownThresholdActivity::class.java)

    /** Opens the upgrade screen of the bound watch's chip family. */
    fun getFirmwareItem(): DslAdapterItem = LabelItem(R.string.firmware_upgrade).apply {
        itemClick = { FIRMWARE_SCREENS[BleCache.mPlatform]?.let { openScreen(it) } }
    }

    /** Unpairs the watch once confirmed, and shows the tab of no device. */
    fun getUnpairItem(): DslAdapterItem = confirmItem(R.string.device_item_unpair) {
        BleConnector.unbind()
        renderItems()
    }

    /** Opens the watch-face editor of the bound watch's watch-face type. */
    fun getDialItem(): DslAdapterItem = LabelItem(DeviceCapabilities.dialStringRes).apply {
        itemClick = { DeviceCapabilities.openWatchFaceEditor(mActivity, null) }
    }

    fun getShutdownItem(): DslAdapterItem = confirmItem(R.string.device_item_shutdown) {
        BleConnector.sendInt8(BleKey.SHUTDOWN, BleKeyFlag.UPDATE, 0)
    }

    /** Opens the game store through GameStoreManager (the RN01 and RN06 rings get the calibration); shown with the game settings row. */
    fun getGameStoreItem(): DslAdapterItem = LabelItem(R.string.game_calibration_to_store).apply {
        itemHidden = !DeviceCapabilities.isGameControlSupported()
        itemClick = { GameStoreManager.openGameStore(mActivity) }
    }

    // Rows whose screen or setting no file of the app holds yet: hidden.
    fun getHrMonitoringItem() = absentItem()
    fun getResetItem() = absentItem()
    fun getClassicPairItem() = absentItem()
    fun getQiblaItem() = absentItem()
    fun getMessagePushItem() = absentItem()
    fun getIncomingCallItem() = absentItem()
    fun getNoDisturbItem() = absentItem()
    fun getEcgMonitoringItem() = absentItem()
    fun getTempMonitoringItem() = absentItem()
    fun getGirlCareItem() = absentItem()
    fun getWashItem() = absentItem()
    fun getScheduleItem() = absentItem()
    fun getDialogueTranslation() = absentItem()
    fun getSimultaneousTranslation() = absentItem()
    fun getStockMarketItem() = absentItem()
    fun getGameTimeSetItem() = absentItem()
    fun getNavigationItem() = absentItem()
    fun getMyCardCode2Item() = absentItem()
    fun getReceiptCode2Item() = absentItem()
    fun getHardWareAlipay() = absentItem()
    fun getAudioBookLearnItem() = absentItem()
    fun getNotificationLightScreenItem() = absentItem()
    fun getLearnCardItem() = absentItem()
    fun getLogoFileItem() = absentItem()
    fun getMusicManagerItem() = absentItem()
    fun getEbookManagerItem() = absentItem()
    fun getShockSettingsItem() = absentItem()
    fun getShockLevelItem() = absentItem()
    fun getBackLightItem() = absentItem()
    fun getTimeFormatItem() = absentItem()
    fun getDateFormatItem() = absentItem()
    fun getMemoryManagerItem() = absentItem()
    fun getSmsQuickReplyItem() = absentItem()
    fun getMeasureUnitItem() = absentItem()
    fun getWearWayItem() = absentItem()
    fun getLanguageItem() = absentItem()
    fun getLanguageUpdateItem() = absentItem()
    fun getStandbySetItem() = absentItem()
    fun getWatchPasswordItem() = absentItem()
    fun getAntiLostItem() = absentItem()
    fun getMacQrcodeItem() = absentItem()
    fun getNfcGuideItem() = absentItem()
    fun getPowerSaveModeItem() = absentItem()
    fun getTouchSetItem() = absentItem()
    fun getIncomingCallRingItem() = absentItem()
    fun getIncomingCallRingVibrationItem() = absentItem()
    fun getVideoUseHelpItem() = absentItem()
    fun getActivityRecognitionItem() = absentItem()

    /** The row's own texts and visibility, and a tap opens [screen]. */
    private fun <T : DslAdapterItem> T.opens(screen: Class<*>): T = apply { itemClick = { openScreen(screen) } }

    private fun absentItem(): DslAdapterItem = LabelItem(0).apply { itemHidden = true }

    /** A row that opens [screen]; hidden while the watch lacks what it sets. */
    private fun screenItem(title: Int, screen: Class<*>, supported: Boolean = true, arg1: Int = -1, arg3: Serializable? = null): DslAdapterItem = LabelItem(title).apply {
        itemHidden = !supported
        itemClick = { openScreen(screen, arg1 = arg1, arg3 = arg3) }
    }

    /** A row that asks to confirm, then does [action]. */
    private fun confirmItem(title: Int, action: () -> Unit): DslAdapterItem = LabelItem(title).apply {
        itemClick = {
            MessageDialog(mActivity).apply {
                setTitleResId(title)
                setContentText(null)
                setAction1(R.string.cancel)
                setAction2(R.string.confirm) {
                    action()
                    true
                }
            }.showAtContent()
        }
    }

    /** Opens [screen]. */
    fun openScreen(screen: Class<*>, requestCode: Int = -1, arg1: Int = -1, arg3: Serializable? = null) {
        val intent = Intent(mActivity, screen).putExtra("mArg1", arg1).putExtra("mArg3", arg3)
        if (requestCode >= 0) startActivityForResult(intent, requestCode) else startActivity(intent)
    }

    companion object {
        val ADD_DEVICE = AddDeviceActivity::class.java

        /** The upgrade screen of each chip family (BleCache.mPlatform). */
        val FIRMWARE_SCREENS = mapOf(
            "Nordic" to FirmwareUpgradeNActivity::class.java,
            "Realtek" to FirmwareUpgradeRSmaActivity::class.java,
            "Goodix" to FirmwareUpgradeGActivity::class.java,
            "SIFLI" to FirmwareUpgradeSmaActivity::class.java,
            "ATS" to FirmwareUpgradeATSActivity::class.java,
            "JL" to FirmwareUpgradeJSma2Activity::class.java,
            "JL707" to FirmwareUpgradeJSma2Activity::class.java,
            "JL707Lite" to FirmwareUpgradeJSma2Activity::class.java,
        )
    }
}
