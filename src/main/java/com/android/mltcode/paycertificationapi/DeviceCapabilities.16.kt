package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.ui.device.DialCustomize240_283Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize128Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize172_320Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize240Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize240_280Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize240_286Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize240_296Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize320Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize320_386Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize336_480Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize360_400Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize368_448Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize390Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize390_450Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize410_502Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize412Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize466Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize10Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize11Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize12Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize15Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize17Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize18Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize21Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize2Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize3Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize6Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize7Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize9Activity
import com.telnevio.smartv3.ui.device.watchface.WatchFaceCustomActivity
import com.valrevia.smable3.component.BleCache

/**
 * Device model constants and helpers for device capabilities and the watch-face editor.
 */
object DeviceCapabilities {
    private var lastWatchFaceType: Int = 0
    const val MTS028_LE = "MTS028_LE"
    const val KRONOS_OPTIMUM_NAME = "KRONOS OPTIMUM"
    const val F24_NAME = "F24"
    const val I_WATCH_CLASSIC_NAME = "i-Watch Classic"
    const val ModelOtRl = "OT-RL"
    const val TICK_WSWD = "TICK-WSWD"
    const val AMPM_217_NAME = "AMPM-217"
    const val HiMate = "HiMate"
    const val PROTO_SENS5 = "SENS5"

    fun getNames(): Set<String> {
        return nameSet
    }

    // Reads the prototype but always reports 5.
    val prototype: Int
        get() {
            BleCache.mPrototype
            return 5
        }

    fun isClassicAddressValid(): Boolean {
        val addr = BleCache.mClassicAddress
        // Empty, all-FF and all-zero addresses count as invalid. The comparison is an exact string
        // match, so lowercase or differently formatted placeholders would pass as valid.
        return addr.isNotEmpty() && addr != "FF:FF:FF:FF:FF:FF" && addr != "00:00:00:00:00:00"
    }

    fun isSupported(): Boolean {
        return checkSupported()
    }

    fun supportsOfflineMap(): Boolean {
        // Only the value 1 means supported, and any other value returns false.
        return BleCache.mSupportAMapOfflineMap == 1
    }

    fun isFirmwareSupportedForMale(): Boolean {
        val userSpS: SPUtils = SpStore.getUserSp()
        val defaultUser = AppUser()
        // The user is stored as JSON under the AppUser class name. When nothing is stored, Gson
        // returns null and a default AppUser is used, whose gender decides the result.
        val appUserS : AppUser? =  Gson().fromJson(
            /* json = */userSpS.getString(AppUser::class.java.name),
            /* classOfT = */ AppUser::class.java
        )
        val user = appUserS ?: defaultUser
        // The branches run in order, so a gender other than 1 returns false whatever the device
        // is. After that the device name must match exactly, and any name not listed returns
        // false.
        return when {
            user.gender != 1 -> {
                false
            }

            "WATCH4" == BleCache.mBleName -> {
                BleCache.mFirmwareFlag == "GT10PRO_WATCH4"
            }

            "Swiss International" == BleCache.mBleName -> {
                // This name is accepted without checking the firmware flag.
                true
            }

            "G9" == BleCache.mBleName -> {
                BleCache.mFirmwareFlag == "JL04_G9"
            }

            "C80" == BleCache.mBleName -> {
                // C80 accepts any of three firmware flags. A new C80 firmware flag must be added
                // here or it will be rejected.
                BleCache.mFirmwareFlag == "G6_C80" || BleCache.mFirmwareFlag == "G6_C80_V2" || BleCache.mFirmwareFlag == "G6_C80_V3"
            }
            "Watch4 mini" == BleCache.mBleName -> {
                BleCache.mFirmwareFlag == "V61_WATCH4_MINI"
            }
            "PulseOne" == BleCache.mBleName -> {
                BleCache.mFirmwareFlag == "A10MINI_F36_PULSEONE"
            }

            else -> {
                false
            }
        }
    }

    private fun launchWatchFaceEditor(
        activity: Activity,
        target: Class<*>,
        extras: Bundle?
    ) {
        // The intent is started from the given activity, so it needs no new-task flag.
        val intent = Intent(activity, target)
        // With null extras the editor starts with no extras at all.
        if (extras != null) {
            intent.putExtras(extras)
        }
        activity.startActivity(intent)
    }

    fun openWatchFaceEditor(
        activity: Activity,
        extras: Bundle?
    ) {
        // Types 10, 16, 19 and 20 share one editor, and 99 picks the editor from the device
        // prototype. Any other value, including 0 or an unknown type, falls through to
        // DialCustomize2Activity, so a new type needs its own branch here to reach a different
        // editor.
        when (BleCache.mWatchFaceType) {
            3 -> launchWatchFaceEditor(activity, DialCustomize3Activity::class.java, extras)
            6 -> launchWatchFaceEditor(activity, DialCustomize6Activity::class.java, extras)
            7 -> launchWatchFaceEditor(activity, DialCustomize7Activity::class.java, extras)
            9 -> launchWatchFaceEditor(activity, DialCustomize9Activity::class.java, extras)
            10, 16, 19, 20 -> launchWatchFaceEditor(activity, DialCustomize10Activity::class.java, extras)
            11 -> launchWatchFaceEditor(activity, DialCustomize11Activity::class.java, extras)
            12 -> launchWatchFaceEditor(activity, DialCustomize12Activity::class.java, extras)
            15 -> launchWatchFaceEditor(activity, DialCustomize15Activity::class.java, extras)
            17 -> launchWatchFaceEditor(activity, DialCustomize17Activity::class.java, extras)
            18 -> launchWatchFaceEditor(activity, DialCustomize18Activity::class.java, extras)
            21 -> launchWatchFaceEditor(activity, DialCustomize21Activity::class.java, extras)
            // Custom watch face chosen by the device prototype.
            99 -> {
                // Prototype names are matched as exact, case-sensitive strings. A prototype not
                // listed below shows the stay-tuned toast and starts no activity.
                val watchFacePrototype = BleCache.mPrototype
                when (watchFacePrototype) {
                    "JX621D", "P4", "P5", "F36" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize240_296Activity::class.java,
                            extras
                        )
                    }
                    "UB6Pro", "AM08" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize410_502Activity::class.java,
                            extras
                        )
                    }
                    "AC05E_S1838B", "SF15GUC", "P6", "P8", "S10", "AM36", "SF12", "AC06C", "R1386", "F36Pro" -> launchWatchFaceEditor(
                        activity,
                        WatchFaceCustomActivity::class.java,
                        extras
                    )
                    "B9", "B9C_JL" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize172_320Activity::class.java,
                        extras
                    )
                    "F1", "W9", "F2R", "AW37", "NY58" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize240Activity::class.java,
                        extras
                    )
                    "P2", "FC2", "V61", "HW01", "QD66" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize15Activity::class.java,
                            extras
                        )
                    }
                    "K18" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize320Activity::class.java,
                            extras
                        )
                    }
                    "R16" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize412Activity::class.java,
                            extras
                        )
                    }
                    "S4" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize240_280Activity::class.java,
                        extras
                    )
                    "V2", "F17" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize360_400Activity::class.java,
                        extras
                    )
                    "F12", "AM01", "AM01J", "AM02J" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize368_448Activity::class.java,
                        extras
                    )
                    "A7", "A8", "FT5", "F13B" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize240_286Activity::class.java,
                            extras
                        )
                    }
                    "F13A" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize240_286Activity::class.java,
                        extras
                    )
                    "S2", "F2K" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize128Activity::class.java,
                        extras
                    )
                    "F35", "A8_Ultra_Pro", "F12Pro" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize320_386Activity::class.java,
                            extras
                        )
                    }
                    "AM22", "AM05", "AM23Pro" -> if (WatchFaceSettings.isWatchFaceCustomEnabled()) {
                        launchWatchFaceEditor(activity, WatchFaceCustomActivity::class.java, extras)
                    } else {
                        launchWatchFaceEditor(
                            activity,
                            DialCustomize466Activity::class.java,
                            extras
                        )
                    }
                    "FC1" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize18Activity::class.java,
                        extras
                    )
                    "AM25" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize390Activity::class.java,
                        extras
                    )
                    "AM11" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize336_480Activity::class.java,
                        extras
                    )
                    "C31", "A9mini", "UB6Mini" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize390_450Activity::class.java,
                        extras
                    )
                    "K10" -> launchWatchFaceEditor(
                        activity,
                        DialCustomize240_283Activity::class.java,
                        extras
                    )
                    else -> ToastUtils.showLong(R.string.stay_tuned)
                }
            }
            else -> launchWatchFaceEditor(activity, DialCustomize2Activity::class.java, extras)
        }
    }

    fun setLastWatchFaceType(lastWatchFaceType: Int) {
        this.lastWatchFaceType = lastWatchFaceType
    }
}
