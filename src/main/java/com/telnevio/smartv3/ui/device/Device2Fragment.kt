/*
 * Builds the device screen as lists of DslAdapterItem, one list per device-family override, and
 * adds the add-device dropdown popup. Each list starts with the shared Info2Item header, groups
 * rows into DeviceListItem sections, and ends with the unpair row between two split lines. Header
 * clicks go through ItemClickListener back into showDropDownPopup, which runs a fixed chain of
 * checks before it inflates the bubble popup: location permission, nearby-devices permission,
 * Bluetooth on, then location service on. The popup is kept in mDropDownPopup so that a call made
 * while it is showing does nothing.
 */
package com.telnevio.smartv3.ui.device

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.PermissionHelper
import com.android.mltcode.paycertificationapi.PopupHelper
import com.android.mltcode.paycertificationapi.WindowAlphaHelper
import com.android.mltcode.paycertificationapi.requestWithExplain
import com.angcyo.dsladapter.DslAdapterItem
import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.item.DeviceListItem
import com.telnevio.smartv3.ui.device.item.Info2Item
import com.telnevio.smartv3.ui.device.item.SplitLine4DPItem
import com.telnevio.smartv3.util.isLocationEnabled
import com.telnevio.smartv3.view.bubbleview.ArrowDirection
import com.telnevio.smartv3.view.bubbleview.BubbleLayout

open class Device2Fragment : DeviceFragment() {

    /**
     * Read only in initView, so it must be set before the view is initialized to have any effect.
     */
    var addMarginTop = true
    /**
     * Created once on first access and placed at the head of every list below, so all layouts
     * share one header instance. Its clicks are passed to an ItemClickListener bound to this
     * fragment.
     */
    private val info2Item by lazy { Info2Item().apply { setOnClickListener(ItemClickListener(this@Device2Fragment)) } }
    /**
     * Null until the first popup is built; each call that passes every check replaces it with a
     * new window.
     */
    private var mDropDownPopup: PopupWindow? = null

    override fun layoutId() = R.layout.v2_device_fragment_rv

    /**
     * Like the other builders, this creates new section and row items on every call and reuses
     * only info2Item; it offers three health rows plus firmware, reset and shutdown.
     */
    override fun getBCItems(): MutableList<DslAdapterItem> {
        return mutableListOf(
            info2Item,
            DeviceListItem().apply {
                mTitle = R.string.health_monitoring
                items = mutableListOf(
                    getHrMonitoringItem(), getBloodOxyGenItem(), getPressureItem()
                )
            },
            DeviceListItem().apply {
                mTitle = R.string.device_settings
                items = mutableListOf(
                    getFirmwareItem(), getResetItem(), getShutdownItem()
                )
            },
            SplitLine4DPItem(), getUnpairItem(), SplitLine4DPItem()
        )
    }

    /**
     * The fullest layout: the earphone and game store rows sit directly under the header outside
     * any section, and the first DeviceListItem has no mTitle set.
     */
    override fun getItems(): MutableList<DslAdapterItem> {
        return mutableListOf(
            info2Item,
            getEarphoneItem(), getGameStoreItem(),
            DeviceListItem().apply {
                items = mutableListOf(
                    getClassicPairItem(), getQiblaItem(), getDialItem()
                )
            },
            DeviceListItem().apply {
                mTitle = R.string.notification_settings
                items = mutableListOf(
                    getMessagePushItem(), getIncomingCallItem(), getNoDisturbItem(), getNoDisturb2Item()
                )
            },
            DeviceListItem().apply {
                mTitle = R.string.health_monitoring
                items = mutableListOf(
                    getHrMonitoringItem(), getEcgMonitoringItem(),
                    getBloodOxyGenItem(), getTempMonitoringItem(), getGirlCareItem(), getSedentarinessItem(),
                    getMedicationAlarmItem(), getDrinkWaterItem(), getWashItem(), getPressureItem()
                )
            },
            DeviceListItem().apply {
                mTitle = R.string.device_application
                items = mutableListOf(
                    getMusicControlItem(),
                    getRemoteCameraItem(), getAlarmClockItem(), getScheduleItem(),getSyncContactItem(),getFindWatchItem(), getVoiceItem(),
                    getDialogueTranslation(), getSimultaneousTranslation(), getRecordingItem(), getWorldClockItem(),
                    getStockMarketItem(), getGameSettingsItem(), getGameTimeSetItem(),
                    getNavigationItem(), getNucleicAcidCodeItem(), getMyCardCodeItem(), getMyCardCode2Item(),
                    getReceiptCodeItem(), getReceiptCode2Item(), getOfflineMapsItem(), getAlipaySetItem(), getWechatPaySetItem(),
                    getHardWareAlipay(), getSosManagerItem(), getAppStoreItem(), getAudioBookLearnItem(),
                    getNotificationLightScreenItem(), getLearnCardItem(), getLogoFileItem(), getHardWareWechatItem(),
                    getMusicManagerItem(), getEbookManagerItem()
                )
            },
            DeviceListItem().apply {
                mTitle = R.string.device_settings
                items = mutableListOf(
                    getGestureWakeItem(), getGestureWake2Item(), getShockItem(),getShockSettingsItem(),
                    getBackLightItem(), getTimeFormatItem(), getDateFormatItem(), getMemoryManagerItem(),
                    getSmsQuickReplyItem(), getMeasureUnitItem(), getWearWayItem(),
                    getLanguageItem(), getStandbySetItem(), getStandbyWatchFaceItem(), getWatchPasswordItem(),
                    getAntiLostItem(), getMacQrcodeItem(), getNfcGuideItem(),
                    getPowerSaveModeItem(), getAutoShutdownItem(), getTouchSetItem(), getFirmwareItem(), getAGPSUpgradeItem(),
                    getDoubleClickScreenItem(), getIncomingCallRingItem(), getIncomingCallRingVibrationItem(),
                    getLanguageUpdateItem(), getResetItem()
                )
            },
            SplitLine4DPItem(), getUnpairItem(), SplitLine4DPItem()
        )
    }

    /**
     * 戒指
     */
    override fun getRingItems(): MutableList<DslAdapterItem> {
        // The game store row sits outside the sections, touch settings lead the settings section,
        // and a separate untitled section holds only the video help row.
        return mutableListOf(
            info2Item,
            getGameStoreItem(),
            DeviceListItem().apply {
                mTitle = R.string.health_monitoring
                items = mutableListOf(getHrMonitoringItem(), getBloodOxyGenItem(), getPressureItem())
            },
            DeviceListItem().apply {
                mTitle = R.string.device_settings
                items = mutableListOf(
                    getTouchSetItem(), getFirmwareItem(), getResetItem(), getShutdownItem()
                )
            },
            DeviceListItem().apply {
                items = mutableListOf(getVideoUseHelpItem())
            },
            SplitLine4DPItem(), getUnpairItem(), SplitLine4DPItem()
        )
    }

    /**
     * 无屏手环
     */
    override fun getScreenlessBraceletItems(): MutableList<DslAdapterItem> {
        // The health section adds HRV and temperature to the usual three rows, and the application
        // section holds only the alarm clock.
        return mutableListOf(
            info2Item,
            DeviceListItem().apply {
                mTitle = R.string.health_monitoring
                items = mutableListOf(
                    getHrMonitoringItem(),
                    getBloodOxyGenItem(),
                    getPressureItem(),
                    getHrvSetItem(),
                    getTempMonitoringItem()
                )
            },
            DeviceListItem().apply {
                mTitle = R.string.device_application
                items = mutableListOf(getAlarmClockItem())
            },
            DeviceListItem().apply {
                mTitle = R.string.device_settings
                items = mutableListOf(
                    getShockLevelItem(), getActivityRecognitionItem(),
                    getFindWatchItem(), getMeasureUnitItem(), getFirmwareItem(),
                    getResetItem(),
                    getShutdownItem()
                )
            },
            SplitLine4DPItem(), getUnpairItem(), SplitLine4DPItem()
        )
    }

    /**
     * Has the same three health rows as getBCItems; the settings section adds the two gesture-wake
     * rows and backlight ahead of firmware, reset and shutdown.
     */
    override fun isM100Items(): MutableList<DslAdapterItem> {
        return mutableListOf(
            info2Item,
            DeviceListItem().apply {
                mTitle = R.string.health_monitoring
                items = mutableListOf(
                    getHrMonitoringItem(), getBloodOxyGenItem(), getPressureItem()
                )
            },
            DeviceListItem().apply {
                mTitle = R.string.device_settings
                items = mutableListOf(
                    getGestureWakeItem(), getGestureWake2Item(),
                    getBackLightItem(), getFirmwareItem(), getResetItem(), getShutdownItem()
                )
            },
            SplitLine4DPItem(),
            getUnpairItem(), SplitLine4DPItem()
        )
    }

    override fun initView() {
        super.initView()
        // Pushes the view with id rv down by the status bar height.
        if (addMarginTop) {
            BarUtils.addMarginTopEqualStatusBarHeight(mView.findViewById<View>(R.id.rv))
        }
    }

     /**
      * Each failing check starts its own request and returns. The two permission requests call
      * this method again when granted, so the chain restarts from the top. The Bluetooth and
      * location-settings requests do not call it again, so the popup appears only on a later call.
      */
     fun showDropDownPopup(v: View) {
        // Stops a second popup from stacking over one that is already open.
        if (mDropDownPopup?.isShowing == true) return

        if (!PermissionUtils.isGranted("LOCATION")) {
            PermissionHelper.requestLocation(mActivity) {
                if (it) {
                    showDropDownPopup(v)
                }
            }
            return
        }
        // The nearby-devices permission only applies from API level S onward, so older versions
        // skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionHelper.isNearbyDevicesGranted(mActivity)) {
                PermissionHelper.requestNearbyDevices(mActivity) {
                    if (it) {
                        showDropDownPopup(v)
                    }
                }
                return
            }
        }

        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // The enable-Bluetooth request uses request code 5. If it cannot be launched, a toast is
        // shown and the error is logged. Either way, no popup is shown on this call.
        if (!bluetoothAdapter.isEnabled) {
            try {
                WindowAlphaHelper.startForResult(this, BluetoothAdapter.ACTION_REQUEST_ENABLE, 5)
            } catch (e: java.lang.Exception) {
                ToastUtils.showLong("Please turn on bluetooth")
                BleLogger.error("requestEnableBluetooth -> ${e.message}")
            }
            return
        }

        // Opens the system location settings with request code 6, and the popup waits for a later
        // call.
        if (!isLocationEnabled()) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivityForResult(intent, 6)
            return
        }

        val dropDownView = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_add_device_pop, null)
        val bubbleLayout = dropDownView.findViewById<BubbleLayout>(R.id.bubbleLayout)
        // Measured with unspecified specs before the popup is created, so that measuredWidth holds
        // the bubble's natural width for the arrow position below.
        bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        bubbleLayout.requestLayout()
        dropDownView.requestLayout()
        mDropDownPopup = PopupHelper.create(requireActivity(), dropDownView)

        // Point the bubble's arrow at the anchor view
        bubbleLayout.setArrowDirection(ArrowDirection.TOP)
        // The value is the bubble width minus the anchor width minus half the arrow width, for
        // example 300 - 48 - 20/2 = 242.
        bubbleLayout.setArrowPosition(bubbleLayout.measuredWidth - v.width - bubbleLayout.arrowWidth / 2)

        // Scanning needs both permission groups. Only a GRANTED result dismisses the popup and
        // runs scanQrcode; any other result leaves the popup open.
        dropDownView.findViewById<View>(R.id.ll_scan).setOnClickListener {
            val permission = PermissionUtils.permission("STORAGE", "CAMERA")
            permission.requestWithExplain {
                if (it == PermissionStatus.GRANTED) {
                    mDropDownPopup?.dismiss()
                    scanQrcode()
                }
            }
        }
        dropDownView.findViewById<View>(R.id.ll_search).setOnClickListener {
            mDropDownPopup?.dismiss()
            // bindDevice is set before AddDeviceActivity starts with request code 1, so it is
            // already true when that activity returns.
            bindDevice = true
            startActivityForResult(Intent(activity!!, AddDeviceActivity::class.java), 1)
        }
        // Shown below the anchor v that was passed into this call.
        mDropDownPopup?.showAsDropDown(v)
    }
}
