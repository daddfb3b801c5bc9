package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.DeviceOnlineInfo
import com.telnevio.smartv3.util.DateTimeFormat
import com.telnevio.smartv3.util.usesDayMonthYearOrder
import com.telnevio.smartv3.util.usesYearMonthDayOrder
import com.valrevia.smable3.component.BleCache

class DeviceCapabilities {
    companion object {
        @JvmField
        val NAME_PATTERN: Regex = "^(${DeviceSkuDecoder.skuCode}|${DeviceSkuDecoder.skuCodeNew}|${DeviceSkuDecoder.skuCodeBleName})".toRegex()

        const val FW37_MODEL = "FW37"
        const val ModelSw203 = "SW203"
        const val GT_M5_MODEL = "GT-M5"
        const val KUMI_KU1_MODEL = "KUMI KU1"
        const val R6_PRO_MODEL = "R6 Pro"
        const val VIDVIE_SW1603_MODEL = "VIDVIE-SW1603"
        const val X_AGE_CLICK_MODEL = "X-AGE CLICK"
        const val PROTO_SENS5 = "SENS5"
        const val F12_MODEL = "F12"
        const val HK27_MODEL = "HK27"
        const val POWER_G1_MODEL = "POWER G1"
        const val TIME_MODEL = "TIME"
        const val SYNJONES_MODEL = "Synjones"
        const val PROTO_SD_2 = "SD-2"
        const val Y1_MODEL = "Y1"
        const val F13S_MODEL = "F13S"
        const val R11_MODEL = "R11"
        const val SF_LITE_MODEL = "SF Lite"
        const val ALT_GOAT_PHONE_MODEL = "alt GOAT_ Phone"
        const val R9_MODEL = "R9"
        const val OLIKE_OW_W2_MODEL = "OLIKE OW-W2"
        const val B9_MODEL = "B9"
        const val F13B_MODEL = "F13B"
        const val m5sLeName = "M5S_LE"
        const val IK_W55_MODEL = "IK-W55"
        const val AMPM_218_MODEL = "AMPM-218"
        const val F10_MODEL = "F10"
        const val AM02J_MODEL = "AM02J"
        const val M7_LE_MODEL = "M7_LE"
        const val R12_MODEL = "R12"
        const val AWSF6_MODEL = "AWSF6"
        const val Y2_MODEL = "Y2"
        const val M_WATCH_MODEL = "M WATCH"
        const val HVT02_MODEL = "HVT02"
        const val f3LeModel = "F3_LE"
        const val TGP78_MODEL = "TGP78"
        const val F3B_MODEL = "F3B"
        const val WATCH_A1_MODEL = "Watch A1"
        const val ENFIT_PRO_MODEL = "ENFIT PRO"
        const val P8_ULTRA_MODEL = "P8 ULTRA"
        const val KESSARIS_MODEL = "Kessaris"
        const val SW250_MODEL = "SW250"
        const val FITSHOT_CURL_MODEL = "FitShot Curl"
        private const val SPARK_WATCH_V1 = "Spark Watch V1"
        private const val TX_WA9V1 = "TX_WA9V1_"
        private const val TRX_F_002 = "TRXF-002"
        private const val TICK_R1A = "TICK-R1A"
        private const val SPECTRE_AMO = "SPECTRE AMO"
        private const val URBAN_2X = "Urban 2X"
        private const val MONSTER_ET1 = "Monster ET1"
        private const val R9 = "R9"
        private const val F13S = "F13S"
        private const val PW13 = "PW13"
        private const val CONEKT_RACE_1I = "CONEKT Race 1i"
        private const val M9030 = "M9030"
        private const val MERCURY = "MERCURY_"
        private const val PRIMIA = "PRIMIA_"
        private const val R10_PRO = "R10 Pro"
        private const val KRONOS_X2 = "Kronos X2"
        private const val SPACE_FIT = "SPACEFIT_"
        private const val BSW013 = "BSW013"
        private const val JL = "JL"
        private const val JL707 = "JL707"
        private const val JL707Lite = "JL707Lite"
        private const val SIFLI = "SIFLI"
    }

    /**
     * Names are compared for exact equality, so entries ending in "_" match only a name that ends
     * with that underscore.
     */
    fun isSpecialBleName(): Boolean {
        return when (BleCache.mBleName) {
            SPARK_WATCH_V1, TX_WA9V1, TRX_F_002, TICK_R1A, SPECTRE_AMO, URBAN_2X, MONSTER_ET1 -> true
            R9 -> true
            F13S -> true
            PW13, CONEKT_RACE_1I, M9030 -> true
            MERCURY, PRIMIA, R10_PRO, KRONOS_X2, SPACE_FIT, BSW013 -> true
            else -> false
        }
    }

    fun isJlPlatform(): Boolean {
        return when (BleCache.mPlatform) {
            JL, JL707, JL707Lite -> true
            else -> false
        }
    }

    /**
     * Any type not listed returns false.
     */
    fun isExcludedType(type: Int): Boolean =
        when (type) {
            7, 8, 9, 10, 12, 13, 19, 20, 28, 29, 33, 40, 42, 43, 50, 63, 70, 81, 86, 89, 96, 97, 98, 100, 101, 109, 133, 134, 136, 147, 148 -> true
            else -> false
        }

    fun supportsNewsfeed(): Boolean = BleCache.mSupportNewsfeed == 1

    /**
     * The stored preference defaults to false. HuFit or Abyx devices show all-day sleep even when
     * it is unset.
     */
    fun showsAllDaySleep(): Boolean = PreferenceHolder.getSpUtils().getBoolean("IS_SHOW_ALLDAYSLEEP", false) || isHuFitOrAbyx()

    fun supportsHighAntiAssist(): Boolean = BleCache.mSupportHighAntiAssist == 1

    fun getDefaultPrototypeValue(): Int =
        when (BleCache.mPrototype) {
            else -> 9
        }

    /**
     * The listed devices always use day-month-year whatever the locale. For other devices,
     * year-month-day is checked before day-month-year, and month-day-year is the fallback.
     */
    fun getDateFormat(): DateTimeFormat =
        when (BleCache.mBleName) {
            TOUCHMATE_500, "Amoled Round Voice", "Amoled Square Voice", "Amoled Action Voice", "Action Plus GPS", CGV_GEKO_ELITE -> DateTimeFormat.ddMMyyyy
            else -> if (usesYearMonthDayOrder(Utils.getApp())) DateTimeFormat.yyyyMMdd else if (usesDayMonthYearOrder(Utils.getApp())) DateTimeFormat.ddMMyyyy else DateTimeFormat.MMddyyyy
        }

    fun isFeatureDisabled(): Boolean = false

    fun isCtS2Firmware(): Boolean {
        val cache = BleCache
        // Both conditions must hold: a CT-S2 name on another firmware flag returns false.
        return cache.mBleName == CT_S2 && cache.mFirmwareFlag == "S2_V2"
    }

    fun supportsVoice(): Boolean = BleCache.mSupportVoice == 1

    /**
     * Only the listed Realtek prototypes give 1. Other Realtek prototypes give 0. The JL family
     * and Nordic give 1, and any other platform, including an unset one, gives 2.
     */
    fun getPlatformType(): Int =
        when (BleCache.mPlatform) {
            "Realtek" -> when (BleCache.mPrototype) {
                "R9", "R10", "REALTEK_GTM5", "F7", "F6", "F5", "Y1", "F3-LH", "Y3", "V2", "T78", "SMA_S03", "R10Pro",
                "Y2", "F2Pro", "S2", "B9", "F13J", "R11", "V5", "V3", "Match_S1", "F2K", "W9", "R11S", "Explorer",
                "R3Pro", "NY58", "F12", "F11", "F13A", "AM01", "F2R", "F1", "S4", "R6_PRO_DK", "Sport4" -> 1
                else -> 0
            }
            "JL", "JL707", "JL707Lite" -> 1
            "Nordic" -> 1
            else -> 2
        }

    /**
     * Unknown firmware flags give an empty string rather than null.
     */
    fun getAiServiceName(): String =
        when (BleCache.mFirmwareFlag) {
            "KW17_WSQ_GR" -> "ChatGpt"
            "F34_WSQ_GT", "AM05_AURAFIT" -> "openAIService"
            "WSQ_GR_1" -> "ChatGpt"
            else -> ""
        }

    fun supportsReceiptCode(): Boolean {
        // Any positive size counts as support, and zero or a negative size does not.
        return BleCache.mSupportReceiptCodeSize > 0
    }

    fun isBc01(): Boolean {
        return BleCache.mPrototype == BC01
    }

    fun getPayloadLimit(): Int {
        // The first match wins, so a device that passed both checks would get 250.
        return when {
            isF13bDevice() -> 250
            isM5sLeDevice() -> 50
            else -> 150
        }
    }

    fun getOnlineDevices(): List<DeviceOnlineInfo> {
        val spUtils = PreferenceHolder.getSpUtils()
        return try {
            // Any failure while reading or parsing, including one element that does not fit
            // DeviceOnlineInfo, drops the whole list and returns an empty list instead of
            // throwing.
            val jsonArray = JsonParser.parseString(spUtils.getString("ONLINE_DEVICE_LIST_OBJECT")).asJsonArray
            jsonArray.map { jsonElement ->
                Gson().fromJson(jsonElement, DeviceOnlineInfo::class.java)
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * matches() needs the whole name to fit, so a name that only starts with one of the codes and
     * has more after it returns false.
     */
    fun matchesNamePattern(name: String): Boolean {
        return NAME_PATTERN.matches(name)
    }

    fun getLaneFlag(): Int {
        // Only the exact name "LANE" gives 0. Any other name, including a different case, gives 1.
        return if (BleCache.mBleName == "LANE") 0 else 1
    }

    fun getBleVariant(): Int {
        return when (BleCache.mBleName) {
            "HW22 Pro_LE", "RC10" -> 0
            "T88 Pro_LE" -> 0
            else -> 1
        }
    }

    fun isSupAdscEnabled(): Boolean {
        val appConfigInfo = loadAppConfig()
        // A missing config or a missing field gives false. Only the exact string "1" enables it.
        if (appConfigInfo?.supAdsc_ != null) {
            return appConfigInfo.supAdsc_ == "1"
        }
        return false
    }

    fun isB10OrB11(): Boolean {
        return BleCache.mPrototype == "B10" || BleCache.mPrototype == "B11"
    }

    fun isConfiguredFeatureEnabled(): Boolean {
        val directAiConfig = getDirectAiConfig()
        // An empty value or "-1" means unset and falls back to the FW37 check. Any other value
        // must be an integer string, because toInt() is applied to it.
        return if (directAiConfig.isNotEmpty() && directAiConfig != "" && directAiConfig != "-1") {
            FeatureFlags.isEnabled(directAiConfig.toInt())
        } else {
            isFw37Device()
        }
    }

    fun isSpecialPlatform(): Boolean {
        val cache = BleCache
        // A non-empty list of firmware update URLs makes this true whatever the platform is.
        return cache.mPlatform == "Nordic" || cache.mPrototype == "R3Q" || !getFirmwareUpdateUrls().isEmpty() || cache.mPlatform == JL || cache.mPlatform == JL707 || cache.mPlatform == JL707Lite || cache.mPlatform == SIFLI
    }

    fun getPlatformCode(): Int {
        return if (BleCache.mPlatform == "MTK") 5 else 0
    }

    fun isUnsupported(): Boolean {
        return false
    }

    fun getAiModelServiceName(): String {
        // Gives an empty string when any link in the chain is null. Surrounding whitespace is
        // removed.
        return loadDeviceConfig()?.macConfig?.aiModelService?.trim() ?: ""
    }

    fun getVoiceIconResId(): Int {
        // Unknown firmware flags fall back to the default GPT voice icon.
        return when (BleCache.mFirmwareFlag) {
            "BLACK_SHARK_S1_PRO", "BS_S1_PRO_LOCKFACE", "BS_S1_PRO_VC30FS", "BS_S3_PRO", "BS_S3_PRO_CC1165W", "BS_S3_PRO_CC1165W_ZFB", "S1_LITE_V6" -> R.drawable.icon_voice_bd
            "BLACK_SHARK_GT3_V101", "F34_BS_GT3_NEO", "BLACK_SHARK_GT3", "S1_PRO_OVERSEAS_V2", "S1_PRO_OVERSEAS_V5", "BS_GT3_NEO_KV", "BS_S3_PRO_OVERSEAS_CC1165W", "BS_S3_PRO_KOREAN_CC1165W" -> R.drawable.icon_voice_gpt_2
            else -> R.drawable.icon_voice_gpt
        }
    }

    fun getFixedCode(): Int =
        when (BleCache.mPrototype) {
            else -> 5
        }

    fun supportsRestoreFactory(): Boolean {
        return BleCache.mSupportRestoreFactory == 1
    }

    fun supportsAudioBooks(): Boolean {
        return BleCache.mSupportAudioBooks == 1
    }

    fun supportsDoubleScreen(): Boolean {
        return BleCache.mSupportDoubleScreen == 1
    }

    fun isRideCodeSupported(): Boolean {
        val deviceConfigInfo = loadDeviceConfig()
        // A missing config, custom section or field gives false. Only the exact string "1" enables
        // it.
        if (deviceConfigInfo?.customConfig?.supRideCode != null) {
            return deviceConfigInfo.customConfig?.supRideCode == "1"
        }
        return false
    }

    fun isJlOrSifliPlatform(): Boolean {
        return when (BleCache.mPlatform) {
            JL, JL707, JL707Lite, SIFLI -> true
            else -> false
        }
    }

    fun supportsJlTransport(): Boolean {
        return BleCache.mSupportJLTransport == 1
    }
}

/**
 * These names are private to this file but are still used by DeviceCapabilities.
 */
private const val CT_S2 = "CT-S2"
private const val BC01 = "BC01"
private const val CGV_GEKO_ELITE = "CGV GEKO ELITE"
private const val TOUCHMATE_500 = "TOUCHMATE_500"
