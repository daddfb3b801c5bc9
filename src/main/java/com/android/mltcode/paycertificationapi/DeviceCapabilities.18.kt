package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

class DeviceCapabilities {

    companion object {
        const val PROTO_AT803T = "AT803T"
        const val m5sLeName = "M5S_LE"
        const val AMPM_218_MODEL = "AMPM-218"
        const val AMAZON_NAME = "Amazon"
        const val PROTO_SD_2 = "SD-2"
        const val ModelSw203 = "SW203"
        const val ModelM4Le = "M4_LE"
        const val V8_LE_MODEL = "V8_LE"
        const val I_WATCH_CLASSIC_NAME = "i-Watch Classic"
        const val SPARK_WATCH_V1_MODEL = "Spark Watch V1"
        const val F11_MODEL = "F11"
        const val ITECH_GLADIATOR2_MODEL = "iTechGladiator2"
        const val REDLEMON_BT_LE_MODEL = "Redlemon BT_LE"
        const val IS08_MODEL = "IS08"
        const val UP_SMART_CONNECT_LE_MODEL = "UP! Smart Connect_LE"
        const val HK8ULTRA_MODEL = "HK8Ultra"
        const val CURREN_R3_PRO_MODEL = "CURREN R3 PRO"
        const val LINSAY_EX_10L_MODEL = "LINSAY EX-10L"
        const val CB_ATLAS_MODEL = "CB-ATLAS"
        const val F2_PRO_MODEL = "F2 Pro"
        const val JXJS_AM01_MODEL = "JXJS-AM01"
        const val INFINITY_MODEL = "infinity"
        const val LONDRA_MODEL = "LONDRA"
        const val AM01J_MODEL = "AM01J"
        const val CT_S2_MODEL = "CT-S2"
        const val AMPM_216_MODEL = "AMPM-216"
        const val FITME_SPECTRE_MODEL = "Fitme Spectre"
        const val SENTURON_MODEL = "Senturon"
        const val XO_J8_MODEL = "XO-J8"
        const val GRC_MAXX_MODEL = "GRC_MAXX"
        const val FW53_MODEL = "FW53"
        const val EXPLORE_LE_MODEL = "Explore_LE"
        const val GRC_LIVE_G_MODEL = "GRC_LIVE_G"
        const val NEO_MODEL = "Neo"
        const val URBAN3_PRO_MODEL = "Urban3 pro"
        const val SMA_F2_MODEL = "SMA-F2"
        const val W01_MODEL = "W-01"
        const val FITSHOT_EASE_MODEL = "FitShot Ease"
        const val IGNITE_S2_MODEL = "IGNITE-S2"
        const val V1_MODEL = "V1"
        const val TICK_WSWE_MODEL = "TICK-WSWE"
        const val TX_WA9V1_PREFIX_MODEL = "TX_WA9V1_"
        const val MAGNUS_MODEL = "magnus"
        const val FM_PRO_S_MODEL = "FM PRO S"
        const val ZEST_PRO_MODEL = "ZEST PRO"
        const val TICK_R1A_MODEL = "TICK-R1A"
        const val GIZFIT_910_PRO_MODEL = "GIZFIT 910 PRO"
    }

    // 对所有平台都返回false
    fun isJlOrSifliPlatform(): Boolean {
        return when (BleCache.mPlatform) {
            "JL", "JL707", "SIFLI", "JL707Lite" -> false
            else -> false
        }
    }

    fun isTouchSupported(): Boolean {
        // Capability flags count only when equal to 1. Any other cached value, including 0, means
        // unsupported.
        return BleCache.mSupportTouchSet == 1
    }

    fun isQrcodeSupported(): Boolean {
        return BleCache.mSupportQrcode == 1
    }

    fun isNotAceFit(): Boolean {
        // This is an exact, case-sensitive comparison, so "acefit" counts as not AceFit.
        return BleCache.mBleName != "AceFit"
    }

    fun isWatchFaceIdSupported(): Boolean {
        return BleCache.mSupportWatchFaceId == 1
    }

    // 固件标识是YM03_O18B，或者蓝牙名称符合特殊型号
    fun isYm03OrSpecialBleName(): Boolean {
        // FeatureGate is consulted only when the firmware flag does not match.
        if (BleCache.mFirmwareFlag == "YM03_O18B") {
            return true
        }
        return FeatureGate.isBleNameSpecial()
    }

    fun isWechatPaySupported(): Boolean {
        return BleCache.mSupportWechatPay == 1
    }

    // 一直返回false
    fun isNotSupported(): Boolean {
        return false
    }

    // 设置通知亮屏
    fun isNotificationLightScreenSupported(): Boolean {
        return BleCache.mSupportNotificationLightScreenSet == 1
    }

    /**
     * Each listed id is blocked only when hasSpecialFlag is set and isB10OrB11() is false. Id 65
     * is blocked on every model except V8_LE. Any other id is never blocked.
     */
    fun isSettingBlocked(settingId: Int, hasSpecialFlag: Boolean): Boolean {
        return when (settingId) {
            7, 9, 10, 12, 13, 19, 22, 28, 29, 30, 33, 50, 63, 68, 81, 84, 86,
            89, 96, 97, 98, 100, 101, 109, 223 -> hasSpecialFlag && !isB10OrB11()
            65 -> !isV8LeModel()
            else -> false
        }
    }

    fun isHrWarnSupported(): Boolean {
        return BleCache.mSupportHrWarnSet == 1
    }

    fun isSdCardInfoSupported(): Boolean {
        return BleCache.mSupportSDCardInfo == 1
    }

    fun isSifliOrJl707(): Boolean = BleCache.mPlatform.let { it == "SIFLI" || it == "JL707" }


    fun matchKnownPrefix(name: String): String {
        // The first entry of knownPrefixes that name starts with wins, so if one prefix begins
        // another, their order decides the result. When nothing matches, name is returned
        // unchanged.
        return knownPrefixes.firstOrNull { name.startsWith(it) } ?: name
    }

    // 是否支持离线地图
    fun isOfflineMapSupported(): Boolean {
        // The bound check comes first, so while unbound the cached flag is not read and the result
        // is false.
        return BleConnector.isBound() && BleCache.mSupportOfflineMap == 1
    }

    fun isIncomingCallRingSupported(): Boolean {
        // This firmware flag reports no ring even when the cached capability is 1.
        if (BleCache.mFirmwareFlag == "JL09_A10TMini_bazik") {
            return false
        }
        return BleCache.mSupportIncomingCallRing == 1
    }


    fun getAiModelService(): String {
        // A missing config, customConfig or service gives "". Surrounding spaces are stripped, so
        // " abc " gives "abc" and an all-space value gives "".
        return loadDeviceConfig()?.customConfig?.aiModelService?.trim().orEmpty()
    }

    fun isRealtimeWeatherSupported(): Boolean {
        return BleCache.mSupportRequestRealtimeWeather == 1
    }

    fun getPrototypeCode(): Int {
        when (BleCache.mPrototype) {
        }
        return 6
    }

    // 是否支持设置睡眠时间
    fun isSleepSetSupported(): Boolean {
        // The bound check comes first, so while unbound the cached flag is not read and the result
        // is false.
        return BleConnector.isBound() && BleCache.mSupportSleepSet == 1
    }

    fun isStockSupported(): Boolean {
        return BleCache.mSupportStock == 1
    }

    fun isMedicationReminderSupported(): Boolean {
        return BleCache.mSupportMedicationReminder == 1
    }

    // 判断该action是否支持
    fun isSpecialCodeSupported(actionCode: Int): Boolean {
        // Codes 65 and 10 are supported on every model except V8_LE. Codes not listed are
        // unsupported.
        when (actionCode) {
            65 -> return !isV8LeModel()
            10 -> return !isV8LeModel()
            16, 18, 49, 68, 89, 109, 133, 134, 136, 147, 223,
            148, 33, 97, 102 -> return true
        }
        return false
    }



    fun isBloodGlucoseSupported(): Boolean {
        return BleCache.mSupportMeasurementBloodGlucose == 1
    }



    // 列出的原型（或匹配的蓝牙名称）返回0，其余返回5
    fun getPrototypeVariant(): Int {
        // Matching is exact and case-sensitive on mPrototype, then on mBleName. Unlisted
        // prototypes give 5. For example, "F3" with name "L9_LE" gives 0, but "F3" with any other
        // name gives 5. "AM08" works the other way: only "ColorFit Hexa" gives 5.
        when (BleCache.mPrototype) {
            "F7" -> return if (BleCache.mBleName == "eDiary Watch 1") 0 else 5
            "T78" -> return if (BleCache.mBleName != "AceFit" && BleCache.mBleName != "F7") 5 else 0
            "Sport4", "R6_PRO_DK", "A7", "A8", "SMA-GTM5", "AM11", "FC1", "SMA-ND08", "FC2",
            "AM22", "F17", "K18", "K30", "AM05", "A8_Ultra_Pro", "F13B", "Match_S1", "F12Pro" -> return 0
            "SMA-B5CRT", "M4", "JX621D", "AW37", "SMA-F1N" -> return 0
            "R16", "AM02J", "HW01", "V61" -> return 0
            "S4", "A9mini", "M6", "M7" -> return 0
            "FT5", "REALTEK_GTM5", "M3", "R2", "GB1", "M4C", "M4S", "M5C", "M6C", "M7C", "R9J" -> return 0
            "SMA-F3C" -> return if (BleCache.mBleName != "F3B" && BleCache.mBleName != "Watch A1") 5 else 0
            "F3" -> {
                return if (BleCache.mBleName == "F3D_LE" || BleCache.mBleName == "L9_LE" ||
                    BleCache.mBleName == "L8_LE" || BleCache.mBleName == "T80_LE" ||
                    BleCache.mBleName == "P8 Pro_LE" || BleCache.mBleName == "AFTWS-0521_LE" ||
                    BleCache.mBleName == "M9016_LE" || BleCache.mBleName == "SX24 Pro_LE") {
                    0
                } else {
                    5
                }
            }
            "R9" -> return if (BleCache.mBleName == "Monster ET1") 0 else 5
            "AM08" -> return if (BleCache.mBleName == "ColorFit Hexa") {
                5
            } else {
                0
            }
            "AM01J" -> return if (BleCache.mBleName == "ProWatch-M18") 5 else 0
            "M7S" -> return if (BleCache.mBleName == "MS-GPSWATCH_LE") 0 else 5
            "SMA-SW01" -> return if (BleCache.mBleName == "OPTIMA") 0 else 5
            "SMA-R5" -> return if (BleCache.mBleName == "R6" || BleCache.mBleName == "R6 Pro" || BleCache.mBleName == "KUMI K17" ||
                BleCache.mBleName == "M9015" || BleCache.mBleName == "FT1" || BleCache.mBleName == "R8" ||
                BleCache.mBleName == "ZH02" || BleCache.mBleName == "FT1-1" || BleCache.mBleName == "HX-H08" ||
                BleCache.mBleName == "OT-RL" || BleCache.mBleName == "TYME JEWL" || BleCache.mBleName == "SB-305" || BleCache.mBleName == "AMPM-216" ) 0 else 5
            "SMA-F1RT" -> return if (BleCache.mBleName == "D-Chain") 0 else 5
        }
        return 5
    }



    fun isClassicAddressAllowed(): Boolean {
        // The exclusions run before isClassicAddressValid(). That check is reached only when no
        // excluded prototype, device info or firmware flag matched.
        if (BleCache.mPrototype == "AM22") return false
        if (isDeviceSupportedByInfo()) return false
        if (BleCache.mFirmwareFlag in listOf("F24_ION_F5", "AC05W_RC10", "F24_ION_IOPLEE_SW_F5")) return false
        return isClassicAddressValid()
    }





    fun getAiPrompt(): String {
        // A missing config or prompt both give "".
        return loadAppConfig()?.aiPrompt ?: ""
    }


    // 判断是否已知的手表型号
    fun isWatchPrototypeKnown(): Boolean {
        // For "R3Q", the names "SW203" and "AMPM-218" pass whatever the firmware flag is. The
        // other three names pass only when paired with their own firmware flag.
        when (BleCache.mPrototype) {
            "F11", "V2", "B9",
            "HW01", "AM08", "SMA-B5CRT",
            "AM11", "F17", "AM22", "FC1", "F12Pro", "K18", "K30", "AM02J", "AM05", "A7", "A8", "A8_Ultra_Pro", "AW37","FC2",
            "V61", "F12", "R16","AM01J","F13A","F13B", "FT5" -> return true
            "R3Q" -> return (BleCache.mFirmwareFlag == "E_LAND" && BleCache.mBleName == "OT-R3") || (BleCache.mFirmwareFlag == "SmartWatch" && BleCache.mBleName == "R3") || (BleCache.mFirmwareFlag == "PARIGI" && BleCache.mBleName == "PARIGI") ||BleCache.mBleName == "SW203" || BleCache.mBleName == "AMPM-218"
            "JX621D", "AM01" -> return true
        }
        return false
    }

    fun isFirmwareInBleNameList(): Boolean {
        // This is an exact match of the firmware flag against the list entries.
        return getBleNameList().contains(BleCache.mFirmwareFlag)
    }


    /**
     * 获取deviceName标识
     */
    fun getDeviceNameFlag(): Int {
        // Only this exact name gives 0. Every other name, including an empty one, gives 1.
        return if (BleCache.mBleName != "IT Exceed Pro WR03") 1 else 0
    }

    fun isMusicSupported(): Boolean {
        // isSpecialPrototypeSupported() is the fallback only when the chain yields null, such as
        // when no device config loads. A loaded config answers on its own.
        return loadDeviceConfig()?.let { it.supportMusic.isTrue() } ?: isSpecialPrototypeSupported()
    }
    /**
     * 获取app内aichat的服务提供名称
     *
     * @return app内aichat的服务提供名称
     */
    fun getAiServiceName(): String {
        // The last two names come from app resources, so they follow the app's locale. Unlisted
        // firmware flags give "".
        return when (BleCache.mFirmwareFlag) {
            "KW17_WSQ_GR",
            "WSQ_GR_1" -> "ChatGpt"

            "F34_WSQ_GT",
            "AM05_AURAFIT" -> "openAIService"

            "AC15D_P8_PRO_NEWMINE" -> Utils.getApp().getString(com.telnevio.smartv3.R.string.doubao)
            "JL13D_AM05Plus_Newmine_NM_IS001" -> Utils.getApp().getString(com.telnevio.smartv3.R.string.pay_dail_aigc_deep_seek)
            else -> ""
        }
    }

    /**
     * 是否打开nfc功能
     */
    fun isNfcSupported(): Boolean {
        // With no device config, NFC is reported off.
        return loadDeviceConfig()?.let { it.supportNFC.isTrue() } ?: false
    }



    /**
     * gps定位场景的固件文件是否支持
     */
    fun isGpsFirmwareFileSupported(): Boolean {
        return BleCache.mSupportGPSFirmwareFile == 1
    }

    /**
     * 是否支持游戏时间提醒
     */
    fun isGameTimeReminderSupported(): Boolean {
        return BleCache.mSupportGameTimeReminder == 1
    }

    fun isPrototypeAllowed(): Boolean {
        // "K10" is allowed unless isCa19Firmware2() is true. Unlisted prototypes are allowed.
        when (BleCache.mPrototype) {
            "S2", "F2K", "NY58", "AC05E_S1838B" -> return false
            "K10" -> return !isCa19Firmware2()
        }
        return true
    }

    /**
     * 血压校准
     */
    fun isBloodPressureCalibrationSupported(): Boolean {
        return  BleCache.mSupportBloodPressureCalibration == 1
    }

    fun isJl09FlexFlag(): Boolean {
        return BleCache.mFirmwareFlag in listOf("JL09D_FLEX", "JL09D_FLEX_AURAFIT", "YZ01_C13_NEW_SDK")
    }

}
